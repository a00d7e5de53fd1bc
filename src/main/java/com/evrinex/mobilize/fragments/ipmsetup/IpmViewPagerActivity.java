/*
 * Runs a swipeable setup wizard for an IPM model: it loads settings, default settings and sensor
 * data through IpmInteractor, turns them into a list of fragment classes, and shows those pages in
 * a ViewPager with tab dots. onCreate reads the intent extras and calls onRefresh. Each load path
 * ends in getSensorsForIpm, which builds the page list and then calls reloadViewPager. Pages get
 * their page index as an argument. Their data arrives through ACTION_CURRENT_PAGE local broadcasts
 * built from the shared ipmSettings, ipmData and ipmDefaultSettings fields, and currPos keeps a
 * page from being broadcast twice in a row.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.CustomViewPager;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.pojo.ipmreport.IpmData;
import com.evrinex.mobilize.pojo.ipmreport.IpmSensor;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettingsFlow;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.LogUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IpmViewPagerActivity extends BaseFragmentActivity {
    private static final String TAG = "IpmViewPagerActivity";

    public LatLng location;

    /**
     * Full page list from getFragmentsList; frs holds the part of it the adapter actually shows.
     */
    private List<Class> fragments;

    private IpmSettings ipmSettings;
    private IpmSettings ipmDefaultSettings;
    private IpmData ipmData;
    private int ipmModelId;
    /**
     * Size of the full page list, used by broadcastData to flag the last page.
     */
    private int availableScreensNumber;
    private boolean reloadViewPager;
    /**
     * Number of pages up to and including the customize-defaults page, counted before any
     * advanced-flow pages are added.
     */
    public int standardFlowLength;
    private int settingsId;
    /**
     * Last page that was broadcast; reloadViewPager and the page listener both read and write it.
     */
    private int currPos;
    private CustomViewPager mViewPager;
    private IpmInteractor interactor;
    private ModelMenuIPM modelMenuIPM;
    private boolean editMode = false;
    /**
     * Reused for every adapter: cleared and refilled on each reinit, so the adapter holds this
     * same list object.
     */
    private List<Class> frs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_setup);
        interactor = new IpmInteractor((MobilizeApplication) getApplicationContext());

        final Intent intent = getIntent();
        this.modelMenuIPM = intent.getParcelableExtra("ModelMenuItem");
        this.settingsId = intent.getIntExtra("ipmSettingId", 0);
        this.ipmModelId = intent.getIntExtra("modelId", 0);
        this.location = intent.getParcelableExtra("arg_location");
        // In edit mode saved settings are loaded by id, and the defaults serve only as a
        // reference.
        this.editMode = intent.getBooleanExtra("IpmEditMode", false);

        onRefresh();
    }

    /**
     * With loadDefaultsOnly false, the defaults also become the working settings and sensor
     * loading starts. With true, only ipmDefaultSettings is filled. A failure here shows a dialog,
     * whereas the other loads close the screen with a toast.
     */
    private void loadDefaultSettings(final Integer ipmModelId, final boolean loadDefaultsOnly) {
        interactor.getDefaultSettings(ipmModelId, new IpmInteractor.DataListener<IpmSettings>() {
            @Override
            public void loadingFinished(IpmSettings ipmSettings) {
                ipmDefaultSettings = ipmSettings;
                if (!loadDefaultsOnly) {
                    IpmViewPagerActivity.this.ipmSettings = ipmSettings;
                    getSensorsForIpm(ipmModelId);
                }
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> showErrorScreen());
            }
        });
    }

    private void loadSettings(Integer settingsId) {
        interactor.getIpmSettings(settingsId, new IpmInteractor.DataListener<IpmSettings>() {
            @Override
            public void loadingFinished(IpmSettings ipmSettings) {
                IpmViewPagerActivity.this.ipmSettings = ipmSettings;
                getSensorsForIpm(ipmModelId);
            }

            @Override
            public void onError(String errorMessage) {
                closeScreen(errorMessage);
            }
        });
    }

    /**
     * Needs ipmSettings to be set already, because getFragmentsList reads it as soon as the sensor
     * data arrives.
     */
    private void getSensorsForIpm(Integer ipmModelId) {
        interactor.getSensorsForIpm(ipmModelId, new IpmInteractor.DataListener<IpmData>() {
            @Override
            public void loadingFinished(IpmData ipmData) {
                IpmViewPagerActivity.this.ipmData = ipmData;
                initViews(getFragmentsList(ipmSettings, ipmData));
                reloadViewPager();
            }

            @Override
            public void onError(String errorMessage) {
                closeScreen(errorMessage);
            }
        });
    }

    private void closeScreen(String errorMessage) {
        LogUtil.e(TAG, errorMessage);
        Toast.makeText(IpmViewPagerActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Binds the tab dots to the pager after the first adapter is set, so the dot count follows the
     * truncated list.
     */
    private void initViews(List<Class> fragmentList) {
        mViewPager = findViewById(R.id.view_pager);

        fragments = fragmentList;
        availableScreensNumber = fragmentList.size();
        reInitViewPagerAdapter(false);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(mViewPager, true);
    }

    /**
     * Each call replaces the earlier registration of mOnPageChangeListener, so repeated reloads
     * keep a single listener.
     */
    public void reInitViewPagerAdapter(boolean newSetup) {

        // Unless newSetup is set, pages stop after the first completion page
        frs.clear();
        // Example: full list [Sensor, Flow, Complete, Customize, Advanced, Complete]; newSetup
        // false yields [Sensor, Flow, Complete], and true yields all six.
        for (Class fragmentClass : fragments) {
            frs.add(fragmentClass);
            if (IpmCompleteSetupFragment.class == fragmentClass) {
                if (!newSetup)
                    break;
            }
        }


        IpmViewPagerActivity.ScreenSlidePagerAdapter mPagerAdapter = new IpmViewPagerActivity.ScreenSlidePagerAdapter(getSupportFragmentManager(), frs);

        mViewPager.setAdapter(mPagerAdapter);
        // Removing before adding keeps each reinit from stacking another copy of the listener.
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }


    /**
     * If any sensor from getAllSensors fails the validity check, the wizard is a single shop page.
     * Otherwise the order is sensor pages, standard flow, completion, customize defaults, advanced
     * flow, completion. Example: 2 valid sensors and 3 standard flows give standardFlowLength
     * 2+3+2 = 7.
     */
    private List<Class> getFragmentsList(IpmSettings ipmSettings, IpmData ipmData) {
        List<Class> fragmentsList = new ArrayList<>();
        boolean isNoShop = false;

        for (IpmSensor ipmSensor : ipmSettings.getAllSensors()) {
            if (!IpmUtils.isSensorsValid(ipmSensor, ipmData)) {
                isNoShop = true;
            }
        }

        if (isNoShop) {
            fragmentsList.add(IPMShopFragment.class);
        } else {


            for (IpmSensor ipmSensor : ipmSettings.getSensors(ipmData)) {
                if (IpmUtils.isSensorsValid(ipmSensor, ipmData)) {
                    fragmentsList.add(IpmUtils.getSensorsFragmentClass(ipmSensor));
                }
            }


            for (IpmSettingsFlow ipmFlow : ipmSettings.getStandardSettingsFlow()) {
                fragmentsList.add(IpmUtils.getSettingsFragmentClass(ipmFlow));
            }

            fragmentsList.add(IpmCompleteSetupFragment.class);
            fragmentsList.add(IPMCustomizeDefaultsFragment.class);
            standardFlowLength = fragmentsList.size();

            for (IpmSettingsFlow ipmFlow : ipmSettings.getAdvancedSettingsFlow()) {
                fragmentsList.add(IpmUtils.getSettingsFragmentClass(ipmFlow));
            }
            fragmentsList.add(IpmCompleteSetupFragment.class);
        }

        return fragmentsList;
    }

    /**
     * Moves by a relative number of pages, so a negative value goes back; ViewPager clamps the
     * target to the adapter's range.
     */
    public void switchToPage(int numberOfPages) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + numberOfPages, true);
    }


    /**
     * Creates each page by reflection with a public no-argument constructor and hands it its
     * position as IpmPage. If creation fails, the stack trace is printed and null is returned.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        final List<Class> fragments;

        ScreenSlidePagerAdapter(FragmentManager fm, List<Class> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            try {
                fragment = (Fragment) fragments.get(position).getConstructor().newInstance();

                Bundle bundle = new Bundle();
                bundle.putInt("IpmPage", position);
                fragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Detaches the adapter so the old pages are dropped, rebuilds the truncated list and restores
     * the saved position. Because currPos already equals that position, onPageSelected skips its
     * own broadcast, leaving the delayed 500 ms broadcast as the only one.
     */
    public void reloadViewPager() {
        reloadViewPager = true;
        currPos = mViewPager.getCurrentItem();
        mViewPager.setAdapter(null);

        reInitViewPagerAdapter(false);

        mViewPager.setCurrentItem(currPos);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            broadcastData(currPos);
        }, 500);
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Last selected page, used by the scroll-state handler to tag its broadcasts.
        private int position;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            this.position = position;

            // Broadcasts only on a real page change; the post runs the broadcast after the current
            // callback returns.
            if (position != currPos) {
                currPos = position;
                new Handler().post(() -> {
                    broadcastData(position);
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Page 0 never sends alert or save broadcasts.
            if (position == 0) {
                return;
            }
            // Dragging asks the page to show an alert, and settling asks it to save. Both carry
            // the position last recorded by onPageSelected.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                Intent intent = new Intent("intent.action.ACTION_SHOW_ALERT");
                intent.putExtra("IpmPage", position);
                LocalBroadcastManager.getInstance(IpmViewPagerActivity.this).sendBroadcast(intent);
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                Intent intent = new Intent("intent.action.ACTION_SAVE_DATA");
                intent.putExtra("IpmPage", position);

                LocalBroadcastManager.getInstance(IpmViewPagerActivity.this).sendBroadcast(intent);
            }
        }
    };

    public void onRefresh() {

        if (editMode) {
            loadSettings(settingsId);
        }

        // The model id from the menu item wins over the plain intent extra when the item is
        // present.
        loadDefaultSettings(modelMenuIPM != null ? modelMenuIPM.getIpmModelId() : ipmModelId, editMode);
    }

    public void setPagingEnabled(boolean isEnabled) {
        // The pager is null until the sensor data has loaded and initViews has run.
        if (mViewPager != null) {
            mViewPager.setPagingEnabled(isEnabled);
        }
    }

    private void showErrorScreen() {
        alertDialog(R.string.dm_ipm_error_ipm_settings_loading,
                R.string.dm_ipm_error_ipm_settings_loading_details, (dialog, which) -> {
                    finish();
                });
    }

    /**
     * Maps a page index back to its data. Example with 2 sensors, 3 standard and 2 advanced flows
     * (10 pages): pages 0–1 get sensor groups, and pages 2–4 get standard flow index page−2. Pages
     * 5 and 6 (completion and customize) get no flow. Pages 7–8 get advanced index page−2−3−2,
     * which is 0 and 1, and page 9 gets no flow but is marked final.
     */
    private void broadcastData(int page) {
        Intent intent = new Intent("intent.action.ACTION_CURRENT_PAGE");
        intent.putExtra("IpmPage", page);
        intent.putExtra("IpmData", ipmData);
        intent.putExtra("IpmSettings", ipmSettings);
        intent.putExtra("IpmSettingsDefault", ipmDefaultSettings);
        intent.putExtra("IpmEditMode", editMode);
        intent.putExtra("arg_location", location);

        // SensorUnavailable is added only when hasNoAccessToSensors returns something other than
        // an empty string.
        if(!"".equals(ipmSettings.hasNoAccessToSensors(ipmData))) {
            intent.putExtra("SensorUnavailable", ipmSettings.hasNoAccessToSensors(ipmData));
        }

        if (ipmSettings.getSensors(ipmData).size() > page) {
            intent.putParcelableArrayListExtra("IpmSensorGroup", IpmUtils.getSensorGroups(ipmSettings, page, ipmData));
        } else if (page >= ipmSettings.getSensors(ipmData).size()) {
            if (ipmSettings.getStandardSettingsFlow().size() > page - ipmSettings.getSensors(ipmData).size()) {
                intent.putExtra("IpmSettingsFlow", ipmSettings.getStandardSettingsFlow().get(page - ipmSettings.getSensors(ipmData).size()));
            } else if (!(page == ipmSettings.getSensors(ipmData).size() + ipmSettings.getStandardSettingsFlow().size()
                    ||
                    (page - 1) == ipmSettings.getSensors(ipmData).size() + ipmSettings.getStandardSettingsFlow().size())) {
                if (ipmSettings.getAdvancedSettingsFlow().size() > page - ipmSettings.getSensors(ipmData).size() - ipmSettings.getStandardSettingsFlow().size() - 2) {
                    intent.putExtra("IpmSettingsFlow", ipmSettings.getAdvancedSettingsFlow().get(page - ipmSettings.getSensors(ipmData).size() - ipmSettings.getStandardSettingsFlow().size() - 2));
                }
            }

            // The final-page flag is set only for non-sensor pages and is true when page+1 equals
            // the full list size.
            intent.putExtra("IpmFinalPage", availableScreensNumber == (page + 1));
        }

        if (ipmSettings != null) {
            intent.putExtra("IpmSettings", ipmSettings);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Set to true on every reload; only setReloadViewPager clears it.
     */
    public boolean isReloadViewPager() {
        return reloadViewPager;
    }

    public void setReloadViewPager(boolean reloadViewPager) {
        this.reloadViewPager = reloadViewPager;
    }
}
