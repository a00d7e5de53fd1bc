/*
 * Holds the banner's fields; targetingUser decides which user the banner is for.
 */
package com.evrinex.messaging.model

/**
 * The banner message of the home screen. An instance with a null subject means there is no urgent
 * message, so the banner is hidden.
 *
 * A system message goes to every user and opens its url; a user message goes to the user it was
 * written for and opens in the message screen by its id.
 */
class UrgentMessage(
    val id: Int? = null,
    val subject: String? = null,
    val url: String? = null,
    val systemMessage: Boolean = false,
    private val userId: Int? = null
) {
    /**
     * System messages match any user. Otherwise the userId given at construction must equal the
     * argument, and a null one never matches: userId 7 matches only 7.
     */
    fun targetingUser(userId: Int): Boolean {
        return systemMessage || this.userId == userId
    }
}
