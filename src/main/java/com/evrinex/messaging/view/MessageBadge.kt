/*
 * A text view that shows an unread count as a small badge, hidden when the count is not positive.
 * It adds a custom drawable state so the background selector can switch between a circle and
 * another shape. The shape is read once from XML; each update call resets the background, the text
 * and the visibility.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.evrinex.common.R
import com.evrinex.setVisible

class MessageBadge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var messageCounter: Int? = null
    private var isCircleShape: Boolean = true
    private var hidden: Boolean = false

    init {
        // Because let is not null-safe here, the attributes are read even when attrs is null, and
        // circle_shape then falls back to true.
        attrs.let {
            val attrArray = context.obtainStyledAttributes(attrs, R.styleable.MessageBadge)
            isCircleShape = attrArray.getBoolean(R.styleable.MessageBadge_circle_shape, true)
            attrArray.recycle()
        }
    }

    /**
     * Example: update(12) shows "9+", update(5) shows "5", and update(0) sets empty text and hides
     * the badge.
     */
    fun update(messageCounter: Int) {
        this.messageCounter = messageCounter
        // The background is set on every update, not in init, so it only appears once a count has
        // been given.
        background = AppCompatResources.getDrawable(context, R.drawable.message_badge_selector)
        isClickable = false
        text = retrieveCounter(messageCounter)
        updateVisibility(messageCounter)
    }

    private fun retrieveCounter(messageCounter: Int): CharSequence {
        return when {
            messageCounter > 9 -> "9+"
            messageCounter > 0 -> messageCounter.toString()
            else -> ""
        }
    }

    private fun updateVisibility(messageCounter: Int) {
        // The badge stays hidden while hidden is true, whatever the count.
        setVisible(!hidden && messageCounter > 0)
    }

    // Adds the circle_shape state so the background selector can pick the round variant
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved, and one of them holds circle_shape.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isCircleShape) {
            View.mergeDrawableStates(drawableState,
                    intArrayOf(R.attr.circle_shape))
        }
        return drawableState
    }
}
