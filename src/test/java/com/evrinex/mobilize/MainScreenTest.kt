/*
 * Checks the home screen of a returning user: the views loaded from the Firebase tree, navigation
 * from rows and footer buttons with back, the search filter, and an offline start recovered by
 * pull-to-refresh. Every test signs in as grower with all tutorials seen, opens the main screen
 * and awaits the three views before acting, because the list fills asynchronously. The current
 * screen is identified by the fragment in screenFragment, read through the screen extension, and
 * list contents are read through rows and viewNames.
 */
package com.evrinex.mobilize

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers

class MainScreenTest : MainScreenAppTest() {

    @Before
    fun returningUser() {
        signInAs()
        tutorialsSeen()
    }

    @Test
    fun homeListShowsTheUsersViewsFromTheFirebaseTree() {
        // Firebase still holds the user of an earlier account: the app signs in again with the server's token.
        val auth = FirebaseAuth.getInstance(MobilizeApplication.getInstance().secondaryDatabase.app)
        auth.signInWithCustomToken("2")
        val main = openMainScreen()
        await(what = "the views") { main.viewNames().size == 3 }

        assertEquals("1", auth.currentUser!!.uid)
        assertEquals(listOf("Greenhouse", "Hillside Vineyard", "North Orchard"), main.viewNames().sorted())
        // Only the followed view shows its creator's name; the user's own two views hide it.
        val creatorShown = main.rows().filterValues { it.findViewById<View>(R.id.users_name).visibility == View.VISIBLE }.keys
        assertEquals(setOf("Hillside Vineyard"), creatorShown)
        // Loading the user also stores their preferences: here 3 under soilMoisture and en as the
        // language.
        val units = AppPreferences.getInstance(context)
        assertEquals(3, units.getPreference("soilMoisture", 0))
        assertEquals("en", units.getPreference("lang", ""))
    }

    @Test
    fun viewsAndFooterButtonsOpenTheirScreensAndBackFinishesAtHome() {
        val main = openMainScreen()
        await(what = "the views") { main.viewNames().size == 3 }
        // Each screen is opened, confirmed through the fragment in screenFragment, then closed
        // with back. The home screen must return before the next screen is opened.
        fun opens(screen: Class<*>, tap: () -> Unit) {
            tap()
            await(what = screen.simpleName) { screen.isInstance(main.screen) }
            main.pressBack()
            await(what = "the home screen") { main.screen is HomeScreenFragment }
        }
        opens(DetailsReportFragment::class.java) { main.tapView("Hillside Vineyard") }
        // Opening a followed view puts the user type Follower and the owner's name in the
        // activity's intent.
        assertEquals("Follower", main.intent.getStringExtra("UserType"))
        assertEquals("neighbour", main.intent.getStringExtra("owner"))
        opens(CreateViewFragment::class.java) { main.view<View>(R.id.newButton).performClick() }
        opens(AccountSettingsFragment::class.java) { main.view<View>(R.id.settingButton).performClick() }

        assertFalse(main.isFinishing)
        // Back on the home screen, with nothing else open, finishes the activity.
        main.pressBack()
        assertTrue(main.isFinishing)
    }

    @Test
    fun searchFiltersByViewOrCreatorNameIgnoringCase() {
        val main = openMainScreen()
        await(what = "the views") { main.viewNames().size == 3 }
        // The extra time lets delayed work settle before the search control is tapped.
        pass()
        main.view<View>(R.id.ctv_search_cancel).performClick()
        val search = main.view<EditText>(R.id.search)
        assertTrue(search.shown())
        fun filter(text: String): List<String> {
            search.setText(text)
            pass(100)
            return main.viewNames().sorted()
        }
        // Matching is by substring of the view name or the creator name, ignoring case. orch finds
        // only North Orchard, NEIGHBOUR finds the view neighbour created, Grower finds the user's
        // own two views, and apricot finds nothing.
        assertEquals(listOf("North Orchard"), filter("orch"))
        assertEquals(listOf("Hillside Vineyard"), filter("NEIGHBOUR"))
        assertEquals(listOf("Greenhouse", "North Orchard"), filter("Grower"))
        assertEquals(emptyList<String>(), filter("apricot"))
        // the cross clears the text, which shows every view again
        main.view<TextView>(R.id.ctv_search_cross_icon).performClick()
        pass(100)
        assertEquals("", search.text.toString())
        assertEquals(3, main.viewNames().size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun offlineStartOffersRetryAndPullToRefreshLoadsTheViewsOnceOnline() {
        // The current network is kept so it can be restored. With no active network the app starts
        // offline and offers a retry choice; cancelling it leaves the error text, an enabled
        // refresh and an empty list.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val main = openMainScreen()
        await(what = "the retry choice") { main.findViewById<View>(R.id.tv_cancel)?.shown() == true }
        main.view<View>(R.id.tv_cancel).performClick()
        val refresh = main.view<SwipeRefreshLayout>(R.id.swipe_refresh)
        assertTrue(main.view<View>(R.id.tv_network_error).shown())
        assertTrue(refresh.isEnabled)
        assertTrue(main.viewNames().isEmpty())

        connectivity.setActiveNetworkInfo(network)
        // Real view animations are needed for the refresh spinner. They are switched off in
        // finally so that other tests keep the default.
        ShadowView.setUseRealViewAnimations(true)
        try {
            refresh.pullDown()
            // The spinner's animation ends, and starts the refresh, as the screen is drawn frame by frame.
            val screen = main.window.decorView
            val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
            // On each try mDrawingTime is stamped with the current uptime and the whole window is
            // drawn to an off-screen bitmap. Native graphics mode lets that canvas really draw, so
            // the animation sees time pass between frames.
            val attachInfo = ReflectionHelpers.getField<Any>(screen, "mAttachInfo")
            await(what = "the views") {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis())
                screen.draw(canvas)
                main.viewNames().size == 3
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
        // Once the views have loaded online, the refresh gesture is disabled again.
        assertFalse(refresh.isEnabled)
    }
}
