/*
 * Shows the message list. After injection it inflates the inbox binding, makes it the content
 * view, and wires the list view to the repository and to this activity as its Navigation. Choosing
 * a message calls back into openContent, which starts MessagesActivity with the id stored under
 * ARG_SCREEN_MESSAGE_ID.
 */
package com.evrinex.mobilize.fragments.settingscreen.messages

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.messaging.Navigation
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.MessageInboxFragmentBinding
import com.evrinex.mobilize.services.MobilizeApplication
import javax.inject.Inject

class MessagesInboxActivity : BaseFragmentActivity(), Navigation {

    @Inject
    lateinit var messageRepository: MessageRepository

    private lateinit var binding: MessageInboxFragmentBinding

    companion object {
        /**
         * Intent extra key that MessagesActivity also reads to get the chosen message id.
         */
        const val ARG_SCREEN_MESSAGE_ID = "arg_screen_message_id"

        private fun handleBackClick(
            activity: MessagesInboxActivity,
            view: View
        ) {
            // Pops a fragment if one is on the back stack, otherwise falls back to onBackPressed.
            if (view.id == R.id.back_icon && !activity.supportFragmentManager.popBackStackImmediate()) {
                activity.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobilizeApplication.getAppComponent(this).inject(this)

        binding = MessageInboxFragmentBinding.inflate(layoutInflater).apply {
            // Set before initViews because findViewById there searches the content view.
            setContentView(root)
            initViews()
        }
    }

    /**
     * An extension on the binding, so messageList resolves to the binding's view.
     */
    private fun MessageInboxFragmentBinding.initViews() {

        messageList.apply {
            navigation = this@MessagesInboxActivity
            repository = messageRepository
        }

        // Only the user id is set here, not the full initialize call that MessagesActivity makes.
        messageRepository.setUserId(LoginPreferences.getUserId(this@MessagesInboxActivity))

        val backIcon = findViewById<TextView>(R.id.back_icon)
        val title = findViewById<TextView>(R.id.title)
        title.text = getString(R.string.common_messaging_messages_list_title)

        val font = Typeface.createFromAsset(assets, "fonts/merriweather.regular.ttf")
        title.typeface = font

        val iconsFont = Typeface.createFromAsset(assets, "fonts/davisicons.ttf")
        backIcon.typeface = iconsFont
        backIcon.setOnClickListener { view ->
            handleBackClick(this@MessagesInboxActivity, view)
        }
    }

    override fun openContent(messageId: Int) {
        val intent = Intent(applicationContext, MessagesActivity::class.java)
        intent.putExtra(ARG_SCREEN_MESSAGE_ID, messageId)
        startActivity(intent)
    }

}
