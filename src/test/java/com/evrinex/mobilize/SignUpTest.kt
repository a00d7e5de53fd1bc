/*
 * Tests the sign-up flow inside LoginActivity on the LoginSupport base. The flow runs e-mail,
 * first and last name, user name, password, confirmation, terms of use and profile picture, and
 * ends in MainActivity with the user stored in the backend and in LoginPreferences. toEmailPage
 * and toUserNamePage bring a freshly launched activity to a given page, and enter types into a
 * page found by waitForPage and taps next. The tests check each page's validation messages and
 * next button, the newsletter default by locale, the legal documents and their e-mail, and back
 * navigation between the sign-up and login pages.
 */
package com.evrinex.mobilize

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.CommonApplication
import com.evrinex.common.LegalDetailsFragment
import com.evrinex.common.R
import com.evrinex.common.TermsOfUseFragment
import com.evrinex.login.LoginPasswordFragment
import com.evrinex.login.LoginUserNameFragment
import com.evrinex.login.SignUpConfirmPasswordFragment
import com.evrinex.login.SignUpFirstNameFragment
import com.evrinex.login.SignUpLastNameFragment
import com.evrinex.login.SignUpPasswordFragment
import com.evrinex.login.SignUpProfileUploadFragment
import com.evrinex.login.SignUpUsernameFragment
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.fragments.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class SignUpTest : LoginSupport() {

    /** From the launcher's user-name page, "sign up" turns the first page into the e-mail page. */
    private fun toEmailPage(activity: LoginActivity = launch() as LoginActivity): LoginUserNameFragment {
        // The e-mail page is the same fragment class as the user-name page, so it is waited for
        // again. The newsletter box showing is the sign that the switch has happened.
        activity.waitForPage(LoginUserNameFragment::class.java).tap(R.id.sign_up)
        val page = activity.waitForPage(LoginUserNameFragment::class.java)
        settle(what = "the newsletter box") { page.find<View>(R.id.newslatter_checkbox).isShown }
        return page
    }

    /** Types [text] into the page of [type] and goes on. */
    private fun <T : Fragment> FragmentActivity.enter(page: Class<T>, text: String): T =
        waitForPage(page).apply { type(text); tap(R.id.next_button) }

    /**
     * Enters an e-mail and skips the names, returning the activity together with the user-name
     * page.
     */
    private fun toUserNamePage(): Pair<LoginActivity, SignUpUsernameFragment> {
        val email = toEmailPage()
        val activity = email.requireActivity() as LoginActivity
        email.type("fern@farm.example")
        email.tap(R.id.next)
        activity.waitForPage(SignUpFirstNameFragment::class.java).tap(R.id.skip_button)
        return activity to activity.waitForPage(SignUpUsernameFragment::class.java)
    }

    /**
     * The page's own alert_message view, not a dialog.
     */
    private fun Fragment.alert() = find<TextView>(R.id.alert_message)

    private fun Fragment.nextEnabled() = find<View>(R.id.next_button).isEnabled

    @Test
    fun signsUpWithAPictureFromTheGallery() {
        // The gallery will show exactly one picture.
        PictureStore.install().addPicture(context)
        val email = toEmailPage()
        val activity = email.requireActivity() as LoginActivity
        assertTrue(email.find<CheckBox>(R.id.newslatter_checkbox).isChecked) // not an EU country (en-US)
        email.type("fern@farm.example")
        email.tap(R.id.next)
        activity.enter(SignUpFirstNameFragment::class.java, "Fern")
        activity.enter(SignUpLastNameFragment::class.java, "Field")
        activity.enter(SignUpUsernameFragment::class.java, "fernfield")
        activity.enter(SignUpPasswordFragment::class.java, "Harvest99")
        activity.enter(SignUpConfirmPasswordFragment::class.java, "Harvest99")

        // the terms links open legal documents 12 and 13; 12 is sent by e-mail; back returns to the terms
        activity.waitForPage(TermsOfUseFragment::class.java).tap(R.id.header_button)
        val legal = activity.waitForPage(LegalDetailsFragment::class.java)
        // header_button opens the document of docType 12, and header_details opens docType 13.
        assertEquals(12, legal.docType)
        legal.tap(R.id.header_button)
        // The positive button of the latest dialog confirms sending the document.
        ShadowDialog.getLatestDialog().button(DialogInterface.BUTTON_POSITIVE).performClick()
        // The expected text is the plural format string filled with the document's name and the
        // typed e-mail.
        val sent = context.getString(R.string.common_document_sent_details_plural,
            context.getString(R.string.common_legal_documents_terms_of_use), "fern@farm.example")
        settle(what = "the sent dialog") { shownMessage() == sent }
        dismissDialog()
        // The newest entry in sentEmails is this mail. Its policy must equal the terms-of-use key
        // string.
        val mail = backend.store.getAsJsonArray("sentEmails").last().asJsonObject
        assertEquals(context.getString(R.string.common_legal_documents_terms_of_use_key), mail.get("policy").asString)
        activity.onBackPressed()
        activity.waitForPage(TermsOfUseFragment::class.java).tap(R.id.header_details)
        assertEquals(13, activity.waitForPage(LegalDetailsFragment::class.java).docType)
        activity.onBackPressed()
        activity.waitForPage(TermsOfUseFragment::class.java).tap(R.id.agreement_agree)

        // the picture comes from the gallery
        val profile = activity.waitForPage(SignUpProfileUploadFragment::class.java)
        // Next stays disabled until a picture has been picked.
        assertFalse(profile.nextEnabled())
        profile.tap(R.id.choose_library_button)
        val library = start(shadowOf(activity).nextStartedActivity) as FragmentActivity
        val request = shadowOf(activity).nextStartedActivityForResult
        val gallery = library.supportFragmentManager.findFragmentById(com.evrinex.mobilize.R.id.library_layout)!!
        val grid = gallery.find<RecyclerView>(com.evrinex.mobilize.R.id.gallery_images)
        // The grid holds one child once the single installed picture is loaded.
        settle(what = "the gallery's pictures") { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        gallery.tap(com.evrinex.mobilize.R.id.nextButton)
        // nextButton finishes the library activity with its result, which is handed to the sign-up
        // activity on the next line.
        assertTrue(library.isFinishing)
        shadowOf(activity).receiveResult(request.intent, shadowOf(library).resultCode, shadowOf(library).resultIntent)
        settle(what = "the picked picture") { profile.nextEnabled() }
        profile.tap(R.id.next_button)

        // The final next leads to MainActivity.
        assertTrue(follow(activity) is MainActivity)
        // The backend record found by user name must hold the entered values, the newsletter flag
        // left checked, and an sUrl that is neither missing nor JSON null, which shows the picture
        // was uploaded.
        val user = backend.userByName("fernfield")!!
        assertEquals("fern@farm.example", user.get("sEmail").asString)
        assertEquals("Fern", user.get("sFirstName").asString)
        assertEquals("Field", user.get("sLastName").asString)
        assertTrue(user.get("newsletter").asBoolean)
        assertNotNull(user.get("sUrl")?.takeUnless { it.isJsonNull })
        assertEquals("fernfield", LoginPreferences.getUserName(context))
        // The stored user id matches the backend's iUserId.
        assertEquals(user.get("iUserId").asInt, LoginPreferences.getUserId(context))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun emailMustBeValidAndTheNewsletterWaitsForConsentInTheEu() {
        val email = toEmailPage()
        assertFalse(email.find<CheckBox>(R.id.newslatter_checkbox).isChecked)
        // An address without an at sign is refused, and the page stays the e-mail page.
        email.type("fern.farm.example")
        email.tap(R.id.next)
        assertEquals(context.getString(R.string.common_login_error_enter_valid_email), shownMessage())
        assertTrue(email.requireActivity().let { (it as LoginActivity).page() } is LoginUserNameFragment)
    }

    @Test
    fun userNameMustBeLongPlainAndFree() {
        val (activity, page) = toUserNamePage()
        // Each pair is an input and the alert it must raise. For example, "abc" has three
        // characters and gets the four-or-more message.
        val refusals = listOf(
            "ab!c" to R.string.common_login_special_chars_not_allowed,
            "abc" to R.string.common_login_must_be_four_or_more_chars,
            "1234" to R.string.common_login_username_contains_inappropriate_words
        )
        for ((name, message) in refusals) {
            page.type(name)
            // The input is used as the assertion message, so a failure names the input.
            assertEquals(name, context.getString(message), page.alert().text.toString())
            assertFalse(name, page.nextEnabled())
        }
        // An empty name disables next without any alert check.
        page.type("")
        assertFalse("an empty name", page.nextEnabled())
        // The name differs only in case from the seeded user name, and it is refused only after
        // next is tapped, when the backend answers.
        page.type("Grower")
        page.tap(R.id.next_button)
        settle(what = "the taken name") { page.alert().text.toString() == context.getString(R.string.common_login_username_already_in_use) }
        assertFalse(page.nextEnabled())
        activity.enter(SignUpUsernameFragment::class.java, "ferngrower")
        activity.waitForPage(SignUpPasswordFragment::class.java)
    }

    @Test
    fun passwordNeedsSixCharactersAndAMatchingConfirmation() {
        val (activity, _) = toUserNamePage()
        activity.enter(SignUpUsernameFragment::class.java, "ferngrower")
        val password = activity.waitForPage(SignUpPasswordFragment::class.java)
        // Five characters are refused, and next stays disabled.
        password.type("abc12")
        assertEquals(context.getString(R.string.common_login_sign_up_must_be_six_or_more), password.alert().text.toString())
        assertFalse(password.nextEnabled())
        activity.enter(SignUpPasswordFragment::class.java, "Harvest,99")
        // The comma is kept: the flow's DTO holds the password exactly as typed.
        assertEquals("the password as typed", "Harvest,99", CommonApplication.loginFlowDTO.password)

        val confirm = activity.waitForPage(SignUpConfirmPasswordFragment::class.java)
        confirm.type("Harvest98")
        // A mismatch shows the alert, and a matching confirmation hides it again.
        assertTrue(confirm.alert().isShown)
        assertEquals(context.getString(R.string.common_login_password_does_not_match), confirm.alert().text.toString())
        assertFalse(confirm.nextEnabled())
        confirm.type("Harvest,99")
        assertFalse(confirm.alert().isShown)
        confirm.tap(R.id.next_button)
        activity.waitForPage(TermsOfUseFragment::class.java)
    }

    @Test
    fun pagesFollowTheFlowBothWays() {
        val activity = launch() as LoginActivity
        // visit the login password page first, so that its page is there when the flow switches
        activity.waitForPage(LoginUserNameFragment::class.java).apply { type("grower"); tap(R.id.next) }
        activity.waitForPage(LoginPasswordFragment::class.java).apply { type("harvest1"); tap(R.id.back_button) }

        val email = toEmailPage(activity)
        email.type("fern@farm.example")
        email.tap(R.id.next)
        val first = activity.waitForPage(SignUpFirstNameFragment::class.java)
        // The first-name field is empty when the page first shows.
        assertEquals("", first.find<TextView>(R.id.edit_text).text.toString())
        // skipping the first name skips the last name too; back from the user name returns over it
        first.tap(R.id.skip_button)
        // Back from the user-name page lands on the first-name page, not the skipped last-name
        // page. Back from there returns to the e-mail page.
        activity.waitForPage(SignUpUsernameFragment::class.java).tap(R.id.back_button)
        activity.waitForPage(SignUpFirstNameFragment::class.java).tap(R.id.back_button)
        activity.waitForPage(LoginUserNameFragment::class.java)
        // back on the first sign-up page returns to the login flow
        activity.onBackPressed()
        val names = activity.waitForPage(LoginUserNameFragment::class.java)
        // The credential view showing is the sign that the page is back in login mode. Next then
        // reaches the login password page.
        settle(what = "the login page") { names.find<View>(R.id.credential).isShown }
        names.type("grower")
        names.tap(R.id.next)
        activity.waitForPage(LoginPasswordFragment::class.java)
    }
}
