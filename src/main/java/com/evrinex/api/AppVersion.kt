/*
 * Payload of RestApi.checkForAppUpdate, with a mandatory-update flag.
 */
package com.evrinex.api

data class AppVersion(
    var version: String? = null,
    var mandatoryUpdate: Boolean = false
)
