/*
 * Gives the login tests a picture source and helpers for the login pager. PictureStore is set up
 * for the media authority: each addPicture writes a small JPEG to the cache dir and ties its
 * content Uri to a stream of that file, so a query lists the ids newest first and the resolver can
 * open each one. LoginSupport's waits all go through settle, which moves the main looper's clock
 * forward in 50 ms steps. Page lookups, typing and tapping then act on the fragments the pager has
 * resumed.
 */
package com.evrinex.mobilize

import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The device's media store of pictures (authority "media"), which Robolectric lacks: pictures put in with
 * [addPicture] are listed by query, newest first, and read through the content resolver by their content Uri.
 */
class PictureStore : ContentProvider() {
    /**
     * Pairs of id and JPEG file; each id is the list's size plus one when added, so ids run 1, 2,
     * 3.
     */
    private val pictures = mutableListOf<Pair<Long, File>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply {
            // Only the _ID column is given, whatever projection is asked for; sorting ids in
            // descending order gives newest first, so 1, 2, 3 come back as 3, 2, 1.
            pictures.sortedByDescending { it.first }.forEach { addRow(arrayOf(it.first)) }
        }

    fun addPicture(context: Context): Uri {
        val id = pictures.size + 1L
        val file = File(context.cacheDir, "picture$id.jpg")
        // A 64×64 bitmap of one colour, compressed so the file holds real JPEG bytes.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF336699.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        pictures += id to file
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        // Robolectric's file descriptors can't be opened here (java.io is closed to it), so the resolver hands out a stream.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * setupContentProvider creates the provider and registers it for MediaStore.AUTHORITY, so
         * resolver queries on media Uris reach it; it must be called before the app looks for
         * pictures.
         */
        fun install(): PictureStore = Robolectric.setupContentProvider(PictureStore::class.java, MediaStore.AUTHORITY)
    }
}

/**
 * Base of the login and sign-up tests: helpers that run the login pager's pages
 * (its page changes are animated, so the looper's clock has to go on).
 */
abstract class LoginSupport : AppTest() {
    /** Runs the main looper with its clock going (the pager's page changes are animated) until [done] holds. */
    fun settle(seconds: Int = 15, what: String = "condition", done: () -> Boolean) {
        // The deadline is wall-clock time, while the looper keeps its own clock. Each round moves
        // app time 50 ms, then sleeps 10 ms of real time so other threads can run.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The condition is checked only after a step, so even one that already holds costs one
            // 50 ms step.
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** The page the login pager shows: the fragment it has resumed. */
    fun FragmentActivity.page(): Fragment =
        supportFragmentManager.fragments.last { it.isResumed && it !is DialogFragment }

    val FragmentActivity.pager: ViewPager2 get() = findViewById(com.evrinex.common.R.id.login_view_pager)

    /** Waits until the pager rests on a page of [type], and returns it. */
    fun <T : Fragment> FragmentActivity.waitForPage(type: Class<T>): T {
        // Both conditions are needed, so a page of the type that is resumed while the pager is
        // still moving is not returned.
        settle(what = "page ${type.simpleName}") {
            pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && supportFragmentManager.fragments.any { it.isResumed && type.isInstance(it) }
        }
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.fragments.first { it.isResumed && type.isInstance(it) } as T
    }

    /**
     * Fails with the resource entry name, which shows which view was missing.
     */
    fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)}")

    /** Types [text] into the page's edit field (the user-name page's or the LoginEditTextScreen's). */
    fun Fragment.type(text: String) {
        // Tries et_username first; when the page has none it falls back to edit_text through find,
        // which fails if that is missing too.
        val field = requireView().findViewById<EditText>(com.evrinex.common.R.id.et_username)
            ?: find(com.evrinex.common.R.id.edit_text)
        field.setText(text)
    }

    fun Fragment.tap(id: Int) {
        val view = find<View>(id)
        // A disabled view is refused instead of clicked, because performClick runs the listener
        // even on a disabled view.
        if (!view.isEnabled) throw AssertionError("${resources.getResourceEntryName(id)} is disabled")
        view.performClick()
    }

    /** The message of the dialog shown last, or null when none is showing. */
    fun shownMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun dismissDialog() {
        // Dismisses the latest dialog whether or not it is still showing, and does nothing when
        // there was none.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /**
     * Covers both platform and AppCompat alert dialogs, which are separate types each with its own
     * getButton.
     */
    fun Dialog.button(which: Int): View = when (this) {
        is android.app.AlertDialog -> getButton(which)
        is androidx.appcompat.app.AlertDialog -> getButton(which)
        else -> throw AssertionError("not an alert dialog")
    }
}
