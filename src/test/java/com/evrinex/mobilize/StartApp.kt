/*
 * Launches the app's launcher activity under Robolectric with native graphics while a StubBackend
 * runs for the whole class. It then draws the activity's window into a bitmap and saves it as a
 * PNG. The back end is started once before the test and stopped after it. The test finds the
 * launcher activity through the package manager instead of naming a class.
 */
package com.evrinex.mobilize

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.StubBackend
import java.io.File

/**
 * The app's start (README): launches the activity the manifest names as launcher, with the stand-in back end
 * running, and writes a picture of its screen to target/start-screen.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /**
         * Null until startBackend runs. stopBackend uses a safe call, so if the start failed there
         * is nothing to stop.
         */
        private var backend: StubBackend? = null

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend(org.conscrypt.Conscrypt.newProvider()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Takes the first activity in this package that matches MAIN plus LAUNCHER. first() throws
        // if the manifest declares none.
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, launcher.setClassName(context, info.name)).setup().get()
        // Runs posted work so the first screen is laid out before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from getting a zero size when the decor view was
        // never measured. For example, 0×0 becomes a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.screen system property overrides the default output path.
        val out = File(System.getProperty("start.screen", "target/start-screen.png"))
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${info.name}; screen written to ${out.absolutePath}")
    }
}
