/*
 * Base for login screens that builds alert dialogs, shows toasts, hides the soft keyboard and
 * reads edit-text contents. setAlert and setTitleAlert store the dialog they create in one shared
 * field, which dismissAlert checks and onDestroyView clears. The builder-based helpers,
 * alertDialog and displayAlertMsg, never touch that field. Both errorResponseAlert overloads pass
 * a server message or a Throwable's text to setAlert with an OK button.
 */
package com.evrinex.login

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evrinex.common.R
import java.net.SocketTimeoutException

open class LoginBaseFragment : Fragment() {

    /**
     * Holds only the latest dialog from setAlert or setTitleAlert. A new call overwrites it
     * without dismissing the old one, so dismissAlert can close only the most recent dialog.
     */
    private var dialog: AlertDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference without dismissing the dialog, so a later dismissAlert finds
        // nothing to close.
        dialog = null
    }

    /**
     * Both button arguments are string resource ids resolved with getString. The click callbacks
     * are optional, and the platform dialog closes on either button whether or not a callback is
     * given.
     */
    fun setAlert(
        msg: String?,
        negativeButton: Int,
        positiveButton: Int,
        onNegativeButtonClick: OnNegativeButtonClick?,
        onPositiveButtonClick: OnPositiveButtonClick?
    ) {
        dialog = AlertDialog.Builder(activity).create()
        dialog!!.setMessage(msg)
        dialog!!.setButton(
            AlertDialog.BUTTON_NEGATIVE, getString(negativeButton)
        ) { _, _ ->
            onNegativeButtonClick?.onClick()
        }

        dialog!!.setButton(
            AlertDialog.BUTTON_POSITIVE, getString(positiveButton)
        ) { _, _ ->
            onPositiveButtonClick?.onClick()
        }
        dialog!!.show()
    }

    fun setTitleAlert(
        title: Int,
        msg: Int,
        negativeButton: Int,
        positiveButton: Int,
        onNegativeButtonClick: OnNegativeButtonClick?,
        onPositiveButtonClick: OnPositiveButtonClick?
    ) {
        // Unlike setAlert, this does nothing when the fragment has no activity, so no dialog is
        // built or stored.
        if (activity != null) {
            dialog = AlertDialog.Builder(activity).create()
            dialog!!.setTitle(getString(title))
            dialog!!.setMessage(getString(msg))
            dialog!!.setButton(
                AlertDialog.BUTTON_NEGATIVE, getString(negativeButton)
            ) { _, _ ->
                onNegativeButtonClick?.onClick()
            }

            dialog!!.setButton(
                AlertDialog.BUTTON_POSITIVE, getString(positiveButton)
            ) { _, _ ->
                onPositiveButtonClick?.onClick()
            }
            dialog!!.show()
        }
    }

    fun dismissAlert() {
        // A null or already hidden dialog is left untouched.
        if (dialog?.isShowing == true)
            dialog?.dismiss()
    }

    fun hideKeyboard() {
        if (activity != null)
            // The currently focused view supplies the window token; when nothing has focus, the
            // keyboard is left as is.
            hideKeyboard(requireActivity().currentFocus)
    }

    protected fun hideKeyboard(view: View?) {
        // Any exception, such as requireActivity throwing when the fragment is detached, is
        // printed and swallowed instead of reaching the caller.
        try {
            val inputManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            if (view != null)
                inputManager.hideSoftInputFromWindow(view.windowToken,
                    0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun getColor(color: Int): Int {
        return ContextCompat.getColor(requireActivity(), color)
    }

    interface OnNegativeButtonClick {
        fun onClick()
    }

    interface OnPositiveButtonClick {
        fun onClick()
    }

    protected fun errorResponseAlert(msg: String?) {
        // A null message or a missing activity shows nothing.
        if (activity != null && msg != null) {
            setAlert(msg, R.string.empty, R.string.common_ok, null, null)
        }
    }

    protected fun errorResponseAlert(t: Throwable) {
        if (activity != null) {
            // A SocketTimeoutException shows the localized timeout text; any other throwable shows
            // its own message, which may be null.
            setAlert(
                if (t is SocketTimeoutException) getString(R.string.common_timeout)
                else t.message, R.string.empty, R.string.common_ok, null, null
            )
        }
    }

    protected fun alertDialog(
        alertHeading: String?,
        alertMessage: String?
    ): AlertDialog.Builder {
        // Returns the builder without showing it, so callers can add buttons and call show
        // themselves.
        return AlertDialog.Builder(activity)
            .setTitle(alertHeading)
            .setMessage(alertMessage)
    }

    protected fun displayAlertMsg(alertHeading: Int, alertMessage: Int) {
        AlertDialog.Builder(activity)
            .setTitle(getString(alertHeading))
            .setMessage(getString(alertMessage))
            .setPositiveButton(getString(R.string.common_ok), null)
            .show()
    }

    fun showToast(msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    fun getString(editText: EditText?): String {
        // Commas become dots, so "3,5" is returned as "3.5". A null EditText or null text gives
        // "".
        return if (editText != null && editText.text != null) editText.text.toString()
            .replace(",", ".") else ""
    }
}
