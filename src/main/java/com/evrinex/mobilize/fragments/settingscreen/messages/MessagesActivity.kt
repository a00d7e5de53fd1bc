/*
 * Shows one message. After injection it inflates the outer layout and reads the message id from
 * the launching intent inside the inflate apply block, so messageId is set before initViews reads
 * it. It then nests a content binding in the container, sets the title and back icon fonts, and
 * hands the repository and id to the content view. Last, it initializes the repository with the
 * user id, base URL and access token.
 */
package com.evrinex.mobilize.fragments.settingscreen.messages

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evrinex.common.databinding.MessageContentFragmentBinding
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.messaging.repository.MessageRepository
import com.evrinex.messaging.repository.TokenResolver
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseFragmentActivity
import com.evrinex.mobilize.databinding.MessagesContentFragmentBinding
import com.evrinex.mobilize.services.MobilizeApplication
import javax.inject.Inject

class MessagesActivity : BaseFragmentActivity() {

    /**
     * Stays 0 when the intent carries no id extra, since 0 is the default passed to getIntExtra.
     */
    private var messageId: Int = 0

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var tokenResolver: TokenResolver

    private lateinit var messagesBinding: MessagesContentFragmentBinding
    private lateinit var messageContentBinding: MessageContentFragmentBinding

    private fun handleBackClick(
        activity: MessagesActivity,
        view: View
    ) {
        // Pops a fragment if the back stack has one; only with an empty stack does the activity
        // fall back to onBackPressed.
        if (view.id == R.id.back_icon && !activity.supportFragmentManager.popBackStackImmediate()) {
            activity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initViews, which reads the lateinit messageRepository and tokenResolver
        // filled by this injection.
        MobilizeApplication.getAppComponent(this).inject(this)

        messagesBinding = MessagesContentFragmentBinding.inflate(layoutInflater).apply {
            initData()
        }

        setContentView(messagesBinding.root)

        messageContentBinding = MessageContentFragmentBinding.inflate(layoutInflater)
        initViews()
    }

    private fun initViews() {

        val container = messagesBinding.messagesContentContainer
        container.addView(messageContentBinding.root)

        val backIcon = findViewById<TextView>(R.id.back_icon)
        val title = findViewById<TextView>(R.id.title)

        title.text = getString(R.string.common_messaging_messages_list_title)

        val font = Typeface.createFromAsset(assets, "fonts/merriweather.regular.ttf")
        title.typeface = font

        val iconsFont = Typeface.createFromAsset(assets, "fonts/davisicons.ttf")
        backIcon.typeface = iconsFont

        backIcon.setOnClickListener { view ->
            handleBackClick(this@MessagesActivity, view)
        }

        val messageContent = messageContentBinding.messageContent
        messageContent.also {
            it.repository = messageRepository
            it.messageId = messageId
        }

        val userId = LoginPreferences.getUserId(this@MessagesActivity)

        val baseUrl = "https://www.mobilize-service.example/"

        // The !! throws NullPointerException if no token resolves, ending onCreate before the
        // repository is initialized.
        val accessToken = tokenResolver.resolveAccessToken()!!

        messageRepository.initialize(userId, baseUrl, accessToken)
    }

    private fun initData() {
        messageId = intent.getIntExtra(MessagesInboxActivity.ARG_SCREEN_MESSAGE_ID, 0)
    }

}
