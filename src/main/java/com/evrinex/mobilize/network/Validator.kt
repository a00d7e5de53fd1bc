/*
 * Extension checks on BaseResponse: each needs status 200 and no error, then adds non-null or true
 * data.
 */
package com.evrinex.mobilize.network

import com.evrinex.mobilize.pojo.BaseResponse

fun <T> BaseResponse<T?>.success() =
    status == 200 && error == null

fun <T> BaseResponse<T?>.validData() =
    status == 200 && error == null && data != null

fun <T> BaseResponse<T?>.validAndTrue() =
    status == 200 && error == null && data != null && data == true
