/*
 * Holds stateless helpers for the login screens. It validates email text and checks Google Play
 * services, showing a resolution dialog when the user can fix the problem. It resizes a header
 * from a height saved in LoginPreferences. It also creates a uniquely named JPEG file in
 * app-specific pictures storage, and that File can be passed to getUriForFile to obtain a
 * shareable Uri.
 */
package com.evrinex.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.evrinex.CommonApplication
import com.evrinex.login.preferences.LoginPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun isValidEmail(target: CharSequence): Boolean =
    !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target.toString().trim()).matches()

fun checkPlayServicesAvailable(activity: Activity): Boolean {
    val apiAvailable = GoogleApiAvailability.getInstance()
    val code = apiAvailable.isGooglePlayServicesAvailable(activity)

    if (code == ConnectionResult.SUCCESS) {
        return true
    }

    // A dialog is shown only for user-resolvable codes; the result is false either way.
    if (apiAvailable.isUserResolvableError(code)) {
        apiAvailable.getErrorDialog(activity, code, 13)!!.show()
    }
    return false
}

/**
 * add to whichever view you want to resize with proper height from preferences
 */
fun View.setHeaderHeight(screenHeight: Int) {
    // A stored height of 0 or less means none was saved. For example, with screenHeight 2000 the
    // limit is 1600, so 1500 is applied and 1700 is ignored.
    val header = this
    val height = LoginPreferences.getHeaderHeight(header.context)

    // only resize when a height is stored (> 0)
    // && check if height of this view not taking up too much screen space (80+ %)
    if (height > 0 && screenHeight > 0 && height < screenHeight * 0.8) {
        header.layoutParams.height = height
    }
}

fun createImageFile(context: Context?): File? {
    // Create an image file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // createTempFile inserts random characters between this prefix and the suffix, so two files in
    // the same second still get distinct names.
    val imageFileName = "JPEG_" + timeStamp + "_"
    // Index 0 is the primary storage's app-specific pictures folder. If it is null, createTempFile
    // falls back to the default temp directory.
    val storageDir: File? = ContextCompat.getExternalFilesDirs(context!!, Environment.DIRECTORY_PICTURES)[0]

    return try {
        File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
    } catch (e: IOException) {
        // Callers receive null when the file cannot be created and must handle it.
        null
    }
}

fun getUriForFile(context: Context, imageFile: File): Uri {
    // Above API 23, a FileProvider content Uri is used, and its authority, applicationId +
    // ".provider", must match a declared provider. API 23 and below get a plain file Uri.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        FileProvider.getUriForFile(context, CommonApplication.loginArguments.applicationId + ".provider", imageFile)
    } else Uri.fromFile(imageFile)
}
