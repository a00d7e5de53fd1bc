package com.evrinex.api

/**
 * Common wrapper for every RestApi reply; check it with the Validator helpers.
 */
class BaseResponse<T> {
    val status: Int = 0
    val error: ApiError? = null
    val data: T? = null
}
