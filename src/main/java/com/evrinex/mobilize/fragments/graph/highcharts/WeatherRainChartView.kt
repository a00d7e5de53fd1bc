/*
 * Builds the Highcharts options for a two-axis rain chart. Daily rain is drawn as thin columns on
 * the first y axis and monthly accumulated rain as a marker-less spline on the second, both
 * against millisecond timestamps converted from seconds-keyed maps. setData gets an options object
 * from the base class and adds the axes, a dashed current-time line and two labelled transparent
 * bands only while the base's initialized flag is false. It then attaches the series, scroll
 * width, shared tooltip and legend, and passes the result to updateOptions. convertMapToList turns
 * each map entry into an [x, y] point for both series.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import com.evrinex.mobilize.R
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HIEvents
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HIInactive
import com.highsoft.highcharts.common.hichartsclasses.HILabel
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.core.HIFunction

/**
 * RainChartView
 * Display chart for rain on dashboard
 */

@Suppress("LABEL_NAME_CLASH", "EXPERIMENTAL_API_USAGE")
class WeatherRainChartView(context: Context, attrs: AttributeSet? = null)
    : BaseChartView(context, attrs) {

    /**
     * Create and display chart for rain
     * rain data display in daily rain as bar chart
     * And monthly accumulated with right axis
     * @param unit: rain unit shown in tooltips
     * @param unitString: name of the daily rain series
     * @param xData: x axis categories
     * @param minValue: left axis min value
     * @param maxValue: left axis max value
     * @param rightUnit: name of the monthly rain series
     * @param rightMinValue: right axis min value
     * @param rightMaxValue: right axis max value
     * @param lineData: monthly rain by timestamp in seconds
     * @param barData: daily rain by timestamp in seconds
     * @param currentTs: current timestamp in seconds
     */
    fun setData(unit: String, unitString: String, xData: List<String>, minValue: Double,
                maxValue: Double, rightUnit: String?, rightMinValue: Double?, rightMaxValue: Double?,
                lineData: Map<Long, Double>, barData: Map<Long, Double>, currentTs: Long) {
        // Precision comes from the base class for the rain chart type and this unit. It is reused
        // for every tooltip's decimals and is passed twice to setYAxis.
        val precision: Int = calculatePrecision(ChartType.WEATHER_RAIN, unit, context)
        val allDaysList = ArrayList<String>()
        lineData.forEach {
            val mmdd = DateUtil.getMMdd(it.key * 1000)
            allDaysList.add(mmdd)
        }

        // initOptions runs on every call, but the block below adds axis setup only while
        // initialized is false. The series, scroll width, tooltip and legend further down are
        // replaced on every call.
        val options = initOptions()

        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val tooltip = HITooltip()
            tooltip.valueDecimals = precision
            tooltip.shared = true
            spline.tooltip = tooltip
            plotOptions.spline = spline
            options.plotOptions = plotOptions

            val title = HITitle()
            title.text = ""
            options.title = title

            val xAxisPlotLines = ArrayList<HIPlotLines>()
            val plotLines = HIPlotLines()
            plotLines.color = "#328ac3"
            // Input times are seconds, but the x values here are milliseconds, so currentTs 1000
            // becomes 1000000. The plot line, both bands and every data point use this scale.
            val updateTimestamp = currentTs * 1000
            plotLines.value = updateTimestamp
            plotLines.width = 2
            plotLines.dashStyle = "dash"
            xAxisPlotLines.add(plotLines)

            val plotBands = ArrayList<HIPlotBands>()
            // opacity white box
            val opacityBand = HIPlotBands()
            // The band goes from six days (6 * 86400 s) after now to 40 ms past now; with
            // currentTs 1000 that is 519400000 to 1000040. Its zero-alpha RGBA color leaves only
            // the forecast label visible.
            opacityBand.from = (currentTs + 86400 * 6) * 1000
            opacityBand.to = updateTimestamp + 40
            opacityBand.color = HIColor.initWithRGBA(255, 255, 255, 0.0)
            opacityBand.setId("weather_rain_opacity_band")
            opacityBand.zIndex = 1
            val opacityLabel = HILabel()
            opacityLabel.text = context.getString(R.string.wl_console_forecast)
            opacityBand.label = opacityLabel
            plotBands.add(opacityBand)

            // band for the actual data up to now
            val opacityStartBand = HIPlotBands()
            // Starts at x = 0 and ends where the forecast band ends, so the actual label covers
            // the span up to the current time.
            opacityStartBand.from = 0
            opacityStartBand.to = updateTimestamp + 40
            opacityStartBand.color = HIColor.initWithRGBA(255, 255, 255, 0.0)
            opacityStartBand.setId("weather_rain_opacity_band_start")
            opacityStartBand.zIndex = 1
            val opacityStartLabel = HILabel()
            opacityStartLabel.text = context.getString(R.string.dm_chart_actual)
            opacityStartBand.label = opacityStartLabel
            plotBands.add(opacityStartBand)

            // rightMinValue and rightMaxValue are forwarded here. The monthly spline below selects
            // yAxis 1, so it depends on a second axis being set up.
            setYAxis(options, minValue, maxValue, "", null, null, rightMinValue,
                    rightMaxValue, "", precision, precision, false)
            // The unchecked cast requires xData to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            setInvertXAxis(options, null, xData as ArrayList<String>, xAxisPlotLines, plotBands)
        }


        val allSeries = ArrayList<HISeries>()
        // Each series is added only when its map has points, so two empty maps leave the chart
        // with an empty series list.
        if (barData.isNotEmpty()) {
            //Init a new Series
            val series = HIColumn()
            // A fixed 4 px width keeps the daily columns thin however many days are plotted.
            series.pointWidth = 4
            series.name = unitString
            series.color = initHiColor(context, R.color.chart_weather_blue_bar)
            series.data = ArrayList(convertMapToList(barData))
            series.yAxis = 0

            val events = HIEvents()
            // Cancels Highcharts' default legend click, so clicking the entry does not hide the
            // series.
            events.legendItemClick = HIFunction("function(e) { e.preventDefault(); }")
            series.events = events

            val tooltip = HITooltip()
            tooltip.valueDecimals = precision
            tooltip.xDateFormat = "%m/%d/%y"
            tooltip.shared = true
            // &#9612 draws a bar glyph in the series color before the label; {point.y} is filled
            // in by Highcharts.
            val pointFormat = "<span style=\"color:{series.color}\">&#9612</span>" +
                    context.getString(R.string.dm_chart_rain_daily_rain) + " <b>{point.y} " + unit +
                    "</b><br/>"
            tooltip.pointFormat = pointFormat
            series.tooltip = tooltip

            allSeries.add(series)
        }

        if (lineData.isNotEmpty()) {
            //Init a new Series
            val series = HISpline()
            series.name = rightUnit
            series.zIndex = 1
            series.color = initHiColor(context, R.color.irrigation_20cm)
            series.data = ArrayList(convertMapToList(lineData))
            // Monthly totals sit on the second y axis, so their scale is independent of the daily
            // columns.
            series.yAxis = 1

            val marker = HIMarker()
            marker.enabled = false
            series.marker = marker

            val events = HIEvents()
            events.legendItemClick = HIFunction("function(e) { e.preventDefault(); }")
            series.events = events

            series.lineWidth = 2

            // Hover width equals the normal width so the line does not thicken on hover. Inactive
            // opacity 1 keeps the line from fading while a column is hovered.
            val series_states = HIStates()
            val series_states_hover = HIHover()
            series_states_hover.lineWidth = 2
            series_states.hover = series_states_hover

            val series_states_inactive = HIInactive()
            series_states_inactive.opacity = 1
            series_states.inactive = series_states_inactive
            series.states = series_states

            val tooltip = HITooltip()
            tooltip.valueDecimals = precision
            tooltip.xDateFormat = "%m/%d/%y"
            val pointFormat = "<span style=\"color:{series.color}\">&#9612</span>" +
                    context.getString(R.string.dm_chart_rain_monthly_rain) + " <b>{point.y} " + unit +
                    "</b><br/>"
            tooltip.pointFormat = pointFormat
            tooltip.shared = true
            series.tooltip = tooltip
            // Hidden from the series legend; the custom legend set below still lists the monthly
            // entry.
            series.isShowInLegend = false

            allSeries.add(series)
        }

        options.series = ArrayList(allSeries)

        //Set min width of the scroll plot area
        options.chart.scrollablePlotArea.minWidth = 7 * minWidthOneItem

        // A chart-level shared tooltip, so hovering one x value lists the daily and monthly points
        // together.
        val tooltip = HITooltip()
        tooltip.shared = true
        options.tooltip = tooltip

        //Set legend
        val colors = intArrayOf(R.color.chart_weather_blue_bar, R.color.irrigation_20cm)

        val dailyRainLegendName = context.getString(R.string.dm_notification_daily_rain)
        val monthlyRainLegendName = context.getString(R.string.dm_chart_rain_monthly_rain_full)
        val names = arrayOf(dailyRainLegendName, monthlyRainLegendName)

        // Built from both fixed colors and names on every call, whether or not either series was
        // added.
        val legend = createLegend(colors, names)
        options.legend = legend

        updateOptions(options)
    }

    /**
     * Convert map to list
     * @param data
     * @return list of data
     */
    private fun convertMapToList(data: Map<Long, Double>): List<ArrayList<Number>> {
        val list = ArrayList<ArrayList<Number>>()
        data.forEach {
            // Points follow the map's iteration order and keys are scaled from seconds to
            // milliseconds, so {60 to 2.5} yields [[60000, 2.5]]. An empty map yields an empty
            // list.
            list.add(ArrayList(listOf(it.key * 1000, it.value)))
        }
        return list
    }
}
