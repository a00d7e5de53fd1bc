/*
 * Provides the shared base for the IPM tests. Each test gets a freshly started stub backend, and
 * the base opens a view's details hub as a returning user and supplies polling lookups for
 * fragments, list rows, wizard pages, started activities and dialogs. Every lookup waits through
 * `await`, which advances the main looper by 100 ms on each poll, so timers and delayed posts fire
 * while the condition is checked. The tall screen qualifier lets the lists lay out more rows at
 * once, and that matters because the row lookups only search attached children.
 */
package com.evrinex.mobilize

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.ipmsetup.IpmBaseFragment
import com.evrinex.mobilize.fragments.ipmsetup.IpmViewPagerActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.StubBackend
import java.time.Duration

/** Base of the IPM tests: the details hub of a view reached from the launcher, on a screen tall enough for its lists. */
@Config(qualifiers = "w411dp-h1500dp")
abstract class IpmAppTest : AppTest() {
    /** Each test starts from the seed: the jobs add, change and delete reports and actions. */
    @Before
    fun freshBackend() {
        // The previous backend is stopped before a new one takes its place, so each test starts
        // from the seed and no test sees another's changes.
        backend.stop()
        backend = StubBackend(org.conscrypt.Conscrypt.newProvider()).start()
    }

    /** As waitFor, with the main looper's clock running on (timers and delayed posts fall due). */
    fun await(what: String, done: () -> Boolean) = waitFor(30, what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** Signs [user] in as an earlier login did (tutorials seen), starts the app and taps the view [name] in the home list. */
    fun openHub(name: String, user: String = "grower", password: String = "harvest1"): MainActivity {
        // The user is signed in as a returning user with the tutorials already seen, so the app
        // opens on the home list.
        val main = startAsReturningUser(user, password)
        // The tap goes to the row's `detailLayout`, not to the row itself.
        row(main.window.decorView, R.id.recycler_view, name).findViewById<View>(R.id.detailLayout).performClick()
        // The hub counts as open once the `screenFragment` container holds the details fragment.
        await("the details of $name") { main.supportFragmentManager.findFragmentById(R.id.screenFragment) is DetailsReportFragment }
        return main
    }

    /** Every added fragment of [type] with a view in the activity's fragment tree. */
    fun <T : Fragment> FragmentActivity.all(type: Class<T>): List<T> {
        // Walks depth first through each fragment's child fragment manager. A fragment is kept
        // only if it is of the type, added and has a view, but the walk still descends into the
        // children of fragments it doesn't keep.
        fun walk(fragments: List<Fragment>): List<T> = fragments.flatMap { f ->
            listOfNotNull(f.takeIf { type.isInstance(it) && it.isAdded && it.view != null }?.let(type::cast)) + walk(f.childFragmentManager.fragments)
        }
        return walk(supportFragmentManager.fragments)
    }

    /** Waits until the activity's fragment tree holds a fragment of type [T] (other than [old]) with a view. */
    inline fun <reified T : Fragment> FragmentActivity.find(old: T? = null): T {
        var found: T? = null
        // Comparing with `!==` by identity lets a caller wait for a fragment that replaces one it
        // already holds, such as a screen that is rebuilt after a save.
        await(T::class.java.simpleName) { found = all(T::class.java).firstOrNull { it !== old }; found != null }
        return found!!
    }

    /** The first shown view under this one whose text is [text], or null. */
    fun View.withText(text: String): View? {
        // Only shown `TextView`s match, so hidden views with the same text are passed over;
        // buttons match as well, since they are `TextView`s.
        if (this is TextView && this.text.toString() == text && isShown) return this
        // Searches children in order, depth first, and returns the first match found.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /** Waits for the row of the list [list] under [root] that shows [text]. */
    fun row(root: View, list: Int, text: String): View {
        var row: View? = null
        await("the row $text") {
            // The list may not be inflated yet; returning false keeps the wait going.
            val rv = root.findViewById<RecyclerView>(list) ?: return@await false
            // Only the children the `RecyclerView` has laid out are searched, so a row scrolled
            // off screen is never found.
            row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.withText(text) != null }
            row != null
        }
        return row!!
    }

    /** Waits until the IPM wizard shows a page of type [T]. */
    inline fun <reified T : IpmBaseFragment> IpmViewPagerActivity.page(): T {
        var found: T? = null
        await("the wizard page ${T::class.java.simpleName}") {
            // `ViewPager` keeps neighbouring pages alive with views, so a page is matched by its
            // "IpmPage" argument against the current item, not by its type alone.
            val current = findViewById<ViewPager>(R.id.view_pager).currentItem
            found = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null && it.arguments?.getInt("IpmPage") == current }
            found != null
        }
        return found!!
    }

    /**
     * `requireView` throws if the fragment has no view.
     */
    fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    fun Fragment.next() = tap(R.id.nextButton)

    fun Fragment.textOf(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    /** Waits until [from] starts an activity, starts it, and returns it with its intent. */
    fun started(from: Activity): Pair<Activity, Intent> {
        var next: Intent? = null
        // Robolectric's `nextStartedActivity` removes the intent from the recorded queue, so each
        // started activity is returned once.
        await("an activity started from ${from.javaClass.simpleName}") { next = shadowOf(from).nextStartedActivity; next != null }
        // The pair of activity and intent is what `returnTo` needs to hand the result back.
        return start(next!!) to next!!
    }

    /** Hands the result the started activity finished with back to [parent], as the system does. */
    fun Pair<Activity, Intent>.returnTo(parent: Activity) =
        shadowOf(parent).receiveResult(second, shadowOf(first).resultCode, shadowOf(first).resultIntent)

    /** The dialog shown last, once one other than [before] shows; and its message. */
    fun dialog(before: Dialog? = null): Dialog {
        // `before` lets a caller wait for a follow-up dialog while the one it already holds is
        // still the latest shown.
        await("a dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Reads the text from the standard message view that alert dialogs use.
     */
    fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()
}
