/*
 * Reads and writes the user's stored login data in one SharedPreferences file, which is opened by
 * name on every call. Each key has a getter and setter pair. setUserDetails writes the profile
 * keys through a single editor. Callers may pass any Context, because nothing is held between
 * calls.
 */
package com.evrinex.login.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.dto.OUser

/**
 * The signed-in user's credentials and profile, kept in the same private SharedPreferences file
 * that AppPreferences wraps, so keys shared with the app (the header height read by
 * Util.setHeaderHeight) are seen by both. Writes use apply, like AppPreferences. Text getters give
 * "" when nothing is stored.
 */
object LoginPreferences {

    /**
     * Changing this name points every call at a different file with no data, so stored values
     * would read as "" and 0.
     */
    private const val PREFERENCES_FILE = "DavisMobilizePreferences"

    /**
     * These key strings are what is saved on disk; renaming one loses the value written under the
     * old key.
     */
    private const val KEY_USER_NAME = "login_user_name"
    private const val KEY_PASSWORD = "login_password"
    private const val KEY_USER_ID = "login_user_id"
    private const val KEY_EMAIL = "login_email"
    private const val KEY_FIRST_NAME = "login_first_name"
    private const val KEY_LAST_NAME = "login_last_name"
    private const val KEY_USER_URL = "login_user_url"

    /**
     * Looked up on every call, so this object keeps no Context or other state.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * getString is typed nullable in Kotlin, so the elvis turns that case into "" as well.
     */
    private fun getString(context: Context, key: String): String =
        preferences(context).getString(key, "") ?: ""

    private fun putString(context: Context, key: String, value: String?) {
        // apply updates the in-memory copy at once and writes to disk later, so a get right
        // afterwards already returns the new value.
        preferences(context).edit().putString(key, value).apply()
    }

    fun getUserName(context: Context): String = getString(context, KEY_USER_NAME)

    fun setUserName(context: Context, userName: String) = putString(context, KEY_USER_NAME, userName)

    fun getPassword(context: Context): String = getString(context, KEY_PASSWORD)

    fun setPassword(context: Context, password: String) = putString(context, KEY_PASSWORD, password)

    /**
     * 0 until a login has stored the user.
     */
    fun getUserId(context: Context): Int = preferences(context).getInt(KEY_USER_ID, 0)

    fun getEmail(context: Context): String = getString(context, KEY_EMAIL)

    fun setEmail(context: Context, email: String) = putString(context, KEY_EMAIL, email)

    fun getFirstName(context: Context): String = getString(context, KEY_FIRST_NAME)

    fun setFirstName(context: Context, firstName: String) = putString(context, KEY_FIRST_NAME, firstName)

    fun getLastName(context: Context): String = getString(context, KEY_LAST_NAME)

    fun setLastName(context: Context, lastName: String) = putString(context, KEY_LAST_NAME, lastName)

    fun getUserUrl(context: Context): String = getString(context, KEY_USER_URL)

    /**
     * null removes the stored picture url, which then reads as "".
     */
    fun setUserUrl(context: Context, userUrl: String?) = putString(context, KEY_USER_URL, userUrl)

    /**
     * Header height in pixels measured above the soft keyboard; 0 until measured.
     */
    fun getHeaderHeight(context: Context): Int =
        preferences(context).getInt(LoginUserNameFragment.HEADER_HEIGHT, 0)

    /**
     * Must use the same key constant as getHeaderHeight, or the stored height is never read back.
     */
    fun setHeaderHeight(context: Context, height: Int) {
        preferences(context).edit().putInt(LoginUserNameFragment.HEADER_HEIGHT, height).apply()
    }

    /**
     * Stores the user from the login reply. The user name and password the user typed are kept as
     * they are, since they are the credentials every request is signed with.
     */
    fun setUserDetails(context: Context, user: OUser) {
        // One editor with a single apply saves all five profile keys together instead of five
        // separate writes.
        preferences(context).edit()
            .putInt(KEY_USER_ID, user.iUserId)
            .putString(KEY_EMAIL, user.sEmail)
            .putString(KEY_FIRST_NAME, user.sFirstName)
            .putString(KEY_LAST_NAME, user.sLastName)
            .putString(KEY_USER_URL, user.sUrl)
            .apply()
    }
}
