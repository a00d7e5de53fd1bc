/*
 * Draws a frost temperature line chart on top of the shared BaseChartView setup. setData takes
 * temperature readings keyed by timestamps in seconds and turns them into one spline series with
 * millisecond x values. getPlotBands colours the y axis between the FrostData thresholds, and a
 * dashed line with two x-axis bands marks the current time. Title, plot options and axes are set
 * only while initialized is false, but series, tooltip, scroll width and legend are rebuilt on
 * every call. updateOptions runs last and receives the finished option set.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evrinex.mobilize.R
import com.evrinex.mobilize.pojo.frost.frostchart.FrostData
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIEvents
import com.highsoft.highcharts.common.hichartsclasses.HIHover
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

class FrostChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseChartView(context, attrs) {

    /**
     * Builds a complete option set from initOptions and hands it to the chart in one updateOptions
     * call. Keys of data and currentTs are in seconds, and each is multiplied by 1_000 before
     * Highcharts sees it. When frostData is null, no threshold bands reach the y axis.
     */
    fun setData(
        frostData: FrostData?,
        unit: String,
        xData: MutableList<String>,
        minValue: Double,
        maxValue: Double,
        backgroundValues: List<Double>,
        backgroundColors: MutableList<Int>,
        data: Map<Long, Double>,
        isShowEarlyWarning: Boolean,
        currentTs: Long,
    ) {

        // A stored "time" preference of 1, which is also the default when none is saved, selects
        // the 12-hour tooltip format further down; any other value selects 24-hour.
        val timeOfDay = AppPreferences.getInstance(context)
            .getPreference("time", 1) == 1

        /* --- Basic initialisation -------------------------------------------------------- */
        val precision = calculatePrecision(ChartType.FROST, null, context)

        // date labels built from the data keys
        val xAxisItems = data.keys.map {
            DateUtil.getMMdd(it * 1_000)
        }.toMutableList()

        /* --- Plot‑bands for coloured threshold areas ------------------------------------- */
        val plotBands = getPlotBands(frostData, minValue, maxValue)
        backgroundColors.reversed()

        /* --- Base HI‑options shared by every chart -------------------------------------- */
        val chartOptions = initOptions()

        // Special decoration that only needs to be set once
        if (!initialized) {
            val plotOptions = HIPlotOptions().apply {
                spline = HISpline().apply {
                    tooltip = HITooltip().apply { valueDecimals = precision }
                }
            }
            chartOptions.plotOptions = plotOptions

            // never show built‑in title
            chartOptions.title = HITitle().apply { text = "" }

            // vertical dashed line and forecast shade
            val plotLines = arrayListOf(
                HIPlotLines().apply {
                    color = "#328ac3"
                    // currentTs is in seconds; scaling it to milliseconds puts the dashed line on
                    // the same x scale as the series points.
                    value = currentTs * 1_000
                    width = 2
                    dashStyle = "dash"
                    zIndex = 2
                }
            )

            val plotBandsAxis = arrayListOf(
                HIPlotBands().apply {
                    // Both ends are in milliseconds, like the series. The half-opaque white fill
                    // with zIndex 1 sits under the dashed line, whose zIndex is 2.
                    from = (currentTs + 518_400) * 1_000
                    to = currentTs * 1_000 + 40
                    color = HIColor.initWithRGBA(
                        255, 255, 255, 0.5
                    )
                    id = "frost_opacity_band"
                    zIndex = 1
                    label = HILabel().apply { text = context.getString(R.string.wl_console_forecast) }
                },
                HIPlotBands().apply {
                    // This second band starts at x = 0 and is fully transparent, so it adds only
                    // the "actual" label and no shading.
                    from = 0
                    to = currentTs * 1_000 + 40
                    color = HIColor.initWithRGBA(
                        255, 255, 255, 0.0
                    )
                    id = "frost_opacity_band_start"
                    zIndex = 1
                    label =
                        HILabel().apply { text = context.getString(R.string.dm_chart_actual) }
                }
            )

            /* --- Y & X axes are class‑specific, but generated by helpers -------------- */
            setSimpleYAxis(chartOptions, minValue, maxValue, unit, plotBands as ArrayList<HIPlotBands>?, null, precision)
            setInvertXAxis(
                chartOptions, null, xData as ArrayList<String>, plotLines,
                plotBandsAxis
            )
        }

        /* --- Series for current data set ------------------------------------------------ */
        val sections = mutableListOf<HISpline>()
        // With empty data the series list stays empty, but the legend below still shows the
        // temperature entry.
        if (data.isNotEmpty()) {
            sections += HISpline().apply {
                name = context.getString(R.string.wl_console_temp)
                lineWidth = 2
                color = initHiColor(context, R.color.header_red)
                this.data = ArrayList(data.convertMapToList())

                marker = HIMarker().apply { enabled = false }
                states = HIStates().apply {
                    hover = HIHover().apply { lineWidth = 2 }
                }
                events = HIEvents().apply {
                    // Calling preventDefault stops Highcharts from hiding the only series when its
                    // legend item is clicked.
                    legendItemClick = HIFunction(
                        "function(e) { " +
                                "e.preventDefault(); " +
                                "}"
                    )
                }
                tooltip = HITooltip().apply {
                    xDateFormat =
                        if (timeOfDay) "%m/%d/%y %I:%M %P" else "%m/%d/%y %H:%M"
                    pointFormat =
                        "<span style=\"color:{series.color}\">&#9646</span>${context.getString(R.string.wl_console_temp)}: <b>{point.y}$unit</b><br/>"
                }
            }
        }
        chartOptions.series = ArrayList<HISeries>(sections)

        chartOptions.chart.scrollablePlotArea.minWidth = 4 * minWidthOneItem

        val tooltip = HITooltip()
        tooltip.shared = true
        chartOptions.tooltip = tooltip

        chartOptions.legend = createLegend(intArrayOf(R.color.header_red),
            arrayOf(context.getString(R.string.wl_console_temperature)))

        // Each branch replaces the previous legend, so the last matching case wins. With
        // backgroundValues [2.0, -1.0] and the early warning on, the sorted list is [-1.0, 2.0].
        // The frost entry then shows -1.0 and the early-warning entry shows 2.0. With only one
        // value, or the early warning off, the legend has two entries.
        if (backgroundValues.sorted().isNotEmpty()) {
            chartOptions.legend = createLegend(intArrayOf(R.color.header_red, R.color.chart_blue),
                arrayOf(context.getString(R.string.wl_console_temperature),
                    context.getString(R.string.dm_frost_chart_category_threshold,
                        backgroundValues.sorted()[0],
                        unit)))
            if (backgroundValues.sorted().size > 1 && isShowEarlyWarning) {
                chartOptions.legend = createLegend(intArrayOf(R.color.header_red,
                    R.color.chart_blue,
                    R.color.chart_green),
                    arrayOf(context.getString(R.string.wl_console_temperature),
                        context.getString(R.string.dm_frost_chart_category_threshold,
                            backgroundValues.sorted()[0],
                            unit),
                        context.getString(R.string.dm_frost_chart_category_early_waring_threshold,
                            backgroundValues.sorted()[1],
                            unit)))
            }
        }
        /* --- Finally push complete option‑set to the chart view ------------------------- */
        updateOptions(chartOptions)
    }

    /**
     * Turns each entry into an [x, y] pair in the map's iteration order, with the key scaled from
     * seconds to milliseconds. For example, key 60 with value 1.5 becomes [60000, 1.5].
     */
    private fun Map<Long, Double>.convertMapToList(): List<ArrayList<Number>> {
        return this@convertMapToList.entries
            .map {
                arrayListOf<Number>(it.key * 1_000, it.value)
            }
    }

    /**
     * Returns null for null frostData. Otherwise it returns a blue band from minValue up to the
     * frost threshold. A green band from the frost threshold to the early-warning threshold is
     * added only when showEarlyWarningThreshold is exactly 1.
     */
    private fun getPlotBands(frostData: FrostData?, minValue: Double, maxValue: Double): MutableList<HIPlotBands>? {
        return frostData?.let {
            val bands = mutableListOf<HIPlotBands>()
            bands += HIPlotBands().apply {
                from = minValue
                to = it.iFrostThreshold
                this.color = initHiColor(ContextCompat.getColor(context, R.color.chart_blue))
                id = "frost_threshold"
            }

            if (it.showEarlyWarningThreshold == 1)
                bands += HIPlotBands().apply {
                    from = it.iFrostThreshold
                    to = it.iEarlyWarningThreshold
                    color = initHiColor(ContextCompat.getColor(context, R.color.chart_green))
                    id = "early_warning_threshold"
                }
            bands
        }
    }
}
