/*
 * Handles the username step. Before advancing, it asks RestApi whether the typed name is free, and
 * only a positive answer stores it in loginFlowDTO and moves forward. Dependencies are injected in
 * onCreate, and the result is handled on the main thread. The request subscription lives in a
 * CompositeDisposable that onDestroyView clears, so no callback touches the binding after the view
 * is gone. Back navigation jumps one or two pages depending on whether a first name was stored.
 */
package com.evrinex.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrinex.CommonApplication
import com.evrinex.api.RestApi
import com.evrinex.api.validAndTrue
import com.evrinex.mobilize.databinding.SignupUsernameBinding
import com.evrinex.login.domain.LoginEditTextState
import com.evrinex.login.view.LoginEditTextCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SignUpUsernameFragment : LoginBaseFragment(), LoginEditTextCallback  {

    private lateinit var binding : SignupUsernameBinding
    lateinit var flowNavigator : FlowNavigator
    @Inject lateinit var restApi : RestApi
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonApplication.getInstance(requireContext())
        // Injection needs a non-null loginComponent; the safe call otherwise skips it and leaves
        // restApi uninitialized, so its first use would throw.
        CommonApplication.loginComponent?.inject(this)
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
                setLoginEditTextView(this@SignUpUsernameFragment)
                updateEditTextState(LoginEditTextState.UserName)
            }
        }
    }

    override fun onNextPress() {
        // Each press starts a new request. Progress shows on subscribe and hides after either
        // success or error. observeOn moves the callbacks to the main thread so they may touch
        // views.
        compositeDisposable.add(
            restApi.isUserNameAvailable(binding.screen.editTextValue)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.screen.showProgress() }
                .doAfterTerminate { binding.screen.hideProgress() }
                .subscribe({ response ->
                    if (response.validAndTrue()) {
                        // The name is saved and next is set before navigating, so the DTO is
                        // filled when the page changes.
                        saveDetails()
                        binding.screen.setNextButton(true)
                        flowNavigator.nextPage()
                    } else {
                        // A false or invalid response keeps the user on this page and switches the
                        // screen to the name-in-use state.
                        binding.screen.updateEditTextState(LoginEditTextState.InvalidNameAlreadyInUse)
                    }
                }, {
                    // Network or parsing failures go to the base fragment's errorResponseAlert,
                    // and the page does not change.
                    errorResponseAlert(it)
                }))
    }

    override fun onBackPress() {
        // This reads the stored first name, not anything on this screen. For example, "Ann" gives
        // a step of -1, while "" gives -2.
        val first = CommonApplication.loginFlowDTO.firstName.isNotEmpty()
        binding.screen.setNextButton(false)
        if (first) {
            // first name already entered: go back one page
            flowNavigator.nextPage(-1)
        } else {
            // no first name entered: go back two pages
            flowNavigator.nextPage(-2)
        }
    }

    private fun saveDetails() {
        CommonApplication.loginFlowDTO.apply {
            userName = binding.screen.editTextValue
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable if the view is created again
        // while this fragment instance lives.
        compositeDisposable.clear()
    }

}
