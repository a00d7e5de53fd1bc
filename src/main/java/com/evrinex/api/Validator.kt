/*
 * Checks on a BaseResponse, each stricter than the last: status 200 with no error, then non-null
 * data, then data equal to true.
 */
package com.evrinex.api

fun <T> BaseResponse<T>.success(): Boolean {
    return status == 200 &&
            error == null
}


fun <T> BaseResponse<T>.validData(): Boolean {
    return status == 200 &&
            error == null &&
            data != null
}

fun <T> BaseResponse<T>.validAndTrue(): Boolean {
    return status == 200 &&
            error == null &&
            data != null &&
            data == true
}
