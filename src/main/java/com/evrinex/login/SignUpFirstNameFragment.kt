/*
 * Collects the optional first name during sign-up, stores it in the shared loginFlowDTO and moves
 * the FlowNavigator forward one page, or two when the name is empty or skipped.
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

class SignUpFirstNameFragment :
  LoginBaseFragment(), LoginEditTextCallback {
  lateinit var flowNavigator: FlowNavigator
  private lateinit var binding: SignupUsernameBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    flowNavigator = requireActivity() as FlowNavigator
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = SignupUsernameBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
  }

  override fun onResume() {
    super.onResume()
    // Applied again on resume, so returning to this page restores the first-name state.
    binding.screen.updateEditTextState(LoginEditTextState.FirstName)
  }

  private fun initUI() {
    binding.screen.backButton.setOnClickListener { onBackPress() }
    binding.screen.setLoginEditTextView(this)
    binding.screen.enableSkipButton(true)
    binding.screen.updateEditTextState(LoginEditTextState.FirstName)
  }

  override fun onNextPress() {
    // The value is stored before the emptiness check, so an empty entry overwrites any earlier
    // first name with an empty string.
    CommonApplication.loginFlowDTO.firstName = binding.screen.editTextValue
    // An empty first name skips the following page
    if (binding.screen.editTextValue.isEmpty()) {
      flowNavigator.nextPage(2)
    } else {
      flowNavigator.nextPage()
    }
    // Re-enabled after navigating, so the button can be used again if the user comes back to this
    // page.
    binding.screen.setNextButton(true)
  }

  override fun onSkipPress() {
    // Skipping clears the title and the stored name, then makes the same two-page jump as an empty
    // entry.
    binding.screen.setTitle("")
    CommonApplication.loginFlowDTO.firstName = ""
    flowNavigator.nextPage(2)
  }

  override fun onBackPress() {
    flowNavigator.previousPage()
  }
}
