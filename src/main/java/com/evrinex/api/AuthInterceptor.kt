/*
 * OkHttp interceptor that adds the resolved token as the Authorization header unless the path is a
 * sign-up or availability endpoint. When the resolver returns null or empty, the request goes
 * through unchanged, and for authorized requests the resolver is called twice.
 */
package com.evrinex.api

import com.evrinex.messaging.repository.TokenResolver

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenResolver: TokenResolver)
    : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = tokenResolver.resolveAccessToken()
        if (accessToken.isNullOrEmpty()) return chain.proceed(chain.request())

        val builder = chain.request().newBuilder()

        // Sign-up and availability endpoints are called without credentials
        if (chain.request().url.pathSegments.last() != "signup" &&
            chain.request().url.pathSegments.last() != "emailAvailable" &&
            !chain.request().url.pathSegments.contains("isEUCountry") &&
            chain.request().url.pathSegments.last() != "userNameAvailable") {
            builder.addHeader("Authorization", tokenResolver.resolveAccessToken()!!)
        }
        return chain.proceed(builder.build())
    }
}
