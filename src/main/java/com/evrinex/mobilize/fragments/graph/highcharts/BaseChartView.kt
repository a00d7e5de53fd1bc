/*
 * Extends the Highcharts Android chart view with helpers that subclasses use to build and apply
 * chart options. A subclass starts from initOptions, which sets the shared defaults. It then fills
 * the x axes with one of setSimpleXAxis, setInvertXAxis or setXAxis and the y axes with
 * setSimpleYAxis or setYAxis, and finally passes the result to updateOptions, which stores and
 * renders it. Drawing is switched off once the view is inflated from XML and switched back on only
 * in updateOptions. updateAxis and setNoData later adjust options that are already built, so they
 * rely on the axis lists and chart objects those earlier calls created.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.core.content.ContextCompat
import com.evrinex.mobilize.R
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HIDateTimeLabelFormats
import com.highsoft.highcharts.common.hichartsclasses.HIDay
import com.highsoft.highcharts.common.hichartsclasses.HIEvents
import com.highsoft.highcharts.common.hichartsclasses.HIExporting
import com.highsoft.highcharts.common.hichartsclasses.HILabels
import com.highsoft.highcharts.common.hichartsclasses.HILang
import com.highsoft.highcharts.common.hichartsclasses.HILegend
import com.highsoft.highcharts.common.hichartsclasses.HIMonth
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines
import com.highsoft.highcharts.common.hichartsclasses.HIScrollablePlotArea
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.common.hichartsclasses.HIWeek
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis
import com.highsoft.highcharts.common.hichartsclasses.HIYear
import com.highsoft.highcharts.core.HIChartView
import com.highsoft.highcharts.core.HIFunction

open class BaseChartView(
        context: Context,
        attrs: AttributeSet? = null
) : HIChartView(context, attrs) {
    /**
     * Colors and text are resolved once from resources when the view is constructed, so a change
     * of theme or locale applies only to views created after it.
     */
    private val yellowColor = initHiColor(context, R.color.yellow)
    protected val blackColor = initHiColor(context, android.R.color.black)
    private val whiteColor = initHiColor(context, android.R.color.white)
    protected val greenColor = initHiColor(context, R.color.green)
    private val redColor = initHiColor(context, R.color.red)
    private val greyColor = initHiColor(context, R.color.grey_background)
    protected val blueAxisColor = initHiColor(context, R.color.irrigation_chart_rain_opacity)
    private val greyAxisColor = initHiColor(context, R.color.darkgrey)
    protected val transparentColor = initHiColor(context, R.color.transparent)
    private val noDataText = context.getString(R.string.dm_no_chart_data)
    protected val minWidthOneItem = resources.getDimensionPixelSize(R.dimen._10dp) // 10dp
    /**
     * Decimal places used by updateAxis when it rewrites the first y axis label format, for
     * example 1 gives labels like "12.5".
     */
    protected var precisionDecimals = 1

    /**
     * Read by initOptions: while false, each build of the options gets a grey legend; once a
     * subclass sets it to true, the legend is left unset.
     */
    protected var initialized = false

    /**
     * Runs only for views inflated from XML; a view built in code keeps drawing enabled from the
     * start.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips onDraw until updateOptions calls setWillNotDraw(false), so the view draws nothing
        // before it has options.
        setWillNotDraw(true)
    }

    protected fun initOptions(): HIOptions {
        // Loads the no-data module, which is what makes the noData text below appear when a chart
        // has no points.
        plugins = mutableListOf("no-data-to-display")
        lang = HILang().apply {
            // An empty separator shows 12000 as "12000" rather than grouping the thousands.
            thousandsSep = ""
            noData = noDataText
            loading = "Loading"
        }
        val hiOptions = HIOptions().apply {
            credits = HICredits().apply {
                enabled = false
            }
            exporting = HIExporting().apply {
                enabled = false
            }
            // The legend style only colors the item text; the legend position and layout stay at
            // the library defaults.
            if (!initialized) legend = HILegend().apply {
                HICSSObject().apply {
                    color = greyAxisColor
                }.let {
                    itemStyle = it
                }
            }
            chart = HIChart().apply {
                    // When the view is narrower than 1600 px the plot scrolls sideways;
                    // scrollPositionX 1 opens it scrolled to the right end. setNoData later
                    // shrinks this width to 1 to turn scrolling off.
                    scrollablePlotArea = HIScrollablePlotArea().apply {
                        minWidth = 1600
                        scrollPositionX = 1
                    }

                marginLeft = 50
                backgroundColor = whiteColor
                plotBackgroundColor = whiteColor
                tooltip = HITooltip().apply {
                    enabled = true
                    shared = false
                    followPointer = true
                    // Dates in the tooltip read as month/day/two-digit year; shared = false gives
                    // each point its own tooltip.
                    xDateFormat = "%m/%d/%y"
                }
                events = HIEvents().apply {
                    load = HIFunction {
                        Log.v(TAG, "Chart load event")
                    }
                }
            }
            subtitle = HISubtitle().apply {
                HICSSObject().apply {
                    color = initHiColor(context, R.color.white)
                    align = "center"
                    fontSize = "14"
                }.let {
                    text = "Subtitle"
                    style = it
                }
            }
        }

        return hiOptions
    }

    /**
     * Builds two datetime x axes with the same daily tick: a visible one at index 0 and a hidden
     * twin at index 1, which a series can target by axis index. The x axis list already on options
     * is replaced.
     */
    protected fun setSimpleXAxis(options: HIOptions, plotLinesArray: ArrayList<HIPlotLines>?){
        val list = ArrayList<HIXAxis>()
        //Setup the xAxis
        val xAxis = HIXAxis()
        // Highcharts datetime intervals are in milliseconds; 86400000 ms is 24 × 60 × 60 × 1000,
        // one day.
        val tickInterval = 86400000
        xAxis.tickInterval = tickInterval
        xAxis.type = "datetime"
        xAxis.lineColor = "#8a9297"
        xAxis.lineWidth = 1
        if (plotLinesArray != null) {
            xAxis.plotLines = plotLinesArray
        }
        val labels = HILabels()
        val cssObjectX = HICSSObject()
        cssObjectX.color = initHiColor(context, R.color.black)

        labels.style = cssObjectX
        labels.enabled = true
        xAxis.labels = labels
        // Every zoom level uses the same "%m/%d" pattern, so labels keep one look whether the
        // ticks fall on days, weeks, months or years.
        val dtFormats = HIDateTimeLabelFormats()
        val day = HIDay().apply {
            main = "%m/%d"
        }
        dtFormats.day = day
        val month = HIMonth().apply {
            main = "%m/%d"
        }
        dtFormats.month = month
        val year = HIYear().apply {
            main = "%m/%d"
        }
        dtFormats.year = year
        val week = HIWeek().apply {
            main = "%m/%d"
        }
        dtFormats.week = week
        xAxis.dateTimeLabelFormats = dtFormats
        list.add(xAxis)
        //End of xAxis setup
        //Setup the invisible x axis
        val invXAxis = HIXAxis()
        invXAxis.tickInterval = tickInterval
        invXAxis.type = "datetime"
        // The hidden axis is drawn in near-opaque white against the white chart background set in
        // initOptions, and visible = false hides it as well.
        invXAxis.lineColor = HIColor.initWithRGBA(255, 255, 255, 0.99)
        invXAxis.lineWidth = 1
        val invLabels = HILabels()
        val invCssObjectX = HICSSObject()
        invCssObjectX.color = HIColor.initWithRGBA(255, 255, 255, 0.99)
        invLabels.style = invCssObjectX
        invXAxis.labels = invLabels
        invXAxis.setShowLastLabel(true)
        invXAxis.visible = false
        val invDtFormats = HIDateTimeLabelFormats()
        val invDay = HIDay().apply {
            main = "%m/%d"
        }
        invDtFormats.day = invDay
        val invMonth = HIMonth().apply {
            main = "%m/%d"
        }
        invDtFormats.month = invMonth
        val invYear = HIYear().apply {
            main = "%m/%d"
        }
        invDtFormats.year = invYear
        val invWeek = HIWeek().apply {
            main = "%m/%d"
        }
        invDtFormats.week = invWeek
        invXAxis.dateTimeLabelFormats = invDtFormats
        list.add(invXAxis)
        //End of invisible x axis
        options.xAxis = list
    }

    /**
     * Pairs a visible datetime axis with a hidden category axis built from secondaryXData.
     * interval picks the tick spacing: null or below 10 gives 1 day, 10 to 39 gives 518400000 ms
     * (6 days), and 40 or more gives 604800000 ms (7 days). For example, interval 25 gives ticks 6
     * days apart; a negative interval falls to the daily case.
     */
    protected fun setInvertXAxis(
            options: HIOptions,
            interval: Int?,
            secondaryXData : ArrayList<String>,
            plotLinesArray: ArrayList<HIPlotLines>?,
            plotBandList: ArrayList<HIPlotBands>?
    ) {
        val list = ArrayList<HIXAxis>()
        //Setup the xAxis
        val xAxis = HIXAxis()
        var tickInterval = interval?.let {
            when {
                interval >= 10 && interval < 40 -> 518400000
                interval >= 40 -> 604800000
                else -> 86400000
            }
        } ?: 86400000
        xAxis.tickInterval = tickInterval
        xAxis.type = "datetime"
        xAxis.lineColor = "#8a9297"
        xAxis.lineWidth = 1
        if (plotLinesArray != null) {
            xAxis.plotLines = plotLinesArray
        }
        if (plotBandList != null) {
            xAxis.plotBands = plotBandList
        }
        val labels = HILabels()
        val cssObjectX = HICSSObject()
        cssObjectX.color = initHiColor(context, R.color.black)
        labels.style = cssObjectX
        labels.enabled = true
        xAxis.labels = labels
        val dtFormats = HIDateTimeLabelFormats()
        val day = HIDay().apply {
            main = "%m/%d"
        }
        dtFormats.day = day
        val month = HIMonth().apply {
            main = "%m/%d"
        }
        dtFormats.month = month
        val year = HIYear().apply {
            main = "%m/%d"
        }
        dtFormats.year = year
        val week = HIWeek().apply {
            main = "%m/%d"
        }
        dtFormats.week = week
        xAxis.dateTimeLabelFormats = dtFormats
        list.add(xAxis)
        //End of xAxis setup
        //Setup the invisible x axis
        val invXAxis = HIXAxis()
        // Category axes place one entry per index, so entry i of secondaryXData labels point i of
        // any series bound to this axis.
        invXAxis.categories = secondaryXData
        invXAxis.lineColor = HIColor.initWithRGBA(255, 255, 255, 0.99)
        invXAxis.lineWidth = 1
        val invLabels = HILabels()
        val invCssObjectX = HICSSObject()
        invCssObjectX.color = HIColor.initWithRGBA(255, 255, 255, 0.99)
        invLabels.style = invCssObjectX
        invXAxis.labels = invLabels
        invXAxis.setShowLastLabel(true)
        invXAxis.visible = false
        list.add(invXAxis)
        //End of invisible x axis
        options.xAxis = list
    }

    /**
     * Builds the main x axis as datetime or as categories from xData, plus a second axis only when
     * secondaryXData is non-null. onlySecondary decides whether that second axis shows its labels.
     * Whatever x axis list options held before is replaced.
     */
    protected fun setXAxis(
            options: HIOptions,
            xData: ArrayList<String>,
            interval: Int,
            secondaryXData: ArrayList<String>?,
            onlySecondary: Boolean,
            isDateTime: Boolean,
            isDateTimeSecondary: Boolean,
            plotLinesArray: ArrayList<HIPlotLines>?,
            plotBandList: ArrayList<HIPlotBands>?,
            isOnlyThirdData: Boolean?
    ) {
        val list = ArrayList<HIXAxis>()
        //Setup the xAxis
        val xAxis = HIXAxis()
        if (isDateTime) {
            xAxis.type = "datetime"
            // isOnlyThirdData = true forces daily ticks whatever the interval. Otherwise interval
            // 5 gives 86400000 (1 day), 20 gives 518400000 (6 days) and 40 or more gives 604800000
            // (7 days).
            xAxis.tickInterval = when {
                isOnlyThirdData == true -> 86400000
                interval < 10 -> 86400000
                interval < 40 -> 518400000
                else -> 604800000
            }
        } else {
            // In category mode xData supplies the labels, and a tickInterval of 1 puts a tick on
            // every category.
            xAxis.categories = xData
            xAxis.tickInterval = 1
        }
        // Forcing the first and last labels keeps both ends of the range labeled even when they
        // fall between regular ticks.
        xAxis.showLastLabel = true
        xAxis.showFirstLabel = true
        xAxis.lineColor = "#8a9297"
        xAxis.lineWidth = 1
        xAxis.gridLineColor = "#f44336"
        if (plotLinesArray != null) {
            xAxis.plotLines = plotLinesArray
        }
        val labels = HILabels()
        val cssObjectX = HICSSObject()
        cssObjectX.color = initHiColor(context, R.color.black)
        labels.style = cssObjectX
        labels.enabled = true
        xAxis.labels = labels
        if (plotBandList != null) {
            xAxis.plotBands = plotBandList
        }
        val dtFormats = HIDateTimeLabelFormats()
        val day = HIDay().apply {
            main = "%m/%d"
        }
        dtFormats.day = day
        val month = HIMonth().apply {
            main = "%m/%d"
        }
        dtFormats.month = month
        val year = HIYear().apply {
            main = "%m/%d"
        }
        dtFormats.year = year
        val week = HIWeek().apply {
            main = "%m/%d"
        }
        dtFormats.week = week
        xAxis.dateTimeLabelFormats = dtFormats
        list.add(xAxis)
        //End of xAxis setup
        //Setup the invisible x axis
        secondaryXData?.run {
            val invXAxis = HIXAxis()
            if (isDateTimeSecondary) {
                invXAxis.type = "datetime"
                // The datetime secondary axis uses the same interval bands as the main axis but
                // ignores isOnlyThirdData.
                invXAxis.tickInterval = when {
                    interval < 10 -> 86400000
                    interval < 40 -> 518400000
                    else -> 604800000
                }
            } else {
                invXAxis.categories = secondaryXData
                // Thins the category labels by count: 8 entries label every one, 25 label every
                // fifth, and 60 label every tenth.
                invXAxis.tickInterval = when {
                    this.size < 10 -> 1
                    this.size < 40 -> 5
                    else -> 10
                }
            }
            invXAxis.showLastLabel = true
            invXAxis.showFirstLabel = true
            invXAxis.lineColor = HIColor.initWithRGBA(255, 255, 255, 0.99)
            invXAxis.lineWidth = 1
            val invLabels = HILabels()
            val invCssObjectX = HICSSObject()
            // With onlySecondary the secondary labels are black and readable. Otherwise they are
            // near-white on the white background and their ticks are cut to zero length, so only
            // the main axis appears.
            invCssObjectX.color = if (onlySecondary) {
                initHiColor(context, R.color.black)
            } else {
                HIColor.initWithRGBA(255, 255, 255, 0.99)
            }
            invLabels.style = invCssObjectX
            invXAxis.labels = invLabels
            if (!onlySecondary) {
                invXAxis.tickLength = 0
            }
            val invDtFormats = HIDateTimeLabelFormats()
            val invDay = HIDay().apply {
                main = "%m/%d"
            }
            invDtFormats.day = invDay
            val invMonth = HIMonth().apply {
                main = "%m/%d"
            }
            invDtFormats.month = invMonth
            val invYear = HIYear().apply {
                main = "%m/%d"
            }
            invDtFormats.year = invYear
            val invWeek = HIWeek().apply {
                main = "%m/%d"
            }
            invDtFormats.week = invWeek
            invXAxis.dateTimeLabelFormats = invDtFormats
            list.add(invXAxis)
        }
        //End of invisible x axis
        options.xAxis = list
    }

    /**
     * Replaces the y axis list with a single left axis; min and max are set only when given, so a
     * null bound leaves that end to the library's auto-scaling.
     */
    protected fun setSimpleYAxis(hiOptions: HIOptions, minValue: Double?, maxValue: Double?, unit: String,
                               plotBandList: ArrayList<HIPlotBands>?, plotLineList: ArrayList<HIPlotLines>?,
                               decimals: Int) {
        val yAxis = HIYAxis().apply {
            lineColor = "#8a9297"
            lineWidth = 1
            gridLineColor = "#f5f5f5"
            if (minValue != null) {
                min = minValue
            }
            if (maxValue != null) {
                max = maxValue
            }
            // minRange 1 stops the axis spanning less than one unit, for example when every value
            // is equal.
            minRange = 1
            gridLineWidth = 2
            val labels = HILabels().apply {
                // decimals 2 gives the format "{value:.2f}", which shows 3.14159 as "3.14".
                format = "{value:." + decimals + "f}"
                style = HICSSObject().apply {
                    color = initHiColor(context, R.color.black)
                }
            }
            this.labels = labels
            alignTicks = false
            // With start and end not snapped to ticks, the axis stops at exactly minValue and
            // maxValue rather than rounding out to the next tick.
            endOnTick = false
            startOnTick = false
            if (plotLineList != null) plotLines = plotLineList
            // The unit sits unrotated above the top of the axis, moved 15 px up and 15 px left.
            title = HITitle().apply {
                text = unit
                align = "high"
                style = HICSSObject().apply {
                    color = initHiColor(context, R.color.black)
                }
                offset = 0
                rotation = 0
                y = -15
                x = -15
            }
            if (plotBandList != null) {
                plotBands = plotBandList
            }
        }
        hiOptions.setYAxis(arrayListOf(yAxis))
    }


    /**
     * Builds the left y axis and, when rightMinValue is non-null, a second axis on the opposite
     * side. rightMinValue only decides whether the right axis exists; the right axis takes its max
     * from rightMaxValue but sets no min. The y axis list is replaced with one or two entries.
     */
    protected fun setYAxis(
            hiOptions: HIOptions,
            minValue: Double?, maxValue: Double?, unit: String,
            plotBandList: ArrayList<HIPlotBands>?, plotLineList: ArrayList<HIPlotLines>?,
            rightMinValue: Double?, rightMaxValue: Double?, rightUnit: String?,
            leftDecimals: Int?, rightDecimals: Int?, isFlowChart : Boolean
    ) {
        val yAxis = HIYAxis().apply {
            lineColor = "#8a9297"
            lineWidth = 1
            gridLineColor = "#f5f5f5"
            if (minValue != null) {
                min = minValue
            }
            if (maxValue != null) {
                max = maxValue
            }
            alignTicks = false
            endOnTick = false
            startOnTick = false
            minRange = 1
            gridLineWidth = 2
            val labels = HILabels().apply {
                // Flow charts keep the library's default label format instead of a fixed number of
                // decimals.
                if (!isFlowChart) {
                    format = "{value:." + leftDecimals + "f}"
                }
                style = HICSSObject().apply {
                    color = initHiColor(context, R.color.black)
                }
            }
            this.labels = labels
            if (plotLineList != null) plotLines = plotLineList
            title = HITitle().apply {
                text = unit
                align = "high"
                offset = 0
                style = HICSSObject().apply {
                    color = initHiColor(context, R.color.black)
                }
                rotation = 0
                y = -10
                // A unit of up to 6 characters, such as "m3/h", is shifted 15 px left. A longer
                // one moves right by 3 px per character, so "liters/ha" (9 characters) gets x =
                // 27.
                x = if (unit.length > 6) unit.length * 3 else -15
            }
            if (plotBandList != null) {
                plotBands = plotBandList
            }
        }
        if (rightMinValue != null) {
            val yAxisRight = HIYAxis().apply {
                lineColor = "#ffd740"
                gridLineColor = "#f44336"
                labels = HILabels().apply {
                    format = "{value:." + rightDecimals + "f}"
                    style = HICSSObject().apply {
                        color = initHiColor(context, R.color.black)
                    }
                }
                if (rightMaxValue != null) {
                    max = rightMaxValue
                }
                title = HITitle().apply {
                    text = rightUnit
                    align = "high"
                    style = HICSSObject().apply {
                        color = initHiColor(context, R.color.black)
                    }
                    rotation = 0
                    y = -15
                    x = -55
                }
                // With no grid lines and no ticks, the right axis adds only labels and a title,
                // leaving the grid to the left axis.
                gridLineWidth = 0
                tickLength = 0
                opposite = true
            }
            hiOptions.setYAxis(arrayListOf(yAxis, yAxisRight))
        } else hiOptions.setYAxis(arrayListOf(yAxis))
    }

    /**
     * Rewrites the first y axis only when the unit, min or max differ from what it already holds.
     * It expects options that already contain x and y axes at index 0, as produced by the
     * set...Axis helpers.
     */
    protected fun updateAxis(hiOptions: HIOptions, xData: ArrayList<String>, minValue: Double?, maxValue: Double?, unit: String){
        if (isDataChanged(hiOptions, unit, minValue, maxValue)) {
            hiOptions.xAxis.get(0).apply {
                type = "datetime"
            }
            // The old tickInterval is ignored: with both bounds the span is split into five,
            // otherwise the tick is 1.0. For example, min 0 and max 50 give a tick of 10.
            val tickInterval = hiOptions.yAxis.get(0).tickInterval.let {
                if (maxValue != null && minValue != null) {
                    (maxValue - minValue)/5
                } else 1.0
            }
            hiOptions.yAxis.get(0).tickInterval = tickInterval
            if (minValue != null) {
                hiOptions.yAxis.get(0).min = minValue
            }
            if (maxValue != null) {
                // Max gains one tick of headroom: with max 50 and tick 10 the axis ends at 60.
                // When min equals max the tick is 0, so 1.0 is added instead. Because max is
                // stored padded, a later call with the same maxValue still counts as changed.
                hiOptions.yAxis.get(0).max = maxValue +
                        (if (hiOptions.yAxis.get(0).tickInterval != 0.0) hiOptions.yAxis.get(0).tickInterval.toDouble()
                        else 1.0)
            }
            hiOptions.yAxis.get(0).labels.format = "{value:." + precisionDecimals + "f}"
            hiOptions.yAxis.get(0).title.text = unit
        }
    }

    // Shrinks the plot area and hides the axis title and legend when there is nothing to show
    fun setNoData() {
        // Works on the options last stored by updateOptions; a minWidth of 1 means the plot never
        // scrolls sideways.
        if (options.chart != null) {
            options.chart.scrollablePlotArea.minWidth = 1
        }
        if (options.yAxis != null) {
            // Only the first y axis loses its title; a right axis from setYAxis keeps its title.
            options.yAxis.get(0).title.text = ""
        }
        if (options.legend != null) {
            options.legend.enabled = false
        }
    }

    /**
     * Offset by unit length: 1 character gives -25, 2 give -30, and longer units give -9 per
     * character, so 4 characters give -36 and an empty unit gives 0.
     */
    private fun yAxisOffset(unitLength: Int, maxValue: Double?): Number {
        return when (unitLength) {
            1 -> -25
            2 -> -30
            else -> -unitLength * 9
        }
    }


    /**
     * Drawing is switched on before the new options are rendered, so the first update after
     * inflation is not skipped.
     */
    protected fun updateOptions(hiOptions: HIOptions) {
        setWillNotDraw(false)
        options = hiOptions
        update(hiOptions)
    }

    /**
     * Compares against the first y axis, so it needs yAxis at index 0 to exist and to carry a
     * title, as the set...YAxis helpers provide.
     */
    private fun isDataChanged(hiOptions: HIOptions, unit: String, minValue: Double?, maxValue: Double?) =
            hiOptions.yAxis.get(0).title.text != unit ||
                    hiOptions.yAxis.get(0).min != minValue ||
                    hiOptions.yAxis.get(0).max != maxValue

    /**
     * Returns one entry per xData label, each set to value; for example, three labels with null
     * give [null, null, null]. Each add at index appends, since the index always equals the
     * current size.
     */
    protected fun generateEmptyArray(xData: List<String>, value: Double?): List<Double?> {
        val forecastArray = ArrayList<Double?>()
        xData.forEachIndexed { index, _ ->
            forecastArray.add(index, value)
        }
        return forecastArray
    }

    /**
     * Builds the legend as HTML: for each color a character entity in that color, then the name in
     * dark grey, one entry per line. namesArray must hold at least as many entries as colorsArray.
     */
    protected fun createLegend(colorsArray: IntArray, namesArray: Array<String>): HILegend {
        var labelFormat = ""
        // toHexString gives an ARGB color as 8 hex digits when it is fully opaque, and
        // substring(2) drops the alpha pair, turning "ff4caf50" into "4caf50".
        colorsArray.forEachIndexed { index, resInt ->
            Integer.toHexString(ContextCompat.getColor(context, resInt)).substring(2).let { colorHex ->
                Integer.toHexString(ContextCompat.getColor(context, R.color.darkgrey)).substring(2).let { greyHex ->
                    labelFormat += "<span style=\"color:#$colorHex\">&#9644</span> <span style=\"color:#$greyHex\">" +
                            "${namesArray[index]}" +
                            "</span><br/>"
                }
            }
        }
        return HILegend().apply {
            this.labelFormat = labelFormat
            align = "left"
            // Zero symbol size hides the library's own legend marker, so only the colored HTML
            // characters mark each series.
            symbolPadding = 0
            symbolWidth = 0
            symbolHeight = 0
            squareSymbol = false
        }
    }

    companion object {
        /**
         * Tag for the log line written by the chart load event in initOptions.
         */
        private val TAG = BaseChartView::class.java.simpleName
        const val MAX_X_TICK_NUMBER = 5
        const val LINE_COLOR_CODE = "#FDC272"
        const val WHITE_COLOR_CODE = "#FFFFFF"
        const val BLACK_COLOR_CODE = "#000000"
        const val TRANSPARENT_COLOR_CODE = "#00000000"
        const val GREY_COLOR = "#9e9e9e"
    }

}
