/*
 * Renders one message as a row with sender, date, subject and a status label, and exposes new or
 * critical messages as custom drawable states. update stores the message and refreshes the
 * drawable state, so onCreateDrawableState can read it, then fills the bound text views. A message
 * counts as critical only when it is new and its priority string is exactly "CRITICAL". Other new
 * messages get the new state, and read ones get neither. The frame_visible attribute is read once
 * at construction and decides whether update sets the selector background.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.evrinex.getDayMonthYear
import com.evrinex.getHourMinute
import com.evrinex.setVisible
import com.evrinex.common.R
import com.evrinex.common.databinding.MessageItemViewBinding
import com.evrinex.messaging.model.SenderType
import com.evrinex.messaging.repository.Message

class MessageItemView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: MessageItemViewBinding

    private var item: Message? = null
    /**
     * Defaults to true when the attribute is absent from the layout.
     */
    private var frameVisible = true

    init {
        inflate(context, R.layout.message_item_view, this)

        // bind works here because inflate has just added the layout's children to this view.
        binding = MessageItemViewBinding.bind(this)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MessageItemView)
        frameVisible = styledAttributes.getBoolean(R.styleable.MessageItemView_frame_visible, true)
        // A TypedArray must be recycled once its values are read.
        styledAttributes.recycle()
    }

    fun update(item: Message) {
        this.item = item
        // The new and critical states come from the item, so they are worked out again for it.
        refreshDrawableState()

        if (frameVisible) {
            // The background is set only when frameVisible is true. Otherwise the existing
            // background is left unchanged.
            background = AppCompatResources.getDrawable(context, R.drawable.message_state_selector)
        }
        isClickable = true

        binding.sender.text = retrieveSenderType(item.sender)
        binding.dateTime.text = retrieveDate(item.dateGenerated)
        binding.subject.text = item.subject
        binding.status.text = retrieveStatus(item)
        updateStatus(binding.status, item)
    }

    /**
     * A critical new message gets a visible, enabled label, and a plain new message gets a
     * visible, disabled one. A read message gets INVISIBLE, so the label keeps its layout space
     * and the row does not shift.
     */
    private fun updateStatus(statusTextView: TextView, item: Message) {
        when {
            (item.isNew && item.messagePriority == "CRITICAL") -> {
                statusTextView.setVisible(true)
                statusTextView.isEnabled = true
            }
            (item.isNew) -> {
                statusTextView.setVisible(true)
                statusTextView.isEnabled = false
            }
            else -> {
                statusTextView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are requested for the custom states, though at most one of them is
        // merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)

        // item is null before the first update, so in that case only the base states are returned.
        item?.apply {
            when {
                (isNew && messagePriority == "CRITICAL") -> {
                    mergeDrawableStates(drawableState, intArrayOf(R.attr.state_critical))
                }
                isNew -> {
                    mergeDrawableStates(drawableState, intArrayOf(R.attr.state_new))
                }
            }
        }

        return drawableState
    }

    private fun retrieveDate(dateTime: Long): CharSequence {
        // The date strings formatted by the helper are compared. A time on today's date gives the
        // today text with hour and minute, and any other day gives only the date.
        return if (getDayMonthYear(dateTime) == getDayMonthYear(System.currentTimeMillis())) {
            context.getString(R.string.common_messaging_message_date_today, getHourMinute(dateTime))
        } else {
            getDayMonthYear(dateTime)
        }
    }

    private fun retrieveStatus(item: Message): CharSequence {
        // This uses the same priority checks as updateStatus, so the text matches the label's
        // visibility. A read message gets an empty string.
        return when {
            (item.isNew && item.messagePriority == "CRITICAL") -> {
                context.getString(R.string.common_messaging_message_status_alert)
            }
            (item.isNew) -> {
                context.getString(R.string.common_messaging_message_status_new)
            }
            else -> {
                ""
            }
        }
    }

    private fun retrieveSenderType(senderType: SenderType): CharSequence {
        // There is no else branch, so this compiles only while these cases cover every SenderType.
        // A new sender type needs a branch here.
        return when (senderType) {
            SenderType.MARKETING -> {
                context.getString(R.string.common_messaging_sender_type_marketing)
            }
            SenderType.PRODUCT -> {
                context.getString(R.string.common_messaging_sender_type_product_team)
            }
            SenderType.TECH -> {
                context.getString(R.string.common_messaging_sender_type_technical_support)
            }
            SenderType.CSR -> {
                context.getString(R.string.common_messaging_sender_type_customer_service)
            }
        }
    }
}
