/*
 * Shows an irrigation chart screen from two network requests. The first loads summed or averaged
 * soil-water data, with rain, flow state and threshold bands, into an IrrigationChartView, plus an
 * optional daily flow chart. The second loads per-depth soil moisture cards, each with high, low
 * and current figures and its own SoilMoistureChartView. Both read the shared "period" preference
 * (1, 2 or 3); the period and sum/average switches rewrite that preference or isSumClicked and
 * then reload. Axes come from the data and the thresholds with 10% padding, and sparse series are
 * padded with null points every 7200 seconds back to the window start and up to today.
 */
package com.evrinex.mobilize.fragments.graph

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrinex.setVisible
import com.evrinex.mobilize.R
import com.evrinex.mobilize.components.BaseChartFragment
import com.evrinex.mobilize.components.LoadingCallback
import com.evrinex.mobilize.databinding.FragmentIrrigationChartBinding
import com.evrinex.mobilize.detailscreens.IrrigationDetailsFragment
import com.evrinex.mobilize.fragments.graph.highcharts.FlowChartView
import com.evrinex.mobilize.fragments.graph.highcharts.IrrigationChartView
import com.evrinex.mobilize.fragments.graph.highcharts.SoilMoistureChartView
import com.evrinex.mobilize.pojo.BaseResponse
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.AllSoilMoistureCharts
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.IrrigationChartResponse
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.IrrigationData
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.SoilMoistureChart
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.Sum
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.evrinex.mobilize.util.GraphUtil
import com.evrinex.mobilize.util.Util
import com.evrinex.mobilize.widget.Switch
import com.evrinex.mobilize.widget.SwitchPeriod
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads its ID, ViewID, ReportStatus and GraphArrowColor arguments from newInstance. mView is only
 * set between onViewCreated and clearData, and the response handlers check it before touching
 * views.
 */
class IrrigationChartFragment : BaseChartFragment(), View.OnClickListener {
    private lateinit var binding: FragmentIrrigationChartBinding
    private var mobilizeApplication: MobilizeApplication? = null
    /**
     * True while a getAllMoistureCharts request is in flight. Every response and failure path
     * resets it. A call made while it is set empties the card container and then sends nothing.
     */
    private var isAlreadyLaunch = false
    private var viewId: String? = null
    /**
     * Past days on the period-1 date axis; the period-1 current-day index 6 used by every chart
     * method equals this value.
     */
    private val noOfPastDays = 6
    private var noOfFutureDays = 0
    private var mView: View? = null
    /**
     * True shows sums, false shows averages: soil card figures are divided by the depth count and
     * irrigation axis values by numRings. Both sum/average switches write it, with position 1
     * meaning true.
     */
    var isSumClicked = true

    /**
     * Handed to displayThreeDotLoading and, on a successful chart response, to
     * dismissThreeDotLoading. It only reveals the arrow while mView is set, so it does nothing
     * after clearData.
     */
    private val loadingCallback = LoadingCallback {
        if (mView != null) {
            showGraphs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewID is passed to the soil moisture request and to replace-chart requests sent to the
        // parent.
        viewId = requireArguments().getString("ViewID")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application object must be a MobilizeApplication; its mobilizeService issues both
        // requests.
        mobilizeApplication = requireActivity().applicationContext as MobilizeApplication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_irrigation_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIrrigationChartBinding.bind(view)

        mView = view
        setFooterTextColor(0)

        // Fills the shared companion lookup from inch depths to whole centimetres. Running this
        // again on a later view creation only rewrites the same pairs. Depths missing from the
        // table fall back to inches × 2.54 truncated, so 10 in gives 25 cm.
        inchesToCM[4] = 10
        inchesToCM[6] = 15
        inchesToCM[8] = 20
        inchesToCM[12] = 30
        inchesToCM[16] = 40
        inchesToCM[18] = 45
        inchesToCM[20] = 50
        inchesToCM[24] = 60
        inchesToCM[28] = 70
        inchesToCM[30] = 75
        inchesToCM[32] = 80
        inchesToCM[36] = 90
        inchesToCM[40] = 100
        inchesToCM[42] = 105
        inchesToCM[44] = 110
        inchesToCM[48] = 120
        inchesToCM[52] = 130
        inchesToCM[56] = 140
        inchesToCM[60] = 150
        inchesToCM[64] = 160

        // The period switch starts from the stored preference. The sum-period switch starts at 1
        // and only follows the preference when a main-switch change is mirrored into it.
        binding.switchPeriod.selectPeriod(AppPreferences.getInstance(activity).getPreference("period", 1))
        binding.switchSumPeriod.selectPeriod(1)

        binding.irrigationChartArrow.setOnClickListener(this)
        // Position 1 means sum and any other position means average. Each change reloads the
        // irrigation chart and rebuilds the soil cards through clearCharts.
        binding.switchSumAvg.selectPosition(1)
        binding.switchSumAvg.setSelectionListener(object : Switch.SelectionListener {
            override fun onPeriodChanged(period: Int) {
                isSumClicked = period == 1
                getChartDetails(false)
                clearCharts()
            }
        })

        binding.switchPeriod.setSelectionListener(object : SwitchPeriod.SelectionListener {
            override fun onPeriodChanged(period: Int) {
                // Saves the period and mirrors it onto the other switch only when it differs from
                // the stored value. The reload below runs for every event, even when the period is
                // unchanged.
                if (period != AppPreferences.getInstance(activity).getPreference("period", 1)) {
                    AppPreferences.getInstance(activity).savePreference("period", period)
                    binding.switchSumPeriod.selectPeriod(AppPreferences.getInstance(activity).getPreference("period", 1))
                }
                getChartDetails(false)
                clearCharts()
            }
        })

        binding.switchSumPeriod.setSelectionListener(object : SwitchPeriod.SelectionListener {
            override fun onPeriodChanged(period: Int) {
                // This twin listener only saves and mirrors the period; unlike the main switch it
                // starts no reload.
                if (period != AppPreferences.getInstance(activity).getPreference("period", 1)) {
                    AppPreferences.getInstance(activity).savePreference("period", period)
                    binding.switchPeriod.selectPeriod(AppPreferences.getInstance(activity).getPreference("period", 1))
                }
            }
        })

        // Initial load: the irrigation chart request is sent first, then the soil moisture cards.
        getChartDetails(false)
        getAllMoistureCharts()
    }

    override fun onDestroyView() {
        Log.i("IrrigationChartFragment", "onDestroyView")
        clearData()
        // Resets the shared period preference to 1 when the view goes away, so the next view opens
        // on period 1 whatever was chosen last.
        AppPreferences.getInstance(activity).savePreference("period", 1)
        super.onDestroyView()
    }

    fun clearData() {
        System.gc()
        try {
            // Walks mView by fixed child positions, so it depends on the child order of
            // fragment_irrigation_chart. Any cast or index mismatch is swallowed by the empty
            // catch.
            val mrl = (mView as RelativeLayout?)!!.getChildAt(2) as RelativeLayout
            val mll = mrl.getChildAt(3) as LinearLayout
            mll.removeAllViews()
        } catch (e: Exception) {
        }
        // From here on, clearCharts must not run, because it forces mView non-null. The response
        // handlers test mView before they touch views.
        mView = null
    }

    override fun onBackPressed(): Boolean {
        Log.i("IrrigationChartFragment", "onBackPressed")
        clearData()
        return super.onBackPressed()
    }

    override fun onClick(view: View) {
        // The arrow asks the parent to hide the chart. The nullable cast gives null when there is
        // no parent fragment, and it throws when the parent is of any other type.
        if (view.id == R.id.irrigation_chart_arrow) {
            (this.parentFragment as IrrigationDetailsFragment?)?.hideChart(true)
            clearCharts()
        }
    }

    fun clearCharts() {
        System.gc()
        // Needs mView set, and the child at index 3 must hold a LinearLayout at index 4. It
        // empties that layout and then reloads the soil cards through getAllMoistureCharts.
        val mrl = (mView as RelativeLayout?)!!.getChildAt(3) as RelativeLayout
        val mll = mrl.getChildAt(4) as LinearLayout
        mll.removeAllViews()
        Log.i("IrrigationChartFragment", "getResponseFromSoil")
        getAllMoistureCharts()
    }

    private fun getAllMoistureCharts() {

        // This runs before the in-flight guard, so a skipped call still clears the cards. The
        // running request's response then fills the container again.
        binding.soilMoistureChartContainer.removeAllViews()

        if (!isAlreadyLaunch) {
            isAlreadyLaunch = true
            if (mobilizeApplication != null) {
            val allSoilMoistureChartsCall = mobilizeApplication!!.mobilizeService?.getAllSoilMoistureCharts(viewId,
                AppPreferences.getInstance(activity).getPreference("period", 1))
            allSoilMoistureChartsCall?.enqueue(object : Callback<BaseResponse<AllSoilMoistureCharts?>?> {

                override fun onResponse(call: Call<BaseResponse<AllSoilMoistureCharts?>?>, response: Response<BaseResponse<AllSoilMoistureCharts?>?>) {
                    // With no body or no data, it hides the add button, the period switch, the
                    // custom sum/average switch and the soil moisture title, then releases the
                    // guard.
                    if (response.body() == null || response.body()!!.data == null) {
                        if (mView != null) {
                            val view = mView!!.findViewById<View>(R.id.add_chart_btn)
                            view?.setVisible(false)
                            val view2 = mView!!.findViewById<View>(R.id.switch_period)
                            view2?.setVisible(false)
                            binding.switchSumAvgCustom.setVisible(false)
                            binding.soilMoistureText.setVisible(false)
                        }
                        isAlreadyLaunch = false
                        return
                    } else {

                        val allSoilMoistureCharts: AllSoilMoistureCharts? = response.body()!!.data
                        if (allSoilMoistureCharts != null) {
                            if (mView != null) {
                                val addChartButton: Button? = mView!!.findViewById<View>(R.id.add_chart_btn) as Button?
                                if (allSoilMoistureCharts.ringsNum != null && allSoilMoistureCharts.ringsNum > 1) {
                                    binding.switchSumAvgCustom.setVisible(true)
                                    binding.switchSumAvgCustom.selectPosition(if (isSumClicked) 1 else 2)
                                    binding.switchSumAvgCustom.setSelectionListener(object : Switch.SelectionListener {
                                        override fun onPeriodChanged(period: Int) {
                                            isSumClicked = period == 1
                                            getChartDetails(false)
                                            clearCharts()
                                        }
                                    })
                                } else {
                                    binding.switchSumAvgCustom.setVisible(false)
                                }

                                // Owners with several rings get the add button. It is greyed out
                                // and disabled at exactly three charts. With zero charts, the
                                // period and sum/average controls are hidden instead.
                                if (allSoilMoistureCharts.ringsNum > 1 && allSoilMoistureCharts.owner) {
                                    requireArguments().putBoolean("IrrigationChart", true)
                                    addChartButton?.setVisible(true)
                                    binding.soilMoistureText.setVisible(true)
                                    binding.switchSumAvgCustom.setVisible(true)
                                    val switchPeriod = mView!!.findViewById<View>(R.id.switch_period)
                                    switchPeriod?.setVisible(true)
                                    addChartButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray_color))
                                    addChartButton?.isEnabled = true

                                    // The parent receives the whole response together with the add
                                    // request.
                                    addChartButton?.setOnClickListener {
                                        (this@IrrigationChartFragment.parentFragment as IrrigationDetailsFragment?)
                                            ?.onAddChartButtonClicked(true, allSoilMoistureCharts)
                                    }
                                    if (allSoilMoistureCharts.charts != null && allSoilMoistureCharts.charts.size == 3) {
                                        addChartButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.view_grey_border))
                                        addChartButton?.isEnabled = false
                                    } else if (allSoilMoistureCharts.charts != null && allSoilMoistureCharts.charts.size == 0) {
                                        val switchPeriod_ = mView!!.findViewById<View>(R.id.switch_period)
                                        switchPeriod_?.setVisible(false)
                                        binding.switchSumAvgCustom.setVisible(false)
                                    }
                                } else {
                                    // Non-owners see the period and sum/average controls only with
                                    // several rings and at least one chart, and never the add
                                    // button. Otherwise every soil control is hidden.
                                    if (allSoilMoistureCharts.ringsNum > 1 && allSoilMoistureCharts.charts != null && allSoilMoistureCharts.charts.size > 0) {
                                        requireArguments().putBoolean("IrrigationChart", true)
                                        val switchPeriod_ = mView!!.findViewById<View>(R.id.switch_period)
                                        switchPeriod_?.setVisible(true)
                                        binding.soilMoistureText.setVisible(true)
                                        binding.switchSumAvgCustom.setVisible(true)
                                        addChartButton?.setVisible(false)
                                    } else {
                                        val switchPeriod_ = mView!!.findViewById<View>(R.id.switch_period)
                                        switchPeriod_?.setVisible(false)
                                        addChartButton?.setVisible(false)
                                        binding.switchSumAvgCustom.setVisible(false)
                                        binding.soilMoistureText.setVisible(false)
                                    }
                                }

                                // One card per chart entry, appended in response order.
                                if (allSoilMoistureCharts.charts != null && allSoilMoistureCharts.charts.size > 0) {
                                    for (customItem in allSoilMoistureCharts.charts) {
                                        createSoilMoistureChart2(allSoilMoistureCharts, customItem)
                                    }
                                }
                            }
                        }
                        isAlreadyLaunch = false
                    }
                }

                override fun onFailure(call: Call<BaseResponse<AllSoilMoistureCharts?>?>, t: Throwable) {
                    // Released before logging and alerting, so the next getAllMoistureCharts call
                    // can start a new request.
                    isAlreadyLaunch = false
                    if (t.message != null) {
                        Log.i("IrrigationChartFragment", t.message!!)
                    } else {
                        Log.i("IrrigationChartFragment", "No error message")
                    }
                    errorResponseAlert(t)
                }
            })
          }
        }
    }

    /**
     * Builds one soil moisture card. The unit label shows "%" for "pct", and the summary rows get
     * that display unit, while drawSoilMoistureChart gets the raw unit. Owners get an edit button
     * that asks the parent to replace this chart. For everyone else the button is made invisible
     * but still takes its space. The card is appended to soilMoistureChartContainer.
     */
    private fun createSoilMoistureChart2(allSoilMoistureCharts: AllSoilMoistureCharts, soilMoistureChart: SoilMoistureChart) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout_ attributes are not applied when the
        // card is added to the container.
        val soilChartView: View = inflater.inflate(R.layout.fragment_soil_moisture_chart, null)
        val soilUnit: String?
        if ("pct" == allSoilMoistureCharts.soilUnit) {
            soilUnit = "%"
        } else {
            soilUnit = allSoilMoistureCharts.soilUnit
        }
        val unitNameText = soilChartView.findViewById<TextView>(R.id.unit_name_text)
        unitNameText.text = soilUnit
        fillSoilChartHiLowValues(soilMoistureChart, soilChartView, soilUnit)

        if (allSoilMoistureCharts.owner) {
            val editChart = soilChartView.findViewById<View>(R.id.edit_chart)
            editChart.setVisible(true)
            soilChartView.findViewById<View>(R.id.edit_chart).setOnClickListener {
                (this@IrrigationChartFragment.parentFragment as IrrigationDetailsFragment?)?.onReplaceChartButtonClicked(
                    viewId, allSoilMoistureCharts, soilMoistureChart, false, allSoilMoistureCharts.ringsNum
                )
            }
        } else {
            soilChartView.findViewById<View>(R.id.edit_chart).visibility = View.INVISIBLE
        }

        val highChart: SoilMoistureChartView = soilChartView.findViewById(R.id.soil_moisture_highchart)
        val soilUnit_: String? = allSoilMoistureCharts.soilUnit
        drawSoilMoistureChart(soilUnit_, soilMoistureChart, highChart)
        binding.soilMoistureChartContainer.addView(soilChartView)
    }

    /**
     * Lays the legend categories out as three rows of up to three cells; the seven entries fill
     * the rows as 3, 3 and 1. Each cell has width 0 and weight 1, so the cells of a row share its
     * width by weight.
     */
    private fun fillIrrigationColorContainer(tableLayout: TableLayout?) {
        val categoryColors = getCategoryColorsData()

        var colorNumber = 0
        for (i in 0..2) {
            val row = TableRow(context)
            for (j in 0..2) {
                if (colorNumber < categoryColors.size) {
                    val inflater = LayoutInflater.from(context)
                    val rowList: View = inflater.inflate(R.layout.view_depth, null)
                    val textView: TextView = rowList.findViewById(R.id.color_rectangle_value)
                    // getCategoryColorsData fills every slot, so neither this null branch nor the
                    // !! below meets a null here.
                    if (categoryColors[colorNumber] != null) {
                        textView.text = categoryColors[colorNumber]?.name
                    } else {
                        textView.text = ""
                    }
                    rowList.findViewById<View>(R.id.color_rectangle).setBackgroundColor(categoryColors[colorNumber]!!.color)
                    rowList.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    row.addView(rowList)
                    colorNumber++
                }
            }
            tableLayout?.addView(row)
        }
    }

    /**
     * fill soil chart hi low values
     */
    private fun fillSoilChartHiLowValues(soilMoistureChart: SoilMoistureChart, view: View, soilUnit: String?): View {

        // Depth count used as the divisor in average mode. With no depths list it is 1, so
        // averages equal sums. Example: maxSum 90 with 3 depths shows 30 in average mode.
        val num = soilMoistureChart.depths?.size ?: 1
        val inflater = LayoutInflater.from(context)
        val depthContainer = view.findViewById<LinearLayout>(R.id.chart_depth_container)
        var depthData = ""

        if (soilMoistureChart.charts != null && soilMoistureChart.charts.size > 0) {
            // One legend row per depth series. i also picks the series colour from
            // newCategoryColor, which has three entries, so this covers series 0 to 2.
            for (i in 0 until soilMoistureChart.charts.size) {
                val itemDepth = soilMoistureChart.charts[i].depth
                val prefsSoildepth = AppPreferences.getInstance(context).getPreference("soilDepth", 1)
                val legendDepth: View = inflater.inflate(R.layout.view_depth, null)
                // The table lookup comes first. A depth missing from inchesToCM makes the !!
                // throw, and the catch falls back to inches × 2.54 truncated: 10 gives 25.4 and so
                // 25.
                val valueCm: Int = try {
                    inchesToCM[itemDepth!!]!!
                } catch (ex: Exception) {
                    val value = itemDepth!!.toDouble()
                    val valueCm: Double = value * 2.54
                    valueCm.toInt()
                }

                // soilDepth 1 shows inches and any other value shows centimetres. depthData joins
                // the labels with ", ", so depths 4 and 8 in centimetres read 10 and 20, each with
                // the cm label.
                if (prefsSoildepth == 1) {
                    depthData += if (depthData.isEmpty()) {
                        "$itemDepth ${getString(R.string.wl_preferences_rain_in)}"
                    } else {
                        ", $itemDepth ${getString(R.string.wl_preferences_rain_in)}"
                    }
                    legendDepth.findViewById<TextView>(R.id.color_rectangle_value).text = "$itemDepth ${getString(R.string.wl_preferences_rain_in)}"
                } else {
                    depthData += if (depthData.isEmpty()) {
                        "$valueCm ${getString(R.string.dm_preferences_cm)}"
                    } else {
                        ", $valueCm ${getString(R.string.dm_preferences_cm)}"
                    }
                    legendDepth.findViewById<TextView>(R.id.color_rectangle_value).text = "$valueCm ${getString(R.string.dm_preferences_cm)}"
                }

                legendDepth.findViewById<View>(R.id.color_rectangle)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), newCategoryColor[i]))
                depthContainer.addView(legendDepth)
            }
        }
        val systemPeriod = view.findViewById<TextView>(R.id.chart_period)
        systemPeriod.text = depthData

        val switchPeriod = AppPreferences.getInstance(activity).getPreference("period", 1)
        val xSumAvg = if (isSumClicked) getString(R.string.dm_irr_chart_sum) else getString(R.string.dm_irr_chart_avg)

        // Periods 1, 2 and 3 pick the week, month and three-month title strings, each formatted
        // with the sum or average word. Any other period leaves the inflated titles as they are.
        when (switchPeriod) {
            2 -> {
                view.findViewById<TextView>(R.id.day_sum_high).text = String.format(getString(R.string.dm_month_sum_hi), xSumAvg)
                view.findViewById<TextView>(R.id.day_sum_low).text = String.format(getString(R.string.dm_month_sum_low), xSumAvg)
            }
            3 -> {
                view.findViewById<TextView>(R.id.day_sum_high).text = String.format(getString(R.string.dm_three_month_sum_hi), xSumAvg)
                view.findViewById<TextView>(R.id.day_sum_low).text = String.format(getString(R.string.dm_three_month_sum_low), xSumAvg)
            }
            1 -> {
                view.findViewById<TextView>(R.id.day_sum_high).text = String.format(getString(R.string.dm_week_sum_hi), xSumAvg)
                view.findViewById<TextView>(R.id.day_sum_low).text = String.format(getString(R.string.dm_week_sum_low), xSumAvg)
            }
        }
        view.findViewById<TextView>(R.id.day_current).text = String.format(getString(R.string.dm_current_sum), xSumAvg)

        // In average mode the high, low and current figures are divided by num before formatting.
        // A missing value shows NO_DATA.
        view.findViewById<TextView>(R.id.hi_month_sum_value).text =
            if (soilMoistureChart.maxSum != null)
                formatToRightDecimals(
                    if (isSumClicked) soilMoistureChart.maxSum.toDouble() else soilMoistureChart.maxSum.toDouble() / num, soilUnit
                ) + " " + (soilUnit ?: "") + ""
            else NO_DATA

        view.findViewById<TextView>(R.id.low_month_sum_value).text =
            if (soilMoistureChart.minSum != null)
                formatToRightDecimals(
                    if (isSumClicked) soilMoistureChart.minSum.toDouble() else soilMoistureChart.minSum.toDouble() / num, soilUnit
                ) + " " + (soilUnit ?: "")
            else NO_DATA

        view.findViewById<TextView>(R.id.current_month_sum_value).text =
            if (soilMoistureChart.currentSum != null) formatToRightDecimals(
                if (isSumClicked) soilMoistureChart.currentSum.toDouble() else soilMoistureChart.currentSum.toDouble() / num,
                soilUnit
            ) + " " + (soilUnit ?: "") else NO_DATA

        view.findViewById<TextView>(R.id.hi_day_value).text = if (soilMoistureChart.maxSumDate != null) DateUtil.getDayMonthFromDate(
            soilMoistureChart.maxSumDate
        ) else NO_DATA
        view.findViewById<TextView>(R.id.low_day_value).text = if (soilMoistureChart.minSumDate != null) DateUtil.getDayMonthFromDate(
            soilMoistureChart.minSumDate
        ) else NO_DATA
        view.findViewById<TextView>(R.id.current_day_value).text =
            if (soilMoistureChart.currentSumDate != null) DateUtil.getDayMonthFromDate(soilMoistureChart.currentSumDate) else NO_DATA

        // Time preference 1 uses DateUtil.getTimeFromDate; any other value uses getTimeFromDate24.
        if (AppPreferences.getInstance(context).getPreference("time", 1) == 1) {
            view.findViewById<TextView>(R.id.hi_time_value).text = if (soilMoistureChart.maxSumDate != null) DateUtil.getTimeFromDate(
                soilMoistureChart.maxSumDate
            ) else NO_DATA
            view.findViewById<TextView>(R.id.low_time_value).text = if (soilMoistureChart.minSumDate != null) DateUtil.getTimeFromDate(
                soilMoistureChart.minSumDate
            ) else NO_DATA
            view.findViewById<TextView>(R.id.current_time_value).text =
                if (soilMoistureChart.currentSumDate != null) DateUtil.getTimeFromDate(soilMoistureChart.currentSumDate) else NO_DATA
        } else {

            view.findViewById<TextView>(R.id.hi_time_value).text = if (soilMoistureChart.maxSumDate != null) DateUtil.getTimeFromDate24(
                soilMoistureChart.maxSumDate
            ) else NO_DATA
            view.findViewById<TextView>(R.id.low_time_value).text = if (soilMoistureChart.minSumDate != null) DateUtil.getTimeFromDate24(
                soilMoistureChart.minSumDate
            ) else NO_DATA
            view.findViewById<TextView>(R.id.current_time_value).text =
                if (soilMoistureChart.currentSumDate != null) DateUtil.getTimeFromDate24(soilMoistureChart.currentSumDate) else NO_DATA
        }

        return view
    }

    /**
     * Loads the irrigation chart for the ID argument, which must parse as an Int or toInt throws.
     * With isFromUpdate true, clearCharts runs first, and the draw methods then keep their
     * existing views instead of emptying them. Success dismisses the loading indicator with
     * loadingCallback; an empty body or a failure passes null.
     */
    fun getChartDetails(isFromUpdate: Boolean) {
        if (isFromUpdate) {
            clearCharts()
        }

        val id: String? = requireArguments().getString("ID")
        val idNumber = id!!.toInt()
        displayThreeDotLoading(loadingCallback)

        if (mobilizeApplication != null) {
        val irrigationDetailsResponseCall: Call<IrrigationChartResponse?>? = mobilizeApplication!!.mobilizeService?.getIrrigationChart(
            idNumber, AppPreferences.getInstance(activity).getPreference("period", 1)
        )
        irrigationDetailsResponseCall?.enqueue(object : Callback<IrrigationChartResponse?> {
            override fun onResponse(call: Call<IrrigationChartResponse?>, response: Response<IrrigationChartResponse?>) {
                val irrigationChartResponse: IrrigationChartResponse? = response.body()

                if (irrigationChartResponse == null) {
                    // isAdded guards every UI step, because the response can arrive after the
                    // fragment has been removed.
                    if (isAdded) {
                        dismissThreeDotLoading(null)
                    }
                } else {
                    if (irrigationChartResponse.data != null) {
                        // Set before the isAdded check, so the flag is written even when the
                        // fragment is no longer added.
                        requireArguments().putBoolean("IrrigationChart", true)
                    }

                    if (isAdded) {
                        if (irrigationChartResponse.data != null) {
                            // The sum/average switch is shown only when numRings is 2 or more;
                            // numRings must be non-null here.
                            binding.switchSumAvg.setVisible(irrigationChartResponse.data!!.numRings!! >= 2)
                            drawIrrigationLineChart(irrigationChartResponse.data, isFromUpdate)
                            // The flow chart and its title appear only when flowSum has entries.
                            // That check also keeps drawFlowMeterChart's forced map from being
                            // null.
                            if (irrigationChartResponse.data?.flowSum != null && irrigationChartResponse.data?.flowSum!!.size > 0) {
                                binding.flowTitle.setVisible(true)
                                binding.highchartFlow.setVisible(true)
                                drawFlowMeterChart(irrigationChartResponse.data, isFromUpdate)
                            } else {
                                binding.highchartFlow.setVisible(false)
                                binding.flowTitle.setVisible(false)
                            }
                        } else if (irrigationChartResponse.error != null) {
                            errorResponseAlert(getString(R.string.dm_no_chart_data))
                            displayChartError()
                        } else {
                            setAlert(getString(R.string.dm_data_not_available), R.string.empty, R.string.common_ok, null, null)
                            displayChartError()
                        }
                        dismissThreeDotLoading(loadingCallback)
                    }
                }
            }

            override fun onFailure(call: Call<IrrigationChartResponse?>, t: Throwable) {
                if (isAdded) {
                    dismissThreeDotLoading(null)
                    errorResponseAlert(t)
                    displayChartError()
                }
            }
        })
       }
    }

    private fun showGraphs() {
        binding.irrigationChartArrow.setVisible(true)
    }

    private fun displayChartError() {
        // Clears the argument flag and then hides this fragment. commitAllowingStateLoss lets this
        // run from a network callback even after state has been saved.
        requireArguments().putBoolean("IrrigationChart", false)
        requireFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss()
    }

    /**
     * get min value
     */
    private fun getMinValue(soilMoistureChart: SoilMoistureChart, wiltThreshold: Double?): Double? {
        // Collects every reading of every depth series plus the wilt threshold and returns the
        // smallest non-null one. Each series must have a non-null chart list. With no candidates
        // it returns 0.0; with only null readings and no threshold it returns null.
        val candidates = ArrayList<Double?>()
        if (soilMoistureChart?.charts != null) {
            for (item in soilMoistureChart.charts) {
                for (item in item.chart!!) {
                    candidates.add(item.value)
                }
            }
        }
        if (wiltThreshold != null) {
            candidates.add(wiltThreshold)
        }
        if (candidates.size > 0) {
            return candidates.filterNotNull().minOrNull()
        }
        return 0.0
    }

    /**
     * get max value
     */
    private fun getMaxValue(soilMoistureChart: SoilMoistureChart, saturationThreshold: Double?): Double? {
        // Mirror of getMinValue using the saturation threshold. Example: readings 20 to 35 with
        // threshold 40 give 40.
        val candidates = ArrayList<Double?>()
        if (soilMoistureChart?.charts != null) {
            for (item in soilMoistureChart.charts) {
                for (item in item.chart!!) {
                    candidates.add(item.value)
                }
            }
        }
        if (saturationThreshold != null) {
            candidates.add(saturationThreshold)
        }

        if (candidates.size > 0) {
            return candidates.filterNotNull().maxOrNull()
        }
        return 0.0
    }

    /**
     * draw soil moisture chart
     */
    private fun drawSoilMoistureChart(
        soilUnit: String?,
        soilMoistureData: SoilMoistureChart,
        highChartSoilMoisture: SoilMoistureChartView
    ) {
        Log.i("IrrigationChartFragment", "drawIrrigationLineChart3")
        val period = AppPreferences.getInstance(activity).getPreference("period", 1)
        // fill x axis dates
        var xAxisDateList: MutableList<String> = ArrayList()
        // Period 1 uses noOfPastDays and noOfFutureDays. Period 2 counts whole days back to the
        // same date one month earlier, e.g. 28 from 15 March in a non-leap year. Period 3 uses a
        // fixed 92 days, and any other period leaves the list empty.
        if (period == 1) {
            xAxisDateList = GraphUtil.getDateList(noOfPastDays, noOfFutureDays)
        } else if (period == 2) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            val currentTime = Calendar.getInstance().timeInMillis
            val monthTime = calendar.timeInMillis
            val diffInDays = currentTime - monthTime
            val numberOfDays = TimeUnit.MILLISECONDS.toDays(diffInDays)
            xAxisDateList = GraphUtil.getDateList(numberOfDays.toInt(), 0)
        } else if (period == 3) {
            val noOfDays3Month = 30 + 31 + 31     //92 days
            xAxisDateList = GraphUtil.getDateList(noOfDays3Month, 0)
        }
        // get saturation Threshold
        val saturationThreshold: Double = (if (soilMoistureData.showSaturationThreshold!! > 0) soilMoistureData.saturationThreshold else 0.0)!!
        // get early warning threshold
        val earlyWarningThreshold: Double = (if (soilMoistureData.showEarlyWarningThreshold!! > 0) soilMoistureData.earlyWarningThreshold else 0.0)!!
        // get wilt threshold
        val wiltThreshold: Double = (if (soilMoistureData.showWiltThreshold!! > 0) soilMoistureData.wiltThreshold else 0.0)!!

        // calculate min and max values
        val minMaxValues: ArrayList<Double?> = ArrayList()
        // The show flags above must be non-null, a shown threshold must have a value, and a hidden
        // threshold counts as 0.0. The 0.0 added below keeps zero inside the range. Example:
        // readings 20 to 35 with wilt 15, early warning 25 and saturation 40 give min 0 and max
        // 40.
        minMaxValues.add(getMinValue(soilMoistureData, wiltThreshold))
        minMaxValues.add(saturationThreshold)
        minMaxValues.add(earlyWarningThreshold)
        minMaxValues.add(wiltThreshold)
        minMaxValues.add(getMaxValue(soilMoistureData, saturationThreshold))
        minMaxValues.add(0.0)

        // When any reading or threshold is negative, the top is pinned at 0.0; otherwise it is the
        // largest candidate.
        var maxValue: Double = if (ifNegativeExist(soilMoistureData, saturationThreshold, earlyWarningThreshold, wiltThreshold))
            0.0
        else
            minMaxValues.filterNotNull().maxOrNull()!!
        var minValue = minMaxValues.filterNotNull().minOrNull()!!

        var yAxisTickIntervalData = GraphUtil.getYAxisInterval(minValue, maxValue)
        var tickCount: Int? = null
        val hasNegativeValues: Boolean
        // With negative data the range gets five equal ticks, e.g. a min of -100 gives interval 20
        // and top 0. Otherwise GraphUtil's interval is raised to at least 1 and the tick count is
        // rounded, e.g. range 0 to 40 with interval 10 gives 4 ticks.
        if ((ifNegativeExist(soilMoistureData, saturationThreshold, earlyWarningThreshold, wiltThreshold) )) {
            yAxisTickIntervalData = (maxValue - minValue) / 5
            tickCount = 5
            hasNegativeValues = true
        } else {
            yAxisTickIntervalData = if (yAxisTickIntervalData < 1) 1.0 else yAxisTickIntervalData
            tickCount = ((maxValue - minValue) / yAxisTickIntervalData).roundToInt()
            hasNegativeValues = false
        }
        // The top moves up to the last tick when rounding put that tick higher. Range 0 to 45 with
        // interval 10 rounds 4.5 to 5 ticks, giving 50. Padding then adds 10% of each end's size:
        // 50 becomes 55, -100 becomes -110, and 0 stays 0.
        val max = minValue + yAxisTickIntervalData * tickCount
        maxValue = if (max < maxValue) maxValue else max
        // add space above the chart
        maxValue += maxValue * 0.1
        // add space before the chart
        minValue -= Math.abs(minValue) * 0.1
        // fill data
        if (soilMoistureData.charts != null && soilMoistureData.charts.size > 0) {
            // colorCode and labels are indexed by position in depths, and depths must be non-null.
            // A depth with no matching series keeps colour 0.
            val colorCode = IntArray(soilMoistureData.depths!!.size)
            val labels = arrayOfNulls<String>(soilMoistureData.depths.size)
            for (i in soilMoistureData.depths.indices) {
                for (item in soilMoistureData.charts) {
                    if (item.depth == soilMoistureData.depths[i]) {
                        val depth = item.depth
                        val prefsSoildepth = AppPreferences.getInstance(context).getPreference("soilDepth", 1)
                        // Same inch-to-centimetre rule as the legend rows, so the series labels
                        // and the card legend agree.
                        val valueCm: Int = try {
                            inchesToCM[depth!!]!!
                        } catch (ex: Exception) {
                            val value = depth!!.toDouble()
                            val valueCm: Double = value * 2.54
                            valueCm.toInt()
                        }

                        if (prefsSoildepth == 1) {
                            labels[i] = "$depth ${getString(R.string.wl_preferences_rain_in)}"
                        } else {
                            labels[i] = "$valueCm ${getString(R.string.dm_preferences_cm)}"
                        }
                        colorCode[i] = ContextCompat.getColor(requireContext(), newCategoryColor[i])
                    }
                }
            }
            // Current-day index, by the rule shared by all three charts: 6 for period 1 (equal to
            // noOfPastDays), the last entry for period 2, and the third from last for period 3. It
            // also sets the offset fillMissingDates pads back to.
            val xIndex = if (period == 1) {
                6
            } else if (period == 2) {
                xAxisDateList.size - 1
            } else {
                xAxisDateList.size - 3
            }
            highChartSoilMoisture.setData(
                soilUnit, xAxisDateList, minValue, maxValue, getHighLineChartData2(soilMoistureData, xIndex) as Array<Map<Long, Double>?>,
                colorCode, labels as Array<String>, xIndex, soilMoistureData, hasNegativeValues
            )
        }
    }

    // Draws the Irrigation line
    private fun drawIrrigationLineChart(irrigationData: IrrigationData?, isFromUpdate: Boolean) {
        Log.i("IrrigationChartFragment", "drawIrrigationLineChart")
        val period = AppPreferences.getInstance(activity).getPreference("period", 1)
        // With isFromUpdate true, existing views are kept, because getChartDetails already ran
        // clearCharts. Otherwise the old chart is removed, and one new view is added at the end of
        // this method.
        if (!isFromUpdate) {
            binding.irrHighchart.removeAllViews()
        }
        var xAxisDateList: MutableList<String> = ArrayList()
        if (period == 1) {
            xAxisDateList = GraphUtil.getDateList(noOfPastDays, noOfFutureDays)
        } else if (period == 2) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            val currentTime = Calendar.getInstance().timeInMillis
            val monthTime = calendar.timeInMillis
            val diffInDays = currentTime - monthTime
            val numberOfDays = TimeUnit.MILLISECONDS.toDays(diffInDays)
            xAxisDateList = GraphUtil.getDateList(numberOfDays.toInt(), 0)
        } else if (period == 3) {
            val noOfDays3Month = 30 + 31 + 31     //92 days
            xAxisDateList = GraphUtil.getDateList(noOfDays3Month, 0)
        }

        // irrigationData must be non-null. The raw unit is kept, and the display unit below
        // becomes "%" for "pct" or a missing unit.
        val soilUnit = irrigationData!!.soilUnit

        // A threshold counts only when its show flag is above 0, and the flags must be non-null. A
        // hidden threshold adds 0.0 to the candidates, which pulls the minimum down to at most 0.
        var saturationThreshold: Double = if (irrigationData.showSaturationThreshold!! > 0) irrigationData.saturationThreshold else 0.0
        var earlyWarningThreshold: Double = if (irrigationData.showEarlyWarningThreshold!! > 0) irrigationData.earlyWarningThreshold else 0.0
        var wiltThreshold: Double = if (irrigationData.showWiltingThreshold!! > 0) irrigationData.wiltingThreshold else 0.0

        val minMaxValues: ArrayList<Double> = ArrayList()
        // Candidates are sumMin, the three thresholds, sumMax and the smallest sum reading. Unlike
        // the soil chart no extra 0.0 is added, so with every threshold shown and all data
        // positive the minimum can stay above 0.
        minMaxValues.add(irrigationData.sumMin)
        minMaxValues.add(saturationThreshold)
        minMaxValues.add(earlyWarningThreshold)
        minMaxValues.add(wiltThreshold)
        minMaxValues.add(irrigationData.sumMax)
        minMaxValues.add(getMinValueFromSum(irrigationData.sum, false))

        // The axis top is pinned to 0 only when negatives exist and no candidate is positive. If
        // negatives exist and a candidate is positive, the largest candidate is used.
        var maxValue = if (ifNegativeExist(irrigationData.sum!!, saturationThreshold, earlyWarningThreshold,
                wiltThreshold) && Collections.max(minMaxValues) <= 0) 0.0
        else Collections.max(minMaxValues)
        var minValue = Collections.min(minMaxValues)

        // In average mode the axis bounds and thresholds are divided by numRings, which must be
        // non-null; e.g. a max of 60 with 3 rings becomes 20. The line itself switches to the
        // average field in getHighChartLineChartData.
        val numberOfSoilSensor = irrigationData.numRings!!

        if (!isSumClicked) {
            maxValue /= numberOfSoilSensor.toDouble()
            minValue /= numberOfSoilSensor.toDouble()
            saturationThreshold /= numberOfSoilSensor.toDouble()
            earlyWarningThreshold /= numberOfSoilSensor.toDouble()
            wiltThreshold /= numberOfSoilSensor.toDouble()
        }

        var yAxisTickIntervalData = GraphUtil.getYAxisInterval(minValue, maxValue)
        var tickCount: Int? = null
        // Same tick rules as the soil chart: five ticks across the range with negative data, or
        // else an interval of at least 1 with a rounded tick count. The top then moves up to the
        // last tick if that lies higher.
        if (ifNegativeExist(irrigationData.sum!!, saturationThreshold, earlyWarningThreshold,
                wiltThreshold)) {
            yAxisTickIntervalData = (maxValue - minValue) / 5
            tickCount = 5
        } else {
            yAxisTickIntervalData = if (yAxisTickIntervalData < 1) 1.0 else yAxisTickIntervalData
            tickCount = ((maxValue - minValue) / yAxisTickIntervalData).roundToInt()
        }
        val max = minValue + yAxisTickIntervalData * tickCount
        maxValue = Math.max(max, maxValue)

        // add space above the chart
        maxValue += maxValue * 0.1
        // add space before the chart
        minValue -= Math.abs(minValue) * 0.1

        // The argument order is reversed between the two cases: wilt, early warning, saturation,
        // then the padded top with negative data; the top, saturation, early warning, then wilt
        // otherwise. The largest returned value sets the flow on/off marker height.
        val temp: List<Double> = if (ifNegativeExist(irrigationData.sum!!, saturationThreshold, earlyWarningThreshold, wiltThreshold)) {
            GraphUtil.listTemperatureBGValues(wiltThreshold, earlyWarningThreshold, saturationThreshold, maxValue)
        } else {
            GraphUtil.listTemperatureBGValues(maxValue, saturationThreshold, earlyWarningThreshold, wiltThreshold)
        }

        val soilUnit_: String = if (soilUnit == "pct" || soilUnit == null) "%" else soilUnit

        // Line data holds the sum or average per timestamp, padded with null points by
        // fillMissingDates using the same current-day index as xIndex below.
        val highChartLineChartData = getHighChartLineChartData(irrigationData, soilUnit_, if (period == 1) 6 else if (period == 2) xAxisDateList.size - 1
        else xAxisDateList.size - 3) as MutableMap<Long, Double>

        val inflater = LayoutInflater.from(context)
        val mrl = inflater.inflate(R.layout.highchart_irrigation_view, null)

        val highChart: IrrigationChartView = mrl.findViewById(R.id.irrigation_highchart)

        val tableLayout = mrl.findViewById<TableLayout>(R.id.chart_description_container)
        // Fills the seven-category legend grid shown under the chart.
        fillIrrigationColorContainer(tableLayout)

        val xIndex = if (period == 1) 6 else if (period == 2) xAxisDateList.size - 1 else xAxisDateList.size - 3
        // set rain data
        if (irrigationData.rain != null && irrigationData.rain.size > 0) {
            // set limits for rain value according actual values
            var minValueBar: Double = irrigationData.rain!!.minOf { it.value!! }
            var maxValueBar: Double = irrigationData.rain!!.maxOf { it.value!! }
            // Rain bar limits come from the actual values, and every rain value must be non-null.
            // Equal min and max put the floor at 0, so all 0.5 gives 0 to 0.5. Values are
            // converted to millimetres when the rain preference is not 1. All-zero rain gives 0 to
            // 1, so the bar axis still has a range.
            if (minValueBar == maxValueBar) {
                minValueBar = 0.0
            }
            val prefsRain = AppPreferences.getInstance(requireContext()).getPreference("rain", 1)
            val rainUnit: String
            if (prefsRain == 1) {
                rainUnit = getString(R.string.wl_preferences_rain_in)
            } else {
                rainUnit = getString(R.string.wl_preferences_rain_mm)
                minValueBar *= IN_TO_MM
                maxValueBar *= IN_TO_MM
            }

            if (minValueBar == maxValueBar && maxValueBar == 0.0) {
                maxValueBar = 1.0
            }
            // Rain bars, rain unit and bar limits are passed only when rain exists, and flow
            // on/off markers only when flowState has entries. The last argument is true in average
            // mode.
            highChart.setData(
                irrigationData, soilUnit_, xAxisDateList, highChartLineChartData, minValue, maxValue, getBarDataForHighCharts(
                    irrigationData, prefsRain
                ) as MutableMap<Long, Double>, rainUnit, minValueBar, maxValueBar,
                if (irrigationData.flowState != null && irrigationData.flowState.size > 0) getFlowOnOffHighChartsData(
                    irrigationData, temp.maxOrNull()
                ) as Map<Long, MutableMap<Double, Double>>
                else null, "", xIndex, !isSumClicked
            )
        } else {
            highChart.setData(irrigationData, soilUnit_, xAxisDateList, highChartLineChartData, minValue, maxValue, null, null, null, null,
                if (irrigationData.flowState != null && irrigationData.flowState.size > 0) getFlowOnOffHighChartsData(
                    irrigationData, temp.maxOrNull()
                ) as Map<Long, MutableMap<Double, Double>>
                else null, "", xIndex, !isSumClicked)
        }

        binding.irrHighchart.addView(mrl)

        mView?.findViewById<View?>(R.id.sep)?.setVisible(true)
        // The arrow colour follows the arguments only when ReportStatus is not 1. GraphArrowColor
        // 0 or 1 gives the dark icon colour; any other value goes through Util.getColor.
        if (requireArguments().getInt("ReportStatus", 1) != 1) {
            val color = requireArguments().getInt("GraphArrowColor", 0)
            if (color == 0 || color == 1) {
                binding.irrigationChartArrow.setTextColor(ContextCompat.getColor(requireActivity(), R.color.next_icon_dark))
            } else {
                binding.irrigationChartArrow.setTextColor(Util.getColor(color))
            }
        }
    }

    /*
     * Returns high chart bars according to preferences
     */
    private fun getBarDataForHighCharts(irrigationData: IrrigationData, prefsRain: Int): MutableMap<Long?, Double?> {
        // Sorts the rain array in place by timestamp, so irrigationData.rain stays reordered
        // afterwards. It then maps each timestamp to its value, converted to millimetres when the
        // rain preference is not 1 (0.5 becomes 12.7). LinkedHashMap keeps the sorted order, and a
        // repeated timestamp keeps its last value.
        val highValues: MutableMap<Long?, Double?> = LinkedHashMap()
        var value: Double?
        irrigationData.rain?.sortWith(Comparator { o1, o2 -> o1.timestamp!!.toInt() - o2.timestamp!!.toInt() })
        for (item in irrigationData.rain!!) {
            value = item.value
            // manage rain unit
            if (value != null && prefsRain != 1) {
                value = value * IN_TO_MM
            }
            highValues[item.timestamp] = value
        }
        return highValues
    }

    /**
     * Scales a flow reading to match the unit label chosen in drawFlowMeterChart. Preference 2
     * (the liters label) and any unknown value return it unchanged. Preferences 1, 3 and 4
     * multiply by the factors paired with the gallons, cubic metre and acre-feet labels. Example:
     * 1000 with preference 3 gives 1.0. value must be non-null.
     */
    private fun convertValueWithFlow(flowUnit: Int, value: Double?): Double {
        var valueF: Double = value!!
        if (flowUnit == 1) {
            valueF *= 0.264172
        } else if (flowUnit == 3) {
            valueF *= 0.001
        } else if (flowUnit == 4) {
            valueF *= 0.0000008107124771
        }
        return valueF
    }


    /**
     * Builds the daily flow chart on the same date axis and current-day index as the irrigation
     * chart. Callers must make sure flowSum has entries, because the data map is forced non-null.
     * The flow preference defaults to 2, and an unknown preference gives an empty unit label.
     */
    private fun drawFlowMeterChart(irrigationData: IrrigationData?, isFromUpdate: Boolean) {
        val ethPref = AppPreferences.getInstance(activity)
        val period = ethPref.getPreference("period", 1)
        val inflater = LayoutInflater.from(context)
        val flChart = inflater.inflate(R.layout.highchart_flow_view, null)
        if (!isFromUpdate) {
            binding.highchartFlow.removeAllViews()
        }

        val flowDepth = flChart.findViewById<View?>(R.id.additional_depth_layout)
        // Relabels the extra legend row in the flow layout as daily flow.
        flowDepth?.findViewById<TextView?>(R.id.color_rectangle_value)?.setText(R.string.dm_irr_chart_daily_flow)

        var xAxisDateList: MutableList<String> = ArrayList()
        if (period == 1) {
            xAxisDateList = GraphUtil.getDateList(noOfPastDays, noOfFutureDays)
        } else if (period == 2) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            val currentTime = Calendar.getInstance().timeInMillis
            val monthTime = calendar.timeInMillis
            val diffInDays = currentTime - monthTime
            val numberOfDays = TimeUnit.MILLISECONDS.toDays(diffInDays)
            xAxisDateList = GraphUtil.getDateList(numberOfDays.toInt(), 0)
        } else if (period == 3) {
            val noOfDays3Month = 30 + 31 + 31     //92 days
            xAxisDateList = GraphUtil.getDateList(noOfDays3Month, 0)
        }

        val flowUnit: String
        val flowUnitPref = ethPref.getPreference("flow", 2)
        when (flowUnitPref) {
            1 -> flowUnit = getString(R.string.dm_unit_gallons)
            2 -> flowUnit = getString(R.string.dm_preferences_flow_new_liters)
            3 -> flowUnit = getString(R.string.dm_unit_cubic_meter)
            4 -> flowUnit = getString(R.string.dm_unit_acre_feet)
            else -> {
                flowUnit = ""
            }
        }

        val highFlowValues: MutableMap<Long?, Double>? = if (irrigationData?.flowSum != null && irrigationData.flowSum.size > 0) getFlowMeterHighChartData(
            irrigationData, flowUnitPref
        )
        else null

        val highChart: FlowChartView = flChart.findViewById(R.id.flow_highchart)
        val xIndex = if (period == 1) 6 else if (period == 2) xAxisDateList.size - 1 else xAxisDateList.size - 3
        highChart.setData(flowUnit, highFlowValues!! as Map<Long, Double?>, xIndex)

        binding.highchartFlow.addView(flChart)
    }

    /**
     * check if negative exist
     */
    private fun ifNegativeExist(rainArray: Array<Sum>, saturationThreshold: Double?, earlyWarningThreshold: Double?, wiltThreshold: Double?): Boolean {
        // Returns true as soon as any sum value or any given threshold is below zero; null values
        // and null thresholds are ignored. Hidden thresholds arrive as 0.0, which never counts.
        if (rainArray != null) {
            for (item in rainArray) {
                if (item.value != null && item.value < 0) {
                    return true
                }
            }
        }
        if (saturationThreshold != null && saturationThreshold < 0) {
            return true;
        }
        if (earlyWarningThreshold != null && earlyWarningThreshold < 0) {
            return true;
        }
        if (wiltThreshold != null && wiltThreshold < 0) {
            return true;
        }
        return false
    }

    /**
     * check if negative exist
     */
    private fun ifNegativeExist(customChart: SoilMoistureChart, saturationThreshold: Double?, earlyWarningThreshold: Double?, wiltThreshold: Double?): Boolean {
        // Same test for soil charts, scanning every reading of every depth series. A series with a
        // null chart list is skipped.
        if (customChart?.charts != null) {
            for (item in customChart.charts) {
                item.chart?.let {
                    for (item in it) {
                        if (item.value != null && item.value < 0) {
                            return true
                        }
                    }
                }

            }
        }
        if (saturationThreshold != null && saturationThreshold < 0) {
            return true;
        }
        if (earlyWarningThreshold != null && earlyWarningThreshold < 0) {
            return true;
        }
        if (wiltThreshold != null && wiltThreshold < 0) {
            return true;
        }
        return false
    }

    /**
     * get min value from Sum list
     */
    private fun getMinValueFromSum(sumArray: Array<Sum>?, shouldBeConverted: Boolean): Double {
        // Returns the smallest non-null sum value, optionally divided by 100. Values pass through
        // Float first, so results carry float precision. The result is 0.0 when the array is null,
        // empty or all null.
        val values = ArrayList<Double>()
        sumArray?.forEach {
            if (it.value != null) {
                if (shouldBeConverted)
                    values.add(it.value.toFloat().toDouble() / 100)
                else
                    values.add(it.value.toFloat().toDouble())
            }
        }
        if (values.size > 0) {
            return Collections.min(values)
        }
        return 0.0
    }

    private fun getCategoryColorsData(): Array<BaseScrollCoOrdinateChart.CategoryColor?> {

        // Names and colours are paired by index, so both arrays must keep the same seven-entry
        // order.
        val categoryNames = arrayOf(getString(R.string.dm_irr_chart_saturation_zone), getString(R.string.dm_irr_chart_good), getString(R.string.dm_irr_chart_irr_on), getString(
            R.string.dm_irr_chart_appr_chart), getString(R.string.dm_irr_chart_stress_zone), getString(R.string.wl_console_rain), getString(R.string.dm_total_soil_water_chart))
        val categoryColor = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.chart_blue),
            ContextCompat.getColor(requireActivity(), R.color.chart_green),
            ContextCompat.getColor(requireActivity(), R.color.irrigation_chart_irr_on),
            ContextCompat.getColor(requireActivity(), R.color.chart_yellow),
            ContextCompat.getColor(requireActivity(), R.color.chart_light_red),
            ContextCompat.getColor(requireActivity(), R.color.irrigation_chart_rain),
            ContextCompat.getColor(requireActivity(), R.color.irrigation_chart_water_content))

        val categories = arrayOfNulls<BaseScrollCoOrdinateChart.CategoryColor>(7)
        for (i in 0..6) {
            val air = BaseScrollCoOrdinateChart.CategoryColor(categoryNames[i], categoryColor[i])
            categories[i] = air
        }
        return categories
    }

    private fun getFlowMeterHighChartData(irrigationData: IrrigationData?, flowUnit: Int): MutableMap<Long?, Double> {
        // Keeps flowSum order; a repeated timestamp keeps its last converted value. flowSum must
        // be non-null.
        val highValues: MutableMap<Long?, Double> = LinkedHashMap()
        for (iter in irrigationData!!.flowSum!!) {
            highValues[iter.timestamp] = convertValueWithFlow(flowUnit, iter.value)
        }
        return highValues
    }

    private fun getFlowOnOffHighChartsData(irrigationData: IrrigationData, maxTemp: Double?): MutableMap<Long?, MutableMap<Double?, Double?>> {
        val highValues: MutableMap<Long?, MutableMap<Double?, Double?>> = LinkedHashMap()
        // The marker height is 80% of the highest band boundary, e.g. 55 gives 44. maxTemp must be
        // non-null.
        val flowOnOff = maxTemp!! - maxTemp * 0.2

        for (item in irrigationData.flowState!!) {
            val range = HashMap<Double?, Double?>()
            // States 1 and 17 place a point at the marker height. Any other state, or a null
            // state, maps that timestamp to a single null key and value.
            if (item.value != null && item.value.toInt() == 1 || item.value != null && item.value.toInt() == 17) {
                range[flowOnOff] = flowOnOff
            } else {
                range[null] = null
            }
            highValues[item.timestamp] = range
        }
        return highValues
    }

    /**
     * return the high charts chart data
     */
    private fun getHighChartLineChartData(irrigationData: IrrigationData, soilUnit_: String?, xIndex: Int): MutableMap<Long?, Double?> {
        // TreeMap orders the points by timestamp and keeps the last value for a repeated one.
        val highValues = TreeMap<Long?, Double?>()
        var value: Double?

        for (item in irrigationData.sum!!) {
            // Sum mode reads value and average mode reads average.
            value = if (isSumClicked) item.value?.toDouble() else item.average?.toDouble()

            // Negative readings are clamped to 0.0 except for the units kpa, cb and bar, compared
            // ignoring case. So -3 stays -3 for "kPa" but becomes 0.0 for "%".
            value = if (!soilUnit_.equals("kpa", true) &&
                !soilUnit_.equals("cb", true) && !soilUnit_.equals("bar", true)
            ) {
                if (value != null && value < 0) 0.0 else value
            } else value
            highValues[item.timestamp] = value
        }
        // fillMissingDates reads the first key, so it only runs on a non-empty map.
        if (!highValues.isEmpty()) {
            val newHighValues = fillMissingDates(highValues, xIndex)
            return newHighValues
        }

        return highValues
    }

    /**
     * Pads a series with null points at 7200-second steps. Padding runs from the start point
     * DateUtil.getCalculatedDate(-xIndex), divided by 1000, up to the first real timestamp, and
     * from the last real timestamp up to today. Example: a first key 10000 after the start gives
     * nulls at start and start+7200; a last key 20000 before today gives nulls at last+7200 and
     * last+14400. Real values are put last, so they replace any padding at the same key. The map
     * must be non-empty.
     */
    private fun fillMissingDates(mapTempData: TreeMap<Long?, Double?>, xIndex: Int): MutableMap<Long?, Double?> {
        val newHighValues: MutableMap<Long?, Double?> = TreeMap()
        var firstValue: Long? = mapTempData.entries.iterator().next().key
        var lastValue: Long? = mapTempData.lastKey()

        var fromDate: Long = DateUtil.getCalculatedDate(-xIndex) / 1000
        var hasStartTimeStampData = false
        val today: Long = DateUtil.getCalculatedDate(0) / 1000
        var hasLastTimestampData = false
        while (!hasStartTimeStampData) {
            // Stops once fromDate reaches or passes the first key, or at once when the first key
            // is null.
            if (firstValue == null || !(fromDate < firstValue) || (fromDate == firstValue)) {
                hasStartTimeStampData = true
            } else {
                newHighValues[fromDate] = null
            }
            fromDate += 7200    // each time stamp started by 2 hour
        }
        while (!hasLastTimestampData) {
            // Stops once another 7200-second step would no longer fall before today; a null last
            // key adds nothing.
            if (lastValue != null && (lastValue < today) && (lastValue + 7200 < today)) {
                newHighValues[lastValue + 7200] = null
                lastValue += 7200
            } else {
                hasLastTimestampData = true
            }
        }
        newHighValues.putAll(mapTempData)
        return newHighValues
    }

    /**
     * Returns one padded map per depth series, at that series' index in charts. A series with no
     * readings leaves a null slot, and charts must be non-null.
     */
    private fun getHighLineChartData2(soilMoistureChart: SoilMoistureChart, xIndex: Int): Array<Map<Long?, Double?>?> {
        val highValues: Array<Map<Long?, Double?>?>

        highValues = arrayOfNulls(soilMoistureChart.charts!!.size)


        if (soilMoistureChart.charts.size > 0) {
            for (i in 0 until soilMoistureChart.charts.size) {
                val item = soilMoistureChart.charts[i]
                if (item.chart != null && item.chart.size > 0) {
                    val depthReadings = TreeMap<Long?, Double?>()
                    for (itemC in item.chart) {
                        // A repeated timestamp keeps the last reading.
                        depthReadings[itemC.timestamp] = itemC.value?.toDouble()
                    }

                    val newHighValues = fillMissingDates(depthReadings, xIndex)
                    highValues[i] = newHighValues
                }
            }
        }
        return highValues
    }

    /**
     * For "%", dec preference 1 gives a whole number and any other value one decimal, so 23.64
     * shows 24 or 23.6 with HALF_UP. Other units also depend on soilMoisture. soilMoisture 2 gives
     * two decimals with dec 1 and three otherwise. Any other soilMoisture gives a whole number
     * with dec 1 and one decimal otherwise. value must be non-null.
     */
    private fun formatToRightDecimals(value: Double?, soilUnit: String?): String {
        val soilMoisture = AppPreferences.getInstance(context).getPreference("soilMoisture", 1)
        val dec = AppPreferences.getInstance(context).getPreference("dec", 1)
        return if ("%" == soilUnit) {
            if (dec == 1) {
                value!!.roundToInt().toString()
            } else {
                BigDecimal(value!!).setScale(1, RoundingMode.HALF_UP).toString()
            }
        } else {
            if (soilMoisture == 2) {
                if (dec == 1)
                    BigDecimal(value!!).setScale(2, RoundingMode.HALF_UP).toString()
                else
                    BigDecimal(value!!).setScale(3, RoundingMode.HALF_UP).toString()
            } else if (dec != 1) {
                BigDecimal(value!!).setScale(1, RoundingMode.HALF_UP).toString()
            } else {
                value!!.roundToInt().toString()
            }
        }
    }

    companion object {

        /**
         * Inches to millimetres, applied to rain values when the rain preference is not 1.
         */
        private const val IN_TO_MM = 25.4
        /**
         * Shown in place of any missing value or date.
         */
        private const val NO_DATA = "- -"
        val categoryColor = intArrayOf(
            R.color.irrigation_10cm, R.color.irrigation_20cm,
            R.color.irrigation_30cm, R.color.irrigation_40cm, R.color.irrigation_50cm, R.color.irrigation_60cm,
            R.color.irrigation_70cm, R.color.irrigation_80cm, R.color.irrigation_90cm, R.color.irrigation_100cm,
            R.color.irrigation_110cm, R.color.irrigation_120cm,
            R.color.irrigation_130cm, R.color.irrigation_140cm, R.color.irrigation_150cm, R.color.black
        )
        /**
         * Series colours by depth position, with three entries for indexes 0 to 2.
         */
        val newCategoryColor = intArrayOf(R.color.irrigation_10cm, R.color.chart_red, R.color.dark_gray_color)

        /**
         * Shared by all instances and filled in onViewCreated. Until then every depth uses the ×
         * 2.54 fallback. The table does not always match that fallback: 30 maps to 75 here, while
         * 30 × 2.54 = 76.2 would give 76.
         */
        val inchesToCM: MutableMap<Int?, Int?> = HashMap()

        /**
         * reportStatus and headerColor must be non-null. mStrCropSettingsId becomes the ID
         * argument that getChartDetails parses as an Int.
         */
        fun newInstance(viewId: String?, mStrCropSettingsId: String?, reportStatus: Int?, headerColor: Int?): IrrigationChartFragment {
            val args = Bundle()
            args.putString("ID", mStrCropSettingsId)
            args.putString("ViewID", viewId)
            args.putInt("ReportStatus", reportStatus!!)
            args.putInt("GraphArrowColor", headerColor!!)
            val fragment = IrrigationChartFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Rounds half up to the given places through a power-of-ten factor, e.g. round(2.346, 2)
         * is 235 / 100.0 = 2.35. places must be non-negative. Because roundToInt is used, value ×
         * factor has to fit in the Int range.
         */
        fun round(value: Double, places: Int): Double {
            require(places >= 0)
            if (places == 0) {
                return value.roundToInt().toDouble()
            }
            // power of ten truncated to a whole number before scaling
            val factor = Math.pow(10.0, places.toDouble()).toLong().toDouble()
            return (value * factor).roundToInt() / factor
        }
    }
}
