/*
 * Handles the password step of sign-up using the same edit-text layout in password mode. On next,
 * the typed text is written to loginFlowDTO.password before the hosting FlowNavigator moves
 * forward. Back returns to the previous page. The skip button is not enabled, and this fragment
 * does not override onSkipPress.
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

class SignUpPasswordFragment : LoginBaseFragment(), LoginEditTextCallback  {

    private lateinit var binding : SignupUsernameBinding
    lateinit var flowNavigator : FlowNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails with ClassCastException unless the hosting activity implements
        // FlowNavigator.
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
                // Registers this fragment for the screen's button callbacks.
                setLoginEditTextView(this@SignUpPasswordFragment)
                updateEditTextState(LoginEditTextState.Password)
            }
        }
    }

    override fun onNextPress() {
        // Saving first means the DTO already holds the password by the time navigation starts.
        saveDetails()
        flowNavigator.nextPage()
    }

    override fun onBackPress() {
        flowNavigator.previousPage()
    }

    private fun saveDetails() {
        // Each press overwrites the stored value, so going back and pressing next again replaces
        // the earlier password.
        CommonApplication.loginFlowDTO.apply { password = binding.screen.editTextValue }
        binding.screen.setNextButton(true)
    }

}
