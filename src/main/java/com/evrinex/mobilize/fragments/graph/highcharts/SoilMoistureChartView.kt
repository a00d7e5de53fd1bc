/*
 * Builds the Highcharts options for a soil moisture chart. setData takes one time series per
 * depth, keyed by Unix seconds, and makes the x-axis labels from the longest series. On the first
 * build it sets up the axes; after that it only updates the axes on the stored options. It then
 * adds one spline per non-null depth map, or a placeholder series when there is none. getPlotBands
 * turns the SoilMoistureChart threshold flags into coloured bands and stretches the outermost
 * bands to cover the data range. setData passes the assembled options to updateOptions.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.SoilMoistureChart
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip

/**
 * Soil moisture chart. All option assembly (xAxis, yAxis, plotBands,
 * tooltip, plotOptions, scrollbar minWidth) lives here.
 */
class SoilMoistureChartView(context: Context, attrs: AttributeSet? = null) : BaseChartView(context, attrs) {

    /**
     * data, depthArray and colors are read by the same index, so depthArray and colors must be at
     * least as long as data. xData is used only when no map has entries: for the axis labels and
     * for the placeholder series.
     */
    fun setData(
        unit: String?,
        xData: List<String>,
        minValue: Double,
        maxValue: Double,
        data: Array<Map<Long, Double>?>,
        colors: IntArray,
        depthArray: Array<String>,
        days: Int,
        soilMoistureChart: SoilMoistureChart,
        isNegativeExist: Boolean
    ) {
        // A missing "time" preference defaults to 1, so the tooltips use the 12-hour format unless
        // the preference holds another value.
        val is12HR = AppPreferences.getInstance(context)
            .getPreference("time", 1) == 1
        // This precision sets both the decimals in the spline tooltips and the decimals on the
        // y-axis.
        val precision = calculatePrecision(ChartType.IRRIGATION_DAILY, unit, context)
        // Series, tooltip, scroll width and legend settings are written onto this fresh object on
        // every call. On later calls the axes are changed through this.options instead.
        val options = initOptions()

        val plotBands = getPlotBands(soilMoistureChart, minValue, maxValue, unit, isNegativeExist)

        val formattedDates: MutableList<String> = ArrayList()
        // Labels come from the keys of the longest map only, with seconds multiplied by 1000 to
        // give milliseconds. Readings within the same day repeat a label; for example, hourly data
        // gives 24 identical MM/dd entries per day.
        val xAxisDays = getLongestArray(data)
        if (xAxisDays != null) {
            for (key in xAxisDays.keys) {
                formattedDates.add(DateUtil.getMMdd(key * 1000))
            }
        }

        // The initialized flag from the base view picks between a full first-time setup and an
        // axis-only update.
        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val marker = HIMarker()
            // Point markers are turned off so dense series draw as plain lines.
            marker.setEnabled(false)
            spline.setMarker(marker)
            val tooltip = HITooltip()
            tooltip.setValueDecimals(precision)
            spline.setTooltip(tooltip)
            plotOptions.setSpline(spline)
            options.setPlotOptions(plotOptions)

            val title = HITitle()
            title.setText("")
            title.setMargin(0)
            options.setTitle(title)
            val subtitle = HISubtitle()
            subtitle.setText("")
            options.setSubtitle(subtitle)

            // De-duplicate date labels (keep iteration order)
            val uniqueDates = ArrayList<String>()
            for (d in formattedDates) if (!uniqueDates.contains(d)) uniqueDates.add(d)

            setYAxis(
                options, minValue, maxValue, "", plotBands as ArrayList<HIPlotBands>, null, null, null, null,
                precision, null, false
            )
            // When no map has entries, formattedDates is empty. The axis then falls back to xData,
            // and both flags that depend on formatted dates are false.
            setXAxis(
                options,
                if (formattedDates.size < 1) xData as ArrayList<String> else formattedDates as ArrayList<String>,
                days, null, false, formattedDates.size >= 1, formattedDates.size >= 1,
                null, null, null
            )
        } else {
            // unit must be non-null on repeat calls, because the !! throws a NullPointerException
            // when it is null.
            updateAxis(this.options, formattedDates as ArrayList<String>, minValue, maxValue, unit!!)
        }

        val series = ArrayList<HISpline>()
        if (data.isNotEmpty()) {
            for (i in data.indices) {
                // A null entry is skipped, but the index still advances, so the depth names and
                // colours stay matched to their positions in data.
                val map = data[i] ?: continue
                val spline = HISpline()
                spline.setName("")
                spline.setZIndex(1)
                val marker = HIMarker()
                marker.setEnabled(false)
                spline.setMarker(marker)
                val tooltip = HITooltip()
                tooltip.setXDateFormat(if (is12HR) "%m/%d/%y %I:%M %P" else "%m/%d/%y %H:%M")
                // "pct" in any case is shown as a percent sign. Any other unit is appended as
                // given, and a null unit prints as the text null.
                val unitSuffix = if (unit.equals("pct", ignoreCase = true)) " %</b><br/>" else " $unit</b><br/>"
                tooltip.setPointFormat(
                    "<span style=\"color:{series.color}\">&#9646</span>" + depthArray[i] + ": <b>{point.y}" + unitSuffix
                )
                spline.setTooltip(tooltip)
                spline.setLineWidth(2)
                val states = HIStates()
                val hover = HIHover()
                hover.setLineWidth(2)
                states.setHover(hover)
                spline.setStates(states)
                // A colour value of 0 is treated as unset and replaced with blackColor.
                spline.setColor(if (colors[i] == 0) blackColor else initHiColor(colors[i]))
                // Each point becomes a pair of epoch milliseconds and the reading, in the map's
                // own iteration order.
                spline.setData(ArrayList<ArrayList<Number?>>(convertMapToList(map)))
                series.add(spline)
            }
        }

        // With no drawable series, a placeholder series built from xData still gives the chart
        // something to lay out.
        if (series.isEmpty()) {
            val spinner = HISpline()
            spinner.setName("")
            spinner.setZIndex(1)
            val marker = HIMarker()
            marker.setEnabled(false)
            spinner.setMarker(marker)
            spinner.setData(generateEmptyArray(xData, null) as ArrayList<Any>)
            series.add(spinner)
        }
        options.setSeries(ArrayList(series))

        // The scroll width depends on days. For example, days 7 gives 7 item widths, while days 10
        // or days 40 gives 24.
        options.getChart().getScrollablePlotArea().setMinWidth(
            if (days < 10 || days in 11..39) minWidthOneItem * 7 else minWidthOneItem * 24
        )
        // A shared tooltip lists every depth's value at the hovered x position in one box.
        val tooltipColumn = HITooltip()
        tooltipColumn.setShared(true)
        options.setTooltip(tooltipColumn)
        options.getChart().setMarginTop(-10)
        options.getLegend().setEnabled(false)

        updateOptions(options)
    }

    /**
     * The bands are built in a fixed order: good, then too_much, approaching_low and too_low, each
     * added only when its show flag is 1. The outermost bands are then stretched to the data
     * range. Every band except good takes its bounds from the thresholds; good does too when a
     * threshold is shown, and otherwise uses a fallback.
     */
    private fun getPlotBands(
        soilMoistureChart: SoilMoistureChart,
        minValue: Double,
        maxValue: Double,
        unit: String?,
        isNegativeExist: Boolean
    ): List<HIPlotBands> {
        val plotBands = ArrayList<HIPlotBands>()
        // Padding is half the rounded-up data range. For example, a min of 12.3 and a max of 30
        // give ceil(17.7) = 18, so the padding is 9.
        var padding = Math.ceil(maxValue - minValue) * HALF_MULTIPLIER
        val isPctChart = unit == "pct"
        // The ascending layout is used only for charts that are not percentage charts and have no
        // negative values. In this layout the fallback bounds are swapped, so 0.0 marks one edge
        // and max plus padding marks the other.
        val ascending = (!isPctChart && !isNegativeExist)
        val wiltVal = soilMoistureChart.wiltThreshold
        // Flat data with a negative wilt threshold: derive the padding from the threshold instead
        if (wiltVal != null && wiltVal < 0 && padding == 0.0) {
            // For example, a wilt threshold of -4 gives a padding of 2.
            padding = Math.abs(wiltVal) * HALF_MULTIPLIER
        }

        val showEarlyWarning = soilMoistureChart.showEarlyWarningThreshold
        val earlyWarningThreshold = soilMoistureChart.earlyWarningThreshold
        val showWiltThreshold = soilMoistureChart.showWiltThreshold
        val showSaturationThreshold = soilMoistureChart.showSaturationThreshold
        val saturationThreshold = soilMoistureChart.saturationThreshold

        // The lower edge of the good band prefers the early warning threshold, then the wilt
        // threshold, then a fallback that depends on the layout.
        val midLow: Double? =
            if (showEarlyWarning != null && showEarlyWarning == 1 && earlyWarningThreshold != null) {
                earlyWarningThreshold.toDouble()
            } else if (showWiltThreshold != null && showWiltThreshold == 1 && wiltVal != null) {
                wiltVal.toDouble()
            } else {
                if (ascending) maxValue + padding else 0.0
            }

        // The upper edge of the good band is the saturation threshold when it is shown, or else
        // the layout fallback.
        val midHigh: Double? =
            if (showSaturationThreshold != null && showSaturationThreshold == 1 && saturationThreshold != null) {
                saturationThreshold.toDouble()
            } else {
                if (ascending) 0.0 else maxValue + padding
            }

        val goodPlotBand = HIPlotBands()
        goodPlotBand.setFrom(midLow)
        goodPlotBand.setTo(midHigh)
        goodPlotBand.setColor(initHiColor(ContextCompat.getColor(context, R.color.chart_green)))
        goodPlotBand.setId("good")
        plotBands.add(goodPlotBand)

        if (showSaturationThreshold != null && showSaturationThreshold == 1) {
            val postMax: Double? =
                if (maxValue > 0 || (minValue == 0.0 && maxValue == 0.0)) saturationThreshold?.times(1.20)
                else 0.0
            val topBound = if (ascending) 0.0 else postMax
            val tooMuchPlotBand = HIPlotBands()
            tooMuchPlotBand.setFrom(saturationThreshold)
            tooMuchPlotBand.setTo(topBound)
            tooMuchPlotBand.setColor(initHiColor(ContextCompat.getColor(context, R.color.chart_blue)))
            tooMuchPlotBand.setId("too_much")
            plotBands.add(tooMuchPlotBand)
        }

        if (showEarlyWarning != null && showEarlyWarning == 1) {
            // The yellow band starts at the wilt threshold when it is shown, so it sits between
            // wilt and early warning.
            val postMin: Double? =
                if (showWiltThreshold != null && showWiltThreshold == 1 && wiltVal != null) {
                    wiltVal.toDouble()
                } else if (ascending) {
                    maxValue + padding
                } else 0.0
            val midBand = HIPlotBands()
            midBand.setFrom(postMin)
            midBand.setTo(earlyWarningThreshold)
            midBand.setColor(initHiColor(ContextCompat.getColor(context, R.color.chart_yellow)))
            midBand.setId("approaching_low")
            plotBands.add(midBand)
        }

        if (showWiltThreshold != null && showWiltThreshold == 1) {
            // The edge of the red band away from the wilt threshold defaults to 0. In the
            // ascending layout it is wilt or the max, whichever is larger, plus padding; for
            // example, max 30, wilt 20 and padding 9 give 39. Otherwise it is wilt minus padding,
            // but only when minValue is not positive and the data is not all zero.
            var postMin = 0.0
            if (ascending) {
                if (wiltVal != null) {
                    postMin = if (maxValue > wiltVal) maxValue + padding else wiltVal + padding
                }
            } else {
                if (!(minValue > 0) && !(minValue == 0.0 && maxValue == 0.0)) {
                    if (wiltVal != null) postMin = wiltVal - padding
                }
            }
            val bottomBand = HIPlotBands()
            bottomBand.setFrom(postMin)
            bottomBand.setTo(wiltVal)
            bottomBand.setColor(initHiColor(ContextCompat.getColor(context, R.color.chart_light_red)))
            bottomBand.setId("too_low")
            plotBands.add(bottomBand)
        }

        var maxBand: Double? = null
        var maxBandId: String? = null
        var minBand: Double? = null
        var minBandId: String? = null

        // Finds the band that reaches highest and the band that reaches lowest. When ascending is
        // true the top of a band is read from getFrom, otherwise from getTo, because the
        // ascending layout stores its bands with from above to.
        for (band in plotBands) {
            val toVal = if (ascending) band.getFrom() else band.getTo()
            if (maxBand == null || maxBand < toVal.toDouble()) {
                maxBand = toVal.toDouble()
                maxBandId = band.getId()
            }
            val fromVal = if (ascending) band.getTo() else band.getFrom()
            if (minBand == null || minBand > fromVal.toDouble()) {
                minBand = fromVal.toDouble()
                minBandId = band.getId()
            }
        }

        // If no band reaches maxValue, the band that reaches highest is extended to it. For
        // example, bands topping out at 48 with a max of 55 would leave the top of the data
        // unshaded without this.
        if (maxBand != null && maxBand < maxValue) {
            val finalMaxBandId = maxBandId
            val element = plotBands.firstOrNull { it.getId() == finalMaxBandId }
            element?.apply {
                if (ascending) setFrom(maxValue) else setTo(maxValue)
            }
        }

        // In the same way, the band that reaches lowest is extended down to minValue when it stops
        // above it.
        if (minBand != null && minBand > minValue) {
            val finalMinBandId = minBandId
            val element = plotBands.firstOrNull { it.getId() == finalMinBandId }
            element?.apply {
                if (ascending) setTo(minValue) else setFrom(minValue)
            }
        }

        return plotBands
    }

    /**
     * Only a strictly larger size replaces the current pick, so the first of several equally long
     * maps wins. The result is null when every entry is null or empty.
     */
    private fun getLongestArray(data: Array<Map<Long, Double>?>): Map<Long, Double>? {
        var maxItem = 0
        var longestMap: Map<Long, Double>? = null
        for (map in data) {
            if (map == null) continue
            if (map.size > maxItem) {
                maxItem = map.size
                longestMap = map
            }
        }
        return longestMap
    }

    /**
     * Keys are Unix seconds and are multiplied by 1000 because Highcharts datetime axes use
     * milliseconds.
     */
    private fun convertMapToList(map: Map<Long, Double>): List<ArrayList<Number?>> {
        val list: MutableList<ArrayList<Number?>> = ArrayList()
        for ((key, value) in map) {
            list.add(arrayListOf<Number?>(if (key != null) (key * 1000) else null, value))
        }
        return list
    }

    private companion object {
        /**
         * Half of the data range, or of the absolute wilt threshold, is used as padding around the
         * plot bands.
         */
        private const val HALF_MULTIPLIER = 0.5
    }
}
