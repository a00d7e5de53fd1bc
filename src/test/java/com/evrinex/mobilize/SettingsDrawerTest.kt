/*
 * Drives the settings drawer end to end under Robolectric, opening each item and checking both the
 * screen that follows and the fake backend's JSON store. Each test starts from openSettings and
 * follows the started intent to the next activity. It then waits with await for asynchronous
 * results before asserting. seedPassword resets user 1's stored password before every test, so the
 * password test can change it without leaking into later tests. Inbox activities built through
 * followKept are kept in inboxes, so a test can later end one and observe what leaving it reports.
 */
package com.evrinex.mobilize

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.common.LegalDetailsFragment
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.fragments.login.LoginActivity
import com.evrinex.mobilize.fragments.settingscreen.ChangePassword
import com.evrinex.mobilize.fragments.settingscreen.TermsAndConditionsActivity
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesActivity
import com.evrinex.mobilize.fragments.settingscreen.messages.MessagesInboxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.objects
import stub.str
import stub.userById

class SettingsDrawerTest : SettingsAppTest() {

    /**
     * Reads the subject text of every row in the message list's recycler, in row order; mapNotNull
     * drops rows that yield null, so the result can be shorter than the row count.
     */
    private fun Activity.subjects(): List<String> {
        val list = findViewById<View>(com.evrinex.common.R.id.message_list).findViewById<RecyclerView>(com.evrinex.common.R.id.recycler_view)
        return (0 until list.count()).mapNotNull { list.row(it)?.textOf(com.evrinex.common.R.id.subject) }
    }

    /** A message row's new or critical background state is the one its status text tells. */
    private fun View.showsItsState(): Boolean {
        // For example, a status equal to the "new" string passes only when state_new is present
        // and state_critical is absent; any other status requires both states to be absent.
        val status = textOf(com.evrinex.common.R.id.status)
        return (com.evrinex.common.R.attr.state_critical in drawableState) == (status == context.getString(com.evrinex.common.R.string.common_messaging_message_status_alert)) &&
            (com.evrinex.common.R.attr.state_new in drawableState) == (status == context.getString(com.evrinex.common.R.string.common_messaging_message_status_new))
    }

    /** Each test starts with the seed's password, whatever an earlier test changed it to. */
    @Before
    fun seedPassword() {
        // Locks backend.store, as the other store reads and writes in these tests do.
        synchronized(backend.store) { backend.userById(1)!!.addProperty("password", "harvest1") }
    }

    /**
     * Controllers appended by followKept, most recent last.
     */
    private val inboxes = mutableListOf<ActivityController<out Activity>>()

    /** Like follow, keeping the activity's controller to end it later. */
    @Suppress("UNCHECKED_CAST")
    private fun followKept(from: Activity): ActivityController<out Activity> {
        // Waits until the source activity has recorded a started intent, then builds the target
        // class named by the intent's component with that same intent and runs setup on it; an
        // intent without a component fails on the non-null assertions.
        var next: Intent? = null
        await("an activity started") { next = shadowOf(from).nextStartedActivity; next != null }
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<out Activity>, next).setup().also { inboxes += it }
    }

    @Test
    fun messagesInboxListsSearchesAndOpensAMessage() {
        // The messages of user 1 in the store are the expected inbox content.
        val settings = openSettings()
        settings.drawerItem(R.id.messages_container)
        val inbox = followKept(settings.requireActivity()).get() as MessagesInboxActivity
        val mine = synchronized(backend.store) { backend.store.getAsJsonArray("messages").objects().filter { it.get("userId").asInt == 1 }.map { it.str("subject") } }
        // Waiting on the count first keeps the set comparison from running on a half-filled list;
        // comparing sets ignores order but not missing or extra subjects.
        await("the messages") { inbox.subjects().size == mine.size }
        assertEquals(mine.toSet(), inbox.subjects().toSet())

        // The second argument submits the query, and only one subject may remain after filtering.
        inbox.findViewById<SearchView>(com.evrinex.common.R.id.search_view).setQuery("pest", true)
        await("the search result") { inbox.subjects() == listOf("New pest models for apples") }
        val list = inbox.findViewById<RecyclerView>(com.evrinex.common.R.id.recycler_view)
        list.row(0)!!.performClick()
        val opened = follow(inbox) as MessagesActivity
        // Reading 2 confirms the clicked row passed message id 2; the default of 0 means the extra
        // was missing.
        assertEquals(2, opened.intent.getIntExtra(MessagesInboxActivity.ARG_SCREEN_MESSAGE_ID, 0))
        await("the message") { opened.findViewById<TextView>(com.evrinex.common.R.id.subject)?.text == "New pest models for apples" }
        assertTrue(opened.findViewById<View>(com.evrinex.common.R.id.message_item_view).showsItsState())
        val page = shadowOf(opened.findViewById<WebView>(com.evrinex.common.R.id.web_view))
        // The web view loads the message page for the same id 2.
        assertEquals("https://www.mobilize-service.example/userMessages/mobileMessageView/2", page.lastLoadedUrl)

        // Leaving the inbox reports the messages it showed as viewed.
        inboxes.last().pause().stop().destroy()
        // Every message of user 1 must be marked viewed; all is also true if the user has none.
        await("the messages viewed") {
            synchronized(backend.store) { backend.store.getAsJsonArray("messages").objects().filter { it.get("userId").asInt == 1 }.all { it.get("isViewed").asBoolean } }
        }
    }

    @Test
    fun termsShowADocumentAndSendItByEmail() {
        val settings = openSettings()
        settings.drawerItem(R.id.terms_and_conditions)
        val terms = follow(settings.requireActivity()) as TermsAndConditionsActivity
        // The document menu is filled asynchronously, so the test waits for the privacy policy
        // item before clicking it.
        await("the documents") { terms.findViewById<View>(com.evrinex.common.R.id.menu_item_privacy_policy) != null }
        terms.findViewById<View>(com.evrinex.common.R.id.menu_item_privacy_policy).performClick()
        // The details fragment is looked up by tag and must be resumed before its view is used.
        await("the document") { terms.supportFragmentManager.findFragmentByTag("LegalDetailsFragment")?.isResumed == true }
        val details = terms.supportFragmentManager.findFragmentByTag("LegalDetailsFragment") as LegalDetailsFragment
        assertEquals(string(com.evrinex.common.R.string.common_legal_documents_privacy_policy), terms.findViewById<TextView>(R.id.title).text)
        // The header button opens a confirmation dialog, and the next line accepts it to request
        // the e-mail.
        details.requireView().findViewById<View>(com.evrinex.common.R.id.header_button).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Exactly one sent e-mail must appear; the read just below it runs after the wait has seen
        // it.
        await("the e-mail sent") { synchronized(backend.store) { backend.store.getAsJsonArray("sentEmails").size() == 1 } }
        val sent = backend.store.getAsJsonArray("sentEmails")[0].asJsonObject
        assertEquals("grower@farm.example", sent.str("to"))
        // The e-mail carries the policy's key string, not its displayed title.
        assertEquals(string(com.evrinex.common.R.string.common_legal_documents_privacy_policy_key), sent.str("policy"))
    }

    @Test
    fun changePasswordChecksTheFieldsAndStoresTheNewOne() {
        val settings = openSettings()
        settings.drawerItem(R.id.password)
        val page = follow(settings.requireActivity()) as ChangePassword
        val field = page.findViewById<EditText>(R.id.et_password)
        val confirm = page.findViewById<EditText>(R.id.et_confirm_password)
        val next = page.findViewById<View>(R.id.btn_next)
        // Returns the message of the latest platform AlertDialog only if it is still showing, and
        // dismisses it so the next check cannot read it again; it returns null otherwise, which
        // makes the assertion fail.
        fun refusal(): String? = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
            ?.let { shadowOf(it).message.toString() }?.also { ShadowDialog.getLatestDialog().dismiss() }

        // Refusals come in order: empty field, wrong current password, then, after the current
        // password is accepted and the confirm field shows, mismatched and too-short new
        // passwords.
        next.performClick()
        assertEquals(string(com.evrinex.common.R.string.common_login_enter_password), refusal())
        field.setText("wrong")
        next.performClick()
        assertEquals(string(com.evrinex.common.R.string.common_login_invalid_password_caps), refusal())
        field.setText("harvest1")
        next.performClick()
        assertTrue(confirm.isShown)
        field.setText("orchard9")
        confirm.setText("orchard8")
        next.performClick()
        assertEquals(string(R.string.dm_password_dont_match_alert), refusal())
        field.setText("short"); confirm.setText("short")
        next.performClick()
        assertEquals(string(R.string.dm_password_length_error), refusal())
        // None of the refused attempts may have changed the stored password.
        assertEquals("harvest1", synchronized(backend.store) { backend.userById(1)!!.str("password") })

        confirm.setText("orchard9"); field.setText("orchard9")
        val success = alertAfter("the success") { next.performClick() }
        assertEquals(string(R.string.dm_change_password_success), success.message())
        // The backend holds the new password before the success dialog is dismissed.
        assertEquals("orchard9", synchronized(backend.store) { backend.userById(1)!!.str("password") })
        success.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Local login preferences are updated only after the success dialog's positive button is
        // clicked.
        await("the new password stored") { LoginPreferences.getPassword(context) == "orchard9" }
        assertTrue(page.isFinishing)
    }

    @Test
    fun serverStatusOpensTheStatusPageAndLogoutReturnsToLogin() {
        val settings = openSettings()
        val main = settings.requireActivity()
        settings.drawerItem(R.id.server_status)
        // The status intent is read without waiting, so the drawer item must start it
        // synchronously from the main activity.
        val status = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, status.action)
        assertEquals("http://status.service.example", status.dataString)

        alertAfter("the logout question") { settings.drawerItem(R.id.log) }
            .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        var login: Intent? = null
        // The login activity is started through the application context rather than the main
        // activity.
        await("the login page") { login = shadowOf(context).nextStartedActivity; login != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        // For example, flags 0x10008000 and FLAG_ACTIVITY_CLEAR_TASK 0x8000 give 0x8000, which is
        // non-zero; the infix and binds tighter than !=.
        assertTrue(login!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Logging out clears both stored credentials to empty strings.
        assertEquals("", LoginPreferences.getUserName(context))
        assertEquals("", LoginPreferences.getPassword(context))
    }
}
