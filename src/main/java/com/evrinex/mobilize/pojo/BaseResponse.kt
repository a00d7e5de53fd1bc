/*
 * Generic envelope of a status code, optional ApiError and optional data, defaulting to 0 and
 * null.
 */
package com.evrinex.mobilize.pojo

class BaseResponse<T>(
    val status: Int = 0,
    val error: ApiError? = null,
    val data: T? = null
)
