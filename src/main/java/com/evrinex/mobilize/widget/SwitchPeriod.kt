/*
 * Three-option period selector laid out as text tabs. After inflation each tab's click calls
 * selectPeriod with 1, 2 or 3, and each tab's text is rewritten as a span so that its first
 * character is drawn larger. selectPeriod stores the choice and notifies the listener. It then
 * gives the chosen tab the bottom-line border drawable and equal padding, and clears the
 * backgrounds of the other two.
 */
package com.evrinex.mobilize.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evrinex.mobilize.R
import com.evrinex.mobilize.databinding.SwitchPeriodBinding

class SwitchPeriod @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SwitchPeriodBinding
    private var selectedPeriod = 1
    private var selectionListener: SelectionListener? = null
    /**
     * Padding in pixels applied to all four sides of the selected tab; getDimensionPixelOffset
     * truncates the dimension to whole pixels.
     */
    private var offset = resources.getDimensionPixelOffset(R.dimen._4dp)

    interface SelectionListener {
        fun onPeriodChanged(period: Int)
    }

    /**
     * The layout's children attach directly under this view, so the binding is bound to this.
     */
    init {
        inflate(context, R.layout.switch_period, this)
        binding = SwitchPeriodBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.weekPeriodView.setOnClickListener {
            selectPeriod(1)
        }
        binding.monthPeriodView.setOnClickListener {
            selectPeriod(2)
        }
        binding.threeMonthPeriodView.setOnClickListener {
            selectPeriod(3)
        }

        // Set resizing text
        setSpanSize(binding.weekPeriodView)
        setSpanSize(binding.monthPeriodView)
        setSpanSize(binding.threeMonthPeriodView)
    }

    /**
     * Padding is set right after the background is replaced, because assigning a drawable can
     * reset a view's padding to the drawable's own. Periods outside 1 to 3 notify the listener but
     * leave the tabs unchanged.
     */
    fun selectPeriod(period: Int) {
        selectedPeriod = period
        selectionListener?.onPeriodChanged(period)
        when (period) {
            1 -> {
                binding.weekPeriodView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.border_bottom_line, null
                )

                binding.weekPeriodView.setPadding(offset, offset, offset, offset)

                binding.monthPeriodView.background = null
                binding.threeMonthPeriodView.background = null
            }
            2 -> {
                binding.monthPeriodView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.border_bottom_line, null
                )

                binding.monthPeriodView.setPadding(offset, offset, offset, offset)

                binding.weekPeriodView.background = null
                binding.threeMonthPeriodView.background = null
            }
            3 -> {
                binding.threeMonthPeriodView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.border_bottom_line, null
                )

                binding.threeMonthPeriodView.setPadding(offset, offset, offset, offset)

                binding.weekPeriodView.background = null
                binding.monthPeriodView.background = null
            }
        }
    }

    /**
     * Wraps the current text so that character 0 is scaled 1.4 times and characters from index 2
     * to the end carry a 1.0 span. For a five-character label, index 0 is enlarged and indices 2
     * to 4 stay at normal size.
     */
    private fun setSpanSize(view: TextView) {
        val spannable = SpannableString(view.text)
        spannable.setSpan(RelativeSizeSpan(1.4f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(1.0f), 2, view.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    /**
     * One listener at a time; setting another replaces it.
     */
    fun setSelectionListener(selectionListener: SelectionListener) {
        this.selectionListener = selectionListener
    }
}
