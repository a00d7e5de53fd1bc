/*
 * Shared helpers for the settings tests, built on AppTest. await drives the main looper in 50 ms
 * steps through waitFor. openSettings goes from a returning user's login to the
 * AccountSettingsFragment in MainActivity's screenFragment container. The extension functions find
 * views in that fragment, bring RecyclerView rows into existence and track alert dialogs.
 * alertAfter relies on alert to tell a newly shown alert from the one before it. Backend reads
 * take the store's lock and return copies, so the tests can compare records across steps.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.widget.EditableTextView
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.ProgressDialog
import stub.userById
import java.time.Duration

/** Base of the settings tests: a user who logged in before opens the settings from the main screen's footer. */
abstract class SettingsAppTest : AppTest() {

    /** Runs the main looper with its clock going (delayed posts, animations) until [done] holds. */
    fun await(what: String, seconds: Int = 15, done: () -> Boolean) = waitFor(seconds, what) {
        // Each poll advances the main looper's clock by 50 ms, runs what falls due, then evaluates
        // done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    /** From the launcher, with the stored credentials, to MainActivity and its footer's settings button. */
    fun openSettings(user: String = "grower", password: String = "harvest1"): AccountSettingsFragment {
        // Comes from AppTest; the defaults are the seeded user's credentials.
        val main = startAsReturningUser(user, password)
        main.view<View>(R.id.settingButton).performClick()
        // The footer button swaps the fragment in asynchronously, so the cast waits until the top
        // fragment is the settings.
        await("the settings") { top(main) is AccountSettingsFragment }
        return top(main) as AccountSettingsFragment
    }

    /**
     * The fragment currently in the screenFragment container, or null when it is empty.
     */
    fun top(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.screenFragment)

    /**
     * A missing view fails with its resource entry name, not with a null pointer later.
     */
    fun AccountSettingsFragment.find(id: Int): View =
        requireView().findViewById(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)}")

    /**
     * EditableTextView is tested first, so only other views go through the TextView cast.
     */
    fun AccountSettingsFragment.text(id: Int) = find(id).let { if (it is EditableTextView) it.text else (it as TextView).text }.toString()

    /** Types into a profile field (an EditableTextView). */
    fun AccountSettingsFragment.type(id: Int, text: String) = (find(id) as EditableTextView).setText(text)

    /** Opens the drawer (the header's settings icon, which sets the items' listeners) and taps its item [id]. */
    fun AccountSettingsFragment.drawerItem(id: Int) {
        // Opening through shareIcon is what sets the drawer items' click listeners, so find(id)
        // alone would tap a dead item.
        find(R.id.shareIcon).performClick()
        // the drawer slides in as it is drawn, which Robolectric doesn't do; its items are there all the same
        find(id).performClick()
    }

    fun AccountSettingsFragment.list(id: Int) = find(id) as RecyclerView

    /** The row at [position] of a list, scrolled to and laid out; null while the list has no such row. */
    fun RecyclerView.row(position: Int): View? {
        // No adapter counts as zero items. For example, with 2 items, position 2 returns null.
        if (position >= (adapter?.itemCount ?: 0)) return null
        scrollToPosition(position)
        // Idling lets the scroll and layout run, so the view holder exists by the next line.
        shadowOf(Looper.getMainLooper()).idle()
        // This can still be null if layout has not bound that position.
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    fun View.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The alert (not a progress dialog) shown last while it shows, or null. */
    fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it !is ProgressDialog }
        ?.takeIf { it.isShowing } as AlertDialog?

    fun alertAfter(what: String, action: () -> Unit): AlertDialog {
        // The alert showing before the action is kept so the wait can compare identity: only a
        // different dialog object counts as the new alert.
        val old = alert()
        action()
        await(what) { alert().let { it != null && it !== old } }
        return alert()!!
    }

    fun AlertDialog.message() = shadowOf(this).message.toString()

    /**
     * deepCopy detaches the result from later backend writes, so a snapshot taken earlier can be
     * compared with a later one.
     */
    fun user(id: Int): JsonObject = synchronized(backend.store) { backend.userById(id)!!.deepCopy() }

    fun string(id: Int, vararg args: Any): String = context.getString(id, *args)
}
