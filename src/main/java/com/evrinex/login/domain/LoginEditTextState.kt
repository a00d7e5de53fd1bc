/*
 * The first eight constants name input fields, and the last four, all prefixed InvalidName, name
 * user-name errors.
 */
package com.evrinex.login.domain

/**
 * What the shared LoginEditTextScreen asks for, or which user-name error it shows.
 */
enum class LoginEditTextState {
    FirstName,
    LastName,
    ForgotUserName,
    ForgotPassword,
    UserName,
    LoginPassword,
    Password,
    ConfirmPassword,
    InvalidNameSpecialCharacter,
    InvalidNameNotEnoughCharacters,
    InvalidNameInappropriateWords,
    InvalidNameAlreadyInUse
}
