/*
 * Declares Retrofit2 endpoints for users, views, crop, IPM, frost, soil moisture, irrigation and
 * weather reports, sharing and unit preferences. Each method's annotations decide the verb, the
 * path and whether arguments travel as query values, path segments, form fields, a multipart part
 * or a converter-serialized body. Methods returning Call send nothing until execute or enqueue,
 * and each Call runs only once. The five Observable or Single methods send on subscription and
 * need an RxJava2 call adapter registered on Retrofit. Leading-slash paths resolve from the host
 * root, others from the base URL's path, and the methods share no state.
 */
package com.evrinex.mobilize.network;

import com.evrinex.api.AppVersion;
import com.evrinex.mobilize.pojo.BaseResponse;
import com.evrinex.mobilize.pojo.Sharing.SharedUserResponse;
import com.evrinex.mobilize.pojo.crop.cropchart.CropChartResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSensorResponse;
import com.evrinex.mobilize.pojo.crop.cropsetup.CropSettings;
import com.evrinex.mobilize.pojo.frost.frostchart.FrostChartResponse;
import com.evrinex.mobilize.pojo.frost.frostcomplete.UpdateFrostResponse;
import com.evrinex.mobilize.pojo.frost.frostsetup.FrostSensorResponse;
import com.evrinex.mobilize.pojo.frost.frostsetup.FrostSettings;
import com.evrinex.mobilize.pojo.ipmreport.ActionDataIPM;
import com.evrinex.mobilize.pojo.ipmreport.AdvancedUpdateIpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.CanCreateIPM;
import com.evrinex.mobilize.pojo.ipmreport.GraphIPM;
import com.evrinex.mobilize.pojo.ipmreport.IpmData;
import com.evrinex.mobilize.pojo.ipmreport.IpmSettings;
import com.evrinex.mobilize.pojo.ipmreport.ModelInformationIPM;
import com.evrinex.mobilize.pojo.ipmreport.ModelMenuIPM;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.AllSoilMoistureCharts;
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.IrrigationChartResponse;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewaySensorResponse;
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationSettings;
import com.evrinex.mobilize.pojo.locationupdate.LocationUpdateResponse;
import com.evrinex.mobilize.pojo.loginscreen.FireBaseToken;
import com.evrinex.mobilize.pojo.loginscreen.UserNameResponse;
import com.evrinex.mobilize.pojo.preferences.PreferencesResponse;
import com.evrinex.mobilize.pojo.profileupdate.ProfileUpdateResponse;
import com.evrinex.mobilize.pojo.settings.FileUpload;
import com.evrinex.mobilize.pojo.sharescreen.ShareUser;
import com.evrinex.mobilize.pojo.shareview.ShareViewResponse;
import com.evrinex.mobilize.pojo.viewbasicoperation.ViewBasic;
import com.evrinex.mobilize.pojo.viewdetails.ViewDetailsResponse;
import com.evrinex.mobilize.pojo.weather.weatherchart.WeatherChartResponse;
import com.evrinex.mobilize.pojo.weather.weathersetup.WeatherSensorResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * REST API request definitions for Retrofit2.
 */
public interface MobilizeService {

  //region: Users Resource

  // ----- RELATIVE PATHS -----

  String USERS_LOGIN = "/users/login";

  // ----- REQUESTS -----

  @Deprecated
  @FormUrlEncoded
  @POST("/users/emailAvailable")
  Call<UserNameResponse> isEmailAvailable(
      @Field("email") String email
  );

  /**
   * Retrofit appends the two query values after the fixed platform parameter, so ("x", "1.2")
   * requests ?platform=android&appName=x&appVersion=1.2; a null value drops its parameter, and the
   * Observable sends only when subscribed.
   */
  @GET("/users/appversion_v2/checkForUpdate?platform=android")
  Observable<BaseResponse<AppVersion>> checkForAppUpdate(
      @Query ("appName") String appName,
      @Query ("appVersion") String appVersion
  );

  /**
   * Deprecated, so callers compile with a warning; the single part carries its own headers and
   * body, and the path lacks a leading slash, so it resolves under the base URL's path.
   */
  @Deprecated
  @POST("users/uploadUserImage")
  @Multipart
  Single<FileUpload> uploadImage(
      @Part MultipartBody.Part imageData
  );

  /**
   * Sends four form fields, and any null String is left out of the body rather than sent empty.
   */
  @Deprecated
  @FormUrlEncoded
  @POST("/emails/sendPolicy")
  Observable<BaseResponse<Boolean>> sendPolicy(
      @Field("sEmail") String email,
      @Field("sUsername") String userName,
      @Field("sPolicyType") String policyType,
      @Field("locale") String locale
  );

  /**
   * Posts one form field; the raw BaseResponse type leaves the payload untyped for callers.
   */
  @FormUrlEncoded
  @POST("/app/error")
  Call<BaseResponse> logError(
      @Field("message") String message
  );

  /**
   * GET with no parameters; the returned Call must be executed or enqueued before anything is
   * sent.
   */
  @GET("/users/getFirebase3Credentials")
  Call<FireBaseToken> getFireBaseToken();

  /**
   * PUT with a form body; the Single sends on subscription and yields one response or an error.
   */
  @FormUrlEncoded
  @PUT("/users/updateLanguage")
  Single<BaseResponse<Object>> updateLanguage(@Field("sLang") String locale);


  //endregion

  //region: Views Resource

  // ----- REQUESTS -----

  @GET("/views/getViewDetails")
  Call<ViewDetailsResponse> getViewDetails(
      @Query("iViewId") int viewId
  );

  /**
   * No parameters; the answer arrives wrapped in BaseResponse with a CanCreateIPM payload.
   */
  @GET("/views/canCreateIPM")
  Call<BaseResponse<CanCreateIPM>> canCreateIPM();

  /**
   * Primitive arguments are always sent, so a coordinate of 0.0 goes out as a real value and is
   * never omitted.
   */
  @FormUrlEncoded
  @POST("/views/updateViewLocation")
  Call<LocationUpdateResponse> updateLocation(
      @Field("iViewId") int viewId,
      @Field("dLat") double lat,
      @Field("dLng") double lng
  );

  //Crop API CALLS
  @GET("/views/getCropChart")
  Call<CropChartResponse> getCropChart(
      @Query("iCropSettingId") int CropSettingId
  );

  /**
   * Unlike getCropChart, the id is a String, and null drops the query parameter; with no leading
   * slash, resolution depends on the base URL path.
   */
  @GET("settings/getCropSettings")
  Call<BaseResponse<CropSettings>> getCropSettings(
      @Query("iCropSettingId") String iCropSettingId
  );


  /**
   * Also relative to the base URL path; takes no arguments.
   */
  @GET("settings/getGatewaySensorsForCrop")
  Call<CropSensorResponse> getCropSensor();

  /**
   * Every map entry becomes a form field; Retrofit rejects a null key or value with
   * IllegalArgumentException.
   */
  @FormUrlEncoded
  @POST("/settings/updateCropSettings")
  Call<BaseResponse<Object>> updateCropReport(
      @FieldMap Map<String, String> cropSettings
  );

  //IPM API CALLS

  @GET("/views/getIpmReports/{iViewId}/{lang}")
  Call<BaseResponse<List<GraphIPM>>> getIpmChart(
      @Path("iViewId") int viewId,
      @Path("lang") String lang
  );

  /**
   * Path values are URL-encoded, and a null modelId throws IllegalArgumentException instead of
   * producing a request.
   */
  @GET("/settings/getIpmSettings/{modelId}")
  Call<BaseResponse<IpmSettings>> getIpmSettings(
      @Path("modelId") Integer modelId
  );
  /**
   * Same path shape and return type as getIpmSettings, so callers can handle both results alike; a
   * null modelId throws here too.
   */
  @GET("/settings/getDefaultIpmSettings/{modelId}")
  Call<BaseResponse<IpmSettings>> getDefaultIpmSettings(
      @Path("modelId") Integer modelId
  );
  /**
   * Keyed by model id only; returns IpmData inside BaseResponse.
   */
  @GET("/settings/getSensorsForIpm/{modelId}")
  Call<BaseResponse<IpmData>> getSensorsForIpm(
      @Path("modelId") Integer modelId
  );

  /**
   * The language goes in as a path segment, so getIpmMenu("en") requests /settings/getIpmMenu/en;
   * a null lang throws.
   */
  @GET("/settings/getIpmMenu/{lang}")
  Call<BaseResponse<List<ModelMenuIPM>>> getIpmMenu(
      @Path("lang") String lang
  );

  /**
   * Both values are path segments; a slash inside lang is encoded as %2F and stays within one
   * segment.
   */
  @GET("/views/getIpmModelInfoData/{modelId}/{lang}")
  Call<BaseResponse<ModelInformationIPM>> getIpmModelInfoData(
      @Path("modelId") Integer modelId,
      @Path("lang") String lang);

  /**
   * Three path segments fill in declared order: getIpmActions(5, 2, "en") requests
   * /settings/getIpmActions/5/2/en.
   */
  @GET("/settings/getIpmActions/{ipmSettingId}/{iModelId}/{lang}")
  Call<BaseResponse<ActionDataIPM>> getIpmActions(
      @Path("ipmSettingId") int ipmSettingId,
      @Path("iModelId")int modelId,
      @Path("lang")String lang
  );

  /**
   * A null id leaves the form body without the field rather than failing.
   */
  @FormUrlEncoded
  @POST("/settings/deleteIpmSettings")
  Call<BaseResponse> deleteIpmSettings(
      @Field("iIpmSettingsId") Integer iIPMSettingsId
  );

  /**
   * The whole request object is serialized by the registered converter as the body; passing null
   * throws IllegalArgumentException.
   */
  @POST("/settings/createOrUpdateIpmSettings")
  Call<BaseResponse<IpmSettings>> saveIpmReportAdvanced(
      @Body AdvancedUpdateIpmSettings request
  );

  /**
   * The primitive setting id is always sent, null strings are dropped from the form, and the
   * Integer payload comes back inside BaseResponse.
   */
  @FormUrlEncoded
  @POST("/settings/addIpmAction")
  Call<BaseResponse<Integer>> addIpmAction(
      @Field("ipmSettingId") int ipmSettingId,
      @Field("actionDate") String actionDate,
      @Field("notes") String notes,
      @Field("actionDateType") String actionDateType
  );

  /**
   * Has no actionDateType field, unlike addIpmAction; a null iIpmActionId removes that field from
   * the request.
   */
  @FormUrlEncoded
  @POST("/settings/updateIpmAction")
  Call<BaseResponse<Integer>> updateIpmAction(
      @Field("iIpmActionId") Integer iIpmActionId,
      @Field("actionDate") String actionDate,
      @Field("notes") String notes
  );
  /**
   * POST whose only input is the path, so Retrofit sends an empty body; the int cannot be null.
   */
  @POST("/settings/deleteIpmAction/{actionId}")
  Call<BaseResponse> deleteIpmAction(
      @Path("actionId") int actionId
  );

  // Frost API Calls
  @GET("/views/getFrostChart")
  Call<FrostChartResponse> getFrostChart(
      @Query("iFrostSettingId") int frostSettingId
  );

  /**
   * The id is a String query value, omitted when null; compare getFrostChart, which takes an int.
   */
  @GET("/settings/getFrostSettings")
  Call<BaseResponse<FrostSettings>> getFrostSettings(
      @Query("iFrostSettingId") String frostSettingId
  );
  /**
   * No parameters; the gateway sensor list comes back as FrostSensorResponse.
   */
  @GET("/settings/getGatewaySensorsForFrost")
  Call<FrostSensorResponse> getFrostSensor();

  // Soil Moisture API Calls
  @GET("/views/getAllSoilMoistureCharts/{iViewId}/{iPeriod}")
  Call<BaseResponse<AllSoilMoistureCharts>> getAllSoilMoistureCharts(
      @Path("iViewId") String viewId,
      @Path("iPeriod") Integer iPeriod
  );

  /**
   * Each element of depths becomes its own field, so [10, 20] is sent as depths=10&depths=20; null
   * elements and null arguments are skipped, and an empty list sends no depths field at all.
   */
  @FormUrlEncoded
  @POST("/views/saveSoilMoistureChart")
  Call<BaseResponse<Integer>> saveSoilMoistureChartSettings(
    @Field("depths") List<Integer> depths,
    @Field("dSaturationThreshold") Double iSaturationThreshold,
    @Field("dWiltThreshold") Double iWiltThreshold,
    @Field("dEarlyWarningThreshold") Double iEarlyWarningThreshold,
    @Field("iShowSaturationThreshold") Integer iShowSaturationThreshold,
    @Field("iShowWiltThreshold") Integer iShowWiltThreshold,
    @Field("iShowEarlyWarningThreshold") Integer iShowEarlyWarningThreshold,
    @Field("iViewId") String viewId
  );

  /**
   * Takes the same fields as the save call plus iChartSettingId first; the same list and null
   * rules apply.
   */
  @FormUrlEncoded
  @POST("/views/updateSoilMoistureChart")
  Call<BaseResponse<Boolean>> updateSoilMoistureChartSettings(
      @Field("iChartSettingId") Integer iChartSettingId,
      @Field("depths") List<Integer> depths,
      @Field("dSaturationThreshold") Double iSaturationThreshold,
      @Field("dWiltThreshold") Double iWiltThreshold,
      @Field("dEarlyWarningThreshold") Double iEarlyWarningThreshold,
      @Field("iShowSaturationThreshold") Integer iShowSaturationThreshold,
      @Field("iShowWiltThreshold") Integer iShowWiltThreshold,
      @Field("iShowEarlyWarningThreshold") Integer iShowEarlyWarningThreshold,
      @Field("iViewId") String viewId
  );

  /**
   * Uses HTTP DELETE with no body; a null id throws when the request is built.
   */
  @DELETE("/views/deleteSoilMoistureChart/{iChartSettingsId}")
  Call<BaseResponse> deleteSoilMoistureChart(
      @Path("iChartSettingsId") Integer iChartSettingsId
  );

  //Irrigation API CALL

  @GET("/views/getIrrigationChart")
  Call<IrrigationChartResponse> getIrrigationChart(
      @Query("iIrrigationSettingId")int iIrrigationSettingId,
      @Query("iPeriod")Integer iPeriod
  );
  /**
   * Unlike updateCropReport this returns a Single, so nothing is posted until subscription; null
   * map keys or values are rejected the same way.
   */
  @FormUrlEncoded
  @POST("/settings/updateIrrigationSettings")
  Single<BaseResponse<Object>> updateIrrigationSettings(
      @FieldMap Map<String, String> irrigationSettings
  );
  /**
   * Mirrors getCropSettings and getFrostSettings: a String id in the query, dropped when null.
   */
  @GET("/settings/getIrrigationSettings")
  Call<BaseResponse<IrrigationSettings>> getIrrigationSettings(
      @Query("iIrrigationSettingId") String irrigationId
  );

  /**
   * No parameters; the result type is IrrigationGatewaySensorResponse, not wrapped in
   * BaseResponse.
   */
  @GET("/settings/getGatewaySensorsForIrrigation")
  Call<IrrigationGatewaySensorResponse> getGatewaySensorsForIrrigation();


  //Weather API CALL

  @GET("/views/getWeatherChart")
  Call<WeatherChartResponse> getWeatherChart(
      @Query("iWeatherSettingId") int weatherSettingId
  );

  /**
   * Relative path without a leading slash, like getCropSensor.
   */
  @GET("settings/getGatewaySensorsForWeather")
  Call<WeatherSensorResponse> getWeatherSensor();

  //endregion

  //region : Share Resource
  // ----- REQUESTS -----

  @FormUrlEncoded
  @POST("views/createView")
  Call<ViewBasic> createView(
      @Field("sViewName") String sViewName
  );
  /**
   * Form-posts the view id; like the other view and sharing calls without a leading slash, it
   * resolves under the base URL path.
   */
  @FormUrlEncoded
  @POST("views/deleteView")
  Call<ViewBasic> deleteView(
      @Field("iViewId") int iViewId
  );
  /**
   * Sends both the id and the new name; a null name is omitted from the body.
   */
  @FormUrlEncoded
  @POST("views/updateViewName")
  Call<ViewBasic> updateViewName(
      @Field("iViewId") int iViewId,
      @Field("sViewName")String sViewName
  );


  /**
   * Both values are URL-encoded query strings, and a null value drops its parameter.
   */
  @GET("/sharing/searchUsers")
  Call<BaseResponse<List<ShareUser>>> getUserToShare(
      @Query("sSearch") String userName,
      @Query("iViewId") String iViewId
  );

  /**
   * Takes no arguments; returns SharedUserResponse.
   */
  @GET("sharing/getSharedUsersList")
  Call<SharedUserResponse> getSharedUsers();

  /**
   * Both ids are primitives, so both fields are always present in the form.
   */
  @FormUrlEncoded
  @POST("sharing/shareViewExistingUser")
  Call<ShareViewResponse> shareViewExistingUser(
      @Field("iViewId") int iViewId,
      @Field("iFollowerUserId") int iFollowerUserId
  );

  /**
   * Same two fields as shareViewExistingUser, posted to a different sharing endpoint and answered
   * with ViewBasic.
   */
  @FormUrlEncoded
  @POST("sharing/disableViewSharing")
  Call<ViewBasic> disableViewSharing(
      @Field("iViewId") int iViewId,
      @Field("iFollowerUserId") int iFollowerUserId
  );

  /**
   * Needs only the view id, always sent since it is primitive.
   */
  @FormUrlEncoded
  @POST("sharing/unfollowView")
  Call<ViewBasic> unFollowView(
      @Field("iViewId") int iViewId

  );

  //Settings API CALLS

  @FormUrlEncoded
  @POST("/settings/updateFrostSettings")
  Call<UpdateFrostResponse> updateFrostReport(
      @Field("iFrostSettingId")int iFrostSettingId,
      @Field("iViewId") String frostViewId,
      @Field("iGatewayId")int iGatewayId,
      @Field("iLogicalSensorId")int iLogicalSensorID,
      @Field("iSensorDataTypeId")int iSensorDateTypeId,
      @Field("iFrostThreshold")double iFrostThreshold,
      @Field("iShowEarlyWarningThreshold")int iShowEarlyWarningThreshold,
      @Field("iEarlyWarningThreshold") double iEarlyWarningThreshold,
      @Field("iShowWetBulbLowThreshold")int iShowWetBulbLowThreshold,
      @Field("iWetBulbLowThreshold")double iWetBulbLowThreshold

  );

  /**
   * Posts a single int form field named for its unit type and returns PreferencesResponse; the
   * setters below follow the same shape.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceTemperature")
  Call<PreferencesResponse> setPreferenceTemp(
      @Field("temperatureUnitTypeId") int temperatureId
  );
  /**
   * Same single-field shape, keyed decimalUnitTypeId.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceDecimal")
  Call<PreferencesResponse> setPreferenceDecimal(
      @Field("decimalUnitTypeId") int decimalId
  );
  /**
   * Sends barometerUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceBarometer")
  Call<PreferencesResponse> setPreferenceBar(
      @Field("barometerUnitTypeId") int barometerId
  );
  /**
   * Sends rainEtUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceRainEt")
  Call<PreferencesResponse> setPreferenceRainEt(
      @Field("rainEtUnitTypeId") int rainEtId
  );
  /**
   * Sends timeUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceTime")
  Call<PreferencesResponse> setPreferenceTime(
      @Field("timeUnitTypeId") int timeId
  );

  /**
   * Sends soilDepthUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceSoilDepth")
  Call<PreferencesResponse> setPreferenceSoil(
      @Field("soilDepthUnitTypeId") int soilDepthId
  );
  /**
   * Sends soilMoistureUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceSoilMoisture")
  Call<PreferencesResponse> setPreferenceSoilMoisture(
      @Field("soilMoistureUnitTypeId") int soilMoistureId

  );
  /**
   * Shares its parameter name with setPreferenceFlowRate but sends flowUnitTypeId; the field name,
   * not the Java name, decides what the request carries.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceFlow")
  Call<PreferencesResponse> setPreferenceFlow(
      @Field("flowUnitTypeId") int flow_id
  );
  /**
   * Sends flowRateUnitTypeId despite the flow_id parameter name.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceFlowRate")
  Call<PreferencesResponse> setPreferenceFlowRate(
      @Field("flowRateUnitTypeId") int flow_id
  );
  /**
   * Sends pressureUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferencePressure")
  Call<PreferencesResponse> setPreferencePressure(
      @Field("pressureUnitTypeId") int pressureId
  );
  /**
   * Sends windSpeedUnitTypeId only.
   */
  @FormUrlEncoded
  @POST("/preference/updatePreferenceWindSpeed")
  Call<PreferencesResponse> setPreferenceWind(
      @Field("windSpeedUnitTypeId") int windSpeedId
  );
  /**
   * Posts three form fields; a null argument is left out of the body entirely.
   */
  @FormUrlEncoded
  @POST("/users/updateProfile")
  Call<ProfileUpdateResponse> setProfile(
      @Field("sEmail") String email,
      @Field("sFirstName") String firstName,
      @Field("sLastName") String lastName
  );

  /**
   * Both values fill path segments, so getDataQuality(3, "en") requests
   * /settings/getDataQualityText/3/en, and the text arrives as a String inside BaseResponse.
   */
  @GET("/settings/getDataQualityText/{dataQualityId}/{lang}")
  Call<BaseResponse<String>> getDataQuality(
      @Path("dataQualityId") int dataQualityId,
      @Path("lang") String lang
  );
  //endregion
}
