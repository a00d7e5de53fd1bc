/*
 * Single tutorial page. Once inflated it binds its layout, sets the tutorial background and
 * forwards next-button clicks to an OnNextClickListener. The setters take resource IDs for the
 * title, subtitle, description and image and apply them to the bound views.
 */
package com.evrinex.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrinex.common.R
import com.evrinex.common.databinding.TutorialViewBinding

class TutorialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var onNextClickListener: OnNextClickListener
    private lateinit var binding: TutorialViewBinding

    /**
     * Declared as a fun interface so that Kotlin callers can pass a lambda to
     * setNextClickListener.
     */
    fun interface OnNextClickListener {
        fun onClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TutorialViewBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {
        setBackgroundResource(R.drawable.tutorial_bg)
        binding.nextButton.setOnClickListener { nextButtonClicked() }
    }

    /**
     * The lateinit listener is read here, so setNextClickListener must be called before the button
     * is tapped.
     */
    private fun nextButtonClicked() {
        onNextClickListener.onClick()
    }

    fun setTutorialTitle(title: Int) {
        binding.tutorialTitle.setText(title)
    }

    fun setTutorialSubtitle(subtitle: Int) {
        binding.tutorialSubtitle.setText(subtitle)
    }

    fun setTutorialDescription(description: Int) {
        binding.tutorialDescription.setText(description)
    }

    fun setTutorialImage(image: Int) {
        binding.tutorialImage.setImageResource(image)
    }

    fun setNextClickListener(onNextClickListener: OnNextClickListener) {
        this.onNextClickListener = onNextClickListener
    }
}
