/*
 * Handles the optional last-name step of sign-up. It shows the shared edit-text screen in
 * last-name mode and stores the typed value in the application-wide loginFlowDTO. It then asks the
 * hosting activity, used as a FlowNavigator, to move forward or back. Skipping stores an empty
 * last name instead of the typed text.
 */
package com.evrinex.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrinex.CommonApplication
import com.evrinex.mobilize.databinding.SignupUsernameBinding
import com.evrinex.login.domain.LoginEditTextState
import com.evrinex.login.view.LoginEditTextCallback

class SignUpLastNameFragment : LoginBaseFragment(), LoginEditTextCallback  {

    private lateinit var binding : SignupUsernameBinding
    lateinit var flowNavigator : FlowNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement FlowNavigator, or this cast throws
        // ClassCastException while the fragment is being created.
        flowNavigator = requireActivity() as FlowNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SignupUsernameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        with (binding) {
            screen.backButton.setOnClickListener { onBackPress() }
            with (screen) {
                // Makes this fragment the screen's callback, so next, skip and back presses reach
                // the overrides below.
                setLoginEditTextView(this@SignUpLastNameFragment)
                // Of the three sign-up steps here, this is the only one that enables the skip
                // button.
                enableSkipButton(true)
                updateEditTextState(LoginEditTextState.LastName)
            }
        }
    }

    override fun onNextPress() {
        CommonApplication.loginFlowDTO.apply { lastName = binding.screen.editTextValue }
        flowNavigator.nextPage()
        binding.screen.setNextButton(true)
    }

    override fun onSkipPress() {
        binding.screen.setTitle("")
        // Storing an empty string replaces any last name entered on an earlier visit to this page.
        CommonApplication.loginFlowDTO.apply { lastName = "" }
        flowNavigator.nextPage()
    }

    override fun onBackPress() {
        flowNavigator.previousPage()
    }

}
