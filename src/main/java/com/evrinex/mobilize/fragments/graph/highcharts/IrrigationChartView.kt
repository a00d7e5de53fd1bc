/*
 * Builds the Highcharts options for an irrigation chart: a soil water spline, rain columns on a
 * second y axis, irrigation on/off column ranges, and coloured threshold plot bands behind them.
 * setData is the single entry point. It computes precisions and plot bands, then sets up the axes
 * in full only while initialized is false and otherwise hands new labels and range to updateAxis.
 * It then builds whichever series have data, falls back to an empty spline when none do, and ends
 * with updateOptions. The helpers turn second-based map keys into millisecond timestamps, and
 * getPlotBands derives and clamps the bands.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.IrrigationData
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HIColumnrange
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HIInactive
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip

import kotlin.math.abs
import kotlin.math.ceil

class IrrigationChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        BaseChartView(context, attrs) {

    /**
     * The keys of data, rightData and irrOnOff are epoch seconds; each is multiplied by 1000
     * before it reaches DateUtil or the chart. minValue and maxValue bound the left axis and also
     * clamp the plot bands.
     */
    fun setData(irrigationData: IrrigationData?, unit: String, xData: List<String>,
                data: MutableMap<Long, Double>, minValue: Double, maxValue: Double,
                rightData: MutableMap<Long, Double>?, rightUnit: String?, rightMin: Double?,
                rightMax: Double?, irrOnOff: Map<Long, MutableMap<Double, Double>>?,
                lineName: String?, days: Int, isAvg: Boolean) {
        // Preference value 1, which is also the default, selects the 12-hour tooltip format (%I:%M
        // %P); any other value uses 24-hour %H:%M.
        val timeFormat = AppPreferences.getInstance(context).getPreference("time", 1)
        val mainPrecision = calculatePrecision(ChartType.IRRIGATION_DAILY, unit, context)
        val rainPrecision = calculatePrecision(ChartType.IRRIGATION_RAIN, null, context)
        // A non-null label here is the switch for the rain series, the extra x labels passed to
        // setXAxis and the wider right margin below.
        val rightAxisLabel = if (rightUnit != null) {
            context.getString(R.string.wl_console_rain) + " (" + rightUnit + ")"
        } else {
            null
        }
        val chartOptions = initOptions()
        val plotBands = getPlotBands(irrigationData, minValue, maxValue, isAvg)
        // One MMdd label per data key, in map iteration order, so several samples on the same day
        // give repeated labels.
        var tmpXAxis = mutableListOf<String>()
        for (key in data.keys) {
            tmpXAxis.add(DateUtil.getMMdd(key * 1000))
        }
        // Only the first call configures plot options, title, both y axes and the x axes. Later
        // calls pass only labels, range and unit to updateAxis, so plot bands and right axis
        // values from later calls are not passed on in this branch.
        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val lineMarker = HIMarker()
            lineMarker.radius = 4
            lineMarker.lineColor = "#FDC272"
            lineMarker.lineWidth = 2
            spline.marker = lineMarker
            spline.color = blackColor
            val lineTooltip = HITooltip()
            lineTooltip.valueDecimals = mainPrecision
            spline.tooltip = lineTooltip
            plotOptions.spline = spline
            val columnLine = HIColumnrange()
            val tooltip = HITooltip()
            tooltip.enabled = false
            columnLine.tooltip = tooltip
            plotOptions.columnrange = columnLine
            chartOptions.plotOptions = plotOptions
            val hiTitle = HITitle()
            hiTitle.text = ""
            chartOptions.title = hiTitle
            val tmpList = mutableListOf<String>()
            for (item in tmpXAxis) {
                if (item !in tmpList) {
                    tmpList.add(item)
                }
            }
            // rightMax is tripled, e.g. 10 mm becomes an axis max of 30, so with rightMin 0 the
            // tallest rain column reaches about a third of the plot height.
            setYAxis(chartOptions, minValue, maxValue, unit, plotBands as ArrayList<HIPlotBands>, null,
                    rightMin, if (rightMax != null) rightMax * 3 else rightMax, rightAxisLabel,
                    mainPrecision, rainPrecision, false)
            // The main labels come from the data keys unless there are none, in which case xData
            // is used. The flags are derived from which of the main, rain and irrigation inputs
            // are present.
            setXAxis(chartOptions,
                    if (tmpXAxis.size < 1) xData as ArrayList<String> else tmpXAxis as ArrayList<String>, days,
                    if (rightAxisLabel != null) xData as ArrayList<String> else null, data.isEmpty(),
                    data.isNotEmpty() || rightAxisLabel != null || irrOnOff != null,
                    data.isNotEmpty() || rightAxisLabel != null, null, null,
                    data.isEmpty() && rightAxisLabel == null && irrOnOff != null)
        } else {
            updateAxis(options, tmpXAxis as ArrayList<String>, minValue, maxValue, unit)
        }

        val seriesList = mutableListOf<HISeries>()
        var mainSeries: HISpline? = null
        // The spline is built only when there is soil data; its markers are hidden and its tooltip
        // shows the value with the unit.
        if (data.isNotEmpty()) {
            mainSeries = HISpline()
            mainSeries.name = context.getString(R.string.dm_total_soil_water_content_cut)
            val markerLine = HIMarker()
            markerLine.enabled = false
            mainSeries.marker = markerLine
            // zIndex values are 1 for the spline, 2 for rain and 3 for irrigation, so irrigation
            // bars draw above rain columns and rain above the line.
            mainSeries.zIndex = 1
            val tooltip = HITooltip()
            val dateFormat = when (timeFormat) {
                1 -> {
                    "%m/%d/%y %I:%M %P"
                }
                else -> {
                    "%m/%d/%y %H:%M"
                }
            }
            tooltip.xDateFormat = dateFormat
            tooltip.pointFormat = "<span style=\"color:{series.color}\">&#9646</span>{series.name}: <b>{point.y} $unit</b><br/>"
            mainSeries.tooltip = tooltip
            mainSeries.lineWidth = 2
            val states = HIStates()
            val hover = HIHover()
            hover.lineWidth = 2
            states.hover = hover
            val inactive = HIInactive()
            // Opacity 1 in the inactive state stops the other series from fading while one series
            // is hovered.
            inactive.opacity = 1
            states.inactive = inactive
            mainSeries.states = states
            mainSeries.setData(ArrayList(convertMapToList(data)))
        }
        var rightSeries: HIColumn? = null
        // Rain needs both a label and data. When there is no soil data it is moved to x axis 1,
        // the axis set up from xData.
        if (rightAxisLabel != null && rightData != null) {
            rightSeries = HIColumn()
            rightSeries.name = context.getString(R.string.wl_console_rain)
            rightSeries.color = blueAxisColor
            rightSeries.setData(ArrayList(convertMapToList(rightData)))
            rightSeries.yAxis = 1
            rightSeries.pointWidth = 5
            if (data.isEmpty()) {
                rightSeries.xAxis = 1
            }
            val states = HIStates()
            val hover = HIHover()
            rightSeries.pointWidth = 5
            states.hover = hover
            val inactive = HIInactive()
            inactive.opacity = 1
            states.inactive = inactive
            rightSeries.states = states
            rightSeries.zIndex = 2
            val lineTooltip = HITooltip()
            lineTooltip.valueDecimals = rainPrecision
            lineTooltip.pointFormat = "<span style=\"color:{series.color}\">&#9646</span>{series.name}: <b>{point.y} $rightUnit</b><br/>"
            rightSeries.tooltip = lineTooltip
        }
        var wateringSeries: HIColumnrange? = null
        // Irrigation periods are drawn as column ranges on the left y axis. minPointLength 10
        // keeps a range visible at least 10 pixels tall even when its low and high are equal.
        if (irrOnOff != null) {
            wateringSeries = HIColumnrange()
            wateringSeries.name = context.getString(R.string.dm_irr_chart_irr_on)
            wateringSeries.color = greenColor
            wateringSeries.minPointLength = 10
            wateringSeries.setData(ArrayList(convertIrrigationOnOffToList(irrOnOff)))
            wateringSeries.yAxis = 0
            // This uses the same condition as the rain series' axis switch, so both series share x
            // axis 1 when soil data is missing.
            wateringSeries.xAxis = if (data.isEmpty() && rightAxisLabel != null) 1 else 0
            val states = HIStates()
            val inactive = HIInactive()
            inactive.opacity = 1
            states.inactive = inactive
            wateringSeries.states = states
            wateringSeries.zIndex = 3
            val tooltip = HITooltip()
            tooltip.enabled = false
            val dateFormat = when (timeFormat) {
                1 -> {
                    "%m/%d/%y %I:%M %P"
                }
                else -> {
                    "%m/%d/%y %H:%M"
                }
            }
            tooltip.xDateFormat = dateFormat
            tooltip.pointFormat = "<span style=\"color:{series.color}\">&#9646</span>" + context.getString(R.string.dm_irr_chart_irr_on) + "<br/>"
            wateringSeries.tooltip = tooltip
            wateringSeries.enableMouseTracking = false
        }

        // With no series at all, a placeholder spline named lineName is built from
        // generateEmptyArray over xData so the chart still has a series.
        if (mainSeries == null && rightSeries == null && wateringSeries == null) {
            val emptySeries = HISpline()
            emptySeries.name = lineName
            emptySeries.zIndex = 1
            val markerEmptySeries = HIMarker()
            markerEmptySeries.enabled = false
            emptySeries.marker = markerEmptySeries
            emptySeries.setData(generateEmptyArray(xData, null) as ArrayList<*>)
            seriesList.add(emptySeries)
            chartOptions.series = ArrayList(seriesList)
            val blankTooltip = HITooltip()
            blankTooltip.enabled = false
            chartOptions.tooltip = blankTooltip
        } else {
            // Order in the list is spline, rain, then irrigation.
            if (mainSeries != null) {
                seriesList.add(mainSeries)
            }
            if (rightSeries != null) {
                seriesList.add(rightSeries)
            }
            if (wateringSeries != null) {
                seriesList.add(wateringSeries)
            }
            chartOptions.series = ArrayList(seriesList)
        }

        // days below 10 or from 11 to 39 give a minimum width of 7 items, e.g. days 7 or 30.
        // Exactly 10, or 40 and above, give 24 items.
        chartOptions.chart.scrollablePlotArea.minWidth = when {
            (days < 10 || days in 11..39) -> {
                minWidthOneItem * 7
            }
            else -> {
                minWidthOneItem * 24
            }
        }

        //tooltip
        val tooltip = HITooltip()
        // A shared tooltip lists every series at the hovered x position in one box.
        tooltip.shared = true
        chartOptions.tooltip = tooltip

        //legend
        chartOptions.legend.enabled = false
        // The extra 50 pixels on the right leave room for the rain axis labels.
        if (rightAxisLabel != null) {
            chartOptions.chart.marginRight = 50
        }

        updateOptions(chartOptions)
    }

    /**
     * Each entry becomes a [milliseconds, value] pair in map iteration order, e.g. key 1700000000
     * becomes 1700000000000.
     */
    private fun convertMapToList(dataSet: Map<Long, Double>): List<java.util.ArrayList<Number>> {
        val tmpList = mutableListOf<java.util.ArrayList<Number>>()
        for (item in dataSet) {
            tmpList.add(arrayListOf(item.key * 1000, item.value))
        }
        return tmpList
    }

    /**
     * Only the first entry of each inner map is used, as [milliseconds, low, high]. Any further
     * entries are ignored, and an empty inner map makes next() throw NoSuchElementException.
     */
    private fun convertIrrigationOnOffToList(dataSet: Map<Long, MutableMap<Double, Double>>): List<java.util.ArrayList<Number>> {
        val tmpList = mutableListOf<java.util.ArrayList<Number>>()
        for (item in dataSet) {
            val itemPair = item.value.entries.iterator().next()
            tmpList.add(arrayListOf(item.key * 1000, itemPair.key, itemPair.value))
        }
        return tmpList
    }

    /**
     * When data is null, a single green band spans minValue to maxValue. Otherwise it builds a
     * good band plus the saturation, early warning and wilting bands whose show flag equals 1,
     * then stretches the outermost bands to the value range. Bands are reversed only for a
     * non-"pct" soil unit with reportPositiveSoilValue set, and when isAvg is set and numRings is
     * non-null every bound is divided by numRings.
     */
    private fun getPlotBands(data: IrrigationData?, minValue: Double, maxValue: Double, isAvg: Boolean): List<HIPlotBands> {
        val plotBandsList = mutableListOf<HIPlotBands>()
        if (data != null) {
            val numRings = data.numRings
            // Half the rounded-up range, e.g. min 2.3 and max 7.9 give ceil(5.6) = 6 and an
            // interval of 3.0; it pushes open-ended bands past the data.
            var bandsInterval = ceil(maxValue - minValue) * 0.5
            val soilUnitInPct = data.soilUnit == "pct"
            val reverseBands = if (!soilUnitInPct) {
                data.reportPositiveSoilValue
            } else {
                false
            }
            // A flat range gives an interval of 0, so a negative wilting threshold supplies one
            // instead, e.g. -40 gives 20.
            if (data.wiltingThreshold < 0 && bandsInterval == 0.0) {
                bandsInterval = abs(data.wiltingThreshold) * 0.5
            }
            // Lower edge of the good band: the early warning threshold if shown, else the wilting
            // threshold, else maxValue plus the interval when reversed, else 0.
            val approachingHighLimit = when {
                (data.showEarlyWarningThreshold == 1) -> data.earlyWarningThreshold
                (data.showWiltingThreshold == 1) -> data.wiltingThreshold
                reverseBands -> maxValue + bandsInterval
                else -> 0.0
            }
            // Upper edge of the good band: the saturation threshold if shown, else 0 when
            // reversed, else maxValue plus the interval.
            val tooMuchLimit = when {
                (data.showSaturationThreshold == 1) -> data.saturationThreshold
                reverseBands -> 0.0
                else -> maxValue + bandsInterval
            }

            val goodRange = HIPlotBands()
            // With isAvg set, a threshold of 60 over 3 rings becomes 20.
            goodRange.from = if (isAvg && numRings != null) approachingHighLimit / numRings else approachingHighLimit
            goodRange.to = if (isAvg && numRings != null) tooMuchLimit / numRings else tooMuchLimit
            goodRange.color = initHiColor(ContextCompat.getColor(context, R.color.chart_green))
            goodRange.id = "good"
            plotBandsList.add(goodRange)

            if (data.showSaturationThreshold == 1) {
                val tooMuch = data.saturationThreshold
                // The saturation band extends 20% past the threshold, e.g. 50 to 60, when maxValue
                // is positive or the range is all zero; otherwise it ends at 0.
                val afterTooMuch = when {
                    (maxValue > 0 || (minValue == 0.0 && maxValue == 0.0)) -> {
                        tooMuch * 1.2
                    }
                    else -> 0.0
                }
                val tooMuchPositiveRange = when {
                    reverseBands -> 0.0
                    else -> afterTooMuch
                }
                val tooMuchRange = HIPlotBands()
                tooMuchRange.from = if (isAvg && numRings != null) tooMuch / numRings else tooMuch
                tooMuchRange.to = if (isAvg && numRings != null) tooMuchPositiveRange / numRings else tooMuchPositiveRange
                tooMuchRange.color = initHiColor(ContextCompat.getColor(context, R.color.chart_blue))
                tooMuchRange.id = "too_much"
                plotBandsList.add(tooMuchRange)
            }

            if (data.showEarlyWarningThreshold == 1) {
                // The yellow band runs from the wilting threshold, or the same fallbacks as the
                // good band, up to the early warning threshold.
                val approachingLowValue = when {
                    (data.showWiltingThreshold == 1) -> data.wiltingThreshold
                    reverseBands -> maxValue + bandsInterval
                    else -> 0.0
                }
                val approachingLowRange = HIPlotBands()
                approachingLowRange.from = if (isAvg && numRings != null) approachingLowValue / numRings else approachingLowValue
                approachingLowRange.to = if (isAvg && numRings != null)
                    data.earlyWarningThreshold / numRings else data.earlyWarningThreshold
                approachingLowRange.color = initHiColor(ContextCompat.getColor(context, R.color.chart_yellow))
                approachingLowRange.id = "approaching_low"
                plotBandsList.add(approachingLowRange)
            }

            if (data.showWiltingThreshold == 1) {
                // Outer edge of the red band. When reversed it lies one interval above the larger
                // of maxValue and wilting. Otherwise it is 0 when minValue is positive or the
                // range is all zero, and wilting minus the interval otherwise, e.g. wilting 10 and
                // interval 3 give a band from 7 to 10.
                val tooLowValue = when {
                    reverseBands -> when {
                        maxValue > data.wiltingThreshold -> {
                            maxValue + bandsInterval
                        }
                        else -> {
                            data.wiltingThreshold + bandsInterval
                        }
                    }
                    (minValue > 0 || (minValue == 0.0 && maxValue == 0.0)) -> {
                        0.0
                    }
                    else -> data.wiltingThreshold - bandsInterval
                }
                val tooLowBackRange = data.wiltingThreshold
                val tooLowPositive = HIPlotBands()
                tooLowPositive.from = if (isAvg && numRings != null) tooLowValue / numRings else tooLowValue
                tooLowPositive.to = if (isAvg && numRings != null) tooLowBackRange / numRings else tooLowBackRange
                tooLowPositive.color = initHiColor(ContextCompat.getColor(context, R.color.chart_light_red))
                tooLowPositive.id = "too_low"
                plotBandsList.add(tooLowPositive)
            }

            // This finds the band with the highest start and the band with the lowest end; from
            // and to swap roles when reversed. With strict comparisons, the first band wins a tie.
            var globalLimitStart: Double? = null
            var globalLimitStartId: String? = null
            var globalLimitEnd: Double? = null
            var globalLimitEndId: String? = null
            for (item in plotBandsList) {
                val currentStart = if (reverseBands) {
                    item.to
                } else {
                    item.from
                }.toDouble()
                if (globalLimitStart == null || globalLimitStart < currentStart) {
                    globalLimitStart = if (reverseBands) {
                        item.to
                    } else {
                        item.from
                    }.toDouble()
                    globalLimitStartId = item.id
                }

                val currentEnd = if (reverseBands) {
                    item.from
                } else {
                    item.to
                }.toDouble()
                if (globalLimitEnd == null || globalLimitEnd > currentEnd) {
                    globalLimitEnd = if (reverseBands) {
                        item.from
                    } else {
                        item.to
                    }.toDouble()
                    globalLimitEndId = item.id
                }
            }
            // The topmost band's far edge is set to maxValue, e.g. too_much 50..60 with maxValue
            // 80 becomes 50..80. The condition checks only the start, so a far edge already beyond
            // maxValue is pulled back to it.
            if (globalLimitStart != null && globalLimitStart < maxValue) {
                for (item in plotBandsList) {
                    if (item.id == globalLimitStartId) {
                        if (reverseBands) {
                            item.from = maxValue
                        } else {
                            item.to = maxValue
                        }
                        break
                    }
                }
            }
            // Likewise the bottom band's near edge is set to minValue, e.g. too_low 0..10 with
            // minValue -5 becomes -5..10. Band ids are unique, so the break stops at the matching
            // band.
            if (globalLimitEnd != null && globalLimitEnd > minValue) {
                for (item in plotBandsList) {
                    if (item.id == globalLimitEndId) {
                        if (reverseBands) {
                            item.to = minValue
                        } else {
                            item.from = minValue
                        }
                        break
                    }
                }
            }
        } else {
            // Without irrigation data, one green band covers the whole value range.
            val noDataRange = HIPlotBands()
            noDataRange.from = minValue
            noDataRange.to = maxValue
            noDataRange.color = initHiColor(ContextCompat.getColor(context, R.color.chart_green))
            noDataRange.id = "no_data"
            plotBandsList.add(noDataRange)
        }

        return plotBandsList
    }
}
