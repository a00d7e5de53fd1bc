/*
 * Hosts the frost setup wizard: it fetches the frost sensor list, then builds a pager of setup
 * pages from it. With no temperature sensors the pager holds only BaseShopFragment; otherwise it
 * holds a copy of the page list. Pages are driven by local broadcasts that carry the target class
 * name. Selecting a page sends a current-page broadcast to that page, and scroll state 2 sends a
 * save broadcast to the last selected page. Pages in turn read frostMode, toggle swiping through
 * setPagingEnabled, and can add or drop the wet bulb page through updateViewPager.
 */
package com.evrinex.mobilize.fragments.frostsetup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment;
import com.evrinex.mobilize.pojo.frost.frostsetup.FrostSensorResponse;
import com.evrinex.mobilize.pojo.frost.frostsetup.Temperature;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;
import com.google.android.material.tabs.TabLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrostViewPagerActivity extends BaseFragmentActivity {

    public static final String ARG_TEMPERATURE_RESPONSE = "arg_temperature_response";

    private FrostSensorResponse frostSensorResponse;
    /**
     * Full page order. The pages hard-code neighbouring indices: the threshold page moves to 0 and
     * 2, and the wet bulb page moves to 2 and 4. Reordering this list means updating those as
     * well. updateViewPager inserts or removes index 3 in place.
     */
    private final List<Class> fragments = new ArrayList<Class>() {{
        add(FrostSensorInputFragment.class);
        add(FrostThresholdFragment.class);
        add(FrostEarlyWarningFragment.class);
        add(WetBulbFragment.class);
        add(FrostCompleteSetupFragment.class);
    }};

    private CustomViewPager mViewPager;
    /**
     * Replaced in onCreate by the "FrostMode" extra, or by "FrostEdit" when that extra is absent;
     * pages compare it with "FrostCreate" to decide whether defaults apply.
     */
    private String frostMode = "FrostCreate";

    private MobilizeApplication mobilizeApplication;

    private final ViewPager.OnPageChangeListener mOnPageChangeListener
            = new ViewPager.OnPageChangeListener() {

        // Last selected page index, which onPageScrollStateChanged uses to choose the page that
        // gets the save broadcast; it starts at 0.
        private int position;

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            LogUtil.e("ViewPager", "onPageSelected: " + position);
            Intent selectedPageIntent = new Intent("intent.action.ACTION_CURRENT_PAGE");
            // The class name is taken from the activity's own fragments list, not from the
            // adapter's list.
            selectedPageIntent.putExtra("ClassName", fragments.get(position).getName());
            LocalBroadcastManager.getInstance(FrostViewPagerActivity.this)
                    .sendBroadcast(selectedPageIntent);
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtil.e("ViewPager", "onPageScrollStateChanged: " + state);
            // No save broadcast is sent while the last selected page is index 0.
            if (position == 0) return;

            // When the scroll state reaches 2, the page last reported by onPageSelected is told to
            // save its values into the Intent.
            if (state == 2) {
                Intent saveDataIntent = new Intent("intent.action.ACTION_SAVE_DATA");
                saveDataIntent.putExtra("ClassName", fragments.get(position).getName());
                LocalBroadcastManager.getInstance(FrostViewPagerActivity.this)
                        .sendBroadcast(saveDataIntent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_frost_setup);
        mobilizeApplication = (MobilizeApplication) getApplicationContext();
        Intent intent = getIntent();
        if (intent.hasExtra("FrostMode")) {

            frostMode = intent.getStringExtra("FrostMode");
        } else {
            frostMode = "FrostEdit";
        }
        // The pager is built only after the sensor request succeeds, so mViewPager stays null
        // until then and setPagingEnabled or getPagingEnabled must not run earlier.
        getFrostSensors();
    }

    public String getFrostMode() {
        return frostMode;
    }

    private void initViews(List<Class> mFragments) {
        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        reInitViewPagerAdapter(mFragments);
    }

    public void reInitViewPagerAdapter(List<Class> mFragments) {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabDots);
        // Ties the dot indicator to the pager; this runs again on every rebuild with the new
        // adapter.
        tabLayout.setupWithViewPager(mViewPager, true);

        // Every rebuild creates a new adapter and replaces the earlier registration of the page
        // listener, so a single listener stays across rebuilds.
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(screenSlidePagerAdapter);
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the passed list by reference; updateViewPager changes the activity's list and then
         * builds a new adapter on it.
         */
        final List<Class> fragments;

        ScreenSlidePagerAdapter(FragmentManager fragmentManager, List<Class> mFragments) {
            super(fragmentManager);
            fragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created by reflection through its public no-argument constructor, then
            // gets the TEMPERATURE sensor type and the fetched response as arguments.
            Fragment fragment = null;
            try {
                //noinspection unchecked
                fragment = (Fragment) fragments.get(position).getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_sensor_type", BaseShopFragment.SensorTypes.TEMPERATURE);
            // frostSensorResponse is assigned before initViews runs, so pages built here see the
            // fetched response.
            bundle.putParcelable(ARG_TEMPERATURE_RESPONSE, frostSensorResponse);
            assert fragment != null;
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void getFrostSensors() {
        // Without a network no request is made; an error dialog is shown and the activity finishes
        // when its button is clicked.
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            alertDialog(R.string.common_error, R.string.wl_error_no_network,
                    (dialog, which) -> finish());
            return;
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        // The callback runs later, and the progress dialog stays up until onResponse or onFailure
        // dismisses it.
        mobilizeApplication.getMobilizeService().getFrostSensor().enqueue(new Callback<FrostSensorResponse>() {
            @Override
            public void onResponse(Call<FrostSensorResponse> call, Response<FrostSensorResponse> response) {
                // An empty body closes the progress dialog and shows an error before leaving.
                if (response.body() == null) {
                    dismissProgressDialog();
                    alertDialog(getString(R.string.common_error), getString(R.string.empty),
                            (dialog, which) -> finish());
                    return;
                }
                dismissProgressDialog();

                frostSensorResponse = response.body();
                // An empty temperature list gives a pager holding only BaseShopFragment.
                initViews(getFragmentsList(frostSensorResponse.getData().getTemperature()));
            }

            @Override
            public void onFailure(Call<FrostSensorResponse> call, Throwable t) {
                dismissProgressDialog();
                // A timeout gets a fixed message; any other failure shows the throwable's own
                // message, and the activity finishes on the dialog click.
                String msg = t instanceof SocketTimeoutException ?
                        getString(R.string.common_timeout) : t.getMessage();
                alertDialog(msg, getString(R.string.empty), (dialog, which) ->
                        finish());
            }
        });
    }

    private List<Class> getFragmentsList(List<Temperature> list) {
        List<Class> mFragments = new ArrayList<>();
        // When sensors exist, the returned list is a copy made by addAll, so later changes to
        // fragments do not alter this first adapter's list.
        if (list.size() == 0) {
            mFragments.add(BaseShopFragment.class);
        } else {
            mFragments.addAll(fragments);
        }
        return mFragments;
    }

    /**
     * With show true and four pages, WetBulbFragment is put back at index 3; with show false and
     * five pages, index 3 is removed. Any other combination leaves the pager alone. For example,
     * removing from the full list leaves input, threshold, early warning and complete pages, and
     * the adapter is then rebuilt on that list.
     */
    public void updateViewPager(boolean show) {
        if (show && fragments.size() == 4) {
            fragments.add(3, WetBulbFragment.class);
            initViews(fragments);
        } else if (!show && (fragments.size() == 5)) {
            fragments.remove(3);
            initViews(fragments);
        }
    }

    /**
     * Delegates to the CustomViewPager; pages call this to lock swiping while their input is
     * invalid.
     */
    public void setPagingEnabled(boolean enabled) {
        mViewPager.setPagingEnabled(enabled);
    }

    public boolean getPagingEnabled() {
        return mViewPager.getPagingEnabled();
    }

}
