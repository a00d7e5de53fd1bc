/*
 * Shows the edit screen for one saved report view and sends its two actions, editing and deleting,
 * to the settings type named by the topmost back-stack entry: irrigation, IPM, weather, frost or
 * crop. newInstance packs the arguments, onCreate reads them, and onViewCreated wires one shared
 * click listener onto this layout's buttons and onto the host activity's home, setting and new
 * buttons. Editing fetches the stored settings for irrigation, weather, frost and crop, copies
 * them into Intent extras and starts the matching editor activity with request code 1. IPM skips
 * the fetch and starts its editor directly. An editor result of 101 pops this screen. Deleting
 * runs alert first, which fills mName, mUrl and key. deleteView then sends the request from those
 * fields and pops the screen after the success dialog closes.
 */
package com.evrinex.mobilize.fragments.basicoperation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrinex.mobilize.MainActivity;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.components.BaseFragment;
import com.evrinex.mobilize.components.BaseFragmentActivity;
import com.evrinex.mobilize.fragments.cropsetup.CropViewPagerActivity;
import com.evrinex.mobilize.fragments.frostsetup.FrostViewPagerActivity;
import com.evrinex.mobilize.fragments.ipmsetup.IpmViewPagerActivity;
import com.evrinex.mobilize.fragments.irrigationsetup.IrrigationViewPagerActivity;
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment;
import com.evrinex.mobilize.fragments.weathersetup.WeatherViewPagerActivity;
import com.evrinex.mobilize.pojo.ApiError;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSettings;
import com.evrinex.mobilize.pojo.frost.frostsetup.FrostSettings;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationSettings;
import com.evrinex.mobilize.services.ApiCallback;
import com.evrinex.mobilize.services.MobilizeApplication;
import com.evrinex.mobilize.util.AppPreferences;
import com.evrinex.mobilize.util.LogUtil;
import com.evrinex.mobilize.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The settings type does not come from the arguments. setTitleMessage, the edit branch and alert
 * all read getBackStackEntryAt(count - 1), so this fragment must sit on a non-empty back stack
 * whose top entry carries one of the EditScreen tag names.
 */
public class EditViewSettingsFragment extends BaseFragment {

    /**
     * These are the argument keys shared with callers. The other three keys, "ViewID", "VIEW_NAME"
     * and "modelId", are plain literals, and onCreate must spell them the same way.
     */
    public static final String REPORT_NAME = "reportName";
    public static final String REPORT_ID = "reportId";
    /**
     * The view is inflated once and kept. onCreateView returns this same View on later calls, so
     * the text and listeners set in initViews stay attached to it.
     */
    private View mView;
    private String reportId;
    private String viewId;
    private String viewName;
    private String reportName;
    private MobilizeApplication mobilizeApplication;
    private String mName;
    private Integer modelId;
    private TextView mCenterText;
    /**
     * Non-null from onViewCreated on. setTitleAlert swaps in a new instance each time, so the back
     * handler dismisses the confirm dialog built most recently.
     */
    private AlertDialog dialog;
    private BaseFragmentActivity baseActivity;
    /**
     * key, mUrl and mName are written together by alert from the top back-stack tag. deleteView
     * and its callbacks read them later, so alert must run before deleteView. A key of
     * "iIpmSettingId" selects the typed-service branch.
     */
    private String key;
    private String mUrl;

    /**
     * modelId is stored with putInt, which unboxes the Integer, so a null modelId throws
     * NullPointerException here.
     */
    public static Fragment newInstance(String viewId, String reportId, Integer modelId, String viewName, String reportName) {
        Bundle bundle = new Bundle();
        bundle.putString("ViewID", viewId);
        bundle.putString(REPORT_ID, reportId);
        bundle.putString("VIEW_NAME", viewName);
        bundle.putInt("modelId", modelId);
        bundle.putString(REPORT_NAME, reportName);
        Fragment fragment = new EditViewSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read once, here. requireArguments throws IllegalStateException when
        // the fragment was built without newInstance's bundle.
        viewId = requireArguments().getString("ViewID");
        reportId = requireArguments().getString(REPORT_ID);
        viewName = requireArguments().getString("VIEW_NAME");
        modelId = requireArguments().getInt("modelId");
        reportName = requireArguments().getString(REPORT_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps the first inflated view when the view is created again, for example
        // when this fragment returns from the back stack, instead of inflating a fresh layout.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_edit_view_settings, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application context is cast to the app's Application subclass. Every network call
        // below reaches its services through it.
        mobilizeApplication = (MobilizeApplication) requireActivity().getApplicationContext();
        baseActivity = (BaseFragmentActivity) getActivity();
        ((MainActivity) requireActivity()).dismissLoading();
        // A placeholder dialog that is never shown. It only gives the back handler's isShowing
        // check an object before any confirm dialog exists.
        dialog = new AlertDialog.Builder(getActivity()).create();
        initViews();
    }

    private void initViews() {

        TextView nextButton = mView.findViewById(R.id.nextButton);
        TextView previousButton = mView.findViewById(R.id.back_icon);
        mCenterText = mView.findViewById(R.id.title);

        TextView editSettings = mView.findViewById(R.id.editSettings);
        TextView deleteButton = mView.findViewById(R.id.deleteButton);

        // The next button is hidden but still wired below. Its handler pops the back stack the
        // same way back does.
        nextButton.setVisibility(View.GONE);
        setTitleBarCenterText(mView, getString(R.string.dm_edit_view));

        // The delete explanation is formatted with reportName from the arguments, not with the
        // view name.
        String lastDeleteString = getString(R.string.dm_delete_tracking, reportName);

        TextView deleteText = mView.findViewById(R.id.delete_view_text);
        deleteText.setText(lastDeleteString);

        editSettings.setOnClickListener(mOnClickListener);
        deleteButton.setOnClickListener(mOnClickListener);
        previousButton.setOnClickListener(mOnClickListener);
        nextButton.setOnClickListener(mOnClickListener);

        // These three buttons live in the host activity's layout, not this fragment's.
        // setOnClickListener replaces any handler set on them earlier, so they keep calling this
        // fragment until another screen rewires them.
        baseActivity.findViewById(R.id.homeButton).setOnClickListener(mOnClickListener);
        baseActivity.findViewById(R.id.settingButton).setOnClickListener(mOnClickListener);
        baseActivity.findViewById(R.id.newButton).setOnClickListener(mOnClickListener);
        // Runs after setTitleBarCenterText, so for IPM the text set here overrides the generic
        // edit title.
        setTitleMessage();
    }

    private void setTitleMessage() {
        // Only a top tag equal to "EditScreenIpm" (case ignored) changes the title. Every other
        // tag keeps the title from initViews.
        String mTagName = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
        if (mTagName.equalsIgnoreCase("EditScreenIpm")) {
            mCenterText.setText(R.string.common_edit);
        }
    }

    /**
     * One listener serves both fragment and activity buttons and dispatches on the clicked view's
     * id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fragmentManager = getFragmentManager();
            switch (v.getId()) {
                case R.id.back_icon:
                    // Back closes the progress dialog and any open dialog before popping, so
                    // neither stays on screen, and then sets the title text back to viewName.
                    dismissProgressDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                    mCenterText.setText(viewName);
                    break;
                case R.id.nextButton:
                    // Pops only when the stack has at least one entry. Unlike back, it leaves the
                    // progress dialog and any open dialog as they are.
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                        mCenterText.setText(viewName);
                    }
                    break;
                case R.id.settingButton:
                    if (fragmentManager != null) {
                        // Flag 0 pops every entry above the one named "HomeScreenFragment" but
                        // keeps that entry. The account settings screen therefore goes on top of
                        // home, not on top of this edit screen.
                        fragmentManager.popBackStack("HomeScreenFragment", 0);
                        replaceFragment(new AccountSettingsFragment());
                    }
                    break;
                case R.id.editSettings: {
                    if (fragmentManager != null) {
                        // The progress dialog is shown before the dispatch. Each get...Details
                        // method dismisses it: at once when offline, in its callback after a
                        // request, or immediately for IPM.
                        String mTag = fragmentManager.getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
                        displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
                        // A switch on a String compares with equals, so the tags are
                        // case-sensitive here, unlike the equalsIgnoreCase check in
                        // setTitleMessage. A null tag would throw NullPointerException.
                        switch (mTag) {
                            case "EditScreenIrrigation":
                                getIrrigationDetails();
                                break;
                            case "EditScreenIpm":
                                getIpmDetails();
                                break;
                            case "EditScreenWeather":
                                getWeatherDetails();
                                break;
                            case "EditScreenFrost":
                                getFrostDetails();
                                break;
                            case "EditScreenCrop":
                                getCropDetails();
                                break;
                        }
                    }
                    break;
                }
                case R.id.newButton:
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack("HomeScreenFragment", 0);
                        // The same pop back to home as the settings button, then opens the
                        // create-view screen on top of home.
                        replaceFragment(new CreateViewFragment());
                    }
                    break;
                case R.id.deleteButton:
                    // Only builds the confirm dialog. Nothing is deleted until its positive button
                    // runs deleteView.
                    alert();
                    break;
                case R.id.homeButton:
                    if (fragmentManager != null)
                        fragmentManager.popBackStack("HomeScreenFragment", 0);
                    break;
            }
        }
    };

    /**
     * Loads irrigation settings by reportId through the typed Retrofit service and forwards a
     * usable response to the irrigation editor as extras. When offline it closes the progress
     * dialog and shows the no-network alert without sending a request. Retrofit runs enqueue
     * callbacks on the Android main thread, so the dialog and activity calls inside run there.
     */
    private void getIrrigationDetails() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            dismissProgressDialog();
            noNetworkAlertDialog();
            return;
        }
        mobilizeApplication.getMobilizeService().getIrrigationSettings(reportId).enqueue(new Callback<BaseResponse<IrrigationSettings>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<IrrigationSettings>> call, @NonNull Response<BaseResponse<IrrigationSettings>> response) {
                dismissProgressDialog();
                // A response counts as usable only when the HTTP status is 2xx, there is no error
                // body, and both the envelope and its data are present. Anything else shows the
                // generic not-available alert.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.body().getData() != null) {

                    Intent i = new Intent(getActivity(), IrrigationViewPagerActivity.class);
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(IrrigationViewPagerActivity.class);
                    IrrigationSettings data = response.body().getData();
                    String sSoilUnit = "";
                    if(data.getSoilMoistureSensors() != null) {
                        // The sensor list is copied into an ArrayList because
                        // putParcelableArrayListExtra takes that type. The copy is made even when
                        // the list is empty.
                        i.putParcelableArrayListExtra("soilSensors", new ArrayList<>(data.getSoilMoistureSensors()));
                        // Only the first soil sensor's unit is used, and it scales all three
                        // moisture thresholds below. An empty list keeps the unit empty.
                        if (!data.getSoilMoistureSensors().isEmpty()) {
                            sSoilUnit = data.getSoilMoistureSensors().get(0).getSSoilUnit();
                        }
                    }
                    i.putExtra("ViewID", viewId);
                    // The setting id travels as text. String.valueOf on a null Integer gives the
                    // string "null" rather than throwing, and the same holds for the gateway and
                    // sensor ids below.
                    i.putExtra("reportId", String.valueOf(data.getIIrrigationSettingId()));
                    i.putExtra("iShowSaturationThreshold", data.getIShowSaturationThreshold());
                    // Only the three moisture thresholds go through restoreValue with the first
                    // sensor's unit. The EC thresholds below are passed on unchanged.
                    i.putExtra("saturationThreshold", restoreValue(getContext(), sSoilUnit, data.getISaturationThreshold()));
                    i.putExtra("iShowWiltingThreshold", data.getIShowWiltingThreshold());
                    i.putExtra("wiltingThreshold", restoreValue(getContext(), sSoilUnit, data.getIWiltingThreshold()));
                    i.putExtra("iShowEarlyWarningThreshold", data.getIShowEarlyWarningThreshold());
                    i.putExtra("earlyWarning", restoreValue(getContext(), sSoilUnit, data.getIEarlyWarningThreshold()));
                    i.putExtra("iShowLowEcThreshold", data.getIShowLowEcThreshold());
                    i.putExtra("lowEcThreshold", data.getILowEcThreshold());
                    i.putExtra("iShowHighEcThreshold", data.getIShowHighEcThreshold());
                    i.putExtra("highEcThreshold", data.getIHighEcThreshold());
                    i.putExtra("pressureGateway", String.valueOf(data.getIPressureGatewayId()));
                    i.putExtra("pressureSensor", String.valueOf(data.getIPressureLogicalSensorId()));
                    i.putExtra("pressureDataTypeId", data.getIPressureSensorDataTypeId());
                    i.putExtra("rainGateway", String.valueOf(data.getIRainGatewayId()));
                    i.putExtra("rainSensor", String.valueOf(data.getIRainLogicalSensorId()));
                    // The rain data type falls back to the rain logical sensor id when the type id
                    // is null or 0. For example, type 0 with logical sensor 12 puts 12 under
                    // "rainDataTypeId", while type 5 puts 5.
                    if(data.getIRainSensorDataTypeId() != null && data.getIRainSensorDataTypeId() != 0) {
                        i.putExtra("rainDataTypeId", data.getIRainSensorDataTypeId());
                    } else {
                        i.putExtra("rainDataTypeId", data.getIRainLogicalSensorId());
                    }
                    i.putExtra("flowGateway", String.valueOf(data.getIFlowGatewayId()));
                    i.putExtra("flowSensor", String.valueOf(data.getIFlowLogicalSensorId()));
                    i.putExtra("flowDataTypeId", data.getIFlowSensorDataTypeId());
                    i.putExtra("etGateway", String.valueOf(data.getIEtGatewayId()));
                    i.putExtra("etSensor", String.valueOf(data.getIEtLogicalSensorId()));
                    i.putExtra("etDataTypeId", data.getIEtSensorDataTypeId());
                    // Each iShow flag for pressure, flow, ET and rain is added only when that
                    // gateway id is non-null and non-zero. Otherwise the extra is absent, and the
                    // editor gets whatever default it reads with.
                    if(data.getIPressureGatewayId() != null && data.getIPressureGatewayId() != 0) {
                        i.putExtra("iShowPressureSensor", true);
                    }
                    if(data.getIFlowGatewayId() != null && data.getIFlowGatewayId() != 0) {
                        i.putExtra("iShowFlowMeterSensor", true);
                    }
                    if(data.getIEtGatewayId() != null && data.getIEtGatewayId() != 0) {
                        i.putExtra("iShowEtReading", true);
                    }
                    if(data.getIRainGatewayId() != null && data.getIRainGatewayId() != 0) {
                        i.putExtra("iShowRainSensor", true);
                    }
                    i.putExtra("IrrigationMode", "IrrigationEdit");
                    // Request code 1 links this launch to onActivityResult, which pops this screen
                    // when the editor returns 101.
                    startActivityForResult(i, 1);

                } else errorResponseAlert(getString(R.string.dm_data_not_available));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<IrrigationSettings>> call, @NonNull Throwable throwable) {
                dismissProgressDialog();
                // A failure whose Throwable has a null message shows an alert with empty text.
                errorResponseAlert(throwable.getMessage() != null ? throwable.getMessage() : "");
            }
        });
    }

    /**
     * IPM sends no request from here. The progress dialog is dismissed first, even when the device
     * is offline. reportId goes through Integer.parseInt, so it must hold a decimal integer, or
     * NumberFormatException is thrown from the click.
     */
    private void getIpmDetails() {
        dismissProgressDialog();
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            noNetworkAlertDialog();
            return;
        }
        Intent i = new Intent(getActivity(), IpmViewPagerActivity.class);
        i.putExtra("ViewID", viewId);
        i.putExtra("IpmEditMode", true);
        i.putExtra("ipmSettingId", Integer.parseInt(reportId));
        i.putExtra("modelId", modelId);
        // The same view id is sent under both "ViewID" and "viewId". Extra keys are
        // case-sensitive, so these are two separate extras.
        i.putExtra("viewId", viewId);
        startActivityForResult(i, 1);
    }

    private void getWeatherDetails() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            dismissProgressDialog();
            noNetworkAlertDialog();
            return;
        }
        // The setting id goes in the query string and no parameter map is passed. deleteView
        // instead passes a first argument of 1 together with its map.
        String url = "https://settings-api.example/settings/getWeatherSettings?iWeatherSettingId=" + reportId;
        mobilizeApplication.getMobilizeApi().makeApiCallWithBA(0, url, null, new ApiCallback() {
            @Override
            public void onDataLoad(int responseCode, JSONObject obj, ApiError error) {
                // onDataLoad receives both a JSON body and an ApiError, which gives three cases.
                // No data and no error shows not-available and returns. Data present launches the
                // editor. Error only shows the error's message.
                JSONObject jsonObject = obj.optJSONObject("data");
                if (jsonObject == null && error == null) {
                    dismissProgressDialog();
                    errorResponseAlert(getString(R.string.dm_data_not_available));
                    return;
                }
                if (jsonObject != null) {
                    try {
                        Intent i = new Intent(getActivity(), WeatherViewPagerActivity.class);
                        MobilizeApplication.getInstance().getRepository().removeDataIntent(WeatherViewPagerActivity.class);
                        // getString also accepts numeric JSON values and returns their text, so
                        // the gateway and sensor ids reach the editor as Strings. Any missing or
                        // unconvertible key throws JSONException. The catch below only logs it, so
                        // the editor does not start and no alert appears.
                        String mGatewayId = jsonObject.getString("iGatewayId");
                        String mLogicalId = jsonObject.getString("iLogicalSensorId");
                        i.putExtra("ViewID", viewId);
                        i.putExtra("WEATHER_ID", jsonObject.getInt("iWeatherSettingId"));
                        i.putExtra("iGatewayId", mGatewayId);
                        i.putExtra("iLogicalSensorId", mLogicalId);
                        i.putExtra("iShowAvgWind", jsonObject.getInt("iShowAvgWind"));
                        i.putExtra("dAvgWind", jsonObject.getDouble("dAvgWind"));
                        i.putExtra("iShowDailyRain", jsonObject.getInt("iShowDailyRain"));
                        i.putExtra("dDailyRain", jsonObject.getDouble("dDailyRain"));
                        i.putExtra("iShowHighRainRate", jsonObject.getInt("iShowHighRainRate"));
                        i.putExtra("dHighRainRate", jsonObject.getDouble("dHighRainRate"));
                        i.putExtra("iShowHighWind", jsonObject.getInt("iShowHighWind"));
                        i.putExtra("dHighWind", jsonObject.getDouble("dHighWind"));
                        i.putExtra("iShowHighTemp", jsonObject.getInt("iShowHighTemp"));
                        i.putExtra("dHighTemp", jsonObject.getDouble("dHighTemp"));
                        i.putExtra("iShowLowTemp", jsonObject.getInt("iShowLowTemp"));
                        i.putExtra("dLowTemp", jsonObject.getDouble("dLowTemp"));
                        i.putExtra("WeatherMode", "WeatherEdit");

                        startActivityForResult(i, 1);
                    } catch (Exception e) {
                        LogUtil.e("Exception", "" + e);
                    }

                } else {
                    errorResponseAlert(error.getErrorMessage());
                }
                // Reached after both the data branch and the error-only branch, including after a
                // caught exception, so the progress dialog closes on those paths too.
                dismissProgressDialog();
            }

            @Override
            public void onErrorResponse(String message) {
                dismissProgressDialog();
                errorResponseAlert(message);
            }
        });
    }

    /**
     * Frost follows the irrigation pattern: a Retrofit call, the same four-part usable-response
     * check, and values passed through as FrostSettings types them.
     */
    private void getFrostDetails() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            dismissProgressDialog();
            noNetworkAlertDialog();
            return;
        }
        mobilizeApplication.getMobilizeService().getFrostSettings(reportId).enqueue(new Callback<BaseResponse<FrostSettings>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<FrostSettings>> call, @NonNull Response<BaseResponse<FrostSettings>> response) {
                dismissProgressDialog();
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.body().getData() != null) {

                    Intent i = new Intent(getActivity(), FrostViewPagerActivity.class);
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(FrostViewPagerActivity.class);
                    FrostSettings data = response.body().getData();
                    i.putExtra("ViewID", viewId);
                    i.putExtra("FrostSettingId", data.getiFrostSettingId());
                    i.putExtra("GatewayId", data.getiGatewayId());
                    i.putExtra("LogicalId", data.getiLogicalSensorId());
                    i.putExtra("frostDataTypeId", data.getiSensorDataTypeId());
                    // The server's view id goes under "ViewId" while the argument's id goes under
                    // "ViewID". The keys differ only in case and are separate extras.
                    i.putExtra("ViewId", data.getiViewId());
                    i.putExtra("FrostThreshold", data.getiFrostThreshold());
                    i.putExtra("EarlyFrost", data.getiEarlyWarningThreshold());
                    i.putExtra("showEarlyWarning", data.getiShowEarlyWarningThreshold());
                    i.putExtra("showWetBulb", data.getiShowWetBulbLowThreshold());
                    i.putExtra("WetBulb", data.getiWetBulbLowThreshold());
                    i.putExtra("FrostMode", "FrostEdit");
                    startActivityForResult(i, 1);

                } else errorResponseAlert(getString(R.string.dm_data_not_available));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<FrostSettings>> call, @NonNull Throwable throwable) {
                dismissProgressDialog();
                errorResponseAlert(throwable.getMessage() != null ? throwable.getMessage() : "");
            }
        });
    }

    /**
     * Crop follows the same Retrofit pattern. Most numeric fields are sent as Strings via
     * String.valueOf, so the editor has to read them as String extras, and null fields arrive as
     * "null".
     */
    private void getCropDetails() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            dismissProgressDialog();
            noNetworkAlertDialog();
            return;
        }
        mobilizeApplication.getMobilizeService().getCropSettings(reportId).enqueue(new Callback<BaseResponse<CropSettings>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CropSettings>> call, @NonNull Response<BaseResponse<CropSettings>> response) {
                dismissProgressDialog();
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response.body().getData() != null) {
                    CropSettings data = response.body().getData();
                    MobilizeApplication.getInstance().getRepository().removeDataIntent(CropViewPagerActivity.class);
                    Intent i = new Intent(getActivity(), CropViewPagerActivity.class);
                    i.putExtra("ViewID", viewId);
                    i.putExtra("CropSettingId", data.getiCropSettingId());
                    i.putExtra("GatewayId", String.valueOf(data.getiGatewayId()));
                    i.putExtra("LogicalId", data.getiLogicalSensorId());
                    i.putExtra("tempDataTypeId", data.getiSensorDataTypeId());
                    // isShowTemp is derived, not stored: it is 1 when the logical sensor id is
                    // non-null and non-zero, else 0. For example, id 34 gives 1, and null or 0
                    // gives 0. The PAR flag below applies the same rule to the PAR sensor id.
                    if(data.getiLogicalSensorId() != null && data.getiLogicalSensorId() != 0) {
                        i.putExtra("isShowTemp", 1);
                    } else {
                        i.putExtra("isShowTemp", 0);
                    }
                    i.putExtra("iShowCropName", data.getiShowCropName());
                    i.putExtra("sCrop", data.getsCrop());
                    i.putExtra("sVariation", data.getsVariation());
                    i.putExtra("iShowGdd", String.valueOf(data.getiShowGdd()));
                    i.putExtra("dtGddStartDate", data.getDtGddStartDate());
                    i.putExtra("iCropTarget", String.valueOf(data.getiCropTarget()));
                    i.putExtra("iCropCalcType", String.valueOf(data.getiCropCalcType()));
                    i.putExtra("dCropLowerThreshold", String.valueOf(data.getdCropLowerThreshold()));
                    i.putExtra("iShowCropUpperThreshold", String.valueOf(data.getiShowCropUpperThreshold()));
                    i.putExtra("dCropUpperThreshold", String.valueOf(data.getdCropUpperThreshold()));
                    i.putExtra("iCutOffMethod", String.valueOf(data.getiCutOffMethod()));
                    i.putExtra("iShowChilling", String.valueOf(data.getiShowChilling()));
                    i.putExtra("dtChillStartDate", data.getDtChillStartDate());
                    i.putExtra("iChillCalcType", String.valueOf(data.getiChillCalcType()));
                    i.putExtra("iChillTarget", String.valueOf(data.getiChillTarget()));
                    i.putExtra("iPARGatewayId", String.valueOf(data.getiPARGatewayId()));
                    i.putExtra("iPARLogicalSensorId", data.getiPARLogicalSensorId());
                    i.putExtra("parDataTypeId", data.getiPARSensorDataTypeId());
                    if(data.getiPARLogicalSensorId() != null && data.getiPARLogicalSensorId() != 0) {
                        i.putExtra("isShowPar", 1);
                    } else {
                        i.putExtra("isShowPar", 0);
                    }
                    i.putExtra("CropMode", "CropEdit");

                    startActivityForResult(i, 1);

                } else errorResponseAlert(getString(R.string.dm_data_not_available));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CropSettings>> call, @NonNull Throwable throwable) {
                dismissProgressDialog();
                errorResponseAlert(throwable.getMessage() != null ? throwable.getMessage() : "");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor launched here with request code 1 that returns result code 101 pops this
        // screen. Any other code, including a cancel, leaves it showing.
        if (requestCode == 1 && resultCode == 101) {
            getFragmentManager().popBackStack();
        }
    }

    public void alert() {
        // This local reportName hides the field of the same name, and the top back-stack tag is
        // matched case-sensitively. The three fields set in each case are what deleteView uses
        // later.
        String reportName = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
        switch (reportName) {
            case "EditScreenIpm":
                mName = "IPM";
                mUrl = "https://settings-api.example/settings/deleteIpmSettings";
                key = "iIpmSettingId";
                break;
            case "EditScreenWeather":
                mName = "Weather";
                mUrl = "https://settings-api.example/settings/deleteWeatherSettings";
                key = "iWeatherSettingId";
                break;
            case "EditScreenFrost":
                mName = "Frost";
                mUrl = "https://settings-api.example/settings/deleteFrostSettings";
                key = "iFrostSettingId";
                break;
            case "EditScreenIrrigation":
                mName = "Irrigation";
                mUrl = "https://settings-api.example/settings/deleteIrrigationSettings";
                key = "iIrrigationSettingId";
                break;
            case "EditScreenCrop":
                mName = "Crop";
                mUrl = "https://settings-api.example/settings/deleteCropSettings";
                key = "iCropSettingId";
                break;
        }
        // The message combines the lowercased mName with viewName. The negative button passes
        // null, so it only closes the dialog. The positive button runs deleteView through a method
        // reference.
        setTitleAlert(R.string.dm_delete_report, getString(R.string.dm_delete_individual_view, mName.toLowerCase(), viewName), R.string.common_general_cancel, R.string.common_delete, null, this::deleteView);
    }

    /**
     * Builds and shows a two-button dialog and stores it in the dialog field. Either callback may
     * be null. AlertDialog closes itself after these buttons are pressed, so a null callback
     * simply dismisses it. The lambda parameter named dialog hides the field inside the listeners.
     */
    public void setTitleAlert(int title, String message, int negativeButton, int positiveButton,
                              OnNegativeButtonClick onNegativeButtonClick, OnPositiveButtonClick onPositiveButtonClick) {
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle(getString(title));
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(negativeButton),
                (dialog, which) -> {
                    if (onNegativeButtonClick != null) {
                        onNegativeButtonClick.onClick();
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(positiveButton),
                (dialog, which) -> {
                    if (onPositiveButtonClick != null) {
                        onPositiveButtonClick.onClick();
                    }
                });
        dialog.show();
    }

    /**
     * Deletes using the fields alert stored. IPM goes through the typed service with reportId
     * parsed as an int. The other types send the single pair key to reportId to mUrl through the
     * generic API with a first argument of 1. Both branches end in a success dialog that pops this
     * screen.
     */
    private void deleteView() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            noNetworkAlertDialog();
            return;
        }
        if("iIpmSettingId".equals(key)) {
            mobilizeApplication.getMobilizeService().deleteIpmSettings(Integer.parseInt(reportId)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                    dismissProgressDialog();
                    // When Retrofit gives no body, as it does for a non-2xx status, neither the
                    // success dialog nor an error alert is shown.
                    if (response.body() != null) {
                        // Success needs status 200 inside the envelope, non-null data and no error
                        // object. Otherwise the server's error message is shown when present, or
                        // else a fixed fallback text.
                        if (response.body().getStatus() == 200 && response.body().getData() != null && response.body().getError() == null) {
                            // The pop is attached to the dismiss listener, so it runs whether OK
                            // is tapped or the dialog is cancelled some other way.
                            alertDialog(getString(R.string.common_general_success), getString(R.string.dm_report_deleted_successfully, mName)).setPositiveButton(getString(R.string.common_ok), null).setOnDismissListener(dialog -> getFragmentManager().popBackStack()).show();
                        } else if (response.body().getError() != null && response.body().getError().getErrorMessage() != null)
                            errorResponseAlert(response.body().getError().getErrorMessage());
                        else errorResponseAlert("Can't create IPM report");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable throwable) {
                    dismissProgressDialog();
                    errorResponseAlert("Error occur");
                }
            });
        } else {
            Map<String, String> postParams = new HashMap<>();
            // A one-entry map. For example, key "iFrostSettingId" with reportId "42" sends
            // iFrostSettingId mapped to "42".
            postParams.put(key, reportId);
            displayProgressDialog(getString(R.string.wl_general_progress_please_wait));
            mobilizeApplication.getMobilizeApi().makeApiCallWithBA(1, mUrl, postParams, new ApiCallback() {
                @Override
                public void onDataLoad(int responseCode, JSONObject obj, ApiError error) {
                    // Uses the same three-case handling as the weather load. The progress dialog
                    // is dismissed before any branch, so it closes on every outcome of this
                    // callback.
                    JSONObject jsonObject = obj.optJSONObject("data");
                    dismissProgressDialog();
                    if (jsonObject == null && error == null) {
                        errorResponseAlert("No data found");
                        return;
                    }
                    if (jsonObject != null) {
                        alertDialog(getString(R.string.common_general_success), getString(R.string.dm_report_deleted_successfully, mName)).setPositiveButton(getString(R.string.common_ok), null).setOnDismissListener(dialog -> getFragmentManager().popBackStack()).show();
                    } else errorResponseAlert(error.getErrorMessage());
                }

                @Override
                public void onErrorResponse(String message) {
                    dismissProgressDialog();
                    errorResponseAlert(message);
                }
            });
        }
    }

    // Divides centibar values by 100 when the soil moisture preference is set to 2
    public static Double restoreValue(Context context, String sSoilSensor, Double value) {
        // Example: with the preference at 2 and unit "CB", a value of 150.0 returns 1.5, since the
        // unit check ignores case. With the preference at 1, which is the default when it is
        // unset, or with any other unit, 150.0 is returned unchanged.
        if(AppPreferences.getInstance(context).getPreference("soilMoisture", 1) == 2 && sSoilSensor.equalsIgnoreCase("cb")) {
            return value/100.0;
        } else {
            return value;
        }
    }
}
