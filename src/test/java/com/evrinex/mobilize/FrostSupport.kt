/*
 * Gives frost tests waits that also run the main looper's clock, the way to a view's hub from the
 * home list, and fragment lookup over the whole fragment tree. It also has helpers for rows,
 * seek-bar fields and alerts. A test calls frostHub or newReport first, then settled or shownView
 * for each screen before reading it, since the hub replaces its report fragments. alertAfter takes
 * the latest alert before running the action, so only an alert raised by that action counts.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.detailscreens.FrostDetailsFragment
import com.evrinex.mobilize.detailscreens.FrostReportFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostViewPagerActivity
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.objOf
import stub.view
import java.time.Duration

/** Base of the frost tests: the hub of a view opened from the home list, the wizard's pages and fields, alerts. */
abstract class FrostSupport : AppTest() {

    /** Like waitFor, but lets the main looper's clock run too, for the app's delayed posts. */
    fun frostWait(what: String, done: () -> Boolean) = waitFor(what = what) {
        // Each poll moves the app's clock 50 ms before testing done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    /** Signs in as [user] with the state an earlier run left (user details, tutorials seen), starts the app and taps the row of view [name]. */
    fun frostHub(name: String, user: String = "grower", password: String = "harvest1"): MainActivity {
        val main = startAsReturningUser(user, password)
        var row: View? = null
        // The next list position to scroll to while the row is not on screen.
        var next = 0
        frostWait("the row of $name") {
            // the list lays out only the rows that fit the screen: scroll on through it
            val list = main.findViewById<RecyclerView>(R.id.recycler_view) ?: return@frostWait false
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.view_name)?.text?.toString() == name }
            val count = list.adapter?.itemCount ?: 0
            // Scrolls one position further on each poll and wraps at the item count: with 5 items
            // the positions go 0, 1, 2, 3, 4, 0.
            if (row == null && count > 0) list.scrollToPosition(next++ % count)
            row != null
        }
        row!!.findViewById<View>(R.id.detailLayout).performClick()
        // Waits only until the hub is added with a view, not until it is shown.
        frostWait("the details of $name") { added(main, DetailsReportFragment::class.java) != null }
        return main
    }

    /** From the hub of view [name], taps the frost report entry and gives the wizard it starts. */
    fun newReport(name: String, user: String = "grower", password: String = "harvest1"): FrostViewPagerActivity {
        val main = frostHub(name, user, password)
        // settled is used because the hub can replace the entry before a tap would reach it.
        settled(main, FrostReportFragment::class.java).performClick()
        return follow(main) as FrostViewPagerActivity
    }

    /** The added fragment of [type] anywhere in the activity's fragment tree with a view, or null. */
    fun <T : Fragment> added(activity: FragmentActivity, type: Class<T>): T? {
        // Breadth first: all top-level fragments come before their children, so the shallowest
        // match wins.
        val queue = ArrayDeque(activity.supportFragmentManager.fragments)
        while (queue.isNotEmpty()) {
            val f = queue.removeFirst()
            // A match must be added and have a view; whether it is shown is left to the callers.
            if (type.isInstance(f) && f.isAdded && f.view != null) return type.cast(f)
            queue.addAll(f.childFragmentManager.fragments)
        }
        return null
    }

    /** Waits for the fragment of [type] to be shown, and gives its view. */
    fun <T : Fragment> shownView(activity: FragmentActivity, type: Class<T>): View {
        frostWait("a shown ${type.simpleName}") { added(activity, type)?.view?.isShown == true }
        // Looked up again after the wait, so the fragment returned is the current one.
        return added(activity, type)!!.requireView()
    }

    /**
     * The hub puts its report fragments in place anew on each load (its own, and one on each change Firebase tells of),
     * dropping what they had under way: waits until the view of [type] has stayed for two seconds.
     */
    fun <T : Fragment> settled(activity: FragmentActivity, type: Class<T>): View {
        var last: View? = null
        var since = 0L
        frostWait("a settled ${type.simpleName}") {
            // Only a shown view counts; otherwise v is null.
            val v = added(activity, type)?.view?.takeIf { it.isShown }
            // A different view object, or none at all, restarts the timer.
            if (v !== last) { last = v; since = System.currentTimeMillis() }
            // Uses wall-clock time, not the looper's. E.g. view A seen at 0 ms and still there
            // after 2000 ms passes, but if B replaces it at 1500 ms the wait starts again from
            // then.
            v != null && System.currentTimeMillis() - since > 2000
        }
        return last!!
    }

    /** The current view of the hub's frost details (null while it is put in place). */
    fun frostDetails(main: MainActivity): View? = added(main, FrostDetailsFragment::class.java)?.view?.takeIf { it.isShown }

    /**
     * Depth-first search for a shown TextView whose text equals text exactly.
     */
    private fun textView(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the list row that shows [text]. */
    fun tapRow(root: View, text: String) {
        frostWait("a row '$text'") { textView(root, text) != null }
        var v: View = textView(root, text)!!
        // Climbs from the text to its row, the view whose parent is the RecyclerView. The text
        // must sit inside a RecyclerView; otherwise the climb reaches a parent that is not a View
        // and the cast throws.
        while ((v.parent as View) !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    /** The number field of the counter seek bar [id] under [root]. */
    fun field(root: View, id: Int): EditText = root.findViewById<View>(id).findViewById(R.id.seekbar_edit)

    fun lastAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /** Runs [act] and gives the alert (not a progress dialog) it shows. */
    fun alertAfter(act: () -> Unit): AlertDialog {
        // Taken before act, so an alert that is already showing is not mistaken for the new one.
        val before = lastAlert()
        act()
        // A ProgressDialog is itself an AlertDialog, so it is excluded.
        frostWait("an alert") { lastAlert().let { it != null && it !== before && it !is ProgressDialog && it.isShowing } }
        return lastAlert()!!
    }

    /** Runs [act] and gives the message of the alert it shows, closing it. */
    fun alertText(act: () -> Unit): String = alertAfter(act).let { it.dismiss(); it.text() }

    /**
     * The message comes from the shadow and can still be read after dismiss, which alertText
     * relies on.
     */
    fun AlertDialog.text(): String = shadowOf(this).message.toString()

    /** Taps the Next (or Skip) button of a wizard page. */
    fun next(page: View) = page.findViewById<View>(R.id.nextButton).performClick()

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** The frost settings the back end holds for view [viewId], or null. */
    fun stored(viewId: Int): JsonObject? = synchronized(backend.store) { backend.view(viewId)!!.objOf("frost")?.deepCopy() }

    /** From the hub's frost details, opens the report's settings screen. */
    fun openSettings(main: MainActivity): View {
        // The notes heading of the settled frost details opens the settings.
        settled(main, FrostDetailsFragment::class.java).findViewById<View>(R.id.frostHeadingNotes).performClick()
        return shownView(main, EditViewSettingsFragment::class.java)
    }
}
