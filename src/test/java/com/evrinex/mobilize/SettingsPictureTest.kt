/*
 * Tests the two ways of setting the profile picture from the account settings: picking from the
 * in-app gallery and taking a photo with a camera app. Both flows start with pictureFrom, which
 * opens the source sheet in edit mode. The gallery flow goes through a LibraryFragment inside
 * MainActivity. The camera flow fakes a camera app by resolving the capture intent, writing a JPEG
 * behind the app's output Uri and returning RESULT_OK. Both end in cropAndUpload, which runs the
 * crop activity, returns its result to main and waits until user 1's sUrl changes in the backend.
 */
package com.evrinex.mobilize

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.fragments.settingscreen.AccountSettingsFragment
import com.evrinex.mobilize.gallery.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.str

class SettingsPictureTest : SettingsAppTest() {

    @Before
    fun storageAllowed() {
        // The storage permission is granted before each test, so the app's permission check passes
        // without a prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Taps the picture in edit mode and the sheet's button [id] (library or camera). */
    private fun AccountSettingsFragment.pictureFrom(id: Int) {
        // The picture opens the sheet only in edit mode, which is why editButton is tapped first.
        find(R.id.editButton).performClick()
        find(R.id.profile_pic_empty).performClick()
        // The latest dialog is the sheet, and the button id chooses the source.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** Runs the crop screen the settings started and hands its result back; waits for the upload. */
    private fun cropAndUpload(main: MainActivity) {
        var request: Intent? = null
        // Waits for the crop request that main starts for a result.
        await("the crop screen") { request = shadowOf(main).nextStartedActivityForResult?.intent; request != null }
        // start builds the crop activity from the request. RESULT_OK shows that it finished by
        // itself.
        val crop = start(request!!)
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // sUrl is read before the result is handed back, so the wait needs a new non-null value,
        // not whatever was stored before.
        val before = user(1).str("sUrl")
        // Hands the crop result to main as the system would.
        shadowOf(main).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        await("the upload") { user(1).str("sUrl").let { it != null && it != before } }
    }

    @Test
    fun pictureFromTheLibraryIsCroppedAndUploaded() {
        // One installed picture gives the grid a row 0.
        PictureStore.install().addPicture(context)
        val settings = openSettings()
        val main = settings.requireActivity() as MainActivity
        settings.pictureFrom(R.id.first_button)
        await("the gallery") { top(main) is LibraryFragment }
        val gallery = top(main)!!
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.gallery_images)
        await("the pictures") { grid.row(0) != null }
        grid.row(0)!!.performClick()
        gallery.requireView().findViewById<View>(R.id.nextButton).performClick()
        await("back at the settings") { top(main) is AccountSettingsFragment }
        cropAndUpload(main)
    }

    @Test
    fun pictureFromTheCameraIsCroppedAndUploaded() {
        // a camera app on the device
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } }
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the app finds a camera to
        // start.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val settings = openSettings()
        val main = settings.requireActivity() as MainActivity
        settings.pictureFrom(R.id.second_button)
        // The capture request is started at once and is read without waiting.
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri belongs to the app's own file provider authority.
        assertEquals("com.evrinex.mobilize.provider", output.authority)
        // the camera writes its photo into the file behind the Uri
        val file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.maxByOrNull { it.lastModified() }!!
        // Writes an 80 by 60 bitmap as a JPEG at quality 90, as the camera would.
        file.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The shadow resolver answers reads of the output Uri with the file's bytes.
        shadowOf(context.contentResolver).registerInputStreamSupplier(output) { file.inputStream() }
        // The result data is null, as from a camera that wrote its photo to EXTRA_OUTPUT.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
        cropAndUpload(main)
        // The captured file still exists after the upload.
        assertTrue(file.exists())
    }
}
