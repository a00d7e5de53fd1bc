/*
 * Decides from the server's AppVersion whether to offer an update, and shows the dialog.
 * showUpdateAppDialog compares the versions through isNewer and versionParts, then builds a dialog
 * that can be dismissed or a forced one. The update button hands off to openStorePage.
 */
package com.evrinex.versioning

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.evrinex.api.AppVersion
import com.evrinex.common.R

object AppVersionChecker {

    /**
     * Matches the first run of digits with optional dot-separated digit groups, so text and build
     * numbers around it are ignored.
     */
    private val VERSION_NUMBERS = Regex("\\d+(\\.\\d+)*")

    /**
     * Offers the update when the server's version is newer than currentVersion; otherwise shows
     * nothing. A mandatory update cannot be dismissed: the dialog has no "later" button, and the
     * activity closes once the store page is opened. appType names the app in the message.
     */
    fun showUpdateAppDialog(activity: Activity, appVersion: AppVersion, currentVersion: String, appType: String) {
        // When the server sends no version, no dialog is shown.
        val latestVersion = appVersion.version ?: return
        if (!isNewer(latestVersion, currentVersion)) return

        val mandatory = appVersion.mandatoryUpdate
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.common_update_title)
            .setMessage(
                activity.getString(
                    if (mandatory) R.string.common_update_message_mandatory else R.string.common_update_message,
                    appType,
                    latestVersion
                )
            )
            .setCancelable(!mandatory)
            .setPositiveButton(R.string.common_update_button) { _, _ ->
                openStorePage(activity)
                // Closing the activity after opening the store leaves no way back into the screen
                // without updating.
                if (mandatory) activity.finish()
            }
        if (!mandatory) {
            builder.setNegativeButton(R.string.common_update_later, null)
        }
        builder.show()
    }

    /**
     * Compares the dotted numbers at the start of each version ("1.2.10 (340)" reads as 1.2.10);
     * missing parts count as 0. A version without numbers is never newer.
     */
    private fun isNewer(latest: String, current: String): Boolean {
        val latestParts = versionParts(latest) ?: return false
        // A current version with no digits counts as empty, so any latest version with a non-zero
        // part is newer.
        val currentParts = versionParts(current) ?: emptyList()
        for (i in 0 until maxOf(latestParts.size, currentParts.size)) {
            val l = latestParts.getOrElse(i) { 0 }
            val c = currentParts.getOrElse(i) { 0 }
            // The first differing part decides. 1.2.10 against 1.2.9 compares 10 with 9, so it is
            // newer; 1.2 against 1.2.0 has no difference and falls through to false below.
            if (l != c) return l > c
        }
        return false
    }

    private fun versionParts(version: String): List<Int>? =
        VERSION_NUMBERS.find(version)?.value?.split('.')?.map { it.toIntOrNull() ?: 0 }

    /**
     * The app's page in the store app, or on the store's web site when no store app is installed.
     */
    private fun openStorePage(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
