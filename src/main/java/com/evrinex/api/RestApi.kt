/*
 * Retrofit description of the backend calls; each returns a Single of BaseResponse that subscribes
 * on the io scheduler set in the modules. Paths that start with a slash resolve from the host root
 * and drop any path in the base URL, while userNameAvailable, uploadUserImage, forgotUserName and
 * forgotPassword resolve relative to it. AuthInterceptor sends userNameAvailable, emailAvailable,
 * signup and isEUCountry without Authorization.
 */
package com.evrinex.api

import com.evrinex.api.dto.MessageDTO
import com.evrinex.login.dto.LoginData
import com.evrinex.login.dto.OUser

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RestApi {

    @FormUrlEncoded
    @POST("users/userNameAvailable")
    fun isUserNameAvailable(@Field("sUsername") userName: String): Single<BaseResponse<Boolean>>

    @FormUrlEncoded
    @POST("/users/emailAvailable")
    fun isEmailAvailable(@Field("email") userName: String): Single<BaseResponse<Boolean>>

    @Multipart
    @POST("users/uploadUserImage")
    fun uploadImage(@Part file: MultipartBody.Part): Single<BaseResponse<Boolean>>

    /**
     * Takes no parameters; credentials reach the server only through the Basic Authorization
     * header that AuthInterceptor adds.
     */
    @POST("/users/login")
    fun login(): Single<BaseResponse<LoginData>>

    @FormUrlEncoded
    @POST("/users/signup")
    fun signUp(@FieldMap fields: Map<String, String>): Single<BaseResponse<OUser>>

    @FormUrlEncoded
    @POST("/emails/sendPolicy")
    fun sendPolicy(
        @Field("sEmail") email: String,
        @Field("sUsername") username: String,
        @Field("sPolicyType") sPolicyType: String,
        @Field("locale") locale: String
    ): Single<BaseResponse<Boolean>>

    /**
     * The fixed platform query stays in place, and appName and appVersion are appended after it.
     */
    @GET("/users/appversion_v2/checkForUpdate?platform=android")
    fun checkForAppUpdate(
        @Query("appName") appName: String,
        @Query("appVersion") appVersion: String
    ): Single<BaseResponse<AppVersion>>

    @FormUrlEncoded
    @POST("users/forgotUserName")
    fun forgotUserName(
        @FieldMap fields: Map<String, String>
    ): Single<BaseResponse<Boolean>>

    @FormUrlEncoded
    @POST("users/forgotPassword")
    fun forgotPassword(
        @FieldMap fields: Map<String, String>
    ): Single<BaseResponse<Boolean>>

    @GET("/userMessages/all")
    fun getUserMessages(): Single<BaseResponse<List<MessageDTO>>>

    @GET("/userMessages/get/{messageId}")
    fun getUserMessage(
        @Path("messageId") messageId: Int
    ): Single<BaseResponse<MessageDTO>>

    @GET("/userMessages/search/{query}")
    fun searchMessages(
        @Path("query") query: String
    ): Single<BaseResponse<List<MessageDTO>>>

    @GET("/users/isEUCountry/{iso3CountryCode}")
    fun isEUCountry(
        @Path("iso3CountryCode") countryCode: String
    ): Single<BaseResponse<Boolean>>

    /**
     * The Gson converter writes the ids as a JSON array, e.g. [3, 7].
     */
    @POST("/userMessages/markAsViewed")
    fun markMessageAsViewed(
        @Body messageIds: List<Int>
    ): Single<BaseResponse<Boolean>>
}
