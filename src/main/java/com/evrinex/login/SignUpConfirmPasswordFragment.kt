/*
 * Collects the confirm-password entry during sign-up and writes it into the shared loginFlowDTO
 * before the FlowNavigator moves forward; the back button only steps back and saves nothing.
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

class SignUpConfirmPasswordFragment :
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

  private fun initUI() {
    binding.screen.backButton.setOnClickListener {
      onBackPress()
    }
    binding.screen.setLoginFlowDTO(CommonApplication.loginFlowDTO)
    binding.screen.setLoginEditTextView(this)
    binding.screen.updateEditTextState(LoginEditTextState.ConfirmPassword)
  }

  override fun onResume() {
    super.onResume()
    // Applied again on every resume, so the view returns to the confirm-password state when the
    // fragment comes back into view.
    binding.screen.updateEditTextState(LoginEditTextState.ConfirmPassword)
  }

  override fun onNextPress() {
    saveDetails()
    // saveDetails runs first, so the value is stored before the next page is shown.
    flowNavigator.nextPage()
  }

  override fun onBackPress() {
    flowNavigator.previousPage()
  }

  private fun saveDetails() {
    hideKeyboard()
    binding.screen.setNextButton(true)
    // The field value is copied unchanged, including when it is empty.
    CommonApplication.loginFlowDTO.confirmPassword = binding.screen.editTextValue
  }
}
