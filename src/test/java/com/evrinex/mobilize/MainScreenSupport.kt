/*
 * Gives the main-screen tests their shared steps: putting a returning user in place, starting the
 * app and following it to MainActivity, advancing Robolectric's main looper, and reading and
 * driving the home list. Order matters: signInAs and tutorialsSeen write preferences the app reads
 * when it starts, so they must run before mainScreen or openMainScreen. Waiting goes through
 * await, which moves the main looper's clock forward by 50 ms before each check, so that delayed
 * posts and layout passes actually run between tries.
 */
package com.evrinex.mobilize

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.login.dto.OUser
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.tutorials.Tutorials
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.LoginRoutes
import java.time.Duration

/**
 * Base of the main-screen tests: a returning user's main screen, reached from the launcher, on a screen tall
 * enough for the home list's rows of the seed's views (the default one shows one and a half rows).
 */
@Config(qualifiers = "h1500dp")
abstract class MainScreenAppTest : AppTest() {

    /** Stores what an earlier login stored: the credentials and the user's details as the server gave them. */
    fun signInAs(user: String = "grower", password: String = "harvest1") {
        signIn(user, password)
        // The details come from passing the backend's user through the same public-user JSON the
        // login route builds and parsing it into OUser, so they match a real login. The !! fails
        // the test for a name the backend lacks.
        val details = Gson().fromJson(LoginRoutes.publicUser(backend.userByName(user)!!), OUser::class.java)
        LoginPreferences.setUserDetails(context, details)
    }

    /** Marks every tutorial played, as for a user who has seen them on an earlier start. */
    fun tutorialsSeen() {
        Tutorials.setPlayFinished(context, Tutorials.SHORT_TUTORIALS)
        // Besides the short tutorials, every DialogId is marked, so no dialog tutorial appears.
        Tutorials.DialogId.values().forEach { Tutorials.setPlayFinished(context, it) }
    }

    /** Starts the app from the launcher and follows the login page on to MainActivity, keeping its controller. */
    fun mainScreen(): ActivityController<MainActivity> {
        val login = launch()
        var next: android.content.Intent? = null
        // The launched activity is the login one. With stored credentials it starts MainActivity,
        // and that captured intent is used to build MainActivity, which setup takes through
        // create, start and resume.
        waitFor(what = "MainActivity to start") { next = shadowOf(login).nextStartedActivity; next != null }
        return org.robolectric.Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    fun openMainScreen(): MainActivity = mainScreen().get()

    /** Lets [ms] of the main looper's clock pass (delayed redraws, minimum loading times). */
    fun pass(ms: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Like waitFor, but lets the main looper's clock run too, so that layout passes and delayed work happen. */
    fun await(what: String = "condition", done: () -> Boolean) = waitFor(what = what) { pass(50); done() }

    val MainActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.screenFragment)

    /** The rows the home list shows, by view name. */
    fun MainActivity.rows(): Map<String, View> {
        val list = findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyMap()
        // Only rows attached as children of the RecyclerView count, which is why the screen is
        // made tall. Rows with the same view name collapse into one entry, and the last one wins.
        return (0 until list.childCount).map(list::getChildAt).associateBy { it.findViewById<TextView>(R.id.view_name).text.toString() }
    }

    fun MainActivity.viewNames(): List<String> = rows().keys.toList()

    fun MainActivity.tapView(name: String) = rows().getValue(name).findViewById<View>(R.id.detailLayout).performClick()

    fun MainActivity.pressBack() {
        // A down event followed by an up event makes one complete back key press.
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Drags a finger down the view from its top, as to pull a list down for a refresh. */
    fun View.pullDown() {
        // Every event shares the same down time, and y climbs from 10 to 600 pixels through four
        // moves before the finger lifts. The last 500 ms of clock let the layout react.
        val x = width / 2f
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f)
        listOf(40f, 200f, 400f, 600f).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 600f)
        pass(500)
    }
}
