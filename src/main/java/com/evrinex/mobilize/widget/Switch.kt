/*
 * Two-option toggle that inflates its layout into itself and, once inflation finishes, wires each
 * option's click to selectPosition. selectPosition records the choice and notifies any registered
 * listener. It then restyles both options: the chosen one gets the dark fill with white text, and
 * the other gets the toggle drawable with dark text.
 */
package com.evrinex.mobilize.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evrinex.mobilize.R
import com.evrinex.mobilize.databinding.SwitchChartBinding

class Switch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SwitchChartBinding
    private var selectedPosition = 1
    private var selectionListener: SelectionListener? = null

    interface SelectionListener {
        fun onPeriodChanged(period: Int)
    }

    /**
     * Inflating with this as the root attaches the layout's children here, which is why the
     * binding is bound to this view.
     */
    init {
        inflate(context, R.layout.switch_chart, this)
        binding = SwitchChartBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.position1.setOnClickListener {
            selectPosition(1)
        }
        binding.position2.setOnClickListener {
            selectPosition(2)
        }
    }

    /**
     * The listener is called before the styling and even when the position equals the current one.
     * Values other than 1 or 2 still reach the listener but change no styling.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        selectionListener?.onPeriodChanged(position)
        when (position) {
            1 -> {
                binding.position1.setBackgroundColor(ContextCompat.getColor(context, R.color.darkestgrey))
                binding.position2.background = ContextCompat.getDrawable(context, R.drawable.custom_toggle_button)
                binding.position2.setTextColor(ContextCompat.getColor(context, R.color.darkestgrey))
                binding.position1.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            2 -> {
                binding.position2.setBackgroundColor(ContextCompat.getColor(context, R.color.darkestgrey))
                binding.position1.background = ContextCompat.getDrawable(context, R.drawable.custom_toggle_button)
                binding.position1.setTextColor(ContextCompat.getColor(context, R.color.darkestgrey))
                binding.position2.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setSelectionListener(selectionListener: SelectionListener) {
        this.selectionListener = selectionListener
    }
}
