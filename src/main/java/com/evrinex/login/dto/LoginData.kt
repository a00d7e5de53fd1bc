package com.evrinex.login.dto

/**
 * Payload of the login reply; oUser is the signed-in user, absent when the server sends none.
 */
data class LoginData(
    val oUser: OUser? = null
)
