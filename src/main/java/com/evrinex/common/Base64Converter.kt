/*
 * Resolves service keys from the mobilize.keys system property on every call and caches nothing;
 * both public getters return the same property value whatever environment is passed.
 */
package com.evrinex.common

/**
 * Hands out the service keys the app needs (Firebase and Places). No key lives in the source: each
 * comes from the run's setting, the system property mobilize.keys, which the start command and the
 * tests set.
 */
object Base64Converter {

    private const val KEYS_PROPERTY = "mobilize.keys"

    /**
     * The Firebase API key for the given environment.
     */
    @JvmStatic
    fun loadFAKScrtData(env: String): String = keyFromSetting(env)

    /**
     * The Places API key for the given environment.
     */
    @JvmStatic
    fun loadScrtData(env: String): String = keyFromSetting(env)

    /**
     * The env argument only shapes the error message; an unset property and an empty one both
     * throw IllegalStateException, so callers never receive an empty key.
     */
    private fun keyFromSetting(env: String): String =
        System.getProperty(KEYS_PROPERTY)?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("No key for environment \"$env\": system property $KEYS_PROPERTY is not set")
}
