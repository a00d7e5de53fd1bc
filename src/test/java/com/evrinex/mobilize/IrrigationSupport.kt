/*
 * Gives the irrigation tests shared steps on top of AppTest. Before each test a deep copy of
 * backend.store is taken, and after it the copy's top-level entries are written back. Every wait
 * goes through until, which advances the main looper's clock by 50 ms on each check, so delayed
 * posts, pager scrolls and animations fall due while a condition is polled. hub starts the app,
 * finds and taps a named row in the home list, and waits for the DetailsReportFragment. After
 * that, shownView, page, row and pick locate fragments, wizard pages and list rows, and type, tap,
 * text and alert drive and read them.
 */
package com.evrinex.mobilize

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.objOf
import stub.view
import java.time.Duration

/** Base of the irrigation tests: a view's hub from the home list, wizard pages, lists, fields, alerts. Each test puts the store back. */
abstract class IrrigationAppTest : AppTest() {
    private lateinit var kept: JsonObject

    /**
     * The copy is made under the store's lock, so a write from another thread can't land halfway
     * through it, and deepCopy keeps later edits out of the snapshot.
     */
    @Before
    fun keepStore() { kept = synchronized(backend.store) { backend.store.deepCopy() } }

    /**
     * Writes each kept top-level entry back with add, which replaces whatever the test left under
     * that key.
     */
    @After
    fun putStoreBack() = synchronized(backend.store) { kept.entrySet().forEach { (k, v) -> backend.store.add(k, v) } }

    /**
     * Reads under the same lock and returns a copy. The ?. passes a null from objOf through, which
     * the tests check with assertNull after a delete or a wizard that was left without saving.
     */
    fun stored(viewId: Int): JsonObject? = synchronized(backend.store) { backend.view(viewId)!!.objOf("irrigation")?.deepCopy() }

    /** As waitFor, with the app's clock running on (delayed posts and page scrolls fall due). */
    fun until(what: String, done: () -> Boolean) = waitFor(15, what) { elapse(50); done() }

    /**
     * idleFor moves the looper's clock forward by ms and runs every task that falls due in that
     * span.
     */
    fun elapse(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the app for a user who logged in before and taps the view [name] in the home list. */
    fun hub(name: String, user: String = "grower", password: String = "harvest1"): MainActivity {
        val main = startAsReturningUser(user, password)
        var row: View? = null
        // The home list may fill only after data arrive, so the row is searched for again on every
        // tick; row scrolls and lays out the list each time.
        until("the row of $name") { row = main.findViewById<View>(R.id.recycler_view)?.row(R.id.recycler_view, R.id.view_name, name); row != null }
        // The click goes to the row's detailLayout child, not to the row itself.
        row!!.findViewById<View>(R.id.detailLayout).performClick()
        until("the hub") { main.supportFragmentManager.findFragmentById(R.id.screenFragment) is DetailsReportFragment }
        return main
    }

    /** The view of the shown fragment [T] anywhere in the activity's fragment tree, once there is one. */
    inline fun <reified T : Fragment> shownView(activity: FragmentActivity): View {
        var found: Fragment? = null
        // find walks child fragment managers too, so a page nested in another fragment is found;
        // reified T supplies the class at run time.
        until(T::class.java.simpleName) { found = find(activity.supportFragmentManager.fragments, T::class.java); found != null }
        // found holds a fragment whose view is shown, so requireView returns that view.
        return found!!.requireView()
    }

    /**
     * Depth first, in list order: a fragment counts only if it is of the type, resumed and its
     * view is shown. Otherwise its children are searched, so a hidden match is passed over while
     * its children are still looked at.
     */
    fun find(fragments: List<Fragment>, type: Class<*>): Fragment? = fragments.firstNotNullOfOrNull {
        (if (type.isInstance(it) && it.isResumed && it.view?.isShown == true) it else null) ?: find(it.childFragmentManager.fragments, type)
    }

    /** The wizard page of type [T] once the pager settled on it; the window is drawn on each tick, as a pager ends a scroll while drawn. */
    inline fun <reified T : Fragment> page(wizard: FragmentActivity): View {
        var page: View? = null
        // Draws the decor view into a new bitmap; maxOf(…, 1) keeps createBitmap from being given
        // a zero size before the first layout, which it rejects.
        val draw = { wizard.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888))) } }
        until("the page ${T::class.java.simpleName}") {
            draw()
            // Neighbouring pages can be resumed as well, so isMenuVisible is what tells apart the
            // page the pager has made current.
            page = wizard.supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed && it.isMenuVisible }?.view
            page != null
        }
        // Ten more drawn ticks of 50 ms give the pager's scroll time to end before the test
        // touches the page.
        repeat(10) { elapse(50); draw() }
        return page!!
    }

    /** The row of the list [listId] that shows [text] in its view [textId], scrolled into sight (laid out if it was not yet). */
    fun View.row(listId: Int, textId: Int, text: String): View? {
        // Gives null when the receiver has no such list yet, so callers keep polling.
        val list = findViewById<RecyclerView>(listId) ?: return null
        // Goes from the last adapter position down to 0, scrolling to each one and laying out in
        // turn, so rows that were never bound get a view holder.
        for (position in (list.adapter?.itemCount ?: 0) - 1 downTo 0) {
            list.scrollToPosition(position)
            // Measures at the list's own size, or before its first layout at the screen width with
            // an unbounded height. For example, a width of 0 uses displayMetrics.widthPixels
            // EXACTLY, and a height of 0 uses UNSPECIFIED instead of a zero height.
            list.measure(MeasureSpec.makeMeasureSpec(if (list.width > 0) list.width else resources.displayMetrics.widthPixels, MeasureSpec.EXACTLY),
                if (list.height > 0) MeasureSpec.makeMeasureSpec(list.height, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            // scrollToPosition only asks for a layout; this call runs the layout here, so the
            // holder for position can be bound.
            list.layout(list.left, list.top, list.left + list.measuredWidth, list.top + list.measuredHeight)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // The whole text must match, not just a part of it.
            if (row.findViewById<TextView>(textId)?.text?.toString() == text) return row
        }
        return null
    }

    /** Types [value] into the number field of the counter seek bar [id]. */
    fun View.type(id: Int, value: String) = findViewById<View>(id).findViewById<EditText>(R.id.seekbar_edit).setText(value)

    /**
     * Returns performClick's result, which is true when a click listener ran.
     */
    fun View.tap(id: Int) = findViewById<View>(id).performClick()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the shown row of the list [listId] on [page] that shows [text]. */
    fun pick(page: View, listId: Int, text: String, textId: Int = R.id.name) {
        var row: View? = null
        // The list must also be shown, so a row found in a list that is still hidden is not
        // tapped.
        until("the row $text") { row = page.row(listId, textId, text); row != null && page.findViewById<View>(listId).isShown }
        row!!.performClick()
        // Half a second of app time lets the click's effects run, such as marking a selection or
        // enabling Next.
        elapse(500)
    }

    /** The message of the alert on screen, answered with its positive button. */
    fun alert(): String {
        var dialog: AlertDialog? = null
        // ProgressDialog is an AlertDialog too, so it is left out to keep a loading spinner from
        // being taken for the alert; only a dialog still showing counts.
        until("an alert") { dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !is ProgressDialog }; dialog != null }
        val message = shadowOf(dialog).message.toString()
        // The positive button answers the alert; the 100 ms that follow let its handler run.
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        elapse(100)
        return message
    }
}
