/*
 * Drives the first screen of both login and sign-up: one text field takes a username when
 * isLoginFlow is true and an email otherwise, and the next button or the keyboard's Next action
 * routes the input to match. In login mode the name is checked with the server and saved before
 * the navigator advances; in sign-up mode an email that passes local validation goes into the
 * shared loginFlowDTO together with the newsletter choice. The icon and title come from the
 * application id. A global layout listener, registered only between onResume and onPause, measures
 * the soft keyboard and stores a header height. When credentials are already stored, the screen is
 * skipped.
 */
package com.evrinex.login

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrinex.CommonApplication
import com.evrinex.setVisible
import com.evrinex.api.RestApi
import com.evrinex.api.validAndTrue
import com.evrinex.common.R
import com.evrinex.common.databinding.LoginBinding
import com.evrinex.login.domain.FlowType
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.view.SimpleTextWatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

// Unknown application ids fall back to WeatherLink
fun retrieveAppId(applicationId: String): LoginUserNameFragment.AppId =
  when {
    // Matching is by prefix, so an id that extends one of these package names, for example with a
    // suffix, maps to the same constant; the first matching branch wins.
    applicationId.startsWith("com.evrinex.enviromonitor") -> LoginUserNameFragment.AppId.ENVIROMONITOR
    applicationId.startsWith("com.evrinex.mobilize") -> LoginUserNameFragment.AppId.MOBILIZE
    applicationId.startsWith("com.evrinex.weatherlink") -> LoginUserNameFragment.AppId.WEATHERLINK
    else -> LoginUserNameFragment.AppId.WEATHERLINK
  }

class LoginUserNameFragment : LoginBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var flowNavigator:  FlowNavigator

    private lateinit var binding: LoginBinding
    /**
     * Pixel threshold above which the hidden part of the window is taken to be the soft keyboard;
     * it stays 0 until initView reads it from resources.
     */
    private var minDiff = 0

    @Inject
    lateinit var restApi: RestApi
    private val compositeDisposable = CompositeDisposable()
    private var appId: AppId = AppId.WEATHERLINK
    /**
     * Only isEUCountry's callbacks set this, and setHintAndIndicator reads it, so the checkbox
     * shows on later switches to sign-up once a country check has finished.
     */
    private var isNewsletterShouldBeShown = false

    /**
     * Specify whether the UI should render signup or login
     */
    private var isLoginFlow = true

    enum class AppId {
        WEATHERLINK, MOBILIZE, ENVIROMONITOR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonApplication.getInstance(requireContext())
        CommonApplication.loginComponent?.inject(this)

        arguments?.let {
            // A missing key, or no arguments at all, leaves the default login mode.
            isLoginFlow = it.getBoolean(IS_LOGIN_FLOW, true)
        }
        flowNavigator = requireActivity() as FlowNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val username = LoginPreferences.getUserName(requireContext())
        val password = LoginPreferences.getPassword(requireContext())

        // Both stored values must be non-empty to skip the screen; when it is skipped, initView
        // never runs, so the listeners, minDiff and appId keep their defaults.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            flowNavigator.loggedIn()
        }else{
            initView()
            isEUCountry(false)
        }

    }

    override fun onResume() {
        // Registering here and unregistering in onPause ties keyboard measurement to the time the
        // screen is visible.
        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(this)
        super.onResume()

        if (!isLoginFlow) {
            //Restore next button state for an already entered valid email
            if (isValidEmail(binding.etUsername.text.toString())) {
                setNextButton(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**IME action listener for Next Action click event of keyboard*/
    private val onEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // The keyboard's Next key obeys the same enabled check as the button, and
                // returning false leaves the event unconsumed so the default IME handling still
                // runs.
                if(binding.next.isEnabled) binding.next.performClick()
            }
            false
        }

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Any non-empty text, even only spaces, enables next; in login mode onNextClick trims
            // the text before deciding.
            if (s.isNotEmpty()) {
                setNextButton(true)
                binding.crossIcon.setVisible(true)
            } else {
                binding.crossIcon.setVisible(false)
                setNextButton(false)
            }

        }
    }


    private fun initView() {
        appId = retrieveAppId(CommonApplication.loginArguments.applicationId)
        minDiff =
            resources.getDimensionPixelSize(R.dimen.min_keyboard_height_diff) // minimum height difference treated as soft keyboard

        // update calls initView again, so everything from here on is reapplied at each flow
        // switch.
        binding.etUsername.addTextChangedListener(textWatcher)
        binding.etUsername.setOnEditorActionListener(onEditorActionListener)

        binding.crossIcon.setOnClickListener {
            binding.etUsername.setText("")
        }

        binding.signUp.setOnClickListener {
            flowNavigator.setFlow(FlowType.SignUp)
        }

        binding.login.setOnClickListener {
            flowNavigator.setFlow(FlowType.Login)
        }

        binding.credential.setOnClickListener {
            binding.etUsername.setText("")
            // The credential link clears the field and writes 1 into the shared credential marker
            // before opening page 3; the password screen writes 2 for the same page.
            CommonApplication.loginFlowDTO.credential = 1
            flowNavigator.setPage(3)
        }

        binding.next.setOnClickListener {
            onNextClick()
        }

        binding.nextArrow.setOnClickListener {
            onNextClick()
        }

        binding.etUsername.requestFocus()
        binding.etUsername.isActivated = true
        binding.etUsername.isPressed = true

        binding.imageView.setImageResource(retrieveAppIcon(appId))
        binding.tvMobilize.setText(retrieveAppTitle(appId))

        binding.versionNumber.text = CommonApplication.loginArguments.versionNumber

        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The header is first sized from the full device height in pixels; onGlobalLayout sets it
        // again from the root view's height when a keyboard is detected.
        binding.blueBackground.setHeaderHeight(screenHeight)
        // This runs last because it clears the field, which fires the text watcher added above,
        // disabling next and hiding the clear icon.
        setHintAndIndicator(isLoginFlow)
    }

    fun update(flowType: FlowType) {
        // Any flow other than Login, such as SignUp, puts the screen in email mode.
        isLoginFlow = flowType == FlowType.Login
        initView()
    }

    private fun onNextClick() {
        val activity = requireActivity()
        if (checkPlayServicesAvailable(activity)) {
            if (isLoginFlow) {
                // While the button is disabled, neither it nor the keyboard's Next can start a
                // second request; the blank-name branch leaves it disabled until an edit
                // re-enables it through the text watcher.
                setNextButton(false)
                val userName = binding.etUsername.text.toString()
                if (userName.trim().isEmpty()) {
                    setTitleAlert(
                        R.string.common_login_invalid_username, //title
                        R.string.common_login_no_record_for_username, //msg
                        R.string.empty,
                        R.string.common_ok,
                        null,
                        null
                    )
                } else {
                    checkUserNameAvailability(userName)
                }
            } else {
                if (isValidEmail(binding.etUsername.text.toString())) {
                    navigateNextPage(binding.etUsername.text.toString())
                } else {
                    setTitleAlert(
                        R.string.common_login_invalid_email, //title
                        R.string.common_login_error_enter_valid_email, //msg
                        R.string.empty,
                        R.string.common_ok,
                        null,
                        null
                    )
                }
                // In sign-up mode the button is re-enabled whether or not the email passed,
                // because no request is pending.
                setNextButton(true)
            }
        }
    }

    private fun setHintAndIndicator(isLoginScreen: Boolean) {
        isLoginFlow = isLoginScreen
        binding.logImage.visibility = if (isLoginScreen) View.VISIBLE else View.INVISIBLE
        binding.signImage.visibility = if (!isLoginScreen) View.VISIBLE else View.INVISIBLE
        binding.credential.visibility = if (isLoginScreen) View.VISIBLE else View.INVISIBLE
        binding.etUsername.setText("")

        if (isLoginScreen) {
            binding.etUsername.setHint(R.string.common_login_enter_your_username)
            binding.newslatterCheckbox.setVisible(false)
        } else {
            binding.etUsername.setHint(R.string.common_login_enter_your_email)
            binding.newslatterCheckbox.setVisible(isNewsletterShouldBeShown)
            // Each time sign-up mode is shown, a country lookup starts, and its result decides
            // whether the newsletter box starts checked.
            isEUCountry(true)
        }
    }

    private fun newsletterChecked(checked: Boolean) {
        binding.newslatterCheckbox.isChecked = checked
    }

    private fun setNextButton(isEnabled: Boolean) {
        // The two next controls change colour and enabled state together, so they cannot disagree.
        binding.next.setTextColor(ContextCompat.getColor(requireContext(),if(isEnabled) R.color.dark_gray_color else R.color.home_scrn_next_btn))
        binding.nextArrow.setTextColor(ContextCompat.getColor(requireContext(),if(isEnabled) R.color.dark_gray_color else R.color.next_icon_dark))

        binding.next.isEnabled = isEnabled
        binding.nextArrow.isEnabled = isEnabled
    }

    private fun checkUserNameAvailability(username: String) {
        compositeDisposable.add(
            restApi.isUserNameAvailable(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progress.visibility = View.VISIBLE }
                .doOnDispose { binding.progress.visibility = View.GONE }
                .doAfterTerminate { binding.progress.visibility = View.GONE }
                .subscribe(
                    { response ->
                        setNextButton(true)

                        // The screen advances only when validAndTrue is false; a true result shows
                        // the no-record alert. The typed name is saved in both the shared flow
                        // object and preferences.
                        if (!response.validAndTrue()) {
                            CommonApplication.loginFlowDTO.userName = binding.etUsername.text.toString()
                            LoginPreferences.setUserName(requireContext(), binding.etUsername.text.toString())
                            flowNavigator.nextPage()
                        }else{
                            setTitleAlert(
                                R.string.common_login_invalid_username, //title
                                R.string.common_login_no_record_for_username, //msg
                                R.string.empty,
                                R.string.common_ok,
                                null,
                                null
                            )
                        }

                    },
                    { throwable -> setNextButton(true);errorResponseAlert(throwable) })
        )

    }

    private fun navigateNextPage(checkEmail: String) {
        // The raw field text is stored as the email without trimming, and the checkbox state is
        // read at the moment of navigation.
        CommonApplication.loginFlowDTO.userEmail = checkEmail
        CommonApplication.loginFlowDTO.newsLetter = (binding.newslatterCheckbox.isChecked)
        flowNavigator.nextPage()
    }

    override fun onGlobalLayout() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.root.rootView.height
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - (r.bottom - r.top)

        // Worked example: a root view 2000 px tall with a visible frame from top 0 to bottom 1200
        // gives keypadHeight 2000 - (1200 - 0) = 800; with minDiff at 150 this counts as open, and
        // the stored height is 2000 - 800 minus the _105dp dimension in pixels.
        if (keypadHeight > minDiff) { // if more than minDiff pixels, its probably a keyboard...
            // keyboard is opened
            val height = screenHeight - keypadHeight - resources.getDimensionPixelSize(R.dimen._105dp)
            // The computed height goes only to preferences; the background view is given the full
            // root height.
            LoginPreferences.setHeaderHeight(requireContext(), height)
            binding.blueBackground.setHeaderHeight(screenHeight)
            binding.blueBackground.requestLayout()
        }
        // Focus is requested on every layout pass, with or without a keyboard.
        binding.etUsername.requestFocus()

    }


    private fun isEUCountry(isSignUp: Boolean) {
        if (isSignUp) {
            val currentLocale = resources.configuration.locale
            // The lookup uses the three-letter ISO 3166 country code of the current
            // configuration's locale.
            val countryISOCode = currentLocale.isO3Country
            compositeDisposable.add(
                restApi
                    .isEUCountry(countryISOCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding.progress.visibility = View.VISIBLE }
                    .doAfterTerminate { binding.progress.visibility = View.GONE }
                    .subscribe(
                        { response ->
                            binding.newslatterCheckbox.setVisible(true)
                            isNewsletterShouldBeShown = true
                            // A true validAndTrue result leaves the box unchecked, any other
                            // successful response checks it, and a failed call unchecks it; every
                            // outcome makes the box visible.
                            newsletterChecked(!response.validAndTrue())

                        },
                        {
                            newsletterChecked(false)
                            isNewsletterShouldBeShown = true
                            binding.newslatterCheckbox.setVisible(true)
                        }
                    )
            )
        }

    }

    private fun retrieveAppTitle(appId: AppId): String {
        val title = when (appId) {
            AppId.ENVIROMONITOR -> requireContext().resources.getString(R.string.common_app_name_enviromonitor)
            AppId.MOBILIZE -> requireContext().resources.getString(R.string.common_app_name_mobilize)
            AppId.WEATHERLINK -> requireContext().resources.getString(R.string.common_app_name_weatherlink)
        }
        // A space and the environment name are appended unless the environment is exactly Live;
        // for example, an environment of Staging gives the app name followed by " Staging".
        return "$title${if (CommonApplication.loginArguments.environment == "Live") "" else " ${CommonApplication.loginArguments.environment}"}"
    }

    private fun retrieveAppIcon(appId: AppId): Int {
        return when (appId) {
            AppId.ENVIROMONITOR -> R.drawable.ic_app_enviromonitor
            AppId.MOBILIZE -> R.drawable.ic_app_mobilize
            AppId.WEATHERLINK -> R.drawable.ic_app_weatherlink
        }
    }

    companion object {
        /**
         * Argument key that onCreate reads to choose the starting mode.
         */
        const val IS_LOGIN_FLOW = "login_flow"
        const val HEADER_HEIGHT = "keyboard_height"
    }

}
