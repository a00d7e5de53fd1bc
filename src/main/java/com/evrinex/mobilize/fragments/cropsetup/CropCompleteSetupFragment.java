/*
 * Final page of the crop setup pager, which turns the values gathered by earlier pages into one
 * update request. Earlier pages keep their choices as extras on the hosting activity's intent.
 * getParams reads those extras back into a string map, and saveData sends the map through the
 * application's service when a network is present. A reply carrying data ends the activity with
 * result code 101. An error reply or an empty body shows an alert, and a transport failure shows
 * the throwable. mobilizeApplication and mIntent are set only in onActivityCreated, so saving
 * depends on that callback having run first.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ApiError;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.NetworkUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CropCompleteSetupFragment to display update crop settings in webservice.
 */
public class CropCompleteSetupFragment extends CropSetupBaseFragment {

    /**
     * The hosting activity's intent, which the other setup pages use as the store of their
     * choices; this page only reads from it.
     */
    private Intent mIntent;
    private MobilizeApplication mobilizeApplication;
    /**
     * Taken from the "ViewID" extra in onCreateView and sent unchanged as iViewId; if the extra is
     * absent, the map holds a null value for that key.
     */
    private String viewId;

    /**
     * The save and next buttons both trigger the same request; back only moves the pager and sends
     * nothing.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_icon:
                    // viewPager is set only from the container cast in onCreateView; when it is
                    // null, the back click does nothing.
                    if (null != viewPager) {
                        dismissAlert();
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }
                    break;
                case R.id.saveButton:
                case R.id.nextButton:
                    saveData();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete_crop_setup, container, false);
        // The container is assumed to be the pager itself; any other parent makes this cast throw
        // ClassCastException.
        viewPager = (ViewPager) container;
        initViews(rootView);
        viewId = getActivity().getIntent().getStringExtra("ViewID");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application context is cast to reach its service; saveData must not run before this
        // assignment.
        mobilizeApplication = (MobilizeApplication) getActivity().getApplicationContext();
        mIntent = getActivity().getIntent();
    }

    /**
     * This method used to initialize views in the screen.
     */
    private void initViews(View rootView) {
        setToolBar(rootView, R.string.common_save);
        LinearLayout mLinearLayout = (LinearLayout) rootView.findViewById(R.id.pager_container);
        ((CropViewPagerActivity) getActivity()).getPagerViews(getClass(), mLinearLayout);
        // nextButton and backButton are inherited fields and must already be non-null here, right
        // after setToolBar.
        nextButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.saveButton).setOnClickListener(mOnClickListener);
    }

    /**
     * This method is to save crop settings to webservices.
     */
    private void saveData() {
        // With no network, no dialog is shown and no request is queued; only the no-network alert
        // appears.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
            // enqueue runs the request asynchronously, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can use the activity directly.
            mobilizeApplication.getMobilizeService().updateCropReport(getParams()).enqueue(new Callback<BaseResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                    // A reply after the page was detached has no screen to report to.
                    if (getActivity() == null) return;
                    // body() is null for a non-2xx response, so data and error both become null
                    // and the first branch reports missing data.
                    BaseResponse<Object> body = response.body();
                    Object object = null == body ? null : body.getData();
                    ApiError error = null == body ? null : body.getError();
                    // If data is present, the save counts as a success even when an error is also
                    // set; only a reply with no data and an error shows the server's message.
                    if (null == object && null == error) {
                        dismissProgressDialog();
                        errorResponseAlert(getString(R.string.dm_data_not_available));
                        return;
                    } else if (null != object) {
                        // On success, result code 101 goes to the starting activity and the whole
                        // setup flow closes instead of the pager moving.
                        getActivity().setResult(101);
                        getActivity().finish();
                    } else {
                        errorResponseAlert(error.getErrorMessage());
                    }
                    dismissProgressDialog();
                }


                @Override
                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                    // Network and response-conversion failures, such as a timeout, arrive here
                    // instead of in onResponse.
                    dismissProgressDialog();
                    errorResponseAlert(t);
                }
            });
        } else {
            noNetworkAlertDialog();
        }
    }

    /**
     * This method is used to get request parameters related to the crop settings.
     *
     * @return params
     */
    private HashMap<String, String> getParams() {
        // Every value is a String: int extras are converted with String.valueOf, and absent string
        // extras become null values.
        HashMap<String, String> params = new HashMap<>();

        // Sends "0" when no CropSettingId extra was set.
        params.put("iCropSettingId", String.valueOf(mIntent.getIntExtra("CropSettingId", 0)));
        params.put("iViewId", viewId);
        // Temperature sensor keys are sent only when isShowTemp equals 1; missing sensor ids are
        // sent as "-1".
        if (1 == mIntent.getIntExtra("isShowTemp", 0)) {
            params.put("iGatewayId", mIntent.getStringExtra("GatewayId"));
            params.put("iLogicalSensorId", String.valueOf(mIntent.getIntExtra("LogicalId",-1)));
            params.put("iSensorDataTypeId", String.valueOf(mIntent.getIntExtra("tempDataTypeId",-1)));
        }

        // iShowCropName is kept as an int extra but sent as the string "1" or "0".
        if (1 == mIntent.getIntExtra("iShowCropName", 0)) {
            params.put("iShowCropName","1");
            params.put("sCrop", mIntent.getStringExtra("sCrop"));
            params.put("sVariation", mIntent.getStringExtra("sVariation"));
        } else {
            params.put("iShowCropName","0");
        }

        // iShowGdd is a String extra, matching the "1"/"0" values the growing degree page writes;
        // any other value, or none, sends iShowGdd=0 and no GDD fields.
        if ("1".equals(mIntent.getStringExtra("iShowGdd"))) {
            params.put("iShowGdd","1");
            params.put("dtGddStartDate", mIntent.getStringExtra("dtGddStartDate"));
            params.put("iCropTarget", mIntent.getStringExtra("iCropTarget"));
            params.put("iCropCalcType", mIntent.getStringExtra("iCropCalcType"));
            // The request key iCropLowerThreshold is filled from the extra named
            // dCropLowerThreshold; the upper threshold below is mapped the same way.
            params.put("iCropLowerThreshold", mIntent.getStringExtra("dCropLowerThreshold"));
            // The upper threshold is nested under GDD. For example, iShowGdd "1" with
            // iShowCropUpperThreshold "0" sends the date, target, calc type, lower threshold and
            // iShowCropUpperThreshold=0, but no upper threshold or cut-off keys.
            if ("1".equals(mIntent.getStringExtra("iShowCropUpperThreshold"))) {
                params.put("iShowCropUpperThreshold","1");
                params.put("iCropUpperThreshold", mIntent.getStringExtra("dCropUpperThreshold"));
                params.put("iCutOffMethod", mIntent.getStringExtra("iCutOffMethod"));
            } else {
                params.put("iShowCropUpperThreshold","0");
            }
        } else {
            params.put("iShowGdd","0");
        }
        if ("1".equals(mIntent.getStringExtra("iShowChilling"))) {
            params.put("iShowChilling","1");
            params.put("dtChillStartDate", mIntent.getStringExtra("dtChillStartDate"));
            params.put("iChillCalcType", mIntent.getStringExtra("iChillCalcType"));
            params.put("iChillTarget", mIntent.getStringExtra("iChillTarget"));
        } else {
            params.put("iShowChilling","0");
        }
        // PAR sensor keys follow the temperature pattern, keyed on isShowPar, with "-1" for
        // missing sensor ids.
        if (1 == mIntent.getIntExtra("isShowPar", 0)) {
            params.put("iPARGatewayId", mIntent.getStringExtra("iPARGatewayId"));
            params.put("iPARLogicalSensorId", String.valueOf(mIntent.getIntExtra("iPARLogicalSensorId",-1)));
            params.put("iPARSensorDataTypeId", String.valueOf(mIntent.getIntExtra("parDataTypeId",-1)));
        }
        return params;
    }
}
