/*
 * Welcome screen for a tutorial. After inflation it creates its binding, sets the tutorial
 * background and routes its two buttons to a listener with install and not-now callbacks. The
 * other setters take string or drawable resource IDs and push them into the bound views.
 * setTutorialLink also makes the link open its URI in another activity.
 */
package com.evrinex.tutorial

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.evrinex.common.R
import com.evrinex.common.databinding.TutorialStartViewBinding

class TutorialStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var onWelcomeClickListener: OnWelcomeClickListener
    private lateinit var binding: TutorialStartViewBinding

    interface OnWelcomeClickListener {
        fun onInstallClick()
        fun onNotNowClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created here rather than in init, so every setter needs onFinishInflate
        // to have run first. Inflating with this as the parent attaches the layout as children.
        binding = TutorialStartViewBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {
        setBackgroundResource(R.drawable.tutorial_bg)
        binding.installGatewayButton.setOnClickListener { installButtonClicked() }
        binding.notNowButton.setOnClickListener { notNowButtonClicked() }
    }

    fun setWelcomeTitle(title: Int) {
        binding.welcomeText.setText(title)
    }

    fun setAppIcon(iconResource: Int) {
        binding.appIcon.setImageResource(iconResource)
    }

    fun setGetStartedMessage(message: Int) {
        binding.getStartedText.setText(message)
    }

    fun setNotNowButtonMessage(message: Int) {
        binding.notNowButton.setText(message)
    }

    fun setInstallGatewayButtonMessage(message: Int) {
        binding.installGatewayButton.setText(message)
    }

    /**
     * ACTION_VIEW hands the URI to whichever app handles it, started from this view's context.
     */
    fun setTutorialLink(tutorialLinkText: Int, uri: Uri) {
        binding.tutorialLink.setText(tutorialLinkText)
        binding.tutorialLink.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Both click handlers read the lateinit listener, so setWelcomeClickListener must be called
     * before either button is tapped.
     */
    private fun installButtonClicked() {
        onWelcomeClickListener.onInstallClick()
    }

    private fun notNowButtonClicked() {
        onWelcomeClickListener.onNotNowClick()
    }

    fun setWelcomeClickListener(welcomeClickListener: OnWelcomeClickListener) {
        onWelcomeClickListener = welcomeClickListener
    }
}
