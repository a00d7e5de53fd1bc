/*
 * Indexes run 0 to 12 in declaration order and match each constant's ordinal. For example,
 * SIGNUP_PASSWORD has index 7, so it sits at position 4 of the sign-up flow.
 */
package com.evrinex.login.domain

/**
 * The pages of the login pager. Login pages are 0 to 2; sign-up pages continue from 3, so a
 * sign-up page sits at pager position index - 3.
 */
enum class PagerItem(val index: Int) {
    LOGIN_USER_NAME(0),
    LOGIN_PASSWORD(1),
    LOGIN_FORGET_CREDENTIAL(2),
    SIGNUP_EMAIL(3),
    SIGNUP_FIRST_NAME(4),
    SIGNUP_LAST_NAME(5),
    SIGNUP_USER_NAME(6),
    SIGNUP_PASSWORD(7),
    SIGNUP_CONFIRM_PASSWORD(8),
    SIGNUP_TERMS(9),
    SIGNUP_PROFILE(10),
    SIGNUP_LEGAL_DOC(11),
    SIGNUP_LEGAL_DETAILS(12)
}
