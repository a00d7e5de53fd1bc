/*
 * Draws a flow chart as black columns with one point per timestamp, showing a daily-flow tooltip.
 * On the first call only, setData sets up the spline plot options, an empty title and both axes.
 * The y range comes from the non-null values and the x-axis from day labels built out of the keys.
 * On every call it rebuilds the column series through convertMapToList, disables the legend, sizes
 * the scroll area from days and passes the options to updateOptions.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import com.evrinex.mobilize.R
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip

class FlowChartView : BaseChartView {

    constructor(context: Context, attrs: AttributeSet? = null):super(context, attrs)

    /**
     * The keys of data are epoch seconds. Each key is formatted as a month/day label for the
     * x-axis, and also multiplied by 1000 to give the column's x value.
     */
    fun setData(unit: String, data: Map<Long, Double?>, days: Int) {
        val type = ChartType.FLOW
        val precision = calculatePrecision(type, null, context)

        var options: HIOptions = initOptions()

        val dateFormat = "%m/%d/%y"
        val dates: MutableList<String> = mutableListOf()
        data.forEach {
            val name = DateUtil.getMMdd(it.key * 1000)
            dates.add(name)
        }

        // Axis and plot-option setup runs only while initialized is false, so data passed in later
        // calls does not change the y range or the date labels.
        if (!initialized) {
            val plotOptions = HIPlotOptions()
            val spline = HISpline()
            val marker = HIMarker().apply {
                radius = 4
                lineColor = "#FDC272"
                lineWidth = 2
            }
            spline.marker = marker
            spline.color = blackColor

            val tooltip = HITooltip()
            tooltip.setValueDecimals(precision)
            spline.setTooltip(tooltip)
            plotOptions.spline = spline

            options.plotOptions = plotOptions

            val title = HITitle()
            title.text = ""
            options.setTitle(title)

            val xCategories = mutableListOf<String>()
            dates.forEach {
                if (!xCategories.contains(it)) xCategories.add(it)
            }

            // minOrNull and maxOrNull yield null when the map has no non-null values, and setYAxis
            // then receives null bounds.
            setYAxis(options, data.values.filterNotNull().minOrNull(), data.values.filterNotNull().maxOrNull(), unit, null, null, null, null, null, precision, null, true)
            setInvertXAxis(options, days, dates as ArrayList<String>, null, null)
        }
        val column = HIColumn().apply {
            name = ""
            color = blackColor
            // Columns are narrowed to 8 pixels when more than 10 days are shown, which keeps them
            // from crowding together.
            if (days > 10) {
                pointWidth = 8
            }
        }
        val longStringName = context.getString(R.string.dm_irr_chart_daily_flow)
        val dataList: MutableList<HashMap<String, Any>> = convertMapToList(data, precision, longStringName)
        column.data = ArrayList(dataList)

        column.tooltip = HITooltip().apply {
            this.valueDecimals = precision
            this.xDateFormat = dateFormat
            this.isUseHTML = true
            // The tooltip reads the custom longname and fullname fields that convertMapToList puts
            // on each point, so the shown value is the formatted text rather than the raw y value.
            this.pointFormat = "<span style=\"color:{series.color}\">&#9646</span>" +
                    "{point.longname}: <b>{point.fullname}</b><br/>"
        }

        val seriesList = arrayListOf<HIColumn>()
        seriesList.add(column)

        options.series = ArrayList(seriesList)

        options.legend.enabled = false

        val scrollablePlotArea = options.chart.scrollablePlotArea
        // The width rule gives 7 item-widths for days below 10 or from 11 to 39, and 25
        // item-widths otherwise. For example, 5 and 30 give 7, while 10 and 60 give 25.
        scrollablePlotArea.minWidth = if (days < 10 || days in 11 until 40) {
                (7 * minWidthOneItem)
            } else {
                (25 * this.minWidthOneItem)
            }

        val tooltip = HITooltip()
        tooltip.setShared(true)
        options.tooltip = tooltip

        updateOptions(options)
    }

    /**
     * Points are built as maps so that extra fields can be read by the tooltip format in setData.
     */
    private fun convertMapToList(map: Map<Long, Double?>, precision: Int, name: String): MutableList<HashMap<String, Any>> {
        val dataList: MutableList<HashMap<String, Any>> = mutableListOf()
        map.forEach {
            if (it.key != null) {
                val point: HashMap<String, Any> = hashMapOf()
                point["x"] = it.key * 1000
                // A null value is drawn as a zero-height column, while its fullname stays empty,
                // so the tooltip shows no number for it.
                point["y"] = it.value ?: 0.0
                point["z"] = it.value ?: 0.0
                point["name"] = ""
                point["longname"] = name

                // Values of 1000 or more are shown in thousands with one decimal and the kilo
                // suffix, so 2500.0 becomes "2.5" followed by that suffix. Smaller values are
                // rounded to whole numbers, so 42.6 becomes "43".
                val stringValue = if (it.value != null) {
                    val valueText =
                        if (it.value ?: 0.0 >= 1000) {
                            val k = String.format("%.1f", (it.value ?: 0.0) / 1000)
                            "$k${context.getString(R.string.dm_unit_kilo)}"
                        } else {
                            "${String.format("%.0f", it.value)}"
                        }
                    valueText
                } else ""

                point["fullname"] = stringValue
                dataList.add(point)
            }
        }

        return dataList
    }

}
