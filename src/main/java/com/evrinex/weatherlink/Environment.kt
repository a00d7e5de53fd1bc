/*
 * Keeps the HTTP client's timeout defaults in one place. Each call returns a new builder, so
 * changes one caller makes do not reach the others.
 */
package com.evrinex.weatherlink

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object Environment {

    /**
     * Applied separately to connecting, reading and writing, so each phase may take up to 30
     * seconds.
     */
    private const val TIMEOUT_SECONDS = 30L

    /**
     * A new OkHttp builder with the base timeouts; callers add their interceptors and may override
     * the timeouts before build().
     */
    @JvmStatic
    fun getHttpClient(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
