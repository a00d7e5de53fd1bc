/*
 * Hosts the weather setup pager: it first fetches the weather sensor list from the app's service
 * and builds the pager only when a response body arrives, so no page exists before the data does.
 * With no stations the pager holds a single BaseShopFragment page; otherwise it holds the eight
 * setup pages in order. Each page is created by reflection and gets the whole response and the ISS
 * sensor type as arguments. No network, an empty body or a failed call shows an alert whose button
 * closes the activity. Page changes are recorded as the PAGE_NO extra on the activity intent.
 */
package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.basicoperation.BaseShopFragment;
import com.evrinex.mobilize.pojo.weather.weathersetup.Iss;
import com.evrinex.mobilize.pojo.weather.weathersetup.WeatherSensorResponse;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherViewPagerActivity extends BaseFragmentActivity {

    private WeatherSensorResponse weatherSensorResponse;
    /**
     * Argument key under which each page receives the response; the sensor input page reads it.
     */
    public static final String ARG_ISS_RESPONSE = "arg_iss_response";
    /**
     * Page order; index 0 has to stay the sensor input page, because that page blocks swiping when
     * it is item 0.
     */
    private final Class[] fragments = {WeatherSensorInputFragment.class,
            AverageWindAlertFragment.class,
            HighWindAlertFragment.class,
            DailyRainAlertFragment.class,
            HighRainRateAlertFragment.class,
            HighTemperatureAlertFragment.class,
            LowTemperatureAlertFragment.class,
            CompleteWeatherSetupFragment.class};

    private Intent mIntent;
    private MobilizeApplication mobilizeApplication;
    private CustomSwipeViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_weather_setup);
        mobilizeApplication = (MobilizeApplication) getApplicationContext();
        mIntent=getIntent();
        // The pager is built only in the response callback, so viewPager stays null until then.
        getWeatherSensors();
    }

    private void initViews(List<Class> fragmentList) {
        viewPager = (CustomSwipeViewPager) findViewById(R.id.view_pager);
        reInitViewPagerAdapter(fragmentList);
    }

    /**
     * Each call sets a new adapter and adds one more page-change listener to the pager.
     */
    public void reInitViewPagerAdapter(List<Class> fragments) {
        ScreenSlidePagerAdapter viewPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Example: an empty station list gives [BaseShopFragment]; a list with two stations gives all
     * eight classes in the order above. The list must not be null, since size() is called on it.
     */
    private List<Class> getFragmentsList(List<Iss> list){
        List<Class> cl = new ArrayList<>();
        if(list.size() == 0)
            cl.add(BaseShopFragment.class);
        else
            cl.addAll(Arrays.asList(fragments));
        return cl;
    }

    /**
     * This method gets the sensor details
     * */
    private void getWeatherSensors(){
        // Without a network no request is sent, and closing the alert ends the activity.
        if(!NetworkUtil.isNetworkAvailable(getBaseContext())){
            alertDialog(R.string.common_error, R.string.wl_error_no_network,
                    (dialog, id) -> finish());
            return;
        }
        // Every callback path below dismisses this dialog.
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
        mobilizeApplication.getMobilizeService().
                getWeatherSensor().enqueue(new Callback<WeatherSensorResponse>() {
            @Override
            public void onResponse(Call<WeatherSensorResponse> call, Response<WeatherSensorResponse> response) {
                // A missing body shows an error, and closing the dialog ends the activity.
                if (response != null && response.body() != null) {
                    dismissProgressDialog();
                    // Stored before initViews because getItem reads this field when the pages are
                    // created.
                    weatherSensorResponse = response.body();
                    initViews(getFragmentsList(weatherSensorResponse.getData().getIss()));
                } else {
                    dismissProgressDialog();
                    alertDialog(getString(R.string.common_error), getString(R.string.empty),
                            (dialog, which) -> finish());
                }
            }
            @Override
            public void onFailure(Call<WeatherSensorResponse> call, Throwable t) {
                dismissProgressDialog();
                // A timeout gets a fixed message; any other failure shows the throwable's own
                // message.
                alertDialog((t instanceof SocketTimeoutException) ? getString(R.string.common_timeout)
                        : t.getMessage(),getString(R.string.empty), (dialog, which) -> finish());
            }
        });
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Stores the zero-based index of the selected page.
            mIntent.putExtra("PAGE_NO", i);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        final List<Class> fragments;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<Class> list) {
            super(fm);
            fragments = list;
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            try {
                // Each class in the list needs a public no-argument constructor.
                fragment = (Fragment) fragments.get(position).getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bundle arg = new Bundle();
            // Every page gets the same two arguments: ISS as the sensor type and the full
            // response.
            arg.putSerializable("arg_sensor_type", BaseShopFragment.SensorTypes.ISS);
            arg.putParcelable(ARG_ISS_RESPONSE, weatherSensorResponse);
            fragment.setArguments(arg);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Zero-based, so the first page is "Page 0".
            return "Page " + position;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }
}
