/*
 * Dagger module that builds the RestApi Retrofit client from an injected Gson, base URL and
 * TokenResolver. Interceptors run in the order they are added: HeaderInterceptor sets User-Agent,
 * AuthInterceptor adds Authorization, and the logger then sees both headers.
 */
package com.evrinex.api

import com.evrinex.messaging.repository.TokenResolver
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import io.reactivex.schedulers.Schedulers

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class CommonModule {


    @Provides
    @Singleton
    fun provideRestApi(
        gson: Gson,
        baseUrl: String,
        tokenResolver: TokenResolver
    ): RestApi {
        val okHttpBuilder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers, but no bodies.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // The Authorization header still appears in the log, but its value is replaced.
        logging.redactHeader("Authorization")
        okHttpBuilder.addInterceptor(HeaderInterceptor())
        okHttpBuilder.addInterceptor(AuthInterceptor(TokenResolver { tokenResolver.resolveAccessToken() }))
        okHttpBuilder.addInterceptor(logging)

        return buildRetrofit {
            baseUrl(baseUrl)
            client(okHttpBuilder.build())
            addConverterFactory(GsonConverterFactory.create(gson))
            // Every Single from RestApi subscribes on the io scheduler, so network calls leave the
            // caller's thread.
            addCallAdapterFactory(
                RxJava2CallAdapterFactory
                    .createWithScheduler(Schedulers.io())
            )
        }.create(RestApi::class.java)
    }

}
