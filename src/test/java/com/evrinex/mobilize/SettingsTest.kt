/*
 * Tests the tabs and lists of the account settings: profile editing and its validation, unit and
 * language preferences, the user's gateway devices, shared views and followed views. Each test
 * opens the settings through openSettings and drives it with the SettingsSupport helpers. It waits
 * with await for the stub backend and the Firebase stub to answer. Results are checked in the
 * views, in copies of the stored user from user(id), in view followers read under the store's
 * lock, and in AppPreferences and LoginPreferences.
 */
package com.evrinex.mobilize

import android.view.View
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.fragments.settingscreen.DisableShareViewFragment
import com.evrinex.mobilize.fragments.settingscreen.LanguageFragment
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.services.MobilizeApplication
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.followers
import stub.str
import stub.view

class SettingsTest : SettingsAppTest() {

    /**
     * Selects the tab at that position. The !! fails when no such tab exists.
     */
    private fun AccountSettingsFragment.tab(position: Int) = (find(R.id.tab_layout) as TabLayout).getTabAt(position)!!.select()

    /**
     * Enters edit mode, types each value into the field named by its id, and saves with
     * nextButton.
     */
    private fun AccountSettingsFragment.saveProfile(first: String, last: String, email: String) {
        find(R.id.editButton).performClick()
        type(R.id.user_name, first)
        type(R.id.et_name_heading, last)
        type(R.id.email, email)
        find(R.id.nextButton).performClick()
    }

    @Test
    fun profileShowsTheUserAndSavesItsEdits() {
        val settings = openSettings()
        // The heading shows the first and last names joined by one space, the same format built
        // from the store in the next test.
        await("the profile") { settings.text(R.id.et_name_heading) == "Gale Grower" }
        assertEquals("grower", settings.text(R.id.user_name))
        assertEquals("grower@farm.example", settings.text(R.id.email))

        // The e-mail is typed with a space on each side. The store must receive it trimmed.
        settings.saveProfile("Gail", "Grove", " gail@farm.example ")
        await("the saved profile") { user(1).str("sEmail") == "gail@farm.example" }
        assertEquals("Gail", user(1).str("sFirstName"))
        assertEquals("Grove", user(1).str("sLastName"))
        // The new e-mail reaches LoginPreferences only after the Firebase values come back.
        await("the Firebase values back") { LoginPreferences.getEmail(context) == "gail@farm.example" }
        await("the profile shown") { settings.text(R.id.et_name_heading) == "Gail Grove" }
    }

    @Test
    fun profileRefusesATakenOrInvalidEmailAndAnEmptyName() {
        val settings = openSettings()
        // The expected heading is built from the stored record, so this test does not depend on
        // the seed's names.
        val name = user(1).let { "${it.str("sFirstName")} ${it.str("sLastName")}" }
        await("the profile") { settings.text(R.id.et_name_heading) == name }
        // An address another user already has is refused, and the message includes that address.
        val taken = alertAfter("the taken e-mail") { settings.saveProfile("Gale", "Grower", "neighbour@farm.example") }
        assertEquals(string(R.string.wl_error_email_already_in_use, "neighbour@farm.example"), taken.message())
        taken.dismiss()
        // An empty e-mail is refused as invalid.
        val invalid = alertAfter("the invalid e-mail") { settings.saveProfile("Gale", "Grower", "") }
        assertEquals(string(R.string.common_login_error_enter_valid_email), invalid.message())
        invalid.dismiss()
        // back_icon is tapped before the last attempt. saveProfile taps editButton again on its
        // own.
        settings.find(R.id.back_icon).performClick()
        // The copy taken here is compared whole at the end. JsonObject equality compares the
        // contents, so any field written by the refused save makes the test fail.
        val before = user(1)
        val empty = alertAfter("the empty name") { settings.saveProfile("", "Grower", before.str("sEmail")!!) }
        assertEquals(string(R.string.dm_profile_update_failed), empty.message())
        assertEquals(before, user(1))
    }

    @Test
    fun preferencesChangeAUnitAndTheLanguage() {
        val settings = openSettings()
        settings.tab(1)
        val list = settings.list(R.id.recycler_view_preferences)
        // Row 3 of the preferences list is the temperature row, as the heading check shows.
        await("the temperature row") { list.row(3) != null }
        assertEquals(string(R.string.wl_console_temperature), list.row(3)!!.textOf(R.id.heading))
        // the screen's units listener has had the units as they are (a read queued after it has answered)
        var read = false
        // The flag is set only from this read's callback; await polls it.
        MobilizeApplication.getInstance().secondaryDatabase.getReference("users/1/units").addListenerForSingleValueEvent(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { read = true }
                override fun onCancelled(error: DatabaseError) {}
            })
        await("the units read") { read }
        // The second radio option stores the value 2. The next lines check it both in
        // AppPreferences under "temp" and in the Firebase node for user 1's units.
        list.row(3)!!.findViewById<View>(R.id.second_radio_text).performClick()
        await("the unit saved") { AppPreferences.getInstance(context).getPreference("temp", 0) == 2 }
        assertEquals(2, backend.store.getAsJsonObject("firebase").getAsJsonObject("users").getAsJsonObject("1").getAsJsonObject("units").get("temp").asInt)
        // A ticked row shows the radio_tick string as its text.
        await("the row ticked") { list.row(3)!!.textOf(R.id.second_radio_btn) == string(R.string.radio_tick) }

        // Row 0 opens the language list. Row 2 there is Spanish, so the stored sLang becomes "es".
        list.row(0)!!.performClick()
        val main = settings.requireActivity() as MainActivity
        await("the languages") { top(main) is LanguageFragment }
        val languages = top(main)!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.settings_language_list)
        await("the Spanish row") { languages.row(2) != null }
        languages.row(2)!!.performClick()
        await("back at the settings") { top(main) is AccountSettingsFragment }
        assertEquals("es", user(1).str("sLang"))
        await("the language stored") { AppPreferences.getInstance(context).getPreference("lang", "") == "es" }
    }

    @Test
    fun devicesListTheGatewaysOfTheUserAndExpand() {
        val settings = openSettings()
        settings.tab(2)
        val list = settings.list(R.id.recycler_view_devices)
        // The seed gives this user exactly two gateways, listed in that order.
        await("the devices") { list.count() == 2 }
        val first = list.row(0)!!
        assertEquals(listOf("North Orchard Gateway", "Greenhouse Gateway"), (0..1).map { list.row(it)!!.textOf(R.id.device_name) })
        assertTrue(first.textOf(R.id.view_static_text).endsWith("North Orchard"))
        val details = first.findViewById<View>(R.id.sub_item)
        // The starting visibility is recorded, so the test works whether the details start open or
        // closed. Each click must flip it.
        val shown = details.visibility == View.VISIBLE
        first.performClick()
        await("the details to turn") { (details.visibility == View.VISIBLE) != shown }
        first.performClick()
        await("the details back") { (details.visibility == View.VISIBLE) == shown }
    }

    @Test
    fun sharedViewsOpenTheFollowerAndDisableAView() {
        val settings = openSettings()
        val list = settings.list(R.id.recycler_view_common)
        // Exactly one user follows this user's views. The row shows the follower's name and the
        // shared view's name.
        await("the shared users") { list.count() == 1 }
        assertEquals("neighbour", list.row(0)!!.textOf(R.id.view_name))
        assertEquals("North Orchard", list.row(0)!!.textOf(R.id.full_name))
        list.row(0)!!.performClick()
        val main = settings.requireActivity() as MainActivity
        await("the follower's views") { top(main) is DisableShareViewFragment }
        val disable = top(main)!!
        // nextButton leads to the list of shared views. Picking row 0 and confirming the disable
        // removes the follower from view 11.
        disable.requireView().findViewById<View>(R.id.nextButton).performClick()
        val views = disable.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_shared_view)
        await("the view row") { views.row(0) != null }
        views.row(0)!!.performClick()
        alertAfter("the confirmation") { disable.requireView().findViewById<View>(R.id.disable_button).performClick() }
            .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        await("the sharing ended") { synchronized(backend.store) { backend.view(11)!!.followers().isEmpty() } }
        await("back at the settings") { top(main) is AccountSettingsFragment }
    }

    @Test
    fun followedViewsUnfollowAndOpenAView() {
        val settings = openSettings()
        settings.find(R.id.following).performClick()
        val list = settings.list(R.id.recycler_view_common)
        // Rows are waited on until their un_follow button exists, the sign that the followed-view
        // rows are bound.
        await("the followed views") { list.row(0)?.findViewById<View>(R.id.un_follow) != null }
        assertEquals("Hillside Vineyard", list.row(0)!!.textOf(R.id.view_name))
        // The view_name_layout inside the row, not the whole row, opens the view's details.
        list.row(0)!!.findViewById<View>(R.id.view_name_layout).performClick()
        val main = settings.requireActivity() as MainActivity
        await("the view's details") { top(main) is DetailsReportFragment }
        main.onBackPressed()
        await("back at the settings") { top(main) is AccountSettingsFragment }

        // After back, the top fragment and its list are looked up again instead of reusing the
        // earlier references.
        val again = top(main) as AccountSettingsFragment
        val rows = again.list(R.id.recycler_view_common)
        await("the followed views again") { rows.row(0)?.findViewById<View>(R.id.un_follow) != null }
        alertAfter("the confirmation") { rows.row(0)!!.findViewById<View>(R.id.un_follow).performClick() }
            .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // An empty action works here because the success alert follows the confirmation alert by
        // itself. alertAfter only needs a dialog other than the confirmation.
        val done = alertAfter("the success") { }
        assertEquals(string(R.string.dm_no_longer_following, "Hillside Vineyard"), done.message())
        // User 1 must be gone from view 21's followers.
        assertFalse(1 in synchronized(backend.store) { backend.view(21)!!.followers() })
        done.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The row disappears only after the success alert is confirmed.
        await("the row removed") { rows.count() == 0 }
    }
}
