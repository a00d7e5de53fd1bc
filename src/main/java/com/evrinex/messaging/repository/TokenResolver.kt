/*
 * A fun interface with one method, so a Kotlin lambda can implement it.
 */
package com.evrinex.messaging.repository

/**
 * Gives the value of the Authorization header, or null when there is none.
 */
fun interface TokenResolver {
    fun resolveAccessToken(): String?
}
