/*
 * Holds one user record in a data class with read-only properties, whose numeric fields default to
 * 0 and text fields to null.
 */
package com.evrinex.login.dto

data class OUser (
    val iUserId: Int = 0,
    val sUsername: String? = null,
    val sEmail: String? = null,
    val sFirstName: String? = null,
    val sLastName: String? = null,
    val iCompanyId: Int = 0,
    val sCompanyName: String? = null,
    val sUrl: String? = null
)
