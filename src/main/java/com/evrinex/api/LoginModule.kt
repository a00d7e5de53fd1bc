/*
 * Dagger module behind LoginComponent, built by CommonApplication.getInstance with a Context. It
 * supplies the Context, base URL, Gson and a TokenResolver, and builds the RestApi client from
 * them with the same interceptors and io scheduler as CommonModule. The token is a Basic
 * Authorization value made from the stored username and password. Every binding is @Singleton, so
 * each value is created once per component.
 */
package com.evrinex.api

import android.content.Context

import com.evrinex.CommonApplication
import com.evrinex.messaging.repository.TokenResolver
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import io.reactivex.schedulers.Schedulers

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class LoginModule(private val application: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideBaseUrl(): String {
        // The singleton scope keeps the first value, so loginArguments.baseUrl must be set before
        // RestApi is first created, and later changes don't reach the client.
        return CommonApplication.loginArguments.baseUrl
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideTokenResolver(context: Context): TokenResolver {
        // The lambda reads preferences on each call, so newly stored credentials apply to the next
        // request without rebuilding the client.
        return TokenResolver {
            CommonApplication.createHeader(context)
        }
    }

    @Provides
    @Singleton
    fun provideRestApi(
        gson: Gson,
        baseUrl: String,
        tokenResolver: TokenResolver
    ): RestApi {
        val okHttpBuilder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        logging.redactHeader("Authorization")
        okHttpBuilder.addInterceptor(HeaderInterceptor())
        okHttpBuilder.addInterceptor(AuthInterceptor(TokenResolver { tokenResolver.resolveAccessToken() }))
        okHttpBuilder.addInterceptor(logging)

        return buildRetrofit {
            baseUrl(baseUrl)
            client(okHttpBuilder.build())
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(
                RxJava2CallAdapterFactory
                    .createWithScheduler(Schedulers.io())
            )
        }.create(RestApi::class.java)
    }

}
