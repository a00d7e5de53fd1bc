/*
 * Offers one stateless lookup that asks the package manager about the app's own package on every
 * call and caches nothing.
 */
package com.evrinex.common

import android.content.Context

object AppVersionUtils {

    /**
     * The versionName of the running app from its package info; "" when the manifest gives none.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
