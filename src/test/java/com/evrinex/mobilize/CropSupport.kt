/*
 * Gives crop tests the way to a view's hub from the home list, lookup of shown fragments and
 * settled wizard pages, and readers for rows, fields, alerts and the stored crop JSON. Every wait
 * goes through waitRunning, which moves the main looper's clock and the pager's scroll on each
 * poll. A test calls cropHub first, then shown or page for each screen before it touches that
 * screen's views.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stub.objOf
import stub.view
import java.time.Duration

/** Base of the crop tests, on a phone-sized screen: the hub of a view from the home list, wizard pages, results. */
@Config(qualifiers = "w411dp-h891dp")
abstract class CropAppTest : AppTest() {

    /** Lets the app's clock run on by [ms], running the timers and delayed posts that fall due. */
    fun elapse(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** As waitFor, with the app's clock and the pager's scroll running (Robolectric draws no frames). */
    fun waitRunning(what: String, pager: ViewPager? = null, done: () -> Boolean) = waitFor(what = what) {
        // On each poll the app's clock moves 64 ms in four 16 ms steps, and computeScroll after
        // each step carries a smooth scroll of the pager forward.
        repeat(4) { elapse(16); pager?.computeScroll() }
        done()
    }

    /** Signs in as a returning user (tutorials seen), starts the app and opens the view [name] from the home list. */
    fun cropHub(name: String, user: String = "grower", password: String = "harvest1"): MainActivity {
        val main = startAsReturningUser(user, password)
        var row: View? = null
        waitRunning("the row of $name") {
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            row = list?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.view_name)?.text?.toString() == name }
            // Only rows laid out on screen are children, so when none matches, the list scrolls by
            // half its height on each poll, e.g. 800 px for a 1600 px list. Before the first
            // layout it only waits.
            if (row == null && list != null && list.childCount > 0) list.scrollBy(0, list.height / 2)
            row != null
        }
        // The tap goes to the row's detailLayout, not to the row itself.
        row!!.findViewById<View>(R.id.detailLayout).performClick()
        waitRunning("the details of $name") { main.supportFragmentManager.findFragmentById(R.id.screenFragment) is DetailsReportFragment }
        return main
    }

    /** The view of the shown fragment of [type] anywhere in the activity's fragment tree, once there is one. */
    fun shown(activity: FragmentActivity, type: Class<out Fragment>): View {
        var found: Fragment? = null
        waitRunning(type.simpleName) { found = shownIn(activity.supportFragmentManager.fragments, type); found != null }
        return found!!.requireView()
    }

    /**
     * Searches depth first: a fragment, then its children, before its next sibling. A match must
     * be resumed and its view shown, so a fragment that is only created, or that sits under a
     * hidden container, is passed over.
     */
    private fun shownIn(fragments: List<Fragment>, type: Class<out Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
        (if (type.isInstance(it) && it.isResumed && it.view?.isShown == true) it else null) ?: shownIn(it.childFragmentManager.fragments, type)
    }

    /**
     * ViewPager keeps its scroll state in a private field, so the field is read here by
     * reflection.
     */
    private val scrollState = ViewPager::class.java.getDeclaredField("mScrollState").apply { isAccessible = true }

    /** The view of the wizard page of [type], once the pager has settled on it and the page has started. */
    fun page(wizard: FragmentActivity, type: Class<out Fragment>): View {
        val pager = wizard.findViewById<ViewPager>(R.id.view_pager)
        var page: View? = null
        waitRunning("the page ${type.simpleName}", pager) {
            // FragmentStatePagerAdapter marks only the current page as menu-visible, so this picks
            // the page the pager is on rather than a neighbour it keeps alive.
            page = wizard.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.isResumed && it.isMenuVisible }?.view
            // Requiring an idle scroll rules out a page that is still sliding in.
            page != null && scrollState.getInt(pager) == ViewPager.SCROLL_STATE_IDLE
        }
        // Another 500 ms of app time lets timers that fall due soon after the page starts run
        // before the caller uses the page.
        elapse(500)
        return page!!
    }

    /** The wizard's pages in order, by class name without "Fragment". */
    fun pages(wizard: FragmentActivity): List<String> {
        val pager = wizard.findViewById<ViewPager>(R.id.view_pager)
        waitRunning("the wizard's pages") { pager.adapter != null } // set once getCropSensor has answered
        val adapter = pager.adapter as FragmentStatePagerAdapter
        // The suffix is cut from each name, e.g. CropAndVarietyFragment → CropAndVariety. The
        // count is read at this call, so after a toggle that adds pages the list must be read
        // again.
        return (0 until adapter.count).map { adapter.getItem(it).javaClass.simpleName.removeSuffix("Fragment") }
    }

    /** The data row (a clickable one, not a group header) of the list [listId] that shows [text] in its view [textId]. */
    fun View.row(listId: Int, textId: Int, text: String): View {
        val list = findViewById<RecyclerView>(listId)
        var row: View? = null
        waitRunning("the row $text") {
            // Only rows already laid out on screen are searched, and this list is never scrolled.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.isClickable && it.findViewById<TextView>(textId)?.text?.toString() == text }
            row != null
        }
        return row!!
    }

    fun View.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The number field of the counter seek bar [id]. */
    fun View.field(id: Int): EditText = findViewById<View>(id).findViewById(R.id.seekbar_edit)

    /** The alert (not a progress dialog) shown after [before]. */
    fun alertAfter(before: AlertDialog?): AlertDialog {
        // The alert must be a different object from before, must be showing, and must not be a
        // ProgressDialog, which is itself an AlertDialog. With null, any such alert matches.
        waitRunning("an alert") { lastAlert().let { it != null && it !== before && it !is ProgressDialog && it.isShowing } }
        return lastAlert()!!
    }

    /**
     * Only android.app.AlertDialog instances are returned, so an AppCompat dialog never shows up
     * here.
     */
    fun lastAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    fun AlertDialog.text(): String = shadowOf(this).message.toString()

    /** The crop settings the back end holds for view [viewId], or null. */
    fun storedCrop(viewId: Int): JsonObject? = synchronized(backend.store) { backend.view(viewId)!!.objOf("crop")?.deepCopy() }
}
