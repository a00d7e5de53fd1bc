/*
 * Shared helpers for tests that run as a returning user on the main screen. They drive the main
 * looper until a condition holds, find and tap home-list rows, seed and read the back end's view
 * store, and catch alert dialogs. Every store read or write here holds backend.store's lock.
 * openHub relies on hubReady to know when the hub is usable. alertAfter records the previous alert
 * before acting, so an old dialog never counts as the new one.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.Clock
import stub.FirebaseSync
import stub.json
import stub.nextIdOf
import stub.objects
import stub.view
import stub.viewList
import java.time.Duration

/** Base of the views, details-hub and map tests: a user who logged in before reaches the main screen from the launcher. */
abstract class ViewsAppTest : AppTest() {

    /** Runs the main looper with its clock going (delayed posts and timers) until [done] holds. */
    fun await(what: String, seconds: Int = 15, done: () -> Boolean) = waitFor(seconds, what) {
        // Each check first moves the main looper's clock on by 50 ms and runs whatever fell due.
        // This lets delayed posts and timers progress between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    /** Stores what an earlier login and run left (credentials, user details, tutorials seen), starts the launcher
     *  and follows it to the main screen. */
    fun openMain(): MainActivity = startAsReturningUser()

    /** Taps the home row of the view [name] and returns the details hub it opens, once its details are shown. */
    fun openHub(main: MainActivity, name: String): DetailsReportFragment {
        // Captured by the lambda and set on the check that finds the row; the row is clicked once
        // the wait is over.
        var row: View? = null
        await("the home row of $name") {
            val list = main.findViewById<RecyclerView>(R.id.recycler_view)
            // rows further down are laid out once the list is scrolled to them
            row = (0 until (list?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                // Lets the scroll lay the row out before its view holder is looked up. A position
                // with no laid-out holder gives null and the search moves on.
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.view_name)?.text?.toString() == name }
            }
            row != null
        }
        row!!.findViewById<View>(R.id.detailLayout).performClick()
        // Waits on hubReady rather than on the fragment type. The hub is on top before its report
        // info and, for a creator, its IPM button are in place.
        await("the details of $name") { (main.onTop as? DetailsReportFragment)?.let { hubReady(it) } == true }
        return main.onTop as DetailsReportFragment
    }

    /**
     * The hub shows the view's details once it has put the report info in its place and, on a creator's hub, the
     * IPM reports have come back (it adds the IPM button then).
     */
    fun hubReady(hub: DetailsReportFragment) = hub.isResumed && hub.parentFragmentManager.findFragmentById(R.id.cv_report_info) != null &&
        (hub.requireActivity().intent.getStringExtra("UserType") != "creator" || hub.parentFragmentManager.findFragmentById(R.id.fifth_container_button) != null)

    /** Adds a view to the back end's store, as creating (and sharing) it there would; returns its id. */
    fun addView(name: String, owner: Int = 1, followers: List<Int> = emptyList(), lat: Double = 0.0, lng: Double = 0.0): Int =
        synchronized(backend.store) {
            val b = backend
            val id = b.nextIdOf(b.viewList().objects(), "iViewId", 10)
            val view = b.json("iViewId" to id, "sViewName" to name, "ownerId" to owner, "dLat" to lat, "dLng" to lng,
                "followers" to followers, "dtCreated" to Clock.timestamp(Clock.now()), "ipm" to emptyList<Any>(),
                "soilCharts" to emptyList<Any>())
            b.viewList().add(view)
            // The view is written to both the store list and FirebaseSync. It is linked to the
            // owner as CREATOR and to each follower id as FOLLOWER; an empty followers list adds
            // no links.
            FirebaseSync.writeView(b, view)
            FirebaseSync.link(b, owner, id, FirebaseSync.CREATOR)
            followers.forEach { FirebaseSync.link(b, it, id, FirebaseSync.FOLLOWER) }
            id
        }

    /** A copy of the view [id] in the back end's store, or null when there is none. */
    fun storedView(id: Int): JsonObject? = synchronized(backend.store) { backend.view(id)?.deepCopy() }

    /** Does [action] and returns the alert (not a progress dialog) it leads to. */
    fun alertAfter(what: String, action: () -> Unit): AlertDialog {
        // Read before the action, so an alert still recorded from an earlier step is not taken for
        // the new one.
        val old = ShadowAlertDialog.getLatestAlertDialog()
        action()
        // ProgressDialog is an AlertDialog subclass, so without this check a loading dialog would
        // match first.
        await(what) { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== old && it !is ProgressDialog && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Formats the resource string with args, for comparing against dialog and label text.
     */
    fun string(id: Int, vararg args: Any): String = context.getString(id, *args)

    /** The fragment on screen in the main activity's container. */
    val MainActivity.onTop: Fragment? get() = supportFragmentManager.findFragmentById(R.id.screenFragment)

    /** The fragments of [type] in this manager and its children's managers. */
    fun <T : Fragment> FragmentManager.allOf(type: Class<T>): List<T> =
        fragments.filter(type::isInstance).map(type::cast) + fragments.flatMap { it.childFragmentManager.allOf(type) }

    /**
     * Reads the message as the shadow recorded it, since AlertDialog has no getter for it.
     */
    fun AlertDialog.messageText(): String = shadowOf(this).message.toString()

    fun AlertDialog.press(which: Int) {
        // getButton gives null until the dialog has been created, so this only works on an alert
        // that was shown.
        getButton(which).performClick()
    }

    /**
     * Fails with the resource entry name, such as "no view nextButton", instead of a bare null
     * error.
     */
    fun Fragment.viewOf(id: Int): View = requireView().findViewById(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)}")

    fun Fragment.textOf(id: Int): String = (viewOf(id) as TextView).text.toString()
}
