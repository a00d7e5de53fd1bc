/*
 * Has exactly two values, so ruling one out means the other.
 */
package com.evrinex.login.domain

/**
 * Which of the two screens, login or sign-up, the flow shows.
 */
enum class FlowType {
    Login,
    SignUp
}
