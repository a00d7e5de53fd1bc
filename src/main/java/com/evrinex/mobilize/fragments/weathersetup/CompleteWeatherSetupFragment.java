package com.evrinex.mobilize.fragments.weathersetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ApiError;
import com.evrinex.mobilize.services.ApiCallback;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class is used to save complete details of weather setup
 */
public class CompleteWeatherSetupFragment extends WeatherSetupBaseFragment implements View.OnClickListener {
    /**
     * Global variable which has the reference of CustomSwipeViewPager instance
     * to control the CustomSwipeViewPager values and functionality.
     */
    private ViewPager mViewPager;

    private String viewId;

    private MobilizeApplication mobilizeApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the container is the ViewPager hosting this page.
        mViewPager = (ViewPager) container;
        View view = inflater.inflate(R.layout.fragment_complete_weather_setup, container, false);
        initViews(view);

        // Retrieving viewId from activity
        viewId = getActivity().getIntent().getStringExtra("ViewID");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Getting application object
        mobilizeApplication =  (MobilizeApplication) getActivity().getApplicationContext();
    }

    /**
     * This method is used to instantiate views and add listeners to view elements.
     *
     * @param view parent view.
     */
    private void initViews(View view) {
        //This section is used to set the tool bar.
        setToolBar(view, R.string.common_save);

        view.findViewById(R.id.saveButton).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hideKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        //This method is used to check which view is clicked.
        if (v.getId() == R.id.back_icon) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        } else {
            // Any click other than back, including next and save, triggers the save request.
            save();
        }
    }

    /**
     * This method is used to save details on server.
     */
    private void save() {
        // Checking network availability
        if (NetworkUtil.isNetworkAvailable(getActivity())) {

            // Displaying progress dialog
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));

            // The first argument is passed through as a request-type code whose meaning is set by
            // makeApiCallWithBA.
            mobilizeApplication.getMobilizeApi().makeApiCallWithBA(1,
                    "https://settings-api.example/settings/updateWeatherSettings",
                    getWeatherSettingsParams(), new ApiCallback() {
                        @Override
                        public void onDataLoad(int statusCode, JSONObject jsonResponse,
                                               ApiError error) {
                            // A response with a data value means success: result code 101 is
                            // returned and the activity closes.
                            if (!jsonResponse.isNull("data") || error != null) {
                                if (!jsonResponse.isNull("data")) {
                                    getActivity().setResult(101);
                                    getActivity().finish();
                                }else if(error != null){
                                        errorResponseAlert(error.getErrorMessage());
                                    }
                            } else {
                                // No data and no error returns early, so the dialog is dismissed
                                // here instead of below.
                                dismissProgressDialog();
                                errorResponseAlert(getString(R.string.dm_data_not_available));
                                return;
                            }

                            // Dismissing the progress dialog.
                            dismissProgressDialog();

                        }

                        @Override
                        public void onErrorResponse(String error) {
                            dismissProgressDialog();
                            errorResponseAlert(error);
                        }
                    });
        } else {
            noNetworkAlertDialog();
        }
    }

    /**
     * This method used to create parameters of api call.
     *
     * @return parameters variable
     */
    private Map<String, String> getWeatherSettingsParams() {
        Map<String, String> params = new HashMap<>();
        // A missing WEATHER_ID is sent as 0.
        params.put("iWeatherSettingId",
                String.valueOf(getActivity().getIntent().
                        getIntExtra("WEATHER_ID", 0)));
        params.put("iViewId", viewId);
        params.put("iGatewayId",
                getActivity().getIntent().
                        getStringExtra("iGatewayId"));
        params.put("iLogicalSensorId",
                getActivity().getIntent().
                        getStringExtra("iLogicalSensorId"));

        //This section is used to get the intent from the parent activity.
        Intent receivedIntent = getActivity().getIntent();

        //This section is used to get iShowAvgWind from the intent.
        int iAvgWind = receivedIntent.getIntExtra("iShowAvgWind", -9999);

        // Each alert sends its value only when its flag is 1; otherwise only a 0 flag is sent and
        // the value key is omitted.
        if (iAvgWind == 1) {
            //This section is used to get dAvg from the intent.
            double dAvg = receivedIntent.getDoubleExtra("dAvgWind", -9999);

            params.put("iShowAvgWind", String.valueOf(iAvgWind));
            params.put("iAvgWind", String.valueOf(dAvg));
        } else {
            params.put("iShowAvgWind", String.valueOf(0));
        }

        //This section is used to get iShowHighWind from the intent.
        int iHighWind = receivedIntent.getIntExtra("iShowHighWind", -9999);

        if (iHighWind == 1) {
            //This section is used to get dHigh from the intent.
            double dHigh = receivedIntent.getDoubleExtra("dHighWind", -9999);

            params.put("iShowHighWind", String.valueOf(iHighWind));
            params.put("iHighWind", String.valueOf(dHigh));
        } else {
            params.put("iShowHighWind", String.valueOf(0));
        }

        //This section is used to get iShowDailyRain from the intent.
        int iDailyRain = receivedIntent.getIntExtra("iShowDailyRain", -9999);

        if (iDailyRain == 1) {
            //This section is used to get dDaily from the intent.
            double dDaily = receivedIntent.getDoubleExtra("dDailyRain", -9999);

            params.put("iShowDailyRain", String.valueOf(iDailyRain));
            params.put("iDailyRain", String.valueOf(dDaily));
        } else {
            params.put("iShowDailyRain", String.valueOf(0));
        }

        //This section is used to get iShowHighRainRate from the intent.
        int iHighRainRate = receivedIntent.getIntExtra("iShowHighRainRate", -9999);

        if (iHighRainRate == 1) {
            //This section is used to get dHigh from the intent.
            double dHigh = receivedIntent.getDoubleExtra("dHighRainRate", -9999);

            params.put("iShowHighRainRate", String.valueOf(iHighRainRate));
            params.put("iHighRainRate", String.valueOf(dHigh));
        } else {
            params.put("iShowHighRainRate", String.valueOf(0));
        }

        //This section is used to get iShowHighTemp from the intent.
        int iHighTemp = receivedIntent.getIntExtra("iShowHighTemp", -9999);

        if (iHighTemp == 1) {
            //This section is used to get dHigh from the intent.
            double dHigh = receivedIntent.getDoubleExtra("dHighTemp", -9999);

            // Unlike the wind and rain blocks this writes the literal 1, which equals iHighTemp in
            // this branch anyway.
            params.put("iShowHighTemp", String.valueOf(1));
            params.put("iHighTemp", String.valueOf(dHigh));
        } else {
            params.put("iShowHighTemp", String.valueOf(0));
        }

        //This section is used to get iShowLowTemp from the intent.
        int iLowTemp = receivedIntent.getIntExtra("iShowLowTemp", -9999);

        if (iLowTemp == 1) {
            //This section is used to get dLow from the intent.
            double dLow = receivedIntent.getDoubleExtra("dLowTemp", -9999);

            params.put("iShowLowTemp", String.valueOf(1));
            params.put("iLowTemp", String.valueOf(dLow));
        } else {
            params.put("iShowLowTemp", String.valueOf(0));
        }

        return params;
    }
}
