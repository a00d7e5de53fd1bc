/*
 * A settings screen walks the user through a two-step password change. In the first step the
 * password field is checked against the password held by LoginPreferences. On a match the same
 * field is cleared and switched, together with a confirm field, into new-password mode. The active
 * step is read back from that field's hint, so setPasswordField and the hint comparisons in the
 * click listener must stay in step. The new password goes to the server through changePassword,
 * and only a success response updates the stored password and closes the screen.
 */
package com.evrinex.mobilize.fragments.settingscreen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.ActivityChangePasswordBinding
import com.evrinex.mobilize.pojo.ApiError
import com.evrinex.mobilize.services.ApiCallback
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.setVisible
import org.json.JSONObject

class ChangePassword : BaseFragmentActivity() {

    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Assigned in initUI from the application context; changePassword reaches the API through safe
     * calls on it.
     */
    private var mobilizeApplication: MobilizeApplication? = null

    /**
     * initialize all view from layout and add click listener.
     */
    private fun initUI() {
        mobilizeApplication = applicationContext as MobilizeApplication
        binding.reportTitleBar.title.setText(R.string.common_change_password)
        // The title bar's next button stays hidden because the bottom btnNext drives both steps.
        setVisible(binding.reportTitleBar.nextButton,false)
        binding.reportTitleBar.backIcon.setOnClickListener(mOnClickListener)
        binding.btnNext.setOnClickListener(mOnClickListener)
        binding.confirmPwdCrossIcon.setOnClickListener(mOnClickListener)
        binding.crossIcon.setOnClickListener(mOnClickListener)
        // Both fields share one watcher, which tells them apart by the Editable it receives.
        binding.etConfirmPassword.addTextChangedListener(mTextWatcher)
        binding.etPassword.addTextChangedListener(mTextWatcher)
    }

    /**
     * Show new and confirm password fields for new password input.
     * @param isNewPassword boolean.
     */
    private fun setPasswordField(isNewPassword: Boolean) {
        // The hint doubles as the step marker: the click listener compares it against these same
        // strings to choose what back and next do.
        binding.etPassword.setHint(if (isNewPassword) R.string.dm_enter_new_password else R.string.dm_current_password)
        setVisible(binding.etConfirmPassword,isNewPassword)
        setVisible(binding.viewUnderline,isNewPassword)
        // The confirm cross icon starts hidden in either step, and the watcher shows it again once
        // the confirm field has text.
        setVisible(binding.confirmPwdCrossIcon,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initUI reads binding, so it must run after the layout is inflated.
        initUI()
    }

    /**
     * This text watcher is when edit text is changed cross image visibility is changed.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Identity (===) against each field's own Editable is how the shared watcher knows
            // which field changed.
            if (s === binding.etPassword.editableText) {
                setVisible(binding.crossIcon,s.isNotEmpty())
            } else if (s === binding.etConfirmPassword.editableText) {
                setVisible(binding.confirmPwdCrossIcon,s.isNotEmpty())
            }
        }
    }

    /**
     * This When cross image is clicked text will be removed from edittext
     * and if next button clicked calling change password service
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            // In the new-password step, back returns to the current-password step instead of
            // closing. It refills the stored password and puts the caret at its end.
            R.id.back_icon -> if (binding.etPassword.hint == getString(R.string.dm_enter_new_password)) {
                setPasswordField(false)
                binding.etPassword.setText(LoginPreferences.getPassword(this))
                binding.etPassword.setSelection(LoginPreferences.getPassword(this).length)
            } else {
                finish()
            }
            R.id.btn_next -> {
                val currentPassword = getString(binding.etPassword)
                // Step one checks a match before emptiness, so a correct entry advances, an empty
                // one asks for a password, and anything else is reported as invalid.
                if (binding.etPassword.hint == getString(R.string.dm_current_password)) {
                    if (currentPassword == LoginPreferences.getPassword(this)) {
                        binding.etPassword.setText("")
                        setPasswordField(true)
                    } else if (binding.etPassword.text.isEmpty()) {
                        alertDialog(getString(R.string.common_login_enter_password))
                            .setPositiveButton(getString(R.string.common_ok), null).show()
                    } else {
                        alertDialog(getString(R.string.common_login_invalid_password_caps))
                            .setPositiveButton(getString(R.string.common_ok), null).show()
                    }
                } else {
                    if (currentPassword == getString(binding.etConfirmPassword)) {
                        // The match is checked first, then the length, which must be 6 to 50
                        // inclusive. For example, "abc12" (5 chars) gets the length alert and
                        // "abc123" (6 chars) is sent.
                        if (currentPassword.length <= 50 && currentPassword.length >= 6) {
                            // Both arguments are equal at this point, since the match check above
                            // has passed.
                            changePassword(currentPassword, getString(binding.etConfirmPassword))
                        } else {
                            alertDialog(getString(R.string.dm_password_length_error))
                                .setPositiveButton(getString(R.string.common_ok), null).show()
                        }
                    } else {
                        alertDialog(getString(R.string.dm_password_dont_match_alert))
                            .setPositiveButton(getString(R.string.common_ok), null).show()
                    }
                }
            }
            R.id.confirm_pwd_cross_icon -> binding.etConfirmPassword.setText("")
            R.id.cross_icon -> binding.etPassword.setText("")
        }
    }

    /**
     *this method is to change the password
     *
     * @param newPassword     new password
     */
    private fun changePassword(newPassword: String, password: String) {
        // When offline, the method alerts and returns before the progress dialog opens, so there
        // is nothing to dismiss.
        if (!NetworkUtil.isNetworkAvailable(applicationContext)) {
            networkAlertDialog()
            return
        }
        val map: MutableMap<String, String> = HashMap()
        map["sPassword"] = newPassword
        map["sConfirmPassword"] = password
        displayProgressDialog(getString(R.string.wl_general_progress_please_wait))
        mobilizeApplication?.mobilizeApi?.makeApiCallWithBA(1, "https://api.example/users/changePassword", map, object : ApiCallback {
            override fun onDataLoad(statusCode: Int, fileData: JSONObject, apiError: ApiError) {
                // optBoolean yields false when "data" is missing or not a boolean, so anything but
                // a true value takes the failure path. The progress dialog is dismissed after
                // either result dialog is shown.
                if (fileData.optBoolean("data")) {
                    passwordChangeSuccess(newPassword)
                } else {
                    passwordChangeFailure()
                }
                dismissProgressDialog()
            }

            // Errors from the call close the progress dialog and show the message exactly as
            // received.
            override fun onErrorResponse(errorMsg: String) {
                dismissProgressDialog()
                alertDialog(errorMsg).setPositiveButton(getString(R.string.common_ok), null).show()
            }
        })
    }

    private fun passwordChangeSuccess(newPassword: String) {
        alertDialog(getString(R.string.dm_change_password_success)).setPositiveButton(getString(R.string.common_ok)) { _, _ ->
            LoginPreferences.setPassword(this, newPassword)
            finish()
        }.show()
    }

    private fun passwordChangeFailure() {
        alertDialog(getString(R.string.dm_error_password_change)).setPositiveButton(getString(R.string.common_ok), null).show()
    }
}
