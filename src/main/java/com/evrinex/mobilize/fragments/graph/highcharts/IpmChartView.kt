/*
 * Builds the Highcharts options for the IPM chart and hands them to the chart through
 * updateOptions. Map keys arrive as timestamps in seconds and are multiplied by 1000 to become
 * millisecond x-values. Coloured plot bands go on the Y axis for disease data and on the X axis
 * otherwise. Title, plot options and both axes are set only while `initialized` is false. The
 * series list (a spline per data row, then a column-plus-bubble pair each for actions and stages)
 * and the width, tooltip and legend settings are rebuilt on every call.
 */
package com.evrinex.mobilize.fragments.graph.highcharts

import android.content.Context
import android.util.AttributeSet
import com.evrinex.mobilize.R
import com.evrinex.mobilize.fragments.graph.IpmChartFragment
import com.evrinex.mobilize.util.DateUtil
import com.highsoft.highcharts.common.hichartsclasses.HIBubble
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HIInactive
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HIStyle
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip

/**
 * Chart view that turns IPM readings and event maps into one combined Highcharts configuration.
 */
class IpmChartView constructor(context: Context,
  attrs: AttributeSet? = null) : BaseChartView(context, attrs) {

  /**
   * Builds plot bands, derives x-axis labels from the longest data row, sets up axes on first use,
   * assembles every series and then applies the options. Keys of `data`, `actionList` and
   * `stagesList` are seconds, while `dateTimeDates` entries must parse as Long and are used
   * unscaled.
   */
  fun setData(unit: String?,
    dateTimeDates: List<String>,
    minValue: Double,
    maxValue: Double?,
    data: Array<Map<Long, Double>>,
    isDisease: Boolean,
    backgroundValues: List<*>?,
    backgroundColors: List<Int>?,
    actionList: Map<Long, IpmChartFragment.EventItems?>?,
    stagesList: Map<Long, IpmChartFragment.EventItems?>?,
    days: Int) {
    val chartType = ChartType.IPM

    val precision = calculatePrecision(chartType, null, context)
    val options: HIOptions = initOptions()

    // Initialize Plot Bands
    val plotBands = ArrayList<HIPlotBands>()
    // The Y-axis top can be raised to the first threshold so the highest band is not cut off by a
    // lower `maxValue`.
    var tempMax = maxValue
    if (isDisease) {
      if (backgroundValues != null && backgroundColors != null) {
        // Add background sectors for thresholds
        // But first, the highest plot band depends on the data displayed
        if (maxValue != null && backgroundValues[0] as Double > maxValue) {
          tempMax = backgroundValues[0] as Double
        }
        val sectors: MutableList<Any?> = ArrayList()
        sectors.addAll(backgroundValues)
        // Inserting at index `backgroundValues.size` appends, because `sectors` holds exactly
        // those values at this point. A list that already ends at 0.0 gets no extra band.
        if (backgroundValues[backgroundValues.size - 1] != 0.0) {
          // Add an extra sector at the bottom, down to zero
          sectors.add(backgroundValues.size, 0.0)
        }
        var index = 0
        for (sector in sectors) {
          // The last sector only serves as the lower edge of the band above it.
          if (index < sectors.size - 1) {
            val plotBand = HIPlotBands()
            plotBand.setFrom(sector as Double)
            plotBand.setTo(sectors[index + 1] as Double)
            plotBand.setColor(initHiColor(backgroundColors[index]))
            plotBands.add(plotBand)
          }
          index++
        }
      } else {
        // Without thresholds, one green band spans minValue to tempMax, which here is still
        // maxValue and may be null.
        val plotBand = HIPlotBands()
        plotBand.setFrom(minValue)
        plotBand.setTo(tempMax)
        plotBand.setColor(initHiColor(resources.getColor(R.color.chart_green)))
        plotBands.add(plotBand)
      }
    } else {
      // Non-disease bands run along the X axis between consecutive values, which must be Long.
      // With n values there are n-1 bands, coloured by index.
      if (backgroundValues != null && backgroundColors != null) {
        // Add background sectors along the X-axis
        var index = 0
        for (sector in backgroundValues) {
          if (index < backgroundValues.size - 1) {
            val plotBand = HIPlotBands()
            plotBand.setFrom(sector as Long)
            plotBand.setTo(backgroundValues[index + 1] as Long)
            plotBand.setColor(initHiColor(backgroundColors[index]))
            plotBands.add(plotBand)
          }
          index++
        }
      }
    }

    // Initialize X-axis categories
    val dates = ArrayList<String>()
    // Labels come from the keys of the row with the most points, in that map's iteration order,
    // converted to milliseconds for formatting.
    for (timestamp in getLongestArray(data).keys) {
      val date = DateUtil.getMMdd(timestamp * 1000)
      dates.add(date)
    }

    // If options aren't initialized
    if (!initialized) {

      // Create plot options
      val hiPlotOptions = HIPlotOptions()
      val spline = HISpline()
      val hiTooltip = HITooltip()
      hiTooltip.setEnabled(true)
      hiTooltip.setValueDecimals(precision)
      spline.setTooltip(hiTooltip)
      hiPlotOptions.setSpline(spline)
      val columnData = HIColumn()
      val columnTooltip = HITooltip()
      columnTooltip.setEnabled(true)
      columnData.setTooltip(columnTooltip)
      hiPlotOptions.setColumn(columnData)
      val bubbleOptions = HIBubble()
      val bubbleTooltip = HITooltip()
      bubbleTooltip.setEnabled(true)
      bubbleOptions.setTooltip(bubbleTooltip)
      hiPlotOptions.setBubble(bubbleOptions)
      options.setPlotOptions(hiPlotOptions)

      // Tooltip
      val hiTooltipMain = HITooltip()
      options.setTooltip(hiTooltipMain)

      // Initialize title
      val title = HITitle()
      title.setText("")
      options.setTitle(title)

      // Initialize subtitle
      val subtitle = HISubtitle()
      subtitle.setText("")
      options.setSubtitle(subtitle)

      // Collect unique dates
      val yAxisDates = ArrayList<String>()
      for (date in dates) {
        if (!yAxisDates.contains(date)) {
          yAxisDates.add(date)
        }
      }

      // Initialize the Y-Axis
      setYAxis(options,
        minValue,
        tempMax,
        "",
        if (isDisease) plotBands else null,
        null,
        null,
        null,
        null,
        precision,
        null,
        false)

      // Initialize the X-Axis
      setXAxis(options,
        if (dates.size < 1) dateTimeDates as ArrayList<String> else dates,
        days,
        null,
        false,
        true,
        dates.size < 1,
        null,
        if (!isDisease) plotBands else null,
        null)
    }

    // Create series array
    val series = ArrayList<HISeries>()

    // Create Main Line series
    if (data.isNotEmpty()) {
      // Rows that are null or empty are skipped. Each remaining row becomes a black, marker-free
      // spline drawn at zIndex 1, below the event series at zIndex 2.
      for (dataRow in data) {

        // Validate the data for the line
        if (dataRow != null && dataRow.isNotEmpty()) {

          // Setup the line series
          val hiSpline = HISpline()
          hiSpline.setName("")
          hiSpline.setZIndex(1)
          val marker = HIMarker()
          marker.setEnabled(false)
          hiSpline.setMarker(marker)
          hiSpline.setLineWidth(2)
          hiSpline.setColor(blackColor)

          // Add main line series data to the chart
          hiSpline.setData(ArrayList(convertMapToList(dataRow)))

          // Adjust the tooltip
          val hiTooltipLine = HITooltip()
          hiTooltipLine.setValueDecimals(precision)
          hiTooltipLine.setXDateFormat("%m/%d/%y")
          // `unit` is concatenated verbatim in front of the y-value shown with `precision`
          // decimals.
          hiTooltipLine.setPointFormat("<span style=\"color:{series.color}\"></span>" + unit + ": <b>{point.y}</b><br/>")
          hiSpline.setTooltip(hiTooltipLine)

          // Set the states
          val hiStates = HIStates()
          val hiHover = HIHover()
          hiHover.setLineWidth(2)
          hiStates.setHover(hiHover)
          val hiInactive = HIInactive()
          // An inactive opacity of 1 keeps the other series fully visible while one series is
          // hovered.
          hiInactive.setOpacity(1)
          hiStates.setInactive(hiInactive)
          hiSpline.setStates(hiStates)
          hiSpline.setXAxis(0)

          // Add series to the list
          series.add(hiSpline)
        }
      }
    }
    // One label style object is shared by both bubble series. It prints `point.name`, which
    // getHighchartsActionsBubble sets to the same string for every bubble.
    val dataLabels = HIDataLabels()
    dataLabels.setEnabled(true)
    val dataLabelsStyle = HIStyle()
    dataLabelsStyle.setFontWeight("normal")
    dataLabelsStyle.setFontSize("10")
    dataLabelsStyle.setColor("#ffffff")
    dataLabels.setStyle(dataLabelsStyle)
    dataLabels.setFormat("{point.name}")

    // Add special actions if there are any to add
    if (actionList != null && actionList.isNotEmpty()) {

      // Add column data for the tooltips
      val thresholdActionsColumn = HIColumn()
      thresholdActionsColumn.setName(context.getString(R.string.dm_ipm_actions))
      thresholdActionsColumn.setColor(blackColor)
      thresholdActionsColumn.setPointWidth(4)
      thresholdActionsColumn.setBorderWidth(0)
      val hiStates = HIStates()
      val hiHover = HIHover()
      hiHover.setEnabled(false)
      hiStates.setHover(hiHover)
      val hiInactive = HIInactive()
      hiInactive.setOpacity(1)
      hiStates.setInactive(hiInactive)
      thresholdActionsColumn.setStates(hiStates)
      val columnTooltip = HITooltip()
      columnTooltip.setXDateFormat("%m/%d/%y")
      columnTooltip.setPointFormat("{point.date}<br/><b>{point.fullname}</b><br/>")
      thresholdActionsColumn.setTooltip(columnTooltip)
      thresholdActionsColumn.setEnableMouseTracking(false)
      // Columns reuse the event's `value` as height, so a column ends where its bubble sits.
      thresholdActionsColumn.setData(ArrayList(convertEventMapToList(actionList)))
      thresholdActionsColumn.setZIndex(2)
      series.add(thresholdActionsColumn)

      // Add the bubbles to the series
      val bubbleSeries = HIBubble()
      bubbleSeries.setName("")
      val bubbleMarker = HIMarker()
      bubbleMarker.setFillOpacity(1)
      bubbleSeries.setMarker(bubbleMarker)
      bubbleSeries.setColor(blackColor)
      val bubbleTooltip = HITooltip()
      bubbleTooltip.setXDateFormat("%m/%d/%y")
      bubbleTooltip.setPointFormat("{point.date}<br/><b>{point.fullname}</b><br/>")
      bubbleSeries.setTooltip(bubbleTooltip)
      val bubbleStates = HIStates()
      val bubbleInactive = HIInactive()
      bubbleInactive.setOpacity(1)
      bubbleStates.setInactive(bubbleInactive)
      bubbleSeries.setStates(bubbleStates)

      // Add data labels to the bubbles
      bubbleSeries.setDataLabels(arrayListOf(dataLabels))

      // Add series data
      bubbleSeries.setData(ArrayList(getHighchartsActionsBubble(actionList)))
      bubbleSeries.setZIndex(2)
      series.add(bubbleSeries)
    }

    // Add special stages if there are any to add
    if (stagesList != null && stagesList.isNotEmpty()) {

      // Add column data for the tooltips
      val thresholdStagesColumn = HIColumn()
      thresholdStagesColumn.setName("")
      thresholdStagesColumn.setColor(blackColor)
      thresholdStagesColumn.setPointWidth(4)
      thresholdStagesColumn.setBorderWidth(0)
      val hiStates = HIStates()
      val hiHover = HIHover()
      hiHover.setEnabled(false)
      hiStates.setHover(hiHover)
      val hiInactive = HIInactive()
      hiInactive.setOpacity(1)
      hiStates.setInactive(hiInactive)
      thresholdStagesColumn.setStates(hiStates)
      val columnTooltip = HITooltip()
      columnTooltip.setXDateFormat("%m/%d/%y")
      columnTooltip.setPointFormat("{point.date}<br/><b>{point.fullname}</b><br/>")
      thresholdStagesColumn.setTooltip(columnTooltip)
      thresholdStagesColumn.setEnableMouseTracking(false)
      thresholdStagesColumn.setData(ArrayList(convertEventMapToList(stagesList)))
      thresholdStagesColumn.setZIndex(2)
      series.add(thresholdStagesColumn)

      // Add the bubbles to the series
      val bubbleSeries = HIBubble()
      bubbleSeries.setName("")
      bubbleSeries.setColor(blackColor)
      val bubbleMarker = HIMarker()
      bubbleMarker.setFillOpacity(1)
      bubbleSeries.setMarker(bubbleMarker)
      val bubbleTooltip = HITooltip()
      bubbleTooltip.setXDateFormat("%m/%d/%y")
      bubbleTooltip.setPointFormat("{point.date}<br/><b>{point.fullname}</b><br/>")
      bubbleSeries.setTooltip(bubbleTooltip)
      val bubbleStates = HIStates()
      val bubbleInactive = HIInactive()
      bubbleInactive.setOpacity(1)
      bubbleStates.setInactive(bubbleInactive)
      bubbleSeries.setStates(bubbleStates)

      // Add data labels to the bubbles
      bubbleSeries.setDataLabels(arrayListOf(dataLabels))

      // Add series data
      bubbleSeries.setData(ArrayList(getHighchartsActionsBubble(stagesList)))
      bubbleSeries.setZIndex(2)
      series.add(bubbleSeries)
    }

    // Add an empty series when there is no data
    if (dates.size < 1) {
      val hiSpline = HISpline()
      hiSpline.setName("")
      hiSpline.setZIndex(1)
      val marker = HIMarker()
      marker.setEnabled(false)
      hiSpline.setMarker(marker)
      hiSpline.setData(ArrayList(generateEmptyDatetimeList(dateTimeDates)))
      hiSpline.setXAxis(0)
      series.add(hiSpline)
    }

    // Add series data to the chart
    options.setSeries(ArrayList(series))

    // Set a minimum width for the chart
    val scrollablePlotArea = options.chart.scrollablePlotArea
    // Seven item widths are used for days below 10 or from 11 to 39, and nine otherwise. For
    // example, days=5 or 30 gives 7×, while days=10 or 45 gives 9×.
    val minWidth = if (days < 10 || 11 <= days && days < 40) minWidthOneItem * 7 else minWidthOneItem * 9
    scrollablePlotArea.setMinWidth(minWidth)

    // Adjust the main tooltip
    val tooltip = HITooltip()
    // A shared tooltip replaces the one set during first setup, so one hover lists every series at
    // that x.
    tooltip.setShared(true)
    options.setTooltip(tooltip)

    // Disable the chart legend
    options.legend.setEnabled(false)

    // Apply the options to the chart
    updateOptions(options)
  }
  /**
   * Ties keep the first row with the largest size. If every row is empty it returns data[0], and
   * an empty array gives an empty map.
   */
  private fun getLongestArray(data: Array<Map<Long, Double>>): Map<Long, Double> {

    // Initialize values
    var longestArray = 0
    var arraySize = 0

    // Determine the longest map within the data
    var index = 0
    // The strict `>` keeps the earliest row on ties. For example, sizes [3, 5, 5] select index 1.
    for (dataRow in data) {
      if (dataRow.size > arraySize) {
        arraySize = dataRow.size
        longestArray = index
      }
      index++
    }

    // Return the longest map
    return data.getOrElse(longestArray) { emptyMap() }
  }
  /**
   * Each entry becomes an [x in ms, y] pair in map iteration order, which is the point shape the
   * spline data takes.
   */
  private fun convertMapToList(dataRow: Map<Long, Double>): List<ArrayList<Number?>> {
    val result: MutableList<ArrayList<Number?>> = ArrayList()
    for ((key, value) in dataRow) {
      val entry = arrayListOf<Number?>()
      entry.add(key * 1000)
      entry.add(value)
      result.add(entry)
    }
    return result
  }
  /**
   * A null event item yields a null y, so that column has no height.
   */
  private fun convertEventMapToList(dataRow: Map<Long, IpmChartFragment.EventItems?>): List<ArrayList<Number?>> {
    val result: MutableList<ArrayList<Number?>> = ArrayList()
    for ((key, value) in dataRow) {

      // Add entry
      val entry = arrayListOf<Number?>()
      entry.add(key * 1000)
      entry.add(value?.value)

      // Add entry to the result
      result.add(entry)
    }
    return result
  }
  /**
   * Each label is parsed as the x-value as is, with no seconds-to-milliseconds scaling, and paired
   * with a null y.
   */
  private fun generateEmptyDatetimeList(labels: List<String>): List<ArrayList<Number?>> {
    val result: MutableList<ArrayList<Number?>> = ArrayList()
    for (datetime in labels) {
      val entry = arrayListOf<Number?>()
      entry.add(datetime.toLong())
      entry.add(null)
      result.add(entry)
    }
    return result
  }
  /**
   * Builds one named-field point per event. `y` and `z` both hold the event value, so the bubble's
   * size matches its height. A null item gives 0.0 for y, z and date, but a non-null item with a
   * null `value` or `date` throws on `!!`.
   */
  private fun getHighchartsActionsBubble(actionList: Map<Long, IpmChartFragment.EventItems?>): List<HashMap<String, Any>> {
    val result: MutableList<HashMap<String, Any>> = ArrayList()
    for ((key, value) in actionList) {
      val map = HashMap<String, Any>()
      map["x"] = key * 1000
      map["y"] = if (value == null) 0.0 else value.value!!
      map["z"] = if (value == null) 0.0 else value.value!!
      map["name"] = context.getString(R.string.dm_event)

      // Limit text
      var text = value?.fullname ?: ""
      if (text.length > 50) {
        // Names longer than 50 characters are cut to their first 49, so a 60-character name keeps
        // 49 while a 50-character one stays whole.
        text = text.substring(0, 49)
      }
      map["fullname"] = text
      map["date"] = if (value == null) 0.0 else value.date!!.convertDate()
      result.add(map)
    }
    return result
  }
  /**
   * Turns a YYYY-MM-DD string, with an optional T-prefixed time part, into MM/DD/YYYY for the
   * bubble tooltip.
   */
  private fun String.convertDate(): String {
    var text = this

    // Cut off the time part if present
    if (text.contains("T")) {
      val index = text.indexOf("T")
      text = text.substring(0, index)
    }

    // Reorder the date as month/day/year
    val year = text.substring(0, 4)
    val day = text.substring(text.lastIndexOf("-") + 1, text.length)
    val month = text.substring(text.indexOf("-") + 1, text.lastIndexOf("-"))
    return "$month/$day/$year"
  }

}
