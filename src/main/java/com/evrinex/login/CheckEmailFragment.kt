/*
 * Shows a full-screen dialog with a transparent background that tells the user to check their
 * email. The message is picked from the credential value in CommonApplication.loginFlowDTO.
 * onViewCreated sizes the window and binds the views, then onResume rereads the credential value
 * and binds them again. The button posts a fragment result under REQUEST_KEY and then dismisses
 * the dialog, so listeners on the same fragment manager learn that the user acknowledged it.
 */
package com.evrinex.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.evrinex.CommonApplication
import com.evrinex.common.R

class CheckEmailFragment : DialogFragment() {

    /**
     * Copied from loginFlowDTO in onResume. A value of 2 selects the password-recovery message and
     * any other value selects the username one; until onResume runs it keeps its initial 0.
     */
    private var status: Int = 0
    companion object {
        val TAG: String = CheckEmailFragment::class.java.simpleName
        const val REQUEST_KEY = "requestKey"
    }
    lateinit var flowNavigator: FlowNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.check_email_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.windowAnimations = R.style.DialogAnimation
        // Runs before onResume, so this first bind still sees status 0 and sets the username text
        // until onResume rebinds.
        initViews(view)
    }

    override fun onResume() {
        super.onResume()
        status = CommonApplication.loginFlowDTO.credential
        // Rebinds with the refreshed status; setting the click listener again replaces the earlier
        // one.
        initViews(view)
    }

    private fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.alert_message)?.let {
            if(status == 2)
                it.setText(R.string.common_login_check_email_password_recovery)
            else
                it.setText(R.string.common_login_check_email_username_recovery)
        }
        view?.findViewById<Button>(R.id.check_email_button)?.setOnClickListener {
            onOkClicked()
        }
    }
    fun onOkClicked(){
        val result = "result"
        val bundle = bundleOf("bundleKey" to result)
        // The bundle carries only a fixed string, so receivers learn only that the button was
        // pressed, not any choice.
        setFragmentResult(REQUEST_KEY, bundle)
        dismiss()
    }
}
