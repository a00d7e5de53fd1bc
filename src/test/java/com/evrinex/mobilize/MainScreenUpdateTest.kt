/*
 * Checks the update offer on the main screen and the version comparison behind it. Before each
 * test the store gets the appVersions of a fresh StubBackend, and the user is signed in with
 * tutorials seen. The first and last tests drive the check through the backend, by raising the
 * server's version or removing appVersions. The middle test calls
 * AppVersionChecker.showUpdateAppDialog directly with 1.1.3 as the installed version, listing
 * which server versions get an offer. Dialogs are read through ShadowDialog's latest dialog.
 */
package com.evrinex.mobilize

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evrinex.api.AppVersion
import com.evrinex.versioning.AppVersionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.StubBackend

class MainScreenUpdateTest : MainScreenAppTest() {

    /**
     * This is null unless the most recent dialog is still showing.
     */
    private val shownDialog get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog?

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Before
    fun returningUser() {
        backend.store.add("appVersions", StubBackend().store.get("appVersions"))
        signInAs()
        tutorialsSeen()
    }

    @Test
    fun newerVersionOnTheServerIsOfferedAndCanWait() {
        // Raising the dm version to 1.2.0 makes the server's version newer, so the optional update
        // dialog appears.
        synchronized(backend.store) { backend.store.getAsJsonObject("appVersions").getAsJsonObject("dm").addProperty("version", "1.2.0") }
        val main = openMainScreen()
        await(what = "the update dialog") { shownDialog != null }
        val dialog = shownDialog!!
        assertEquals(context.getString(com.evrinex.common.R.string.common_update_title), dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("A new version of Mobilize (1.2.0) is available.", dialog.text(android.R.id.message))
        // An optional update keeps its later button and can be cancelled. The positive button
        // opens the store page for the app's package and leaves the activity running.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertTrue(shadowOf(dialog).isCancelable)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pass(100)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.evrinex.mobilize"), store.data)
        assertFalse(main.isFinishing)
    }

    @Test
    fun onlyANewerVersionIsOfferedAndAMandatoryOneClosesTheApp() {
        // The server has this version: nothing is offered.
        val main = openMainScreen()
        await(what = "the views") { main.viewNames().size == 3 }
        assertNull(shownDialog)

        // Tells whether this call put up a new dialog. It compares the latest dialog by identity
        // with the one before the call, and dismisses it so the next call starts clean.
        fun offered(latest: String?): Boolean {
            val before = ShadowDialog.getLatestDialog()
            AppVersionChecker.showUpdateAppDialog(main, AppVersion(latest), "1.1.3", "Mobilize")
            return (shownDialog?.takeIf { it !== before }?.also { it.dismiss() }) != null
        }
        // Parts compare as numbers, so 1.1.10 is newer than 1.1.3. 2, and 1.1.4 with a build
        // suffix, are newer too; equal, older, non-numeric and null versions get no offer.
        assertEquals(listOf(true, true, true), listOf("1.1.10", "2", "1.1.4 (340)").map(::offered))
        assertEquals(listOf(false, false, false, false, false), listOf("1.1.3", "1.1", "1.0.99", "beta", null).map(::offered))

        // A mandatory update hides the negative button and cannot be cancelled, and accepting it
        // finishes the activity.
        AppVersionChecker.showUpdateAppDialog(main, AppVersion("1.2.0", mandatoryUpdate = true), "1.1.3", "Mobilize")
        val dialog = shownDialog!!
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.visibility == View.VISIBLE)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pass(100)
        assertTrue(main.isFinishing)
    }

    @Test
    fun failedCheckShowsTheErrorDialog() {
        // Without appVersions the check fails, and the error dialog shows instead of an offer.
        synchronized(backend.store) { backend.store.remove("appVersions") }
        openMainScreen()
        await(what = "the error dialog") { shownDialog != null }
        assertEquals(context.getString(com.evrinex.common.R.string.common_document_sending_error), shownDialog!!.text(androidx.appcompat.R.id.alertTitle))
    }
}
