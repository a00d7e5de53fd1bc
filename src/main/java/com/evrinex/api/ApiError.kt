/*
 * Error payload inside BaseResponse; absent fields stay zero or null.
 */
package com.evrinex.api

class ApiError {
    val errorCode: Int = 0
    val errorMessage: String? = null
    val errorLink: String? = null
}
