/*
 * Hosts the crop setup wizard. It fetches crop sensor data, then fills a pager with fragment pages
 * whose list depends on skip flags taken from the Intent extras. The Intent extras are the shared
 * wizard state: pages write their choices into them, and reloadViewPager reads them again to
 * rebuild the page list. The activity talks to its pages through LocalBroadcastManager. It sends
 * ACTION_CURRENT_PAGE on selection and reload, ACTION_SHOW_ALERT when a drag starts and
 * ACTION_SAVE_DATA when the pager settles, and each of these carries the target page's class name.
 * Pages call back into setPagingEnabled, setCurrentVisiblePage, getPagerViews and reloadViewPager.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSensorResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.Temperature;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;
import com.evrinex.mobilize.util.StringUtil;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropViewPagerActivity extends BaseFragmentActivity {

    /**
     * Argument key under which every page receives the whole sensor response.
     */
    public static final String ARG_TEMPERATURE_RESPONSE = "arg_temperature_response";
    private String cropMode = "CropCreate";
    private CustomViewPager mViewPager;
    /**
     * When true, getFragments leaves out the growing-degree pages that follow the start-date page.
     */
    private boolean skipGDD;
    private boolean skipCSD;
    private boolean skipTemp;
    private int currPos;
    private boolean reloadViewPager;
    /**
     * When true, CutoffMethodFragment is left out of the list even if the GDD pages are shown.
     */
    private boolean skipUpperThreshold;
    private CropSensorResponse cropSensorResponse;
    private MobilizeApplication mobilizeApplication;
    private int mIntCurrentVisiblePage;
    /**
     * Page classes used to name broadcast targets and to draw the pagination markers.
     */
    private Class[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_setup);
        mobilizeApplication = (MobilizeApplication) getApplicationContext();
        Intent intent = getIntent();
        cropMode = intent.getStringExtra("CropMode");
        // When editing, every flag comes from the extras, where "0" means skip; skipTemp is true
        // unless the integer extra isShowTemp equals 1.
        if (cropMode.equals("CropEdit")) {
            skipGDD = StringUtil.compare(intent.getStringExtra("iShowGdd"),
                    "0");
            skipCSD = StringUtil.compare(intent.getStringExtra("iShowChilling"),
                    "0");
            skipTemp = intent.getIntExtra("isShowTemp", 0) != 1;
            skipUpperThreshold = StringUtil.compare(intent.getStringExtra("iShowCropUpperThreshold"),
                    "0");
        } else if (savedInstanceState == null) {
            skipGDD = true;
            skipUpperThreshold = true;
            skipCSD = true;
            intent.putExtra("iShowGdd", "0");
            intent.putExtra("iShowChilling", "0");
            intent.putExtra("iShowCropUpperThreshold", "0");
        } else {
            // After recreation the flags come from the extras, which the pages may have changed
            // since; skipTemp is not read in this branch.
            skipGDD = StringUtil.compare(intent.getStringExtra("iShowGdd"),
                    "0");
            skipCSD = StringUtil.compare(intent.getStringExtra("iShowChilling"),
                    "0");
            skipUpperThreshold = StringUtil.compare(intent.getStringExtra("iShowCropUpperThreshold"),
                    "0");
        }
        // The pager is built only in the response callback, so until then there are no pages and
        // getPagerViews draws nothing.
        getCropSensors();
    }

    private void initViews(List<Class> fragmentList) {
        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        fragments = getFragments(false);
        reInitViewPagerAdapter(fragmentList);
    }

    public void reInitViewPagerAdapter(List<Class> fragmentList) {
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Adds the listener on every call, so calling this more than once adds a duplicate.
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private Class[] getAddedFragments() {
        return fragments;
    }

    /**
     * Adds one marker per entry in fragments, grey for currentFragment and the separator colour
     * for the rest; adds nothing while fragments is null.
     */
    public void getPagerViews(Class currentFragment, LinearLayout layout) {
        Class[] addedFragments = getAddedFragments();
        if (addedFragments != null) {
            for (Class fragment : addedFragments) {
                TextView pageView = (TextView) LayoutInflater.from(this).inflate(R.layout.pager_item_view, null);
                if (fragment.equals(currentFragment)) {
                    pageView.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    pageView.setTextColor(getResources().getColor(R.color.adapter_view_sep));
                }
                layout.addView(pageView);
            }
        }
    }

    /**
     * Builds each page by reflection, so every listed class needs a public no-argument
     * constructor.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        final List<Class> fragments;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<Class> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            try {
                fragment = (Fragment) fragments.get(position).getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every page gets the same arguments: the temperature sensor type and the whole crop
            // sensor response.
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_sensor_type", BaseShopFragment.SensorTypes.TEMPERATURE);
            bundle.putParcelable(ARG_TEMPERATURE_RESPONSE, cropSensorResponse);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private List<Class> getFragmentsList(List<Temperature> temperatureList) {
        List<Class> fragmentList = new ArrayList<>();
        // An empty temperature list gives a single BaseShopFragment page; otherwise the list
        // matches getFragments(false).
        if (temperatureList.size() == 0) {
            fragmentList.add(BaseShopFragment.class);
        } else {
            fragmentList.addAll(Arrays.asList(getFragments(false)));
        }
        return fragmentList;
    }

    private void getCropSensors() {
        // Without a network no request is sent, and dismissing the alert closes the activity.
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            alertDialog(R.string.common_error, R.string.wl_error_no_network, (dialog, which) -> finish());
            return;
        }
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        Call<CropSensorResponse> call = mobilizeApplication.getMobilizeService().getCropSensor();
        call.enqueue(new Callback<CropSensorResponse>() {
            @Override
            public void onResponse(Call<CropSensorResponse> call, Response<CropSensorResponse> response) {
                if (response != null && response.body() != null) {
                    dismissProgressDialog();
                    cropSensorResponse = response.body();
                    initViews(getFragmentsList(cropSensorResponse.getData().getTemperature()));
                } else {
                    // An empty body closes the progress dialog, builds no pages and shows an error
                    // that ends the activity once dismissed.
                    dismissProgressDialog();
                    alertDialog(getString(R.string.common_error), getString(R.string.empty), (dialog, which) -> finish());
                }
            }

            @Override
            public void onFailure(Call<CropSensorResponse> call, Throwable t) {
                dismissProgressDialog();
                // A timeout shows the common timeout text, and other failures show the throwable's
                // message; dismissing the alert ends the activity.
                String message = (t instanceof SocketTimeoutException) ? getString(R.string.common_timeout) : t.getMessage();
                alertDialog(message, getString(R.string.empty), (dialog, which) -> finish());
            }
        });
    }

    /**
     * Builds the ordered page list from the skip flags. With reload true or skipTemp set, only
     * four pages remain: crop and variety, sensor input, PAR and complete. New-crop defaults give
     * six pages, adding the GDD start date and chill start date pages. With every flag false there
     * are thirteen pages.
     */
    private Class[] getFragments(boolean reload) {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CropAndVarietyFragment.class);
        fragments.add(CropSensorInputFragment.class);

        if (!reload && !skipTemp) {
            fragments.add(CropGrowingDegreeStartDateFragment.class);
            if (!skipGDD) {
                fragments.add(GddTargetFragment.class);
                fragments.add(CropCalculationTypeFragment.class);
                fragments.add(CropLowerThresholdFragment.class);
                fragments.add(CropUpperThresholdFragment.class);
                // The upper-threshold page appears whenever the GDD pages do, and the cutoff page
                // only when that threshold is not skipped.
                if (!skipUpperThreshold) fragments.add(CutoffMethodFragment.class);
            }
            fragments.add(ChillStartDateFragment.class);
            if (!skipCSD) {
                fragments.add(ChillCalculationTypeFragment.class);
                fragments.add(ChillingTargetFragment.class);
            }
        }
        fragments.add(CropSensorParFragment.class);
        fragments.add(CropCompleteSetupFragment.class);
        Class[] fragmentsList = new Class[fragments.size()];
        fragments.toArray(fragmentsList);
        return fragmentsList;
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // The last page index reported by onPageSelected; onPageScrollStateChanged uses it to
        // choose the target page.
        private int position;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            currPos = position;
            mIntCurrentVisiblePage = position;
            LogUtil.e("Page Selected:", position + "");
            LogUtil.e("ViewPager", "onPageSelected: " + position);
            Intent intent = new Intent("intent.action.ACTION_CURRENT_PAGE");
            intent.putExtra("ClassName", fragments[position].getName());
            LocalBroadcastManager.getInstance(CropViewPagerActivity.this).sendBroadcast(intent);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.v("ViewPager", "onPageScrollStateChanged: " + state);
            // Page 0 never receives the alert or save broadcasts.
            if (position == 0) {
                return;
            }
            Intent intent;
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // the pager is currently being dragged by the user.
                    intent = new Intent("intent.action.ACTION_SHOW_ALERT");
                    intent.putExtra("ClassName", fragments[position].getName());
                    LocalBroadcastManager.getInstance(CropViewPagerActivity.this).sendBroadcast(intent);
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // Asks the page last recorded by onPageSelected to write its state into the
                    // Intent.
                    intent = new Intent("intent.action.ACTION_SAVE_DATA");
                    intent.putExtra("ClassName", fragments[position].getName());
                    LocalBroadcastManager.getInstance(CropViewPagerActivity.this).sendBroadcast(intent);
                    break;
            }
        }
    };

    public int getIntCurrentVisiblePage() {
        return mIntCurrentVisiblePage;
    }

    public void setCurrentVisiblePage(int index) {
        // Pages set this just before they move the pager, so it can be ahead of onPageSelected.
        mIntCurrentVisiblePage = index;
    }

    /**
     * Reads the skip flags again from the extras and rebuilds the adapter while keeping the
     * current index. For example, with GDD shown and the upper threshold off, the upper-threshold
     * page sits at index 6; switching the alert on stores "1", CutoffMethodFragment is inserted at
     * index 7, and currPos 6 still lands on the upper-threshold page. The argument only reaches
     * getFragments.
     */
    public void reloadViewPager(boolean reload) {
        reloadViewPager = true;
        skipGDD = StringUtil.compare(getIntent().getStringExtra("iShowGdd"),
                "0");
        skipCSD = StringUtil.compare(getIntent().getStringExtra("iShowChilling"),
                "0");
        skipUpperThreshold = StringUtil.compare(getIntent().getStringExtra("iShowCropUpperThreshold"),
                "0");
        skipTemp = getIntent().getIntExtra("isShowTemp", 0) != 1;
        currPos = mViewPager.getCurrentItem();
        fragments = getFragments(reload);
        mViewPager.setAdapter(null);
        // Installs the adapter directly rather than through reInitViewPagerAdapter, so no extra
        // page-change listener is added.
        mViewPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments)));
        mViewPager.setCurrentItem(currPos);
        // The page now at currPos is told it is current, because onPageSelected may not fire when
        // the index is unchanged.
        Intent intent = new Intent("intent.action.ACTION_CURRENT_PAGE");
        intent.putExtra("ClassName", fragments[currPos].getName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void setPagingEnabled(boolean enable) {
        mViewPager.setPagingEnabled(enable);
    }

    public boolean isReloadViewPager() {
        // Set to true by every reloadViewPager call and changed again only through
        // setReloadViewPager.
        return reloadViewPager;
    }

    public void setReloadViewPager(boolean reloadViewPager) {
        this.reloadViewPager = reloadViewPager;
    }
}
