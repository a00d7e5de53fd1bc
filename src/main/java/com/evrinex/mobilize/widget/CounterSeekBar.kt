/*
 * Builds a counter widget in which minus and plus buttons, a seek bar and an editable number field
 * all show one shared value. Slider progress counts steps of buttonIncrement measured from
 * minValue, so the shown value is (progress + minValue) * buttonIncrement. Button taps and
 * long-press repeats move the progress by one step, and onProgressChanged writes the result into
 * the field. afterTextChanged parses the field back into a progress, widens the slider range when
 * needed and notifies the listener. setButtonIncrement should run before setMinValue and
 * setMaxValue, because both divide by the current increment.
 */
package com.evrinex.mobilize.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrinex.mobilize.R
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.Util

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

class CounterSeekBar : RelativeLayout, View.OnClickListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener, TextWatcher {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Set by onLongClick and read by counterRunnable; onTouchListener clears both flags when the
     * finger lifts or the touch is cancelled.
     */
    private var autoIncrement = false
    private var autoDecrement = false
    private lateinit var incrementalView: TextView
    private lateinit var decrementalView: TextView
    private lateinit var valueEdit: EditText
    private lateinit var seekBar: SeekBar
    private lateinit var unitText: TextView
    private var buttonIncrement: Double = 1.0          //increment applied to the value on button press
    private var sliderIncrement: Double = 1.0           //increment applied to the value on slider move
    /**
     * Stored in steps, not raw units: setMaxValue(5.0) with buttonIncrement 0.5 stores 10.
     */
    private var maxValue: Double = 100.0                //max value on slider
    private var fieldMax: Double = 100.0                //max value in the edit field
    /**
     * Also held in steps, so seekBar.max equals maxValue - minValue.
     */
    private var minValue: Double = 0.0                  //min value on slider (always 0 at init, either pos or neg later)
    private var fieldMin: Double = 0.0                  //min value in the edit field
    /**
     * Last converted progress; onProgressChanged measures the size of each drag from it.
     */
    private var currentProgress: Int = 0
    /**
     * Set by changeProgress so that the next non-user progress change still rewrites the text,
     * then reset in onProgressChanged.
     */
    private var progressUpdated: Boolean = false
    /**
     * When set, it is passed to setMinValue again after every progress change.
     */
    private var mSliderMinValue: Double? = null
    private var integerValueSupport: Boolean = false
    private var validListener: ValueValidListener? = null

    /**
     * Delay in milliseconds between repeated steps while a button is held.
     */
    private val counterDelay = 50

    interface ValueValidListener {
        fun onValueChanged(counterView: View)
    }

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself while a flag is set; once the touch listener clears both flags, the next
     * run posts nothing and the chain stops. Increment is checked first.
     */
    private val counterRunnable = object : Runnable {
        override fun run() {
            if (autoIncrement) {
                changeProgress(1f)
                mainHandler.postDelayed(this, counterDelay.toLong())
            } else if (autoDecrement) {
                changeProgress(-1f)
                mainHandler.postDelayed(this, counterDelay.toLong())
            }
        }
    }

    /**
     * Returns false so the views still receive their click and long-click events.
     */
    private val onTouchListener = View.OnTouchListener { v: View?, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (autoDecrement) {
                    autoDecrement = false
                }
                if (autoIncrement) {
                    autoIncrement = false
                }
            }
        }
        false
    }

    /**
     * Child lookups must follow inflate, and the listeners are attached only once all views exist.
     */
    init {
        inflate(context, R.layout.seek_bar_layout, this)
        incrementalView = findViewById(R.id.seekbar_plus)
        decrementalView = findViewById(R.id.seekbar_minus)
        valueEdit = findViewById(R.id.seekbar_edit)
        unitText = findViewById(R.id.seekbar_unit)
        seekBar = findViewById(R.id.seek_bar)

        initDecrementalView()
        initIncrementalView()
        seekBar.setOnSeekBarChangeListener(this)
        valueEdit.addTextChangedListener(this)
    }

    private fun initIncrementalView() {
        incrementalView.setOnClickListener(this)
        incrementalView.setOnLongClickListener(this)
        incrementalView.setOnTouchListener(onTouchListener)
    }

    private fun initDecrementalView() {
        decrementalView.setOnClickListener(this)
        decrementalView.setOnLongClickListener(this)
        decrementalView.setOnTouchListener(onTouchListener)
    }

    /**
     * Moves by whole steps; SeekBar clamps the new progress to 0..max, and the resulting
     * onProgressChanged call has fromUser false, so progressUpdated is what makes it update the
     * text.
     */
    private fun changeProgress(value: Float) {
        val progress: Int = seekBar.progress + value.roundToInt()
        progressUpdated = true
        seekBar.progress = progress
    }

    /**
     * The argument is a step count relative to minValue; progressUpdated is not set here, so the
     * field text is left unchanged.
     */
    fun setStartProgress(value: Double) {
        seekBar.progress = value.roundToInt()
    }

    fun setSliderMinValue(minValue: Double) {
        this.mSliderMinValue = minValue
    }

    fun setMinValue(minValue: Double) {
        // The .0001 absorbs floating error before flooring, so 0.3 / 0.1 gives 3 steps instead of
        // 2. For example, -5 with an increment of 0.5 stores -10.
        this.minValue = floor(minValue / buttonIncrement + .0001)
        seekBar.max = (maxValue - this.minValue).toInt()
    }

    /**
     * Uses the current buttonIncrement, so set the increment first.
     */
    fun setMaxValue(value: Double) {
        maxValue = floor(value / buttonIncrement + .0001)
        seekBar.max = (maxValue - minValue).toInt()
    }

    /**
     * Takes a display value rather than steps; afterTextChanged then moves the slider.
     */
    fun setProgress(progress: Double) {
        setTextValue(progress)
    }

    fun setButtonIncrement(increment: Double) {
        buttonIncrement = increment
        // In integer mode, steps below 1 are raised to 1, so setIntegerValueSupport has to run
        // first for this to take effect.
        if (integerValueSupport && increment < 1) {
            buttonIncrement = 1.0
        }
    }

    fun setSliderIncrement(sliderIncrement: Double) {
        this.sliderIncrement = sliderIncrement
    }

    fun setIntegerValueSupport(integerValuesSupport: Boolean) {
        this.integerValueSupport = integerValuesSupport
        if (integerValuesSupport) {
            // The filter blocks '.' and ',' so only whole numbers can be typed.
            valueEdit.filters = arrayOf(filter)
        }
    }

    /**
     * Disabling valueEdit also makes afterTextChanged skip parsing and listener calls.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val textColor: Int = ContextCompat.getColor(context, if (enabled) R.color.dark_gray_color else R.color.screen_toggle_off)
        val backgroundResource: Int = if (enabled) R.drawable.circle_border_view else R.drawable.circle_border_view_gray
        decrementalView.setTextColor(textColor)
        incrementalView.setTextColor(textColor)
        valueEdit.setTextColor(textColor)
        unitText.setTextColor(textColor)
        decrementalView.setBackgroundResource(backgroundResource)
        incrementalView.setBackgroundResource(backgroundResource)
        this.seekBar.isEnabled = enabled
        decrementalView.isEnabled = enabled
        incrementalView.isEnabled = enabled
        valueEdit.isEnabled = enabled

    }

    override fun onClick(v: View) {
        // Any view other than the minus button counts as plus.
        changeProgress(if (v.id == R.id.seekbar_minus) -1f else 1f)
    }

    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.seekbar_minus) {
            autoDecrement = true
        } else {
            autoIncrement = true
        }
        mainHandler.postDelayed(counterRunnable, counterDelay.toLong())  //schedule the first update, it will trigger the updates after every counterDelay ms
        // Returning false leaves the long press unhandled, so the view may still fire a click on
        // release.
        return false
    }

    /**
     * A user drag is rescaled by buttonIncrement / sliderIncrement. With currentProgress 10,
     * buttonIncrement 1 and sliderIncrement 5, dragging to 12 gives diff -0.4, which rounds to 0
     * and snaps back to 10. Dragging to 13 gives -0.6, which rounds to 1, giving 10 + 1 * 5 = 15.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        var convertedProgress: Double = progress.toDouble()
        if (fromUser) {
            // Reaching the end of the bar jumps straight to the top step.
            if (convertedProgress + minValue >= maxValue) {
                convertedProgress = maxValue - minValue
            } else if (progress <= 0) {
                convertedProgress = 0.0
            } else {
                val diff: Double = (currentProgress - progress).toDouble() * buttonIncrement / sliderIncrement
                val roundDiff: Int = abs(diff.roundToInt())
                if (diff > 0) {
                    convertedProgress = currentProgress - roundDiff / buttonIncrement * sliderIncrement
                } else if (diff < 0) {
                    convertedProgress = (currentProgress + roundDiff / buttonIncrement * sliderIncrement)
                }
            }
        }
        if (fromUser || progressUpdated) {
            val calculatedProgress: Int
            val roundedProgress: Int = convertedProgress.roundToInt()
            // Clamps to 0..(maxValue - minValue) before writing back, and writes only when the
            // value differs, which avoids a redundant callback.
            calculatedProgress = when {
                roundedProgress > (maxValue - minValue) -> {
                    (maxValue - minValue).toInt()
                }

                else -> {
                    max(roundedProgress, 0)
                }
            }
            if (seekBar.progress != calculatedProgress) {
                seekBar.progress = calculatedProgress
            }
            // Example: progress 15, minValue -10 and increment 0.5 give (15 - 10) * 0.5 = 2.5.
            setTextValue((calculatedProgress + minValue) * buttonIncrement)
            progressUpdated = false
        }
        // Stores the snapped value, so the next drag is measured from where the slider was placed.
        currentProgress = convertedProgress.roundToInt()
        mSliderMinValue?.let {
            setMinValue(it)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // NOP
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // NOP
    }

    fun setProgressWithoutConversion(value: Double) {
        valueEdit.setText(value.toString())
    }

    /**
     * This method will decide whether to show values with 0, 1, 2 or 3 decimals
     *
     * @param value the value to be formatted to eliminate having more decimals
     * to fill the edit text
     */
    fun setTextValue(value: Double) {
        // A stored "dec" of 2 yields 3 decimals and any other value yields 2; these apply only
        // when buttonIncrement is below 0.1.
        var decimals = AppPreferences.getInstance(context).getPreference("dec", 1)
        if (decimals == 2) {
            decimals = 3
        } else {
            decimals = 2
        }
        var valueStr: String
        when {
            buttonIncrement < 0.1 -> {
                valueStr = round(value, decimals).toString()
            }

            buttonIncrement < 1 -> {
                valueStr = round(value, 1).toString()
            }

            else -> {
                valueStr = round(value, 0).toString()
            }
        }

        if (integerValueSupport) {
            // Drops the dot and everything after it, so "12.0" becomes "12".
            valueStr = valueStr.replace("\\.(.*)".toRegex(), "")
        }
        valueEdit.setText(valueStr)
    }

    /**
     * This method will round the provided value to the specified number of decimals; decimals cannot be negative
     *
     * @param value    the double value to be rounded
     * @param decimals the number of decimals that should be used, decimals cannot be negative
     */
    fun round(value: Double, decimals: Int): Double {
        require(decimals >= 0) { "Failed requirement." }
        // Scales, rounds to a whole number, then divides back: round(1.26, 1) gives 12.6, then 13,
        // then 1.3.
        val factor = 10.0.pow(decimals.toDouble()).toLong()
        return (value * factor).roundToInt() / factor.toDouble()
    }

    override fun afterTextChanged(s: Editable) {
        val valueLen = s.length
        when (valueLen) {
            // The font shrinks from 20 to 14 dp as the text grows from 3 to 9 characters; an empty
            // field or one of 10 or more characters uses 16 dp.
            1, 2, 3 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(20).toFloat())
            4 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(19).toFloat())
            5 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(18).toFloat())
            6 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(17).toFloat())
            7 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(16).toFloat())
            8 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(15).toFloat())
            9 -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(14).toFloat())
            else -> valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dpToPixel(16).toFloat())
        }

        if (valueEdit.isEnabled) {
            val text: String = s.toString().trim { it <= ' ' }
            // Partial entries such as "-" or "." count as 0, and a comma is read as a decimal
            // point.
            val number: Double = if (text == "" || text == "." || text == "-" || text == "-.") 0.0 else {
                try {
                    text.replace(",", ".").toDouble()
                } catch (nfe: NumberFormatException) {
                    0.0
                }
            }

            // Checked against the field limits, not the slider limits.
            val outOfRangeVal: Boolean = (number < fieldMin || number > fieldMax)

            valueEdit.setTextColor(ContextCompat.getColor(context, if (outOfRangeVal) R.color.red else R.color.dark_gray_color))

            if (!outOfRangeVal) {
                //adjust slider
                if (number >= fieldMin && (number / buttonIncrement).roundToInt() < minValue) {     //current is out of range to the left on the slider
                    setMinValue(number)
                } else if (number <= fieldMax && (number / buttonIncrement).roundToInt() > maxValue) {   //current is out of range to the right on the slider
                    setMaxValue(number)
                }
                // Computed against the possibly updated minValue; the resulting onProgressChanged
                // has fromUser false, so the text is not rewritten.
                val progress: Int = ((number / buttonIncrement).roundToInt() - minValue).toInt()
                if (seekBar.progress != progress) {
                    seekBar.progress = progress
                }
            }

            // Called for out-of-range values too, so the listener can check hasValidValue.
            validListener?.onValueChanged(this)

        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // NOP
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // NOP
    }

    /**
     * Use this to set the displayed unit next to the fields
     */
    fun setUnit(unit: String?) {
        unitText.text = unit
    }

    /**
     * Parses the same way as afterTextChanged but does not trim whitespace first, so padded text
     * falls into the NumberFormatException branch and reads as 0.
     */
    val value: Double
        get() {
            val text = valueEdit.text.toString()
            return if (text == "" || text == "-." || text == "-" || text == ".") 0.0 else {
                try {
                    text.replace(",", ".").toDouble()
                } catch (nfe: NumberFormatException) {
                    0.0
                }
            }
        }

    fun setFieldMin(min: Double) {
        fieldMin = min
    }

    fun setFieldMax(max: Double) {
        fieldMax = max
    }

    fun hasValidValue(): Boolean {
        // Uses the field limits, so a typed value outside the slider's current range still counts
        // as valid.
        return value <= fieldMax && value >= fieldMin
    }

    fun setValidListener(valueListener: ValueValidListener?) {
        this.validListener = valueListener
    }


    // does not accept input of these characters
    private val blockCharacterSet = ",."
    /**
     * A typed '.' or ',' is replaced by nothing; pasted text passes through unless it is a
     * substring of blockCharacterSet.
     */
    private val filter = InputFilter { source, start, end, dest, dstart, dend ->
        if (source != null && blockCharacterSet.contains(source.toString() + "")) "" else null
    }

    companion object {
        /**
         * FLOOR rounding makes these formats round toward negative infinity instead of to the
         * nearest digit.
         */
        private val ONE_DECIMAL_FORMAT = DecimalFormat("0.0")
        private val TWO_DECIMAL_FORMAT = DecimalFormat("0.00")

        init {
            ONE_DECIMAL_FORMAT.roundingMode = RoundingMode.FLOOR
            TWO_DECIMAL_FORMAT.roundingMode = RoundingMode.FLOOR
        }
    }
}
