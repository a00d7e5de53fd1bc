package com.evrinex.mobilize.pojo.loginscreen

import com.evrinex.mobilize.pojo.ApiError

/**
 * Reply to the Firebase token call: the credentials, custom token included, or the server's
 * error. With every parameter defaulted an instance can be built empty and filled by
 * deserialization.
 */
class FireBaseToken(
    val error: ApiError? = null,
    val data: FirebaseCredentials = FirebaseCredentials()
)
