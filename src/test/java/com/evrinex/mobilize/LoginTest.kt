/*
 * Drives the login flow end to end under Robolectric against the backend that LoginSupport
 * provides. Each test launches the app, steps through the login fragments by waiting for each
 * page, typing and tapping, and then checks where the app went and what it stored. toPasswordPage
 * is the shared first step of every password-stage test, so a change to the user-name page affects
 * all of them. Results are read from the activity reported as started next, from LoginPreferences
 * after a success, and from the backend's store for recovery emails. Refusal dialogs and the
 * check-email dialog are awaited with settle before their text is compared with string resources.
 */
package com.evrinex.mobilize

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evrinex.common.R
import com.evrinex.login.CheckEmailFragment
import com.evrinex.login.LoginForgetCredentialFragment
import com.evrinex.login.LoginPasswordFragment
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.fragments.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class LoginTest : LoginSupport() {

    /**
     * The default user is grower, whose id and email the success test asserts. The returned
     * fragment is the password page, reached only after the name was accepted.
     */
    private fun toPasswordPage(activity: LoginActivity, user: String = "grower"): LoginPasswordFragment {
        val names = activity.waitForPage(LoginUserNameFragment::class.java)
        names.type(user)
        names.tap(R.id.next)
        return activity.waitForPage(LoginPasswordFragment::class.java)
    }

    @Test
    fun logsInWithUserNameAndPassword() {
        // The cast assumes nothing is stored yet, so the login activity is what shows.
        // storedCredentialsGoStraightToTheMainScreen signs in first and does not cast.
        val activity = launch() as LoginActivity
        val password = toPasswordPage(activity)
        password.type("harvest1")
        password.tap(R.id.next_button)

        // Success shows in three ways: the next started activity is MainActivity, the login
        // activity finishes, and the preferences hold grower's name, id 1 and email.
        assertTrue(follow(activity) is MainActivity)
        assertTrue(activity.isFinishing)
        assertEquals("grower", LoginPreferences.getUserName(context))
        assertEquals(1, LoginPreferences.getUserId(context))
        assertEquals("grower@farm.example", LoginPreferences.getEmail(context))
    }

    @Test
    fun refusesUnknownOrBlankNameEmptyFieldAndWrongPassword() {
        val activity = launch() as LoginActivity
        val names = activity.waitForPage(LoginUserNameFragment::class.java)
        // With the name field still empty, the next button starts out disabled.
        assertFalse(names.find<View>(R.id.next).isEnabled)
        // A name of only spaces and an unknown name both get the same no-record message. After
        // dismissing it the user stays on the name page, so the same fragment serves both passes.
        for (name in listOf("   ", "nobody")) {
            names.type(name)
            names.tap(R.id.next)
            settle(what = "the refusal") { shownMessage() != null }
            assertEquals(context.getString(R.string.common_login_no_record_for_username), shownMessage())
            dismissDialog()
            assertTrue(activity.page() is LoginUserNameFragment)
        }

        // The same activity goes on with the real user. An empty password keeps next disabled, and
        // a wrong one shows the incorrect-password message without starting any activity.
        val password = toPasswordPage(activity)
        assertFalse(password.find<View>(R.id.next_button).isEnabled)
        password.type("wrong")
        password.tap(R.id.next_button)
        settle(what = "the refusal") { shownMessage() != null }
        assertEquals(context.getString(R.string.common_login_password_entered_incorrect), shownMessage())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.page() is LoginPasswordFragment)
    }

    @Test
    fun storedCredentialsGoStraightToTheMainScreen() {
        // signIn stores grower's credentials before launch, so no login page is involved and the
        // activity is not cast.
        signIn()
        val activity = launch()
        assertTrue(follow(activity) is MainActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forgotUserNameAndForgotPasswordSendEmails() {
        val activity = launch() as LoginActivity
        val names = activity.waitForPage(LoginUserNameFragment::class.java)
        // The credential link opens the recovery page titled for user names. Submitting the email
        // sends the user-name mail, and closing the check-email dialog returns to the name page.
        names.tap(R.id.credential)
        var forgot = activity.waitForPage(LoginForgetCredentialFragment::class.java)
        assertEquals(context.getString(R.string.common_login_forgot_username), forgot.find<TextView>(R.id.title).text.toString())
        forgot.type("grower@farm.example")
        forgot.tap(R.id.next_button)
        checkEmail(activity, R.string.common_login_check_email_username_recovery)
        activity.waitForPage(LoginUserNameFragment::class.java)

        val password = toPasswordPage(activity)
        // The question link opens the same recovery fragment for the password. Its field is
        // prefilled with the entered name and disabled, so next is tapped without typing.
        password.tap(R.id.question)
        forgot = activity.waitForPage(LoginForgetCredentialFragment::class.java)
        val field = forgot.find<EditText>(R.id.edit_text)
        assertEquals("grower", field.text.toString())
        assertFalse(field.isEnabled)
        forgot.tap(R.id.next_button)
        checkEmail(activity, R.string.common_login_check_email_password_recovery)
        activity.waitForPage(LoginPasswordFragment::class.java)

        // Each recovery adds one entry to the backend's sentEmails, in order. The kinds must
        // therefore be exactly user name then password reset; a missing or repeated send changes
        // the list.
        val mails = backend.store.getAsJsonArray("sentEmails").map { it.asJsonObject.get("kind").asString }
        assertEquals(listOf("userName", "passwordReset"), mails)
    }

    /** The check-email dialog shows [message]; OK closes it and returns to the page that led there. */
    private fun checkEmail(activity: LoginActivity, message: Int) {
        // The dialog is looked up by tag on every try and only counts once resumed, because right
        // after the tap the lookup can give null or a fragment not yet resumed.
        settle(what = "the check-email dialog") {
            (activity.supportFragmentManager.findFragmentByTag(CheckEmailFragment.TAG) as? CheckEmailFragment)?.isResumed == true
        }
        val dialog = activity.supportFragmentManager.findFragmentByTag(CheckEmailFragment.TAG) as CheckEmailFragment
        assertEquals(context.getString(message), dialog.find<TextView>(R.id.alert_message).text.toString())
        dialog.tap(R.id.check_email_button)
    }
}
