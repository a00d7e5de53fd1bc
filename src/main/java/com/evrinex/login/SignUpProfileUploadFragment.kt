/*
 * Collects an optional profile picture and then creates the account. A camera photo is written to
 * a file made before the camera starts, while a gallery pick is copied from its Uri into a new
 * file. Both paths end in showPicture, which sets imageFile and enables Next. signUp posts the
 * loginFlowDTO fields, stores the credentials on a valid reply, and either uploads imageFile or
 * calls flowNavigator.signedUp at once. Both requests live in compositeDisposable, which is
 * cleared in onDestroyView, and both show the progress view while running.
 */
package com.evrinex.login

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrinex.CommonApplication
import com.evrinex.api.RestApi
import com.evrinex.api.validAndTrue
import com.evrinex.api.validData
import com.evrinex.common.R
import com.evrinex.login.dto.OUser
import com.evrinex.login.preferences.LoginPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.io.IOException

import javax.inject.Inject

/**
 * Last sign-up step: the user may take or pick a profile picture, or skip it. Next or skip creates
 * the account from the values gathered in loginFlowDTO, stores the new credentials, uploads the
 * picture when there is one and reports the sign-up to the hosting activity.
 */
class SignUpProfileUploadFragment : LoginBaseFragment() {

    /**
     * Set in onCreate from the hosting activity, which must implement FlowNavigator.
     */
    lateinit var flowNavigator: FlowNavigator
    /**
     * Filled by loginComponent in onCreate; reading it before injection throws.
     */
    @Inject lateinit var restApi: RestApi
    /**
     * Holds the sign-up and upload subscriptions so onDestroyView can cancel them.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var profilePicture: ImageView
    private lateinit var nextButton: TextView
    private lateinit var progress: View

    /**
     * The picture to upload; null means the account is created without one.
     */
    private var imageFile: File? = null
    /**
     * The file the camera was asked to write; it becomes imageFile only when the camera reports
     * success.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera path, since the fragment can be recreated while the camera
        // app runs and onActivityResult still needs the file.
        cameraFile = savedInstanceState?.getString(KEY_CAMERA_FILE)?.let { File(it) }
        CommonApplication.getInstance(requireContext())
        // When loginComponent is null, the safe call skips injection and the first read of restApi
        // throws.
        CommonApplication.loginComponent?.inject(this)
        // A host that is not a FlowNavigator makes onCreate throw ClassCastException.
        flowNavigator = requireActivity() as FlowNavigator
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the path is saved; onCreate rebuilds the File from it.
        cameraFile?.let { outState.putString(KEY_CAMERA_FILE, it.path) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.signup_profile_upload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
    }

    private fun initUI(view: View) {
        profilePicture = view.findViewById(R.id.profile_picture)
        nextButton = view.findViewById(R.id.next_button)
        progress = view.findViewById(R.id.progress)

        view.findViewById<View>(R.id.back_button).setOnClickListener { flowNavigator.previousPage() }
        view.findViewById<View>(R.id.take_photo_button).setOnClickListener { takePhoto() }
        view.findViewById<View>(R.id.choose_library_button).setOnClickListener { flowNavigator.openGallery(this) }
        view.findViewById<View>(R.id.skip_button).setOnClickListener {
            // Skipping drops a picture chosen before, so the account is created without one.
            imageFile = null
            signUp()
        }
        nextButton.setOnClickListener { signUp() }

        // imageFile outlives the view while the fragment instance lives, so a recreated view shows
        // the picture again; with no picture, Next starts disabled.
        imageFile?.let { showPicture(it) } ?: setNextButton(false)
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can take a photo, the tap does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            val file = createImageFile(requireContext())
            // When no file can be created, the camera is not started and cameraFile keeps its
            // earlier value.
            if (file != null) {
                cameraFile = file
                // cameraFile is set before launch so the result handler knows where the photo was
                // written.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(requireContext(), file))
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            }
        }
    }

    /**
     * The camera result comes from takePhoto; the gallery result comes from the activity that
     * FlowNavigator.openGallery starts for this fragment, as a list of picked Uris under
     * "result_key". Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves imageFile and the Next button as they were.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_CAMERA -> cameraFile?.let { showPicture(it) }
            REQUEST_CODE_GALLERY -> {
                // Only the first picked Uri is used; a missing or empty list gives null and
                // nothing changes.
                val uri = data?.getParcelableArrayListExtra<Uri>(RESULT_KEY)?.firstOrNull()
                if (uri != null) {
                    copyToImageFile(uri)?.let { showPicture(it) }
                }
            }
        }
    }

    /**
     * The picked picture belongs to another app, so it is copied into a file of our own before it
     * is shown and uploaded.
     */
    private fun copyToImageFile(uri: Uri): File? {
        val file = createImageFile(requireContext()) ?: return null
        return try {
            // A null stream makes the function return null without an alert.
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            file
        } catch (e: IOException) {
            // A failed copy is reported and yields null, so the current picture stays.
            errorResponseAlert(e)
            null
        }
    }

    private fun showPicture(file: File) {
        // Both camera and gallery results end here, and this is where imageFile gets a picture.
        imageFile = file
        profilePicture.setImageBitmap(BitmapFactory.decodeFile(file.path))
        setNextButton(true)
    }

    private fun setNextButton(isEnabled: Boolean) {
        nextButton.isEnabled = isEnabled
        // Enabled shows dark_gray_color; disabled shows home_scrn_next_btn.
        nextButton.setTextColor(ContextCompat.getColor(requireContext(), if (isEnabled) R.color.dark_gray_color else R.color.home_scrn_next_btn))
    }

    private fun signUp() {
        val flow = CommonApplication.loginFlowDTO
        // The newsletter flag goes as the string "true" or "false"; the other fields are sent as
        // stored in the flow.
        val fields = mapOf(
            "sUsername" to flow.userName,
            "sEmail" to flow.userEmail,
            "sFirstName" to flow.firstName,
            "sLastName" to flow.lastName,
            "sPassword" to flow.password,
            "sConfirmPassword" to flow.confirmPassword,
            "bNewsletter" to flow.newsLetter.toString()
        )
        // Kept in compositeDisposable so a reply arriving after onDestroyView is dropped instead
        // of touching the released views.
        compositeDisposable.add(
            restApi.signUp(fields)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.visibility = View.VISIBLE }
                .doAfterTerminate { progress.visibility = View.GONE }
                .subscribe({ response ->
                    val user = response.data
                    // Success needs both validData() and a non-null data object; otherwise the
                    // alert shows response.error's message, which may itself be null.
                    if (response.validData() && user != null) {
                        saveUser(user)
                        val file = imageFile
                        // With a picture, signedUp waits for the upload; without one, it is called
                        // at once.
                        if (file != null) uploadImage(file) else flowNavigator.signedUp()
                    } else {
                        errorResponseAlert(response.error?.errorMessage)
                    }
                }, {
                    // Transport and parsing errors end here; doAfterTerminate hides the progress
                    // view in both branches.
                    errorResponseAlert(it)
                }))
    }

    /**
     * The new credentials are stored before the upload, which is sent with them.
     */
    private fun saveUser(user: OUser) {
        val flow = CommonApplication.loginFlowDTO
        // Username and password come from the flow, while the user details come from the sign-up
        // reply.
        LoginPreferences.setUserName(requireContext(), flow.userName)
        LoginPreferences.setPassword(requireContext(), flow.password)
        LoginPreferences.setUserDetails(requireContext(), user)
    }

    private fun uploadImage(file: File) {
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // Sent as the multipart field "file" with the local file name and an image/jpeg body.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        compositeDisposable.add(
            restApi.uploadImage(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.visibility = View.VISIBLE }
                .doAfterTerminate { progress.visibility = View.GONE }
                .subscribe({ response ->
                    if (response.validAndTrue()) flowNavigator.signedUp()
                    else uploadFailed(response.error?.errorMessage)
                }, {
                    // A thrown error is reported through its message, which may be null.
                    uploadFailed(it.message)
                }))
    }

    /**
     * The account exists by now, so a failed upload is only reported and the sign-up goes on; the
     * picture can be set later in the account settings.
     */
    private fun uploadFailed(msg: String?) {
        // signedUp is called from the alert's positive-button callback rather than right away.
        setAlert(msg, R.string.empty, R.string.common_ok, null, object : LoginBaseFragment.OnPositiveButtonClick {
            override fun onClick() {
                flowNavigator.signedUp()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable if the view is created again
        // and signUp runs later.
        compositeDisposable.clear()
    }

    private companion object {
        /**
         * The camera and gallery codes must differ so onActivityResult can tell the two results
         * apart.
         */
        private const val REQUEST_CODE_CAMERA = 101
        /**
         * Bundle key for the cameraFile path, passed from onSaveInstanceState to onCreate.
         */
        private const val KEY_CAMERA_FILE = "camera_file"
        /**
         * The request code LoginActivity.openGallery starts the gallery with.
         */
        private const val REQUEST_CODE_GALLERY = 102
        /**
         * Extra under which the gallery returns the picked Uris.
         */
        private const val RESULT_KEY = "result_key"
    }
}
