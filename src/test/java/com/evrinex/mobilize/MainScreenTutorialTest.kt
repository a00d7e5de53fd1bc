/*
 * Checks which tutorials the main screen plays, and in what order, depending on which ones the
 * preferences mark as played. Each test signs in, marks some tutorials played, opens the main
 * screen and awaits the expected dialog. Dialogs are found by type among the activity's fragments
 * and the current screen's child fragments. Pager tutorials are walked with pagesOf, whose list of
 * subtitles shows the page order, and the views are only checked after the tutorials end. One test
 * edits the backend's Firebase tree and restores it in finally so later tests see the original
 * data.
 */
package com.evrinex.mobilize

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.tutorials.ShortTutorialScreenFragment
import com.evrinex.mobilize.tutorials.TutorialPagerFragment
import com.evrinex.mobilize.tutorials.TutorialStartScreenFragment
import com.evrinex.mobilize.tutorials.Tutorials
import com.evrinex.mobilize.tutorials.Tutorials.DialogId
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.FirebaseRoutes

class MainScreenTutorialTest : MainScreenAppTest() {

    /**
     * Each given dialog tutorial is marked played before the screen opens, so it is skipped.
     */
    private fun played(vararg ids: DialogId) = ids.forEach { Tutorials.setPlayFinished(context, it) }

    private fun isPlayed(id: DialogId) = Tutorials.isPlayed(context, id)

    /** The tutorial dialog of the given type on screen, in the activity's or the home screen's fragments. */
    private inline fun <reified T : DialogFragment> MainActivity.dialog(): T? =
        (supportFragmentManager.fragments + (screen?.childFragmentManager?.fragments ?: emptyList()))
            .filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /** Walks through the pages of the tutorial pager with their next buttons; the subtitles of the pages seen. */
    private fun MainActivity.pagesOf(tutorial: TutorialPagerFragment): List<String> {
        val pager = tutorial.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val seen = mutableListOf<String>()
        while (tutorial.dialog?.isShowing == true) {
            pass(500)
            // The current page's fragment is found by the tag f plus the pager's current position,
            // which is the tag ViewPager2's fragment adapter gives its pages.
            val page = supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
            seen += page.findViewById<TextView>(com.evrinex.common.R.id.tutorial_subtitle).text.toString()
            page.findViewById<View>(com.evrinex.common.R.id.next_button).performClick()
            pass(100)
            // More than three pages means the dialog never closed. The loop then fails with the
            // pages seen instead of running forever.
            if (seen.size > 3) throw AssertionError("the tutorial does not end: $seen")
        }
        return seen
    }

    @Test
    fun firstStartPlaysTheTutorialsBeforeTheViewsLoad() {
        signInAs()
        val main = openMainScreen()
        await(what = "the short tutorial") { main.dialog<ShortTutorialScreenFragment>() != null }
        val short = main.dialog<ShortTutorialScreenFragment>()!!
        // The short tutorial counts as played as soon as it shows, not only once it ends.
        assertTrue(Tutorials.isPlayed(context, Tutorials.SHORT_TUTORIALS))
        val next = short.requireView().findViewById<View>(R.id.btn_next)
        val description = short.requireView().findViewById<TextView>(R.id.description_text)
        // Three taps step through its three texts, and the last tap closes it.
        next.performClick()
        assertEquals(context.getString(R.string.dm_onboarding_second), description.text)
        next.performClick()
        assertEquals(context.getString(R.string.dm_onboarding_third), description.text)
        next.performClick()

        await(what = "the start screen") { main.dialog<TutorialStartScreenFragment>() != null }
        // While the start screen shows, no views are listed yet.
        assertTrue(main.viewNames().isEmpty())
        main.dialog<TutorialStartScreenFragment>()!!.requireView().findViewById<View>(com.evrinex.common.R.id.not_now_button).performClick()

        await(what = "the tutorial pages") { main.dialog<TutorialPagerFragment>() != null }
        // Not now leads to the home pager of three pages. After that, add view counts as played
        // and the three views load.
        assertEquals(listOf("Home", "Account", "Add view"), main.pagesOf(main.dialog()!!))
        assertTrue(isPlayed(DialogId.DIALOG_ADD_VIEW))
        await(what = "the views") { main.viewNames().size == 3 }
    }

    @Test
    fun startScreenCanOpenCreateView() {
        signInAs()
        // With the short tutorials played, the start screen is the first dialog, and its install
        // gateway button opens CreateViewFragment.
        Tutorials.setPlayFinished(context, Tutorials.SHORT_TUTORIALS)
        val main = openMainScreen()
        await(what = "the start screen") { main.dialog<TutorialStartScreenFragment>() != null }
        main.dialog<TutorialStartScreenFragment>()!!.requireView().findViewById<View>(com.evrinex.common.R.id.install_gateway_button).performClick()
        await(what = "the create-view screen") { main.screen is CreateViewFragment }
    }

    @Test
    fun settingsOpenAfterTheAccountTutorial() {
        signInAs()
        Tutorials.setPlayFinished(context, Tutorials.SHORT_TUTORIALS)
        // Everything except the account tutorial is played, so the first tap on settings shows the
        // account pager. AccountSettingsFragment is held back until the pager has been walked.
        played(DialogId.DIALOG_ADD_VIEW, DialogId.DIALOG_FIRST_VIEW, DialogId.DIALOG_SHOW_WARNING)
        val main = openMainScreen()
        await(what = "the views") { main.viewNames().size == 3 }
        main.view<View>(R.id.settingButton).performClick()
        await(what = "the tutorial pages") { main.dialog<TutorialPagerFragment>() != null }
        assertFalse(main.screen is AccountSettingsFragment)
        assertEquals(listOf("Views", "Preferences", "Devices"), main.pagesOf(main.dialog()!!))
        assertTrue(isPlayed(DialogId.DIALOG_SHOW_ACCOUNT))
        await(what = "the settings") { main.screen is AccountSettingsFragment }
    }

    @Test
    fun warningFlagsTutorialForAUserWithOneView() {
        // neighbour stops following North Orchard and keeps one view of their own
        synchronized(backend.store) { FirebaseRoutes.put(backend, "users/2/views/11", JsonNull.INSTANCE) }
        try {
            signInAs("neighbour", "orchard2")
            Tutorials.setPlayFinished(context, Tutorials.SHORT_TUTORIALS)
            // Only the warning tutorial is left unplayed, and it shows two pages before the single
            // view appears.
            played(DialogId.DIALOG_ADD_VIEW, DialogId.DIALOG_FIRST_VIEW, DialogId.DIALOG_SHOW_ACCOUNT)
            val main = openMainScreen()
            await(what = "the tutorial pages") { main.dialog<TutorialPagerFragment>() != null }
            assertEquals(listOf("Warning flags", "Listed alerts"), main.pagesOf(main.dialog()!!))
            assertTrue(isPlayed(DialogId.DIALOG_SHOW_WARNING))
            await(what = "the views") { main.viewNames().isNotEmpty() }
            assertEquals(listOf("Hillside Vineyard"), main.viewNames())
        } finally {
            synchronized(backend.store) { FirebaseRoutes.put(backend, "users/2/views/11", JsonPrimitive("Follower")) }
        }
    }
}
