package com.evrinex.login.domain

/**
 * What the user has entered so far in the login or sign-up flow. A new instance starts empty, so
 * replacing it discards the entries. credential tells the forget-credential page how it was
 * reached: 1 from the user-name page, 2 from the password page.
 */
data class LoginFlowDTO(
    var credential: Int = 0,
    var userName: String = "",
    var userEmail: String = "",
    var newsLetter: Boolean = false,
    var firstName: String = "",
    var lastName: String = "",
    var password: String = "",
    var confirmPassword: String = ""
)
