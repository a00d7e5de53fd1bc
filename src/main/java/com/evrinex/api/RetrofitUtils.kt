/*
 * Runs the configuration block on a new Retrofit.Builder, then builds it.
 */
package com.evrinex.api

import retrofit2.Retrofit

fun buildRetrofit(block: Retrofit.Builder.() -> Unit): Retrofit {
    val builder = Retrofit.Builder()
    builder.block()
    return builder.build()
}
