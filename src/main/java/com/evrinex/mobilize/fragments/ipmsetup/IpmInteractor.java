/*
 * Wraps the remote calls behind the IPM setup screen: three loaders fetch default settings for a
 * model, stored settings by id, or sensor data for a view, and one save call posts a settings
 * payload built from an Intent. Every request is enqueued asynchronously and reports back through
 * a DataListener, which gets either a result or an error string. For saving, getAdvancedParams
 * copies model, date and sensor extras from the Intent, then fills thresholds, risk levels and
 * integer options from one of three sources chosen by flags. All request methods share the one
 * service taken in the constructor.
 */
package com.evrinex.mobilize.fragments.ipmsetup;

import android.content.Intent;

import com.evrinex.mobilize.network.MobilizeService;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.ipmreport.AdvancedUpdateIpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.IpmData;
import com.evrinex.mobilize.pojo.ipmreport.IpmSensor;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.evrinex.mobilize.services.MobilizeApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpmInteractor {
    /**
     * Set only in the constructor and used by every request method; it stays null when the
     * constructor gets a null application, and any request then fails with NullPointerException
     * before anything is sent.
     */
    private MobilizeService mobilizeService;

    /**
     * Callback for one asynchronous request. Exactly one of the two methods is called per request.
     */
    public interface DataListener<T> {
        /**
         * Receives the result: for the three loaders this is the body's unwrapped data, for
         * saveIpmReport it is the whole Retrofit Response.
         */
        void loadingFinished(T data);

        /**
         * Receives a fixed text for transport failures or missing data, or the server's own error
         * message when saveIpmReport gets one.
         */
        void onError(String message);
    }

    /**
     * Package-private, so only code in this package creates it; a null application is accepted
     * here but leaves no service to call.
     */
    IpmInteractor(MobilizeApplication mbApp) {
        if (mbApp == null)
            return;
        mobilizeService = mbApp.getMobilizeService();
    }

    /**
     * Fetches the default settings for a model id; a null id throws IllegalArgumentException at
     * once, before any request, while every later problem comes only through the listener.
     */
    void getDefaultSettings(Integer modelId, final DataListener<IpmSettings> dataListener) {
        if (modelId == null)
            throw new IllegalArgumentException();
        Call<BaseResponse<IpmSettings>> call = mobilizeService.getDefaultIpmSettings(modelId);
        call.enqueue(new retrofit2.Callback<BaseResponse<IpmSettings>>() {
            @Override
            public void onResponse(Call<BaseResponse<IpmSettings>> call, Response<BaseResponse<IpmSettings>> response) {
                // Retrofit leaves body() null for non-2xx HTTP responses, so those also land here
                // as a server side error, as does a body whose data is null.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    dataListener.onError("Server side error");
                    return;
                }
                dataListener.loadingFinished(response.body().getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<IpmSettings>> call, Throwable t) {
                // Network or conversion failures end here; the Throwable is dropped and only a
                // fixed text reaches the listener.
                dataListener.onError("Error occur");
            }
        });
    }

    /**
     * Same flow as getDefaultSettings, but looks up stored settings by their own id instead of by
     * a model id.
     */
    void getIpmSettings(Integer ipmSettingId, final DataListener<IpmSettings> dataListener) {
        if (ipmSettingId == null)
            throw new IllegalArgumentException();
        Call<BaseResponse<IpmSettings>> call = mobilizeService.getIpmSettings(ipmSettingId);
        call.enqueue(new retrofit2.Callback<BaseResponse<IpmSettings>>() {
            @Override
            public void onResponse(Call<BaseResponse<IpmSettings>> call, Response<BaseResponse<IpmSettings>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    dataListener.onError("Server side error");
                    return;
                }
                dataListener.loadingFinished(response.body().getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<IpmSettings>> call, Throwable t) {
                dataListener.onError("Error occur");
            }
        });
    }

    /**
     * Same flow again for the sensor data of a view; the result type is IpmData rather than
     * IpmSettings.
     */
    void getSensorsForIpm(Integer viewId, final DataListener<IpmData> dataListener) {
        if (viewId == null)
            throw new IllegalArgumentException();
        Call<BaseResponse<IpmData>> call = mobilizeService.getSensorsForIpm(viewId);
        call.enqueue(new retrofit2.Callback<BaseResponse<IpmData>>() {
            @Override
            public void onResponse(Call<BaseResponse<IpmData>> call, Response<BaseResponse<IpmData>> response) {
                if (response == null || response.body() == null || response.body().getData() == null) {
                    dataListener.onError("Server side error");
                    return;
                }
                dataListener.loadingFinished(response.body().getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<IpmData>> call, Throwable t) {
                dataListener.onError("Error occur");
            }
        });
    }

    /**
     * The payload is built before the request, so a non-numeric viewId or a null settings argument
     * surfaces as an exception from this call, not through the listener. oldSettings serves as the
     * default source and settings as the current one, while modelExist and createNew steer which
     * of them fills the thresholds.
     */
    void saveIpmReport(Intent intent, IpmSettings oldSettings, IpmSettings settings, String viewId, boolean modelExist,
                       boolean createNew, boolean isApplyDefaultSettings, final DataListener<Object> dataListener) {
        if (intent == null)
            throw new IllegalArgumentException();
        Call<BaseResponse<IpmSettings>> call = mobilizeService.saveIpmReportAdvanced(getAdvancedParams(intent, viewId,
                oldSettings, settings, modelExist, createNew, isApplyDefaultSettings));
        call.enqueue(new retrofit2.Callback<BaseResponse<IpmSettings>>() {
            @Override
            public void onResponse(Call<BaseResponse<IpmSettings>> call, Response<BaseResponse<IpmSettings>> response) {
                // A missing response or body maps to a generic server error.
                if (response == null || response.body() == null) {
                    dataListener.onError("Server side error");
                    return;
                }
                // Success needs all three: body status 200, non-null data and no error object.
                // Example: status 200 with an error that has a message takes the second branch and
                // passes that message on; status 500 with no error gives the generic creation
                // failure text. On success the listener gets the Response itself, not getData().
                if (response.body().getStatus() == 200 && response.body().getData() != null && response.body().getError() == null)
                    dataListener.loadingFinished(response);
                else if (response.body().getError() != null && response.body().getError().getErrorMessage() != null)
                    dataListener.onError(response.body().getError().getErrorMessage());
                else
                    dataListener.onError("Can't create IPM report");
            }

            @Override
            public void onFailure(Call<BaseResponse<IpmSettings>> call, Throwable t) {
                // As with the loaders, transport failures give only a fixed message.
                dataListener.onError("Error occur");
            }
        });
    }

    /**
     * Fills fields that come from the Intent in every case, then one of three branches that sets
     * thresholds, disease risk levels and integer options and returns. The first match wins:
     * isApplyDefaultSettings with non-null defSettings; else a model that neither exists nor is a
     * copy, with non-null defSettings; else the current settings. Example: all flags false and
     * defSettings null fall through to the third branch. tempSettings must be non-null, since it
     * is read in every case.
     */
    private AdvancedUpdateIpmSettings getAdvancedParams(Intent intent, String viewId, IpmSettings defSettings,
                                                        IpmSettings tempSettings, boolean isExistedModel,
                                                        boolean isCopyIPM, boolean isApplyDefaultSettings) {
        AdvancedUpdateIpmSettings advancedSettings = new AdvancedUpdateIpmSettings();
        // A parcelable model item, when present, takes precedence over the plain modelId extra,
        // which reads -1 if absent.
        ModelMenuIPM ipmModel = intent.getParcelableExtra("ModelMenuItem");
        int modelId = intent.getIntExtra("modelId", -1);
        int ipmSettingId = tempSettings.getIpmSettingId();
        // An id of 0 is sent as null, so the payload names no existing settings; any other value,
        // say 42, is sent as is.
        advancedSettings.setIpmSettingId(ipmSettingId != 0 ? ipmSettingId : null);
        // viewId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and no request is made.
        advancedSettings.setViewId(Integer.parseInt(viewId));
        if (ipmModel != null)
            advancedSettings.setModelId(ipmModel.getIpmModelId());
        else
            advancedSettings.setModelId(modelId);
        // An absent start date reads as 0; absent date strings below read as null and are passed
        // on unchanged.
        advancedSettings.setModelStartDate(intent.getLongExtra("modelStartDate", 0));
        advancedSettings.setModelBloomStartDate(intent.getStringExtra("modelBloomStartDate"));
        advancedSettings.setModelBloomEndDate(intent.getStringExtra("modelBloomEndDate"));
        advancedSettings.setModelPetalFallDate(intent.getStringExtra("modelPetalFallDate"));
        advancedSettings.setModelTransplantDate(intent.getStringExtra("modelTransplantDate"));
        advancedSettings.setModelEmergenceDate(intent.getStringExtra("modelEmergenceDate"));
        advancedSettings.setModelVineKillDate(intent.getStringExtra("modelVineKillDate"));
        // Sensors are attached the same way in all three branches, before the branch choice.
        advancedSettings.setSensors(makeSensorList(intent));

        // take the values from the default settings only
        if (isApplyDefaultSettings && defSettings != null) {
            // Each threshold is copied only when the defaults hold it; a null default leaves that
            // payload field as constructed, and Intent extras are not read in this branch.
            if (defSettings.getSensThreshTempLower() != null)
                advancedSettings.setSensThreshTempLower(defSettings.getSensThreshTempLower().floatValue());
            if (defSettings.getSensThreshTempUpper() != null)
                advancedSettings.setSensThreshTempUpper(defSettings.getSensThreshTempUpper().floatValue());
            if (defSettings.getSensThreshTempOptimal() != null)
                advancedSettings.setSensThreshTempOptimal(defSettings.getSensThreshTempOptimal().floatValue());
            if (defSettings.getSensThreshHumLower() != null)
                advancedSettings.setSensThreshHumLower(defSettings.getSensThreshHumLower().floatValue());
            if (defSettings.getSensThreshHumUpper() != null)
                advancedSettings.setSensThreshHumUpper(defSettings.getSensThreshHumUpper().floatValue());
            if (defSettings.getSensThreshLeafWetness() != null)
                advancedSettings.setSensThreshLeafWetness(defSettings.getSensThreshLeafWetness().floatValue());

            if (defSettings.getDiseaseRiskLow() != null)
                advancedSettings.setDiseaseRiskLow(defSettings.getDiseaseRiskLow().floatValue());
            if (defSettings.getDiseaseRiskModerate() != null)
                advancedSettings.setDiseaseRiskModerate(defSettings.getDiseaseRiskModerate().floatValue());
            if (defSettings.getDiseaseRiskHigh() != null)
                advancedSettings.setDiseaseRiskHigh(defSettings.getDiseaseRiskHigh().floatValue());

            // These six integer options are copied even when null, unlike the numeric thresholds
            // above.
            advancedSettings.setDdMethod(defSettings.getDdMethod());
            advancedSettings.setDdCutoff(defSettings.getDdCutoff());
            advancedSettings.setCultivarResistance(defSettings.getCultivarResistance());
            advancedSettings.setDiseasePressure(defSettings.getDiseasePressure());
            advancedSettings.setCultivarDevStage(defSettings.getCultivarDevStage());
            advancedSettings.setInoculumPotential(defSettings.getInoculumPotential());
            return advancedSettings;
        }
        // intent values, falling back to the default settings
        else if (!isExistedModel && !isCopyIPM && defSettings != null) {
            // The Intent value wins when present; the default, widened from float to double, is
            // used only when the extra is absent. A threshold whose default is null is skipped
            // entirely, even if the Intent carries a value for it.
            if (defSettings.getSensThreshTempLower() != null)
                advancedSettings.setSensThreshTempLower(
                        intent.getDoubleExtra("sensThreshTempLower", defSettings.getSensThreshTempLower().floatValue()));
            if (defSettings.getSensThreshTempUpper() != null)
                advancedSettings.setSensThreshTempUpper(
                        intent.getDoubleExtra("sensThreshTempUpper", defSettings.getSensThreshTempUpper().floatValue()));
            if (defSettings.getSensThreshTempOptimal() != null)
                advancedSettings.setSensThreshTempOptimal(
                        intent.getDoubleExtra("sensThreshTempOptimal", defSettings.getSensThreshTempOptimal().floatValue()));
            if (defSettings.getSensThreshHumLower() != null)
                advancedSettings.setSensThreshHumLower(
                        intent.getDoubleExtra("sensThreshHumLower", defSettings.getSensThreshHumLower().floatValue()));
            if (defSettings.getSensThreshHumUpper() != null)
                advancedSettings.setSensThreshHumUpper(
                        intent.getDoubleExtra("sensThreshHumUpper", defSettings.getSensThreshHumUpper().floatValue()));
            if (defSettings.getSensThreshLeafWetness() != null)
                advancedSettings.setSensThreshLeafWetness(
                        intent.getDoubleExtra("sensThreshLeafWetness", defSettings.getSensThreshLeafWetness().floatValue()));

            if (defSettings.getDiseaseRiskLow() != null)
                advancedSettings.setDiseaseRiskLow(intent.getDoubleExtra("diseaseRiskLow", defSettings.getDiseaseRiskLow().floatValue()));
            if (defSettings.getDiseaseRiskModerate() != null)
                advancedSettings.setDiseaseRiskModerate(intent.getDoubleExtra("diseaseRiskModerate",
                        defSettings.getDiseaseRiskModerate().floatValue()));
            if (defSettings.getDiseaseRiskHigh() != null)
                advancedSettings.setDiseaseRiskHigh(intent.getDoubleExtra("diseaseRiskHigh", defSettings.getDiseaseRiskHigh().floatValue()));

            // Integer options go through getIntegerFromIntent, so an absent extra falls back to
            // the default, which may itself be null.
            advancedSettings.setDdMethod(getIntegerFromIntent(intent, "ddMethod", defSettings.getDdMethod()));
            advancedSettings.setDdCutoff(getIntegerFromIntent(intent, "ddCutoff", defSettings.getDdCutoff()));
            advancedSettings.setCultivarResistance(getIntegerFromIntent(intent, "cultivarResistance", defSettings.getCultivarResistance()));
            advancedSettings.setDiseasePressure(getIntegerFromIntent(intent, "diseasePressure", defSettings.getDiseasePressure()));
            advancedSettings.setCultivarDevStage(getIntegerFromIntent(intent, "cultivarDevStage", defSettings.getCultivarDevStage()));
            advancedSettings.setInoculumPotential(getIntegerFromIntent(intent, "inoculumPotential", defSettings.getInoculumPotential()));
            return advancedSettings;
        }
        // intent values, falling back to the current settings
        else {
            // Same rules as the branch above, but both the fallbacks and the null checks that skip
            // a field come from tempSettings, the settings being edited.
            if (tempSettings.getSensThreshTempLower() != null)
                advancedSettings.setSensThreshTempLower(
                        intent.getDoubleExtra("sensThreshTempLower", tempSettings.getSensThreshTempLower().floatValue()));
            if (tempSettings.getSensThreshTempUpper() != null)
                advancedSettings.setSensThreshTempUpper(
                        intent.getDoubleExtra("sensThreshTempUpper", tempSettings.getSensThreshTempUpper().floatValue()));
            if (tempSettings.getSensThreshTempOptimal() != null)
                advancedSettings.setSensThreshTempOptimal(
                        intent.getDoubleExtra("sensThreshTempOptimal", tempSettings.getSensThreshTempOptimal().floatValue()));
            if (tempSettings.getSensThreshHumLower() != null)
                advancedSettings.setSensThreshHumLower(
                        intent.getDoubleExtra("sensThreshHumLower", tempSettings.getSensThreshHumLower().floatValue()));
            if (tempSettings.getSensThreshHumUpper() != null)
                advancedSettings.setSensThreshHumUpper(
                        intent.getDoubleExtra("sensThreshHumUpper", tempSettings.getSensThreshHumUpper().floatValue()));
            if (tempSettings.getSensThreshLeafWetness() != null)
                advancedSettings.setSensThreshLeafWetness(
                        intent.getDoubleExtra("sensThreshLeafWetness", tempSettings.getSensThreshLeafWetness().floatValue()));

            if (tempSettings.getDiseaseRiskLow() != null)
                advancedSettings.setDiseaseRiskLow(intent.getDoubleExtra("diseaseRiskLow", tempSettings.getDiseaseRiskLow().floatValue()));
            if (tempSettings.getDiseaseRiskModerate() != null)
                advancedSettings.setDiseaseRiskModerate(intent.getDoubleExtra("diseaseRiskModerate",
                        tempSettings.getDiseaseRiskModerate().floatValue()));
            if (tempSettings.getDiseaseRiskHigh() != null)
                advancedSettings.setDiseaseRiskHigh(intent.getDoubleExtra("diseaseRiskHigh", tempSettings.getDiseaseRiskHigh().floatValue()));

            advancedSettings.setDdMethod(getIntegerFromIntent(intent, "ddMethod", tempSettings.getDdMethod()));
            advancedSettings.setDdCutoff(getIntegerFromIntent(intent, "ddCutoff", tempSettings.getDdCutoff()));
            advancedSettings.setCultivarResistance(getIntegerFromIntent(intent, "cultivarResistance", tempSettings.getCultivarResistance()));
            advancedSettings.setDiseasePressure(getIntegerFromIntent(intent, "diseasePressure", tempSettings.getDiseasePressure()));
            advancedSettings.setCultivarDevStage(getIntegerFromIntent(intent, "cultivarDevStage", tempSettings.getCultivarDevStage()));
            advancedSettings.setInoculumPotential(getIntegerFromIntent(intent, "inoculumPotential", tempSettings.getInoculumPotential()));
            return advancedSettings;
        }
    }

    /**
     * Reads an int extra with Integer.MIN_VALUE marking absence. Example: with ddCutoff set to 10
     * the result is 10; with no ddCutoff extra getIntExtra returns MIN_VALUE and valueParam is
     * returned. An extra actually holding MIN_VALUE cannot be told apart from absence and also
     * yields valueParam.
     */
    private Integer getIntegerFromIntent(Intent intent, String param, Integer valueParam) {
        Integer value = intent.getIntExtra(param, Integer.MIN_VALUE);
        return value != Integer.MIN_VALUE ? value : valueParam;
    }

    /**
     * Collects sensor parcelables stored under SensorListData_ plus one of five fixed keys, in key
     * order, skipping keys the Intent lacks. Example: with only the humidity and rain extras
     * present, the list has two entries, humidity first. With none present it returns an empty
     * list, not null.
     */
    private List<IpmSensor> makeSensorList(Intent intent) {
        String keys[] = new String[]{"temperature", "leafWetness", "soilTemp", "humidity", "rain"};
        List<IpmSensor> sensorList = new ArrayList<>();
        for (String key : keys) {
            if (intent.hasExtra("SensorListData_" + key))
                sensorList.add(intent.getParcelableExtra("SensorListData_" + key));
        }
        return sensorList;
    }
}
