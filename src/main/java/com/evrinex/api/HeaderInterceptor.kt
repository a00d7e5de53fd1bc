/*
 * Adds a fixed User-Agent to every request; addHeader appends rather than replacing an existing
 * value.
 */
package com.evrinex.api

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("User-Agent", "Android mobile client")
        return chain.proceed(builder.build())
    }

}
