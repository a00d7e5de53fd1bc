/*
 * Builds the Highcharts options for a temperature chart with up to three splines: measured
 * temperature, forecast high and forecast low, plotted against millisecond timestamps converted
 * from seconds-keyed maps. setData reads the clock preference to choose the tooltip time format
 * and gets options from the base class. It adds the y axis, a dashed current-time line and two
 * labelled transparent bands only while initialized is false. It then builds one series per
 * non-empty map, sets scroll width, shared tooltip and legend, and hands everything to
 * updateOptions.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import com.evrinex.mobilize.R
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.HIColor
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
 * TempChartView
 * Display chart for temp on dashboard
 */

@Suppress("LABEL_NAME_CLASH", "EXPERIMENTAL_API_USAGE")
class WeatherTempChartView(context: Context, attrs: AttributeSet? = null)
    : BaseChartView(context, attrs) {

    /**
     * Display chart for temp
     * @param unit: temp unit for the axis and tooltips
     * @param xData: x axis categories
     * @param minValue: min value
     * @param maxValue: max value
     * @param data: data series (temp, forecast high, forecast low)
     * @param colors: color of each data series
     * @param currentTs: current timestamp in seconds
     */
    fun setData(unit: String, xData: List<String>, minValue: Double, maxValue: Double,
                data: Array<Map<Long, Double>>, colors: IntArray, currentTs: Long) {
        val prefs = AppPreferences.getInstance(context)
        // 1 means 12 hour clock
        var clockFormat = "%I:%M %P"
        // A stored value of 1, or no stored value, keeps the 12-hour format; any other value
        // switches to 24-hour %H:%M. The chosen pattern is appended to each series' tooltip date.
        if (prefs.getPreference("time", 1) != 1) {
            clockFormat = "%H:%M"
        }

        // Temperature precision is looked up with no unit, unlike the rain chart. It feeds the
        // default tooltip decimals and setYAxis.
        val precision: Int = calculatePrecision(ChartType.WEATHER_TEMP, null, context)
        val allDaysList = ArrayList<String>()
        // Skipped if data is empty; otherwise the first series supplies the days.
        data.firstOrNull()?.forEach {
            val mmdd = DateUtil.getMMdd(it.key * 1000)
            allDaysList.add(mmdd)
        }

        val options = initOptions()
        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val tooltip = HITooltip()
            tooltip.valueDecimals = precision
            tooltip.xDateFormat = "%m/%d/%y"
            tooltip.shared = true
            spline.tooltip = tooltip
            plotOptions.spline = spline
            options.plotOptions = plotOptions

            val title = HITitle()
            title.text = ""
            options.title = title

            val plotBands = ArrayList<HIPlotBands>()
            // Converts seconds to milliseconds; the bands, the plot line and every point use this
            // scale.
            val updateTimestamp = currentTs * 1000
            // opacity white box
            val opacityBand = HIPlotBands()
            // The band runs from six days after now to 40 ms past now; for currentTs 1000 that is
            // 519400000 to 1000040. Its zero-alpha color shows only the forecast label.
            opacityBand.from = (currentTs + 86400 * 6) * 1000
            opacityBand.to = updateTimestamp + 40
            opacityBand.color = HIColor.initWithRGBA(255, 255, 255, 0.0)
            opacityBand.setId("weather_temp_opacity_band")
            opacityBand.zIndex = 1
            val opacityLabel = HILabel()
            opacityLabel.text = context.getString(R.string.wl_console_forecast)
            opacityBand.label = opacityLabel
            plotBands.add(opacityBand)

            // band for the actual data up to now
            val opacityStartBand = HIPlotBands()
            // Starts at x = 0 and shares the forecast band's end, so the actual label covers
            // everything up to now.
            opacityStartBand.from = 0
            opacityStartBand.to = updateTimestamp + 40
            opacityStartBand.color = HIColor.initWithRGBA(255, 255, 255, 0.0)
            opacityStartBand.setId("weather_temp_opacity_band_start")
            opacityStartBand.zIndex = 1
            val opacityStartLabel = HILabel()
            opacityStartLabel.text = context.getString(R.string.dm_chart_actual)
            opacityStartBand.label = opacityStartLabel
            plotBands.add(opacityStartBand)

            val xPlotLines = ArrayList<HIPlotLines>()
            val plotLines = HIPlotLines()
            plotLines.color = "#328ac3"
            plotLines.value = updateTimestamp
            plotLines.width = 2
            plotLines.dashStyle = "dash"
            xPlotLines.add(plotLines)

            // Only the left axis gets a range and the unit, and all right-axis arguments are null.
            // Every spline uses the default first axis, so all three share one scale.
            setYAxis(options, minValue, maxValue, unit, null, null, null, null,
                null, precision, null, false)
            // The unchecked cast requires xData to be an ArrayList at runtime; any other List
            // throws ClassCastException.
            setInvertXAxis(options, null, xData as ArrayList<String>, xPlotLines, plotBands)
        }

        val series = ArrayList<HISeries>()
        // When data is empty, options.series is never assigned here and keeps whatever initOptions
        // returned.
        if (data.isNotEmpty()) {
            // The array index, not the position among non-empty maps, picks the name and color. An
            // empty forecast-high map still leaves index 2 labelled as low and colored colors[2].
            data.forEachIndexed { index, hashMap ->
                if (hashMap.isNullOrEmpty().not()) {
                    //Init a new Series
                    val spline = HISpline()
                    val name = when(index) {
                        0 -> context.getString(R.string.wl_console_temp)
                        1 -> context.getString(R.string.wl_console_forecast_high_temp)
                        else -> context.getString(R.string.wl_console_forecast_low_temp)
                    }
                    spline.name = name

                    val marker = HIMarker()
                    marker.enabled = false
                    spline.marker = marker

                    spline.xAxis = 0

                    // colors needs an entry at every index whose map is non-empty; otherwise this
                    // throws ArrayIndexOutOfBoundsException.
                    spline.color = initHiColor(colors[index])
                    spline.data = ArrayList(convertMapToList(hashMap))

                    // Measured temperature is drawn above both forecast lines.
                    spline.zIndex = if (index == 0) 1 else 0

                    spline.lineWidth = 2

                    val series_states = HIStates()
                    val series_states_hover = HIHover()
                    series_states_hover.lineWidth = 2
                    series_states.hover = series_states_hover

                    val series_states_inactive = HIInactive()
                    series_states_inactive.opacity = 1
                    series_states.inactive = series_states_inactive
                    spline.states = series_states

                    val events = HIEvents()
                    events.legendItemClick = HIFunction("function(e) { e.preventDefault(); }")
                    spline.events = events

                    val tooltip = HITooltip()
                    // Joins date and clock time, e.g. "%m/%d/%y %I:%M %P" for 12-hour or "%m/%d/%y
                    // %H:%M" for 24-hour.
                    tooltip.xDateFormat = "%m/%d/%y $clockFormat"
                    var pointFormat = "<span style=\"color:{series.color}\">&#9646</span> " +
                            "{series.name}: <b>{point.y}" + unit + "</b><br/>"
                    tooltip.pointFormat = pointFormat
                    tooltip.shared = true
                    spline.tooltip = tooltip
                    // Only the measured series shows in the series legend, though the custom
                    // legend below lists all three names.
                    spline.isShowInLegend = (index == 0)

                    series.add(spline)
                }
            }

            options.series = ArrayList(series)
        }

        //Set min width of the scroll plot area
        options.chart.scrollablePlotArea.minWidth = 8 * minWidthOneItem

        val tooltip = HITooltip()
        tooltip.shared = true
        options.tooltip = tooltip

        //Set legend
        val legendColors = intArrayOf(R.color.chart_red, R.color.graph_light_orange, R.color.graph_light_blue)

        // Legend colors are fixed resources, not the caller's colors, so they can differ from the
        // drawn lines.
        val legendNames = arrayOf(context.getString(R.string.wl_console_temp),
            context.getString(R.string.wl_console_forecast_high_temp),
            context.getString(R.string.wl_console_forecast_low_temp))

        val legend = createLegend(legendColors, legendNames)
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
            // Keeps the map's iteration order and scales keys to milliseconds, so {60 to 21.5}
            // becomes [[60000, 21.5]].
            list.add(ArrayList(listOf(it.key * 1000, it.value)))
        }
        return list
    }
}
