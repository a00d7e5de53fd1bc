/*
 * Helpers for the weather tests. They move the main looper's clock on in small ticks while
 * waiting, and seed views into the back end, optionally with a copy of another view's weather
 * report. They open a view's details hub from the home list, and find fragments, wizard pages,
 * started activities and alerts once they appear. Every wait goes through waitTicking, so the
 * app's timed work, such as delayed posts and pager scrolls, advances between checks. Store reads
 * and writes hold backend.store's lock.
 */
package com.evrinex.mobilize

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.Clock
import stub.FirebaseSync
import stub.json
import stub.nextIdOf
import stub.objOf
import stub.objects
import stub.view
import stub.viewList
import java.time.Duration

/** Base of the weather tests: the details hub reached from the home list, the wizard's pages, results handed back. */
abstract class WeatherAppTest : AppTest() {

    /** Runs the main looper with the app's clock going on by [ms] (timers, delayed posts, page scrolls). */
    fun tick(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** As waitFor, with the app's clock running. */
    fun waitTicking(what: String, done: () -> Boolean) = waitFor(what = what) { tick(); done() }

    /**
     * Adds a view of the user [owner] to the back end's store, as creating it would, with a copy of
     * the weather report of view [weatherOf] when given; returns its id.
     */
    fun addView(name: String, owner: Int = 1, weatherOf: Int? = null): Int = synchronized(backend.store) {
        val b = backend
        val id = b.nextIdOf(b.viewList().objects(), "iViewId", 10)
        val view = b.json("iViewId" to id, "sViewName" to name, "ownerId" to owner, "dLat" to 0.0, "dLng" to 0.0,
            "followers" to emptyList<Int>(), "dtCreated" to Clock.timestamp(Clock.now()), "ipm" to emptyList<Any>(),
            "soilCharts" to emptyList<Any>())
        // The report is deep-copied from the source view, so changes to the new view's report
        // leave the source untouched. Each !! fails if the source view or its report is missing.
        weatherOf?.let { b.view(it)!!.objOf("weather")!!.deepCopy() }?.let { w ->
            w.addProperty("iWeatherSettingId", b.nextIdOf(b.viewList().objects().mapNotNull { it.objOf("weather") }, "iWeatherSettingId", 500))
            w.addProperty("iViewId", id)
            view.add("weather", w)
        }
        b.viewList().add(view)
        FirebaseSync.writeView(b, view)
        // Only the owner is linked, as CREATOR. Unlike the views helper, this one adds no
        // followers.
        FirebaseSync.link(b, owner, id, FirebaseSync.CREATOR)
        id
    }

    /** The weather report of view [id] in the back end's store, or null. */
    fun storedWeather(id: Int): JsonObject? = synchronized(backend.store) { backend.view(id)?.objOf("weather")?.deepCopy() }

    /**
     * Starts the app for a user who logged in before (credentials and details stored, tutorials
     * seen), follows the launcher to the main screen and taps the home row of the view [name].
     */
    fun openHub(name: String, user: String = "grower", password: String = "harvest1"): MainActivity {
        val main = startAsReturningUser(user, password)
        var row: View? = null
        waitTicking("the home row of $name") {
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            // Rows further down exist only once scrolled to. tick(0) runs the posted layout
            // without moving the clock.
            row = list?.let { (0 until (it.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                it.scrollToPosition(p)
                tick(0)
                it.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { v -> v.findViewById<TextView>(R.id.view_name)?.text?.toString() == name }
            } }
            row != null
        }
        row!!.findViewById<View>(R.id.detailLayout).performClick()
        // Checks only the fragment's type, not hubReady, so the hub's details may still be loading
        // when this returns.
        waitTicking("the details of $name") { main.supportFragmentManager.findFragmentById(R.id.screenFragment) is DetailsReportFragment }
        return main
    }

    /** The resumed fragment of type [T] shown anywhere in [activity]'s fragment tree, once there is one. */
    fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T {
        // Checks every fragment at one level before searching the child managers. A match must be
        // resumed and have a shown view.
        fun find(fragments: List<Fragment>): Fragment? = fragments.firstOrNull { type.isInstance(it) && it.isResumed && it.view?.isShown == true }
            ?: fragments.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }
        var found: Fragment? = null
        waitTicking(type.simpleName) { found = find(activity.supportFragmentManager.fragments); found != null }
        return type.cast(found)!!
    }

    /** The wizard page of type [T] once the pager rests on it, with its delayed loading done. */
    fun <T : Fragment> page(wizard: FragmentActivity, type: Class<T>): T {
        val pager = wizard.findViewById<ViewPager>(R.id.view_pager)
        var found: Fragment? = null
        waitTicking("the page ${type.simpleName}") {
            // a drawn frame moves the pager's scroll on; nothing draws here, so each wait step does it
            pager?.computeScroll()
            // The tag follows the form FragmentPagerAdapter gives its pages,
            // "android:switcher:<pager id>:<position>", so the current page is found by position.
            found = pager?.let { wizard.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:${it.currentItem}") }
            // The pager must also rest fully on the page. For example, page 2 of a pager 1080
            // pixels wide rests at scrollX 2160.
            type.isInstance(found) && found!!.isResumed && pager.scrollX == pager.currentItem * pager.width
        }
        // A further half second lets the page's delayed loading finish before the page is
        // returned.
        tick(500)
        return type.cast(found)!!
    }

    /** The intent of the next activity [from] starts, once it does. */
    fun startedBy(from: Activity): Intent {
        var request: Intent? = null
        // Robolectric removes each started activity from its queue when it is read, so each call
        // returns a later start.
        waitTicking("an activity started from ${from.javaClass.simpleName}") { request = shadowOf(from).nextStartedActivity; request != null }
        return request!!
    }

    /** Waits for an alert shown after [old] and returns it. */
    fun nextAlertAfter(old: AlertDialog?, what: String): AlertDialog {
        // The caller reads old before acting. As in alertAfter, progress dialogs are skipped.
        waitTicking(what) { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== old && it.isShowing && it !is ProgressDialog } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    fun AlertDialog.text(): String = shadowOf(this).message.toString()

    /**
     * Throws a NullPointerException when the id is not in this fragment's view.
     */
    fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    /** Taps the row of the list [listId] in this fragment that shows [text] in its view [textId], once it does. */
    fun Fragment.tapRow(listId: Int, textId: Int, text: String) {
        val list = requireView().findViewById<RecyclerView>(listId)
        var row: View? = null
        waitTicking("the row $text") {
            // Searches only the laid-out children, because this helper does not scroll the list,
            // so the row must already be on screen.
            row = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
            row != null
        }
        row!!.performClick()
        // One tick lets the work posted by the click run.
        tick()
    }

    /** Types [value] into the number field of the counter seek bar [id] of this page. */
    fun Fragment.enter(id: Int, value: String) =
        requireView().findViewById<View>(id).findViewById<EditText>(R.id.seekbar_edit).setText(value)
}
