/*
 * Holds Firebase connection settings and a custom token for signing in.
 */
package com.evrinex.mobilize.pojo.loginscreen

data class FirebaseCredentials(
	val apiKey: String? = null,
	val authDomain: String? = null,
	val databaseURL: String? = null,
	val storageBucket: String? = null,
	val customToken: String? = null
)
