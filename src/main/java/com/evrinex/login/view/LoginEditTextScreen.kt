/*
 * Drives a single-field login or sign-up step whose title, hint, icon, colours and next button
 * depend on a LoginEditTextState. Callers set the callback and the LoginFlowDTO, then switch steps
 * with updateEditTextState, which stores the state and redraws through updateTextFields or
 * invalidUserName. Each text change runs the text watcher. The watcher validates the input for the
 * current state, may move the state to or from a username error, rates passwords through
 * checkPassword and enables or disables next. Next, skip and question presses go to the callback,
 * and a global layout listener measures the soft keyboard and shrinks the header to fit above it.
 */
package com.evrinex.login.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrinex.common.R
import com.evrinex.common.databinding.LoginEdittextScreenBinding
import com.evrinex.login.domain.LoginEditTextState
import com.evrinex.login.domain.LoginEditTextState.*
import com.evrinex.login.domain.LoginFlowDTO
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.login.setHeaderHeight
import com.evrinex.view.SimpleTextWatcher

/**
 * The binding is created only in onFinishInflate, so the view must be inflated from XML before any
 * other method runs. loginEditTextView and loginFlowDTO are lateinit: they must be set before a
 * press reaches the callback, and before a ConfirmPassword or ForgotPassword step reads the DTO.
 */
class LoginEditTextScreen @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

  private lateinit var binding: LoginEdittextScreenBinding

  private lateinit var loginEditTextView: LoginEditTextCallback
  fun setLoginEditTextView(loginEditTextView: LoginEditTextCallback) { this.loginEditTextView = loginEditTextView }

  private lateinit var loginFlowDTO: LoginFlowDTO
  fun setLoginFlowDTO(loginFlowDTO: LoginFlowDTO) { this.loginFlowDTO = loginFlowDTO }

  /**
   * Runs after every edit, including the setText calls in updateTextFields, the cross icon and the
   * question press; in this class only the editTextValue setter bypasses it. The cross icon shows
   * for non-empty text except in ForgotPassword, where the field is locked.
   */
  private val textWatcher = object : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {

      with(binding) {
        crossIcon.visibility =
          if (checkIfNotEmpty(s) && state != ForgotPassword) {
            View.VISIBLE
          } else {
            View.GONE
          }

        when (state) {
          FirstName, LastName, ForgotUserName, ForgotPassword ->
            setNextButton(isEnteredDataValid(s))
          // The name states share one branch because checkUserNameValidity, reached through
          // isEnteredDataValid, can itself switch the state to an error or back to UserName during
          // this call.
          UserName, InvalidNameNotEnoughCharacters,
          InvalidNameSpecialCharacter, InvalidNameAlreadyInUse,
          InvalidNameInappropriateWords -> if (isEnteredDataValid(s)) {
            setNextButton(true)
          } else {
            // checkUserNameValidity has already shown the matching error through
            // updateEditTextState.
            setNextButton(false)
          }
          // For Password the button set here is provisional, since checkPassword runs last and
          // sets it again from the strength rating: "abc" first enables next, then disables it.
          // For ConfirmPassword, isEnteredDataValid and updateTextFields both call
          // checkConfirmPasswordValidity, which also sets the button.
          LoginPassword, ConfirmPassword, Password -> {


            if (isEnteredDataValid(s))
              setNextButton(true)
            else
              setNextButton(false)

            updateTextFields()
            when (state) {
              LoginPassword, ConfirmPassword -> {
              }
              else -> checkPassword(s.toString())
            }
          }
        }
      }
    }
  }

  /**
   * Returning false leaves the action unconsumed, so the keyboard's default handling for it still
   * runs.
   */
  private val onEditorActionListener =
    TextView.OnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        if (binding.nextButton.isEnabled) {
          onNextPressed()
        }
      }
      return@OnEditorActionListener false
    }

  /**
   * Setting this directly changes validation without redrawing the labels; updateEditTextState
   * does both.
   */
  var state: LoginEditTextState = UserName

  /**
   * Smallest hidden height, in pixels, that onGlobalLayout treats as an open soft keyboard; loaded
   * in initUI.
   */
  private var minDiff = 0

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = LoginEdittextScreenBinding.inflate(LayoutInflater.from(context), this)
    initUI()
  }

  /**
   * The layout listener is added whenever a child view is added and removed whenever one is
   * removed.
   */
  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)
    viewTreeObserver?.addOnGlobalLayoutListener(this)
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    viewTreeObserver?.removeOnGlobalLayoutListener(this)
  }

  private fun initUI() {
    minDiff = resources.getDimensionPixelSize(R.dimen.min_keyboard_height_diff)
    with(binding) {

      editText.addTextChangedListener(textWatcher)
      editText.setOnEditorActionListener(onEditorActionListener)
      nextButton.setOnClickListener { onNextPressed() }
      skipButton.setOnClickListener { onSkipPressed() }
      nextButtonIcon.setOnClickListener { onNextPressed() }
      question.setOnClickListener { onQuestionPressed() }
      // Clearing runs the text watcher, which hides the cross and re-validates the now empty text.
      crossIcon.setOnClickListener {
        editText.setText("")
      }
    }

    // Uses the full display height from the system resources, not this view's measured height.
    val height = Resources.getSystem().displayMetrics.heightPixels
    binding.header.setHeaderHeight(height)
  }


  /**
   * The state is stored before redrawing because updateTextFields and the validators read the
   * field. The four username errors only repaint title, alert and colours through invalidUserName,
   * leaving hint, icon glyph and input type as they were. Only InvalidNameAlreadyInUse also
   * disables next here; the other errors come from checkUserNameValidity, whose false result
   * already disables it in the watcher.
   */
  fun updateEditTextState(state: LoginEditTextState) {
    with(binding) {
      this@LoginEditTextScreen.state = state

      when (state) {
        FirstName, LastName, ForgotUserName, ForgotPassword, UserName,
        LoginPassword, Password, ConfirmPassword ->
          updateTextFields()
        InvalidNameSpecialCharacter ->
          invalidUserName(R.string.common_login_special_chars_not_allowed)
        InvalidNameNotEnoughCharacters ->
          invalidUserName(R.string.common_login_must_be_four_or_more_chars)
        InvalidNameInappropriateWords ->
          invalidUserName(R.string.common_login_username_contains_inappropriate_words)
        InvalidNameAlreadyInUse -> {
          invalidUserName(R.string.common_login_username_already_in_use)
          setNextButton(false)
        }

      }
    }
  }

  /**
   * Redraws every label for the current state. Error states fall to the else branches and get the
   * username title, hint and icon with a hidden alert.
   */
  fun updateTextFields() {
    with(binding) {

      val whiteColor = ContextCompat.getColor(context, R.color.white)
      val redColor = ContextCompat.getColor(context, R.color.invalid_value_red)

      // checkConfirmPasswordValidity compares the stored password with the field and also sets the
      // next button, so this colour check has that side effect.
      if (state == ConfirmPassword && !checkConfirmPasswordValidity()) {
        binding.icon.setTextColor(redColor)
        binding.title.setTextColor(redColor)
        binding.alertMessage.setTextColor(redColor)
      } else {
        binding.icon.setTextColor(whiteColor)
        binding.title.setTextColor(whiteColor)
        binding.alertMessage.setTextColor(whiteColor)
      }

      val title = when (state) {
        FirstName -> R.string.common_login_enter_first_name
        LastName -> R.string.common_login_enter_last_name
        ForgotUserName -> R.string.common_login_forgot_username
        ForgotPassword -> R.string.common_login_forgot_password
        UserName -> R.string.common_login_enter_username
        LoginPassword, Password -> R.string.common_login_enter_password
        ConfirmPassword -> R.string.common_login_confirm_password_caps
        else -> R.string.common_login_enter_username
      }
      binding.title.setText(title)


      val alertMessageText = when (state) {
        ForgotUserName -> {
          binding.alertMessage.visibility = View.VISIBLE
          R.string.common_login_enter_email_to_retrieve_username
        }

        ForgotPassword -> {
          binding.alertMessage.visibility = View.VISIBLE
          R.string.common_login_enter_email_password
        }

        // The mismatch text is always set for ConfirmPassword, but it is shown only while the
        // field differs from loginFlowDTO.password.
        ConfirmPassword -> run {
          binding.alertMessage.visibility =
            if (checkConfirmPasswordValidity()) {
              View.GONE
            } else {
              View.VISIBLE
            }
          if (!checkConfirmPasswordValidity()) {
            binding.alertMessage.setTextColor(redColor)
          }
          R.string.common_login_password_does_not_match
        }
        else -> {
          binding.alertMessage.visibility = View.GONE
          // The text is set but the alert is hidden, so it stays unseen in these states.
          R.string.common_login_forgot_username
        }

      }

      binding.alertMessage.setText(alertMessageText)

      // ForgotPassword fills the field with the stored user name and locks it. ForgotUserName
      // clears the field. Other states leave the text alone; every state but ForgotPassword
      // unlocks the field.
      if (state == ForgotPassword) {
        // This setText runs the text watcher, which in ForgotPassword enables next when the stored
        // name is non-empty; clearing in ForgotUserName disables it.
        editText.setText(loginFlowDTO.userName)
      } else if (state == ForgotUserName) {
        editText.setText("")
      }
      editText.isEnabled = state != ForgotPassword

      val hint = when (state) {
        FirstName -> R.string.common_login_enter_your_first_name
        LastName -> R.string.common_login_enter_your_last_name
        ForgotUserName -> R.string.common_login_enter_your_email
        UserName -> R.string.common_login_enter_your_username
        LoginPassword, Password, ConfirmPassword -> R.string.common_login_enter_your_password
        else -> R.string.common_login_enter_your_username
      }

      editText.setHint(hint)

      val icon = when (state) {
        FirstName, LastName -> R.string.account_icon
        ForgotUserName, UserName -> R.string.username
        ForgotPassword, Password, ConfirmPassword -> R.string.icon_passwordlarge
        else -> R.string.username
      }

      binding.icon.setText(icon)

      if (state == Password || state == ConfirmPassword || state == LoginPassword) {
        if (editText.inputType != INPUT_TYPE_PASSWORD) {
          // Changing the input type resets the typeface, so keep the current one.
          val typeFace = editText.typeface
          editText.inputType = INPUT_TYPE_PASSWORD
          editText.typeface = typeFace
        }
      }
    }
  }

  /**
   * Paints icon, title and alert red and shows the given message under a generic invalid-username
   * title. The state is not touched here; updateEditTextState has already stored it.
   */
  private fun invalidUserName(message: Int) {
    with(binding) {

      val invalidValueResColor = ContextCompat.getColor(context, R.color.invalid_value_red)
      binding.icon.setTextColor(invalidValueResColor)
      binding.title.setTextColor(invalidValueResColor)
      binding.title.setText(R.string.common_login_invalid_username)

      binding.alertMessage.setText(message)
      binding.alertMessage.setTextColor(invalidValueResColor)
      binding.alertMessage.visibility = View.VISIBLE
    }
  }

  /**
   * The text button and the icon switch together so both click paths agree.
   */
  fun setNextButton(enabled: Boolean) {
    val enabledResColor = ContextCompat.getColor(context, R.color.darkestgrey)
    val disableResColor = ContextCompat.getColor(context, R.color.next_icon_dark)

    with(binding) {
      nextButton.isEnabled = enabled
      nextButtonIcon.isEnabled = enabled

      nextButton.setTextColor(if (enabled) enabledResColor else disableResColor)

      nextButtonIcon.setTextColor(if (!enabled) disableResColor else enabledResColor)
    }
  }

  /**
   * Re-validates the current text rather than trusting the button state. It disables next before
   * calling back, so a second press sends nothing until something enables the button again.
   */
  private fun onNextPressed() {
    with(binding) {
      if (isEnteredDataValid(editText.editableText)) {
        setNextButton(false)
        loginEditTextView.onNextPress()
      }
    }
  }

  private fun onSkipPressed() {
    loginEditTextView.onSkipPress()
  }

  private fun onQuestionPressed() {

    with(binding) {
      // Clearing the field runs the text watcher before the callback is notified.
      editText.setText("")
      loginEditTextView.onQuestionPress()
    }
  }

  fun setTitle(title: String) {
    binding.title.setText(title)
  }

  val backButton: View get() {
    return binding.backButton
  }

  fun enableSkipButton(enable: Boolean) {
    with(binding) {
      skipButton.visibility = if (enable) View.VISIBLE else View.GONE
      skipButton.isEnabled = enable
    }
  }

  fun enableQuestionButton(enable: Boolean) {
    binding.question.visibility = if (enable) View.VISIBLE else View.GONE
  }

  /**
   * Returns "" for a null view or null text, otherwise the text with each comma turned into a dot,
   * e.g. "1,5" becomes "1.5".
   */
  fun getString(editText: EditText?): String {
    var `val` = ""
    editText?.text?.let { text ->
      `val` = text.toString()
      `val` = `val`.replace(",", ".")
    }
    return `val`
  }

  /**
   * The when is used as an expression with no else, so it must cover every LoginEditTextState; a
   * new state needs a branch here.
   */
  private fun isEnteredDataValid(s: Editable): Boolean {

    return when (state) {
      FirstName, LastName, ForgotUserName, ForgotPassword, LoginPassword, Password -> checkIfNotEmpty(
        s
      )
      ConfirmPassword -> checkConfirmPasswordValidity()
      UserName, InvalidNameSpecialCharacter, InvalidNameNotEnoughCharacters,
      InvalidNameInappropriateWords, InvalidNameAlreadyInUse ->
        checkUserNameValidity(s)
    }
  }

  private fun checkIfNotEmpty(s: CharSequence): Boolean {
    return s.isNotEmpty()
  }

  /**
   * Reads the field through editTextValue rather than the watcher's Editable. It sets the next
   * button as a side effect, so calling it only to pick colours still changes the button.
   */
  private fun checkConfirmPasswordValidity(): Boolean {
    return if (loginFlowDTO.password == editTextValue) {
      setNextButton(true)
      true
    } else {
      setNextButton(false)
      false
    }
  }


  // Updates the screen state to the matching username error, if any.
  private fun checkUserNameValidity(s: CharSequence): Boolean {
    // Checks run in order: "a_b" becomes InvalidNameSpecialCharacter, "ab"
    // InvalidNameNotEnoughCharacters and "1234" InvalidNameInappropriateWords, each returning
    // false. "abc1" returns to UserName and true. Empty text also resets to UserName but returns
    // false.
    val regex = "[a-zA-Z0-9]+"
    if (!s.toString().matches(regex.toRegex()) && s.isNotEmpty()) {
      updateEditTextState(InvalidNameSpecialCharacter)
    } else {
      if (s.length < 4 && s.isNotEmpty()) {
        updateEditTextState(InvalidNameNotEnoughCharacters)
      } else if (s.toString().matches("[0-9]+".toRegex()) && !s.toString().matches("[a-zA-Z]".toRegex())) {
        updateEditTextState(InvalidNameInappropriateWords)
      } else if (s.toString().matches("[a-zA-Z0-9]+".toRegex()) || s.isEmpty()) {
        updateEditTextState(UserName)
        return s.isNotEmpty()
      }
    }
    return false
  }


  /**
   * Rates the password through the title and icon colour and sets next. For example, "abc" is
   * invalid (red, next off), "abc123" is weak (yellow), "Abcdefgh1" is strong (purple) and
   * "abcdefghi" is good (green). Empty input resets to the plain prompt with next off. "Abc123"
   * reaches the fourth branch without being empty, so it changes nothing and the previous rating
   * stays on screen.
   */
  private fun checkPassword(input: String) {

    val redColor = ContextCompat.getColor(context, R.color.invalid_value_red)
    val whiteColor = ContextCompat.getColor(context, R.color.white)
    val greenColor = ContextCompat.getColor(context, R.color.strong_password_green)
    val yellowColor = ContextCompat.getColor(context, R.color.weak_password_yellow)
    val purpleColor = ContextCompat.getColor(context, R.color.strongPassword)

    with(binding) {

      // Leading and trailing whitespace does not count toward the six-character minimum, e.g. "abc
      // " has a trimmed length of 3.
      val minLength = TextUtils.getTrimmedLength(input)


      when {

        minLength < 6 && input.isNotEmpty() -> {
          icon.setText(R.string.icon_passwordlarge)
          icon.setTextColor(redColor)
          alertMessage.visibility = View.VISIBLE
          alertMessage.setText(R.string.common_login_sign_up_must_be_six_or_more)
          title.setText(R.string.common_login_invalid_password_caps)
          title.setTextColor(redColor)
          alertMessage.setTextColor(redColor)
          setNextButton(false)
        }

        input.length < 9 && input.matches("[a-z0-9]+".toRegex()) -> {
          icon.setTextColor(yellowColor)
          title.setText(R.string.common_login_weak_password_caps)
          title.setTextColor(yellowColor)
          alertMessage.visibility = View.GONE
          setNextButton(true)
        }

        // Anything not upper case, digit or lower case counts as a symbol, which under this
        // pattern means one of . ? ! @ # $ % ^ & *. Strong needs two of the three classes:
        // "Abcdefgh1" has an upper case letter and a digit. Nine or more allowed characters that
        // miss this, such as "abcdefghi", always pass the second test and rate good.
        input.matches("[a-zA-Z0-9.?!@#$%^&*]+".toRegex()) &&
            input.length >= 9 -> {
          var upperCaseCount = 0
          var numberCount = 0
          var symbolCount = 0
          for (character in input) {
            if (Character.isUpperCase(character)) {
              upperCaseCount++
            } else if (Character.isDigit(character)) {
              numberCount++
            } else if (Character.isLowerCase(character)) {
              Log.e("LOWER", "")
            } else {
              symbolCount++
            }
          }
          if (numberCount >= 1 && upperCaseCount >= 1 ||
            upperCaseCount >= 1 && symbolCount >= 1 ||
            numberCount >= 1 && symbolCount >= 1
          ) {
            icon.setTextColor(purpleColor)
            title.setText(R.string.common_login_strong_password_caps)
            title.setTextColor(purpleColor)
            alertMessage.visibility = View.GONE
            setNextButton(true)
          } else if (input.length > 9 ||
            input.length > 6 && input.matches("[a-zA-Z0-9.?!@#$%^&*]+".toRegex())
          ) {
            icon.setTextColor(greenColor)
            title.setText(R.string.common_login_good_password_caps)
            title.setTextColor(greenColor)
            alertMessage.visibility = View.GONE
            setNextButton(true)
          }
        }

        // Non-empty text reaching this branch leaves the labels and button as they were; only
        // empty text resets them.
        input.length <= 9 && (input.length <= 6 ||
            !input.matches("[a-zA-Z0-9.?!@#$%^&*]+".toRegex())) -> {
          if (input.isEmpty()) {
            icon.setTextColor(whiteColor)
            title.setTextColor(whiteColor)
            title.setText(R.string.common_login_enter_password)
            alertMessage.visibility = View.GONE
            setNextButton(false)
          }
        }

        else -> {
          icon.setTextColor(greenColor)
          title.setText(R.string.common_login_good_password_caps)
          title.setTextColor(greenColor)
          alertMessage.visibility = View.GONE
          setNextButton(true)
        }
      }
    }
  }

  /**
   * The setter detaches the text watcher around setText, so a value set in code skips validation,
   * the cross icon and next button updates.
   */
  var editTextValue: String
    get() = binding.editText.text?.toString() ?: ""
    set(value) {
      binding.editText.apply {
        removeTextChangedListener(textWatcher)
        setText(value)
        addTextChangedListener(textWatcher)
      }
    }

  /**
   * Root view height minus visible frame height is taken as the keyboard height: a 2000 px root
   * with a 1200 px visible frame gives 800. Above minDiff, the header gets the 1200 px left minus
   * the _105dp dimension, and that height is also saved to LoginPreferences.
   */
  override fun onGlobalLayout() {
    val r = Rect()
    binding.root.getWindowVisibleDisplayFrame(r)
    val screen = binding.root.rootView.height

    val keypadHeight = screen - (r.bottom - r.top)

    // When the soft keyboard is shown, shrink the header to the space left above it.
    if (keypadHeight > minDiff) {
      val height = screen - keypadHeight - resources.getDimensionPixelSize(R.dimen._105dp)
      LoginPreferences.setHeaderHeight(context, height)
      binding.header.layoutParams.height = height
      binding.header.requestLayout()
    }
    // Focus is requested on every layout pass, whether or not a keyboard was detected.
    binding.editText.requestFocus()
  }

  fun showProgress() {
    binding.progress.visibility = View.VISIBLE
  }

  fun hideProgress() {
    binding.progress.visibility = View.GONE
  }

  companion object {
    /**
     * Text class with the password variation; updateTextFields compares against it and only
     * reassigns the input type when it differs.
     */
    private const val INPUT_TYPE_PASSWORD =
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
  }
}
