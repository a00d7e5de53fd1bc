/*
 * Robolectric base class for the app's end-to-end tests. Shadows make Play services report present
 * and run Retrofit callbacks on the main looper, so the paused looper that waitFor drives decides
 * when the app sees replies. The back end starts once per class, and static singletons and
 * Firebase are reset around each test. launch, start, follow and forResult move through activities
 * the way the system would.
 */
package com.evrinex.mobilize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evrinex.CommonApplication
import com.evrinex.login.dto.OUser
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.tutorials.Tutorials
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stub.LoginRoutes
import stub.StubBackend
import java.time.Duration
import java.util.concurrent.Executor

/** The device has Google Play services (the app checks for them before logging in and reading views); Robolectric has none. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Returns SUCCESS for any context, so every availability check in the app passes.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * Retrofit calls the app back on the main thread of a device (its Android platform, chosen on Dalvik); on the
 * test's JVM it would call back on OkHttp's threads. This gives the JVM platform the device's executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class RetrofitOnMainThread {
    /**
     * Callbacks are posted to the main looper, so they run only when a test idles it, as waitFor
     * does.
     */
    @Implementation
    fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/**
 * Base of the app's tests: the stand-in back end runs for each test class (a fresh store from its seed), and
 * helpers start the app as its launcher does and wait for the app's calls to come back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class, RetrofitOnMainThread::class, MapViewStandIn::class, SupportMapFragmentStandIn::class],
    instrumentedPackages = ["retrofit2"])
abstract class AppTest {
    companion object {
        /**
         * Shared by all tests of a class; it is lateinit because it exists only after startBackend
         * has run.
         */
        lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend(org.conscrypt.Conscrypt.newProvider()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            // Stopped after the last test of the class, so the next class starts its own with a
            // fresh store.
            backend.stop()
        }
    }

    /**
     * A getter rather than a stored value, so each access gives the current test's application.
     */
    val context get() = RuntimeEnvironment.getApplication()

    /**
     * CommonApplication keeps its LoginComponent, built on the first context it was given, in static fields, which
     * outlive a test in Robolectric's sandbox; every test is a new start of the app, so it starts without one,
     * and without the AppPreferences that an earlier test's application opened.
     */
    @Before
    fun freshLoginComponent() {
        // Reflection with a null receiver writes the static field; isAccessible lets the write
        // pass Java's access checks.
        CommonApplication::class.java.getDeclaredField("commonApplication").apply { isAccessible = true }.set(null, null)
        CommonApplication.loginComponent = null
        com.evrinex.mobilize.util.AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun clearFirebase() {
        // Removes every FirebaseApp, so the next test's application can set Firebase up again.
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs the main looper, giving background calls time, until [done] holds; fails after [seconds]. */
    fun waitFor(seconds: Int = 15, what: String = "condition", done: () -> Boolean) {
        // The deadline is in wall-clock milliseconds: the default 15 seconds gives now + 15000.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // Runs every task that is due on the paused main looper, including the Retrofit
            // callbacks posted there.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The deadline is checked only after done(), so a condition met on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            // The pause gives OkHttp's threads time to make progress before the next pass.
            Thread.sleep(20)
        }
    }

    /** Stores the credentials as an earlier login would. */
    fun signIn(user: String = "grower", password: String = "harvest1") {
        LoginPreferences.setUserName(context, user)
        LoginPreferences.setPassword(context, password)
    }

    /**
     * Stores what an earlier login and run left (credentials, the user's details as the server gave them, every
     * tutorial seen), starts the launcher and follows it to MainActivity.
     */
    fun startAsReturningUser(user: String = "grower", password: String = "harvest1"): MainActivity {
        signIn(user, password)
        // The user's JSON is passed through LoginRoutes.publicUser and parsed as an OUser; a user
        // name the back end does not know fails at !!.
        LoginPreferences.setUserDetails(context, Gson().fromJson(LoginRoutes.publicUser(backend.userByName(user)!!), OUser::class.java))
        Tutorials.setPlayFinished(context, Tutorials.SHORT_TUTORIALS)
        // Every tutorial and dialog is marked as played, so none of them opens over MainActivity.
        Tutorials.DialogId.values().forEach { Tutorials.setPlayFinished(context, it) }
        // The cast fails if the launcher starts anything other than MainActivity.
        return follow(launch()) as MainActivity
    }

    /** Starts the activity that the manifest names as launcher, as the launcher does. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws when the manifest declares no launcher activity.
        val name = context.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        return start(intent.setClassName(context, name))
    }

    /** Creates and resumes the activity an intent names, as the system would after startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The intent must name a component; an implicit intent fails at !!.
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits until [from] starts another activity, then starts it. */
    fun follow(from: Activity, seconds: Int = 15): Activity {
        var next: Intent? = null
        waitFor(seconds, "an activity started from ${from.javaClass.simpleName}") {
            // nextStartedActivity takes the intent off the shadow's queue, so each check sees a
            // newly started activity. The assignment inside the lambda sets next for the line
            // below.
            next = shadowOf(from).nextStartedActivity; next != null
        }
        return start(next!!)
    }

    /** Waits until [from] starts an activity, starts it, lets [act] work in it and hands its result back to [from], with the app's clock running. */
    fun forResult(from: Activity, act: (Activity) -> Unit): Activity {
        // Each pass advances the looper's clock by 50 ms, so delayed posts run as well, which
        // idle() alone would not do.
        val running = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        var request: Intent? = null
        waitFor(what = "an activity started from ${from.javaClass.simpleName}") { running(); request = shadowOf(from).nextStartedActivity; request != null }
        val child = start(request!!)
        act(child)
        // Waits for the child to call finish; only then are its result code and result intent
        // read.
        waitFor(what = "${child.javaClass.simpleName} to finish") { running(); child.isFinishing }
        // Delivers the child's result to onActivityResult of from, under the request code that the
        // request intent was started with.
        shadowOf(from).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        running()
        return child
    }

    /**
     * A missing view fails with its resource entry name instead of returning null.
     */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)}")

    /**
     * isShown is true only when the view and every ancestor are visible and the view is attached
     * to a window.
     */
    fun View.shown(): Boolean = isShown
}
