/*
 * Handles the password step of login: it stores the entered password, calls the login endpoint on
 * an IO thread and, back on the main thread, either saves the returned user and reports success to
 * the hosting activity or shows an alert. The activity must implement FlowNavigator, because
 * onCreate casts to it, and every page change goes through that navigator. Pending requests are
 * kept in a CompositeDisposable that onDestroyView clears, so no callback touches the binding
 * after the view is gone.
 */
package com.evrinex.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrinex.CommonApplication
import com.evrinex.api.RestApi
import com.evrinex.api.validData
import com.evrinex.common.R
import com.evrinex.mobilize.databinding.SignupUsernameBinding
import com.evrinex.login.domain.LoginEditTextState
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.login.view.LoginEditTextCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginPasswordFragment :
  LoginBaseFragment(), LoginEditTextCallback {
  lateinit var flowNavigator: FlowNavigator
  private lateinit var binding: SignupUsernameBinding

  @Inject
  lateinit var restApi: RestApi

  private val compositeDisposable = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    CommonApplication.getInstance(requireContext())
    // Injection happens in onCreate, before any click can reach doLoginRequest and use restApi; if
    // loginComponent is null the call is skipped and restApi stays uninitialised.
    CommonApplication.loginComponent?.inject(this)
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

  override fun onDestroyView() {
    compositeDisposable.clear()
    super.onDestroyView()
  }

  private fun initUI() {
    binding.screen.backButton.setOnClickListener {
      onBackPress()
    }

    binding.screen.setLoginEditTextView(this)
    binding.screen.enableQuestionButton(true)
    binding.screen.updateEditTextState(LoginEditTextState.LoginPassword)
  }

  override fun onNextPress() {
    if (CommonApplication.loginArguments.isTestLogEnabled) {
      flowNavigator.logError("test action: log in button pressed")
    }

    // The password is stored before the request starts, so it stays stored even when the login
    // then fails.
    LoginPreferences.setPassword(requireContext(), binding.screen.editTextValue)
    doLoginRequest()
  }

  override fun onBackPress() {
    dismissAlert()
    flowNavigator.previousPage()
  }

  override fun onQuestionPress() {
    // This screen writes 2 and the username screen's credential link writes 1; both then open page
    // 3.
    CommonApplication.loginFlowDTO.credential = 2
    flowNavigator.setPage(3)
  }

  private fun doLoginRequest() {
    compositeDisposable.add(restApi.login()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { binding.screen.showProgress() }
      .doAfterTerminate { binding.screen.hideProgress() }
      .subscribe({ response ->
        if(response.validData()) {
          // A valid response without oUser counts as a failure and gets the generic try-again
          // alert, not the incorrect-password one.
          val oUser = response.data?.oUser
          if(oUser != null) {
            LoginPreferences.setUserDetails(requireContext(), oUser)
            flowNavigator.loggedIn()
          } else {
            errorResponseAlert(getString(R.string.common_login_unable_to_login_try_again))
          }
        } else {
          setTitleAlert(
            R.string.common_login_incorrect_password,
            R.string.common_login_password_entered_incorrect,
            R.string.empty, R.string.common_ok, null, null
          )
        }
      }, {
        // Only this error path re-enables the next button; a transport error and an invalid
        // response both end with the same incorrect-password alert.
        binding.screen.setNextButton(true)
        setTitleAlert(
          R.string.common_login_incorrect_password,
          R.string.common_login_password_entered_incorrect,
          R.string.empty, R.string.common_ok, null, null
        )
      }))
  }
}
