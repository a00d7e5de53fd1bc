/*
 * Draws a crop chart over time: a blue spline of timestamped values on top of coloured horizontal
 * value bands, with a solid green line at a given value and a dashed line at the current time.
 * setData first turns the background thresholds into y-axis bands. On the first call only (while
 * initialized is false) it also builds the plot options, title, date bands and axes. On every call
 * it rebuilds the series, the scroll width, the shared tooltip and the legend, and hands the
 * result to updateOptions. Timestamps come in as seconds and are multiplied by 1000 into
 * milliseconds for the chart.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import com.evrinex.mobilize.R
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIEvents
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HILabel
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.core.HIFunction

class CropChartView : BaseChartView {

    constructor(context: Context, attrs: AttributeSet? = null):super(context, attrs)

    /**
     * Preconditions: categories needs at least two entries, because indexes 0 and 1 are read for
     * the series name and the legend. backgroundColors needs at least as many entries as there are
     * bands. The keys of data and currentTs are epoch seconds. A null or empty data map leaves the
     * chart with an empty series list.
     */
    fun setData(
        title: String,
        unit: String,
        xData: List<String>,
        minValue: Double,
        maxValue: Double,
        backgroundValues: List<Double>,
        backgroundColors: List<Int>,
        data: Map<Long, Double>?,
        greenLine: Double,
        categories: Array<String>,
        currentTs: Long
    ) {
        val type = ChartType.CROP
        val precision = calculatePrecision(type, null, context)

        val dateFormat = "%m/%d/%y"

        val dates: MutableList<String> = mutableListOf()
        data?.let {
            it.forEach {
                val name = DateUtil.getMMdd(it.key * 1000)
                dates.add(name)
            }
        }

        val plotBandsList: MutableList<HIPlotBands> = mutableListOf()

        // The thresholds are sorted and 0.0 is added at the front if it is missing, so the lowest
        // band starts at zero. For example, [30.0, 10.0] becomes [0.0, 10.0, 30.0], which gives
        // the bands 0–10 and 10–30.
        val values = mutableListOf<Double>()
        values.addAll(backgroundValues.sorted())
        if (!backgroundValues.contains(0.0)) values.add(0, 0.0)
        // The colours are reversed, so the first (lowest) band takes the last colour. With colours
        // [A, B], the band 0–10 is B and the band 10–30 is A.
        val colors: List<Int> = backgroundColors.reversed()

        // i runs one ahead of the current value once it has been incremented, so i - 1 is the
        // index of the band's lower bound. The last value has no next value and therefore creates
        // no band.
        var i = 0
        values.forEach {
            val from = it
            val to = values.getOrNull(i + 1)
            i++
            to?.let {
                val plotBand = HIPlotBands()
                plotBand.setFrom(from)
                plotBand.setTo(to)
                plotBand.color = initHiColor(colors[i - 1])
                plotBand.setZIndex(0)
                plotBandsList.add(plotBand)
            }
        }

        var options: HIOptions = initOptions()

        // Axes, bands, lines and plot options are set only while the base view is uninitialized,
        // so later calls do not apply changed min/max, xData, greenLine or currentTs to these
        // parts.
        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val tooltip = HITooltip()
            tooltip.setValueDecimals(precision)
            spline.setTooltip(tooltip)
            plotOptions.spline = spline

            options.plotOptions = plotOptions

            val chartTitle = HITitle().apply {
                text = title
                align = "left"
            }
            options.setTitle(chartTitle)

            val plotBandsDateList: MutableList<HIPlotBands> = mutableListOf()

            //today + 6 days
            val to2 = currentTs * 1000 + 40
            val plotBandsForecast = HIPlotBands().apply {
                from = ((currentTs + 6 * 24 * 3600) * 1000).toLong()
                to = to2.toLong()
                // The fill is fully transparent (alpha 0.0), so these date bands show only their
                // labels and do not tint the plot.
                color = HIColor.initWithRGBA(255, 255, 255, 0.0)
                id = "crop_opacity_band"
                zIndex = 1
                label = HILabel().apply { text = context.getString(R.string.wl_console_forecast) }
            }
            plotBandsDateList.add(plotBandsForecast)

            // This band starts at epoch 0 and runs to just past the current time, so its "actual"
            // label covers the whole past part of the x-axis.
            val plotBandsActual = HIPlotBands().apply {
                from = 0
                to = to2
                color = HIColor.initWithRGBA(255, 255, 255, 0.0)
                id = "crop_opacity_band_start"
                zIndex = 1
                label = HILabel().apply { text = context.getString(R.string.dm_chart_actual) }
            }
            plotBandsDateList.add(plotBandsActual)

            val plotLineList = mutableListOf<HIPlotLines>()
            // The dashed vertical marker is placed at currentTs converted to milliseconds,
            // matching the x values produced by convertMapToList.
            val plotLineValue = HIPlotLines().apply {
                color = "#328ac3"
                dashStyle = "dash"
                value = currentTs * 1000
                width = 2
                zIndex = 1
            }
            plotLineList.add(plotLineValue)

            val greenPlotLineList = mutableListOf<HIPlotLines>()
            val greenPlotLineValue = HIPlotLines().apply {
                color = "#8bc34a"
                dashStyle = "solid"
                // greenLine is a y value, so this line is passed to setYAxis below as a horizontal
                // plot line rather than to the x-axis.
                value = greenLine
                width = 2
                zIndex = 2
            }
            greenPlotLineList.add(greenPlotLineValue)

            setYAxis(options, minValue, maxValue, unit, plotBandsList as ArrayList<HIPlotBands>, greenPlotLineList as ArrayList<HIPlotLines>, null, null, null, precision, null, false)
            setInvertXAxis(options, null, xData as ArrayList<String>, plotLineList as ArrayList<HIPlotLines>, plotBandsDateList as ArrayList<HIPlotBands>)
        }

        val seriesList = mutableListOf<HISpline>()

        // The spline is named after categories[1], the same label the legend gives to the blue
        // entry.
        if (data != null && data.isNotEmpty()) {
            val spline = HISpline().apply {
                name = categories[1]
                zIndex = 1
                lineWidth = 2
                color = initHiColor(context, R.color.graph_blue)
                this.data = ArrayList(convertMapToList(data))
                marker = HIMarker().apply {
                    enabled = false
                }
                states = HIStates().apply {
                    hover = HIHover().apply {
                        lineWidth = 2
                    }
                }
                events = HIEvents().apply {
                    // Calling preventDefault stops a legend click from toggling the series off.
                    legendItemClick = HIFunction("function(e) { e.preventDefault(); }")
                }
            }
            spline.tooltip = HITooltip().apply {
                xDateFormat = dateFormat
            }
            seriesList.add(spline)
        }
        options.series = ArrayList(seriesList)

        val scrollablePlotArea = options.chart.scrollablePlotArea
        // The scrollable plot area is kept at least seven item-widths wide, whatever the number of
        // points.
        scrollablePlotArea.minWidth = (7 * minWidthOneItem)

        val tooltip = HITooltip()
        tooltip.setShared(true)
        options.tooltip = tooltip

        // The legend pairs green with categories[0] (the green line) and blue with categories[1]
        // (the data series).
        options.legend = createLegend(intArrayOf(R.color.green, R.color.graph_blue), arrayOf(categories[0], categories[1]))

        // This runs last so that every option set above, on both the first and later calls, is
        // applied in a single update.
        updateOptions(options)
    }

    /**
     * Each map entry becomes a two-element [x, y] point, with the x key converted from seconds to
     * milliseconds. A null value is kept as a null y. Points keep the map's iteration order.
     */
    private fun convertMapToList(map: Map<Long, Double?>): MutableList<ArrayList<Number?>> {
        val dataList: MutableList<ArrayList<Number?>> = mutableListOf()
        map.forEach {
            val xValue: Long = it.key * 1000
            val yValue: Double? = it.value
            val point: ArrayList<Number?> = arrayListOf(xValue, yValue)
            dataList.add(point)
        }

        return dataList
    }
}
