/*
 * Builds the irrigation setup wizard. onCreate decides from the soilSensors extra whether the
 * soil-moisture threshold pages are skipped, then fetches the gateway sensors, and the pager is
 * built only from a response with a body. Pages are fragment classes that the adapter
 * instantiates, and each page gets the same response in its arguments. Page changes go out through
 * LocalBroadcastManager with the target class name: ACTION_CURRENT_PAGE on selection and
 * ACTION_SAVE_DATA when a scroll settles. Pages call setPagingEnabled to lock swiping, and
 * reloadViewPager rebuilds the page list when the soil-moisture section is toggled.
 */
package com.evrinex.mobilize.fragments.irrigationsetup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewaySensorResponse;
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

public class IrrigationViewPagerActivity extends BaseFragmentActivity implements BaseShopFragment.OnExitButtonClick {


    /**
     * Key under which every page receives the gateway sensor response in its arguments.
     */
    public static final String ARG_IRRIGATION_SENSORS = "arg_irrigation_sensors";
    private CustomViewPager mViewPager;

    /**
     * Current page order; reloadViewPager replaces it, and the page-change listener indexes it to
     * name the target of each broadcast.
     */
    private Class[] fragments;

    private MobilizeApplication mobilizeApplication;

    private IrrigationGatewaySensorResponse irrigationGatewaySensorResponse;

    /**
     * Set only in reloadViewPager, so getCurrentPageSelection returns the page shown at the last
     * reload, or 0 before any reload.
     */
    private int currPos;

    /**
     * Static, so the last value written is visible to every instance; onCreate resets it from the
     * soilSensors extra each time.
     */
    public static boolean skipSMSS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_irrigation_setup);
        mobilizeApplication = (MobilizeApplication) getApplicationContext();
        ArrayList soilSensors = getIntent().getParcelableArrayListExtra("soilSensors");
        // A missing or empty soilSensors list skips the soil-moisture threshold pages; with no
        // extra, getFragments gives the six-page list.
        skipSMSS = (soilSensors == null || soilSensors.isEmpty());

        // The pager is built only after the sensor request succeeds; an error status or empty body
        // closes the screen after an alert.
        getIrrigationSensors();
    }

    /**
     * Runs only after a successful response; setPagingEnabled and reloadViewPager need it to have
     * run, since mViewPager and fragments are set here.
     */
    private void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        TabLayout tabDots = findViewById(R.id.tabDots);
        tabDots.setupWithViewPager(mViewPager, true);

        fragments = getFragments(skipSMSS);
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(screenSlidePagerAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Last selected page, 0 until the first selection.
        private int position;

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            LogUtil.e("ViewPager", "onPageSelected: " + position);

            // Only the page whose class name matches reacts, by loading its values.
            Intent intent = new Intent("intent.action.ACTION_CURRENT_PAGE");
            intent.putExtra("ClassName", fragments[position].getName());
            LocalBroadcastManager.getInstance(IrrigationViewPagerActivity.this).sendBroadcast(intent);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.v("ViewPager", "onPageScrollStateChanged: " + state);
            // While the recorded page is 0, the soil moisture sensor page that getFragments always
            // puts first, no save broadcast is sent.
            if (this.position == 0) {
                return;
            }
            // When a move starts settling, the page recorded by the last onPageSelected is told to
            // save.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                Intent intent = new Intent("intent.action.ACTION_SAVE_DATA");
                intent.putExtra("ClassName", fragments[this.position].getName());
                LocalBroadcastManager.getInstance(IrrigationViewPagerActivity.this).sendBroadcast(intent);
            }
        }
    };

    private void getIrrigationSensors() {
        // Without a network no request is made, and dismissing the alert closes the activity.
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            alertDialog(R.string.common_error, R.string.wl_error_no_network, (dialogInterface, i) -> finish());
            return;
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        mobilizeApplication.getMobilizeService().getGatewaySensorsForIrrigation().enqueue(new Callback<IrrigationGatewaySensorResponse>() {
            @Override
            public void onResponse(Call<IrrigationGatewaySensorResponse> call, Response<IrrigationGatewaySensorResponse> response) {
                // An error status or empty body shows an alert and closes the activity once it is
                // dismissed.
                if (response == null || response.body() == null) {
                    dismissProgressDialog();
                    alertDialog(R.string.common_error, R.string.empty, (dialogInterface, i) -> finish());
                    return;
                }
                dismissProgressDialog();
                irrigationGatewaySensorResponse = response.body();
                initViews();
            }

            @Override
            public void onFailure(Call<IrrigationGatewaySensorResponse> call, Throwable t) {
                dismissProgressDialog();
                // A timeout uses the timeout text as the alert title; any other failure uses the
                // throwable's message. Dismissing the alert closes the activity.
                alertDialog(t instanceof SocketTimeoutException ? getString(R.string.common_timeout) : t.getMessage(), getString(R.string.empty), (dialogInterface, i) -> finish());
            }
        });
    }

    /**
     * Rebuilds the pages after the soil-moisture section is switched on or off, keeping the
     * current position. Switching it on while the gateway reports an empty soil moisture list
     * opens a non-cancelable shop dialog instead and leaves the pager as it is. The dialog's exit
     * button comes back through onButtonClick with isSkip true.
     */
    public void reloadViewPager(boolean isSkip, IrrigationSkip irrigationSkip) {
        boolean showPro = false;
        currPos = mViewPager.getCurrentItem();
        if (irrigationSkip == IrrigationSkip.SMSS) {
            skipSMSS = isSkip;
            // A null soil moisture list does not count as empty, so the pages are rebuilt with the
            // section included.
            if (!isSkip && irrigationGatewaySensorResponse.getData().getSoilMoisture() != null &&
                    irrigationGatewaySensorResponse.getData().getSoilMoisture().size() == 0) {
                showPro = true;
                BaseShopFragment baseShopFragment = BaseShopFragment.newInstance(BaseShopFragment.SensorTypes.SOIL_MOISTURE);
                baseShopFragment.setCancelable(false);
                baseShopFragment.setOnButtonClickListener(this);
                baseShopFragment.show(getSupportFragmentManager(), "dialog");
            } else {
                fragments = getFragments(skipSMSS);
            }

        }
        if (!showPro) {
            // A fresh adapter is set because the page count may have changed; setCurrentItem then
            // restores the position saved above.
            mViewPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager(), fragments));
            mViewPager.setCurrentItem(currPos);
        }
    }

    @Override
    public void onButtonClick() {
        // Leaving the shop dialog keeps the soil-moisture pages skipped and rebuilds the pager.
        reloadViewPager(true, IrrigationSkip.SMSS);
    }

    /**
     * Creates each page from its class on demand; FragmentStatePagerAdapter may destroy and
     * recreate pages, so getItem can run more than once for the same position.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        private final Class[] fragments;

        public ScreenSlidePagerAdapter(FragmentManager fm, Class[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            try {
                // Every page class needs a public no-argument constructor for this call.
                fragment = (Fragment) fragments[position].getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every page gets the same arguments: the soil moisture sensor type and the whole
            // gateway response.
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_sensor_type", BaseShopFragment.SensorTypes.SOIL_MOISTURE);
            bundle.putParcelable(ARG_IRRIGATION_SENSORS, irrigationGatewaySensorResponse);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Orders the pages: the soil moisture sensor page first, then, unless skipped, the saturation,
     * wilting and early-warning pages plus the two salinity pages when bHasEC is true, then five
     * fixed pages. For example, not skipped with bHasEC gives 11 pages, not skipped without it
     * gives 9, and skipped gives 6.
     */
    private Class[] getFragments(boolean isSkipSMSS) {
        List<Class> classes = new ArrayList<>();
        classes.add(SoilMoistureSensorFragment.class);

        if (!isSkipSMSS) {
            classes.add(SaturationThresholdFragment.class);
            classes.add(WiltingThresholdFragment.class);
            classes.add(EarlyWarningThresholdFragment.class);
            if (getIntent().getBooleanExtra("bHasEC", false)) {
                classes.add(LowSalinityThresholdFragment.class);
                classes.add(HighSalinityThresholdFragment.class);
            }
        }

        classes.add(PressureSensorFragment.class);
        classes.add(FlowMeterSensorFragment.class);
        classes.add(RainSensorFragment.class);
        classes.add(ETReadingFragment.class);
        classes.add(CompleteIrrigationSetupFragment.class);

        Class[] array = new Class[classes.size()];
        classes.toArray(array);
        return array;
    }

    public int getCurrentPageSelection() {
        return currPos;
    }

    public boolean isSkipSMSS() {
        return skipSMSS;
    }

    /**
     * Called by pages to lock or unlock swiping on the custom pager; initViews must have run
     * first.
     */
    public void setPagingEnabled(boolean canPagingEnable) {
        mViewPager.setPagingEnabled(canPagingEnable);
    }

}
