/*
 * A compound view that inflates its layout into itself, then reads a label and a flag from XML
 * attributes. The flag decides whether the separator line shows. Callers then set the status text
 * through setStatusText.
 */
package com.evrinex.messaging.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.evrinex.common.R
import com.evrinex.common.databinding.MessageMenuTextViewBinding
import com.evrinex.setVisible

class MenuMessagesTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * This init block must stay above the one that binds, because init blocks run in declaration
     * order and bind needs the inflated children.
     */
    init {
        inflate(context, R.layout.message_menu_text_view, this)
    }

    private lateinit var binding: MessageMenuTextViewBinding

    init {
        binding = MessageMenuTextViewBinding.bind(this)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.MenuMessagesTextView)
        binding.label.text = attrArray.getString(R.styleable.MenuMessagesTextView_text_label)
        // The flag defaults to false, so the line view stays hidden unless the XML asks for it.
        val newLine = attrArray.getBoolean(R.styleable.MenuMessagesTextView_new_line, false)
        binding.lineView.setVisible(newLine)

        // Recycling returns the typed array to the pool; it must not be read after this.
        attrArray.recycle()
    }

    /**
     * Takes a resource id and hands it on unchanged to the status child's update.
     */
    fun setStatusText(res: Int) {
        binding.status.update(res)
    }
}
