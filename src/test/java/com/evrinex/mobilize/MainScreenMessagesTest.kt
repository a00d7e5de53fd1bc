/*
 * Checks the message badge and the urgent-message banner on the main screen against the messages
 * in the backend's store. Before each test the store gets the messages of a fresh StubBackend, and
 * the user is signed in with every tutorial seen, so no dialog covers the screen. Tests edit
 * grower's stored messages inside blocks synchronized on the store. They then take the activity
 * through pause, stop, restart, start and resume so that it reads the messages again, and await
 * the new state.
 */
package com.evrinex.mobilize

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity
import com.google.android.material.badge.BadgeDrawable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.StubBackend
import stub.objects

class MainScreenMessagesTest : MainScreenAppTest() {

    /**
     * The badge is a BadgeDrawable set as the child container's foreground; null means no badge is
     * drawn.
     */
    private fun MainActivity.badge() = findViewById<FrameLayout>(R.id.child_fragment_container).foreground as? BadgeDrawable

    private fun MainActivity.banner(): View = findViewById(R.id.urgent_message)

    /**
     * Only messages whose userId is 1, the signed-in grower, are returned.
     */
    private fun messagesOfGrower() = backend.store.getAsJsonArray("messages").objects().filter { it.get("userId").asInt == 1 }

    @Before
    fun returningUser() {
        backend.store.add("messages", StubBackend().store.get("messages"))
        signInAs()
        tutorialsSeen()
    }

    @Test
    fun badgeCountsNewMessagesAndTheBannerOpensTheUrgentOne() {
        val main = openMainScreen()
        // With the initial messages the badge counts two. The banner shows message 1, whose id
        // reaches MessagesActivity under arg_screen_message_id.
        await(what = "the badge") { main.badge()?.number == 2 }
        assert(main.badge()!!.isVisible)
        await(what = "the banner") { main.banner().shown() }
        assertEquals("Frost alert: protect blossoms tonight", main.banner().findViewById<TextView>(R.id.message).text)

        main.banner().findViewById<View>(R.id.button).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("arg_screen_message_id", 0))
    }

    @Test
    fun badgeOnlyForUnviewedMessagesBannerOnlyForANewCriticalOne() {
        // mainScreen keeps the controller, which the lifecycle calls below need; openMainScreen
        // would give only the activity.
        val main = mainScreen()
        await(what = "the badge") { main.get().badge()?.number == 2 }

        // The user read the messages elsewhere and the urgent one is a system message; the app comes back to the front.
        synchronized(backend.store) {
            messagesOfGrower().forEach { it.addProperty("isViewed", true) }
            messagesOfGrower().first { it.get("messageId").asInt == 1 }.addProperty("messageType", "SYSTEM_MESSAGE")
        }
        // Going through the whole background-to-foreground sequence makes the activity load the
        // edited messages again.
        main.pause().stop().restart().start().resume()
        await(what = "the badge to go") { main.get().badge() == null }
        // the banner follows the stored messages on a subscription of its own: once it has them, it opens the page
        val page = Uri.parse("https://www.weather-portal.example/userMessages/mobileMessageView/1")
        // The click is repeated inside the wait because the banner can still hold the older
        // message at first. The loop ends once a click starts an intent whose data is the system
        // message's page.
        await(what = "the system message's page") {
            main.get().banner().findViewById<View>(R.id.button).performClick()
            shadowOf(main.get()).nextStartedActivity?.data == page
        }

        // Once opened the message is no longer new: no banner.
        synchronized(backend.store) { messagesOfGrower().forEach { it.addProperty("isNew", false) } }
        main.pause().stop().restart().start().resume()
        await(what = "the banner to go") { !main.get().banner().shown() }
    }
}
