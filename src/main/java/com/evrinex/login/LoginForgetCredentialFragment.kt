/*
 * Asks for an email to recover either a forgotten password or a forgotten username, depending on
 * the credential value in CommonApplication.loginFlowDTO, where 2 means password. onCreate injects
 * RestApi and takes the host activity as its FlowNavigator. onResume reads the mode and configures
 * the shared screen view. On next, the input is checked and sent to the matching RestApi call on
 * an IO thread. A valid response opens CheckEmailFragment, whose result sends the user back a
 * page. All subscriptions sit in one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package com.evrinex.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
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
import java.util.HashMap
import javax.inject.Inject

class LoginForgetCredentialFragment : LoginBaseFragment(),
    LoginEditTextCallback {

    /**
     * Set when loginComponent injects this fragment in onCreate. If that component is null, the
     * field stays unset and the first access throws.
     */
    @Inject
    lateinit var restApi: RestApi

    private val compositeDisposable = CompositeDisposable()

    private lateinit var binding: SignupUsernameBinding
    private var email: String? = null
    lateinit var flowNavigator: FlowNavigator
    // 2 means password recovery, anything else user name recovery
    private var status: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonApplication.getInstance(requireContext())
        CommonApplication.loginComponent?.inject(this)
        // Throws ClassCastException if the host activity does not implement FlowNavigator.
        flowNavigator = requireActivity() as FlowNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignupUsernameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initResultListener()
    }

    override fun onDestroyView() {
        // Disposes pending requests so their callbacks, which use binding, do not run after the
        // view is gone.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        status = CommonApplication.loginFlowDTO.credential
        // initViews first runs from onViewCreated with the old status, then again here with the
        // refreshed one, so the edit-text state matches the current mode.
        initViews()
    }

    private fun initViews() {
        binding.screen.backButton.setOnClickListener { onBackPress() }
        binding.screen.setLoginFlowDTO(CommonApplication.loginFlowDTO)
        binding.screen.setLoginEditTextView(this)
        if(status == 2)
            binding.screen.updateEditTextState(LoginEditTextState.ForgotPassword)
        else
            binding.screen.updateEditTextState(LoginEditTextState.ForgotUserName)
    }

    private fun initResultListener() {
        // Registered on the parent fragment manager, the same one CheckEmailFragment is shown on,
        // so its OK press brings the user back a page.
        setFragmentResultListener(CheckEmailFragment.REQUEST_KEY) { _, _ ->
            onBackPress()
        }
    }

    override fun onBackPress() {
        super<LoginEditTextCallback>.onBackPress()
        if(status == 2)
            // Password recovery returns to page 1 and username recovery to page 0.
            flowNavigator.setPage(1)
        else
            flowNavigator.setPage(0)
    }

    override fun onNextPress() {
        super<LoginEditTextCallback>.onNextPress()
        email = binding.screen.editTextValue
        // status is passed so that password mode accepts any non-empty text without the email
        // pattern check.
        if (isValidEmail(email, status)) {
            resetCredential()
        } else {
            showToast(getString(R.string.common_login_error_enter_valid_email))
        }
    }

    private fun resetCredential() {
        val request = HashMap<String, String>()
        // Password recovery also sends the stored username under sUsername; both modes send the
        // input under sEmail.
        if(status ==2)
            request["sUsername"] = LoginPreferences.getUserName(requireContext())
        // Non-null here, because onNextPress calls this only after isValidEmail has rejected null
        // or empty input.
        request["sEmail"] = email!!
        // The request runs on an IO thread and its results arrive on the main thread. Progress is
        // shown on subscribe and hidden after either success or error.
        compositeDisposable.add(
            (if(status ==2)
                restApi.forgotPassword(request)
            else
                restApi.forgotUserName(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.screen.showProgress() }
                .doAfterTerminate { binding.screen.hideProgress() }
                .subscribe(
                    { if (it.validData()) {
                        hideKeyboard(view)
                        showCheckEmailDialog()
                    } else {
                        // When validData fails, the server's error message is shown; a null
                        // message shows nothing, because errorResponseAlert ignores null.
                        errorResponseAlert(it.error?.errorMessage)
                    } },
                    { setAlert(it.message, R.string.empty, R.string.common_ok, null, null) }
                )
        )
    }

    private fun isValidEmail(target: CharSequence?, status: Int): Boolean {
        return if(status ==2)
            !target.isNullOrEmpty()
        else
        !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }


    /**
     * Shown on the parent fragment manager under the same TAG each time. The dialog reads the
     * recovery mode from loginFlowDTO itself rather than from arguments.
     */
    private fun showCheckEmailDialog() {
        val ft = parentFragmentManager.beginTransaction()
        val checkDialog = CheckEmailFragment()
        checkDialog.show(ft, CheckEmailFragment.TAG)
    }
}
