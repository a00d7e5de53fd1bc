/*
 * Shows one irrigation summary card: a two-value header, a collapsible key/value list, an optional
 * chart child fragment, a stale-sensor panel and a link to the view's settings screen. Data
 * arrives first through the arguments written by newInstance and later through updateDetails.
 * updateDetails clears the two parallel row lists and picks which sensor fills the header,
 * recording it in currentHeader so each row builder can skip what the header already shows. Each
 * sensor's reportStatus drives the display: only 2 lets values through, 1 (or no sensor at all)
 * arms a ten-second timer that later shows "- -", 3 reveals the deleted-sensor banner and 4 the
 * stale-sensor icon. All clicks go through one listener, and chart callbacks are forwarded to any
 * DetailsReportFragment in the parent manager.
 */
package com.evrinex.mobilize.detailscreens

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evrinex.getVisible
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterIrrigationDetails
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentIrrigationDetailsBinding
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.graph.IrrigationChartFragment
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.AllSoilMoistureCharts
import com.evrinex.mobilize.pojo.irrigation.irrigationchart.SoilMoistureChart
import com.evrinex.mobilize.pojo.irrigation.irrigationdetails.Irrigation
import com.evrinex.mobilize.pojo.irrigation.irrigationdetails.Pressure
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo
import com.evrinex.mobilize.pojo.viewdetails.SoilRing
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.evrinex.mobilize.util.LogUtil
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.mobilize.util.Util
import com.evrinex.setVisible
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Must be created through newInstance, because onCreate reads its argument keys with
 * requireArguments, which throws when no arguments were set.
 */
class IrrigationDetailsFragment : BaseFragment() {
    /**
     * Bound in onViewCreated; because the property is lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentIrrigationDetailsBinding

    private var mobilizeApplication: MobilizeApplication? = null
    /**
     * Created on the first graph-heading tap and reused afterwards, so the chart keeps its
     * arguments and state across show and hide.
     */
    private var fragmentIrrigationChart: IrrigationChartFragment? = null
    /**
     * Built at most once per view from the sensors with status 4; reset in onViewCreated so a
     * recreated view rebuilds it from the data current at that time.
     */
    private var fragmentStaleSensor: Fragment? = null

    /**
     * Parallel lists: row i of the detail list is irrigationKeys[i] with irrigationValues[i], so
     * every builder must add keys and values in matching order, even when it adds two keys before
     * their two values.
     */
    private val irrigationKeys: MutableList<String> = ArrayList()
    private val irrigationValues: MutableList<String?> = ArrayList()
    private var viewId: String? = null
    private var viewName: String? = null
    /**
     * Filled in updateDetails with toString, so a missing id can reach the click handler as the
     * text "null", which the handler rejects alongside a real null.
     */
    private var strIrrigationSettingId: String? = null
    /**
     * Set from the pressure sensor in handleAndDisplayDetails before the header and pressure rows
     * read it; when no pressure sensor is present it keeps whatever value it had.
     */
    private var strIrrigationDuration: String? = null
    /**
     * Holds one of the companion header constants once a header method runs; the row builders
     * compare against it so the list does not repeat the header's values. It starts at 0, which
     * matches none of them.
     */
    private var currentHeader = 0

    /**
     * True while the chart child is visible; the graph heading and the stale panel read it to
     * toggle or close the chart.
     */
    private var showingChart = false
    private var isCreator = false
    /**
     * Copied from displayPreference in onViewCreated; in the formatters that branch on it, 1
     * selects the coarser format, for example a whole soil percentage instead of one decimal.
     */
    private var displayPreferenceValue = 0
    /**
     * The data currently shown; replaced on each updateDetails call and written back to the
     * arguments in onDestroy.
     */
    private var irrigation: Irrigation? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written by newInstance; a missing key yields null rather than throwing.
        viewId = requireArguments().getString("ViewID")
        viewName = requireArguments().getString("VIEW_NAME")
        irrigation = requireArguments().getParcelable("IRRIGATION")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobilizeApplication = MobilizeApplication.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the binding is attached in onViewCreated from the returned
        // view.
        return inflater.inflate(R.layout.fragment_irrigation_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding comes first because initViews and updateDetails both reach views through it.
        binding = FragmentIrrigationDetailsBinding.bind(view)
        initViews()
        fragmentStaleSensor = null

        // The cast throws if the host activity is not MainActivity.
        val mainActivity = activity as MainActivity
        isCreator = mainActivity.isCreator()
        // Read before updateDetails because the unit formatters that updateDetails reaches depend
        // on this value.
        displayPreferenceValue = displayPreference

        // Non-creators lose the settings heading; only creators get a click handler on the
        // deleted-sensor banner, which opens the same settings screen.
        if (!isCreator) {
            binding.irrigationHeadingSettings.setVisible(false)
        } else {
            binding.tvSensorDeleted.deletedSensorContainer.setOnClickListener(mOnClickListener)
        }
        updateDetails(irrigation)
    }

    override fun onDestroy() {
        // Stores the newest data back into the arguments, so a fragment the system recreates
        // starts in onCreate from what was last shown and not from the data first passed to
        // newInstance.
        requireArguments().putParcelable("IRRIGATION", irrigation)
        super.onDestroy()
    }

    private fun initViews() {
        // The list's size does not depend on its contents, which lets RecyclerView avoid relayout
        // of its parent when rows change.
        binding.recyclerIrrigationDetails.setHasFixedSize(true)

        // Every clickable view shares mOnClickListener, which dispatches on the view id.
        binding.irrigationChartFragment.setOnClickListener(mOnClickListener)
        binding.staleSensorIcon.setOnClickListener(mOnClickListener)
        binding.irrigationHeadingGraph.setOnClickListener(mOnClickListener)
        binding.prlIrrigation.setOnClickListener(mOnClickListener)
        binding.irrigationDropDown.setOnClickListener(mOnClickListener)
        binding.irrigationHeadingSettings.setOnClickListener(mOnClickListener)
    }

    override fun onDestroyView() {
        Log.i(TAG, "onDestroyView")

        // Detaches the shared click listener from the header and chart views before the view
        // hierarchy is destroyed.
        binding.irrigationChartFragment.setOnClickListener(null)
        binding.staleSensorIcon.setOnClickListener(null)
        binding.irrigationHeadingGraph.setOnClickListener(null)
        binding.prlIrrigation.setOnClickListener(null)
        binding.irrigationHeadingSettings.setOnClickListener(null)

        // Tells any chart child to drop its data before its view goes away along with this one.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is IrrigationChartFragment) {
                fragment.clearData()
            }
        }

        super.onDestroyView()
    }

    /**
     * Clears the charts of every IrrigationChartFragment child; with no chart child added, the
     * call does nothing.
     */
    fun getResponseFromSoil() {
        Log.i(TAG, "getResponseFromSoil")
        for (fragment in childFragmentManager.fragments) {
            if (fragment is IrrigationChartFragment) {
                fragment.clearCharts()
            }
        }
    }

    fun onAddChartButtonClicked(
        isNewChart: Boolean,
        allSoilMoistureCharts: AllSoilMoistureCharts?
    ) {
        // Forwards to every DetailsReportFragment in the parent manager; with none present, the
        // call has no effect.
        for (fragment in parentFragmentManager.fragments) {
            if (fragment is DetailsReportFragment) {
                fragment.onAddChartButtonClicked(isNewChart, allSoilMoistureCharts)
            }
        }
    }

    fun onReplaceChartButtonClicked(
        viewId: String?,
        allSoilMoistureCharts: AllSoilMoistureCharts?,
        soilMoistureChartSettings: SoilMoistureChart?,
        isNewChart: Boolean,
        ringsCount: Int
    ) {
        // Same forwarding as onAddChartButtonClicked, passing all arguments through unchanged.
        for (fragment in parentFragmentManager.fragments) {
            if (fragment is DetailsReportFragment) {
                fragment.onReplaceChartButtonClicked(
                    viewId, allSoilMoistureCharts,
                    soilMoistureChartSettings, isNewChart, ringsCount
                )
            }
        }
    }

    /**
     * Hides the chart child and resets the heading label. It requires fragmentIrrigationChart to
     * be set; both callers in this class call it only while showingChart is true.
     */
    fun hideChart(isShouldScroll: Boolean) {
        binding.irrigationHeadingGraph.setText(R.string.edit_details)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.hide(fragmentIrrigationChart!!).commit()
        showingChart = false
        // Also collapses the detail list, so the chart and the list are not left open together.
        showDetailList(false)
        // When asked, scrolls each DetailsReportFragment in the parent back to the top.
        if (isShouldScroll) {
            for (fragment in parentFragmentManager.fragments) {
                if (fragment is DetailsReportFragment) {
                    fragment.scrollToTheTop()
                }
            }
        }
    }

    /**
     * Requires fragmentIrrigationChart to be set; the label switches to the list-details text
     * while the chart is open.
     */
    private fun showChart() {
        binding.irrigationHeadingGraph.setText(R.string.list_details)
        // A chart without a view has not been placed in the container yet, so the first time it is
        // added with replace; after that it is only un-hidden, which keeps its state.
        if (fragmentIrrigationChart?.view == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.irrigation_chart_fragment,
                fragmentIrrigationChart!!
            ).commit()
        } else {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.show(fragmentIrrigationChart!!).commit()
        }
        showingChart = true
        showDetailList(false)
    }

    /**
     * Toggles the stale-sensor panel, building its child list on first use.
     */
    private fun showStaleSensorInfo() {
        // Closes the chart first, so the chart and the panel are never open at once.
        if (showingChart) {
            hideChart(false)
        }

        if (fragmentStaleSensor == null) {
            // Collects the sensorInfo of each present sensor whose reportStatus is 4, in the order
            // pressure, soil moisture, flow, ET; an absent sensor adds nothing.
            val list = arrayListOf<SensorInfo?>()

            irrigation?.pressure?.let { pressure ->
                if (pressure.reportStatus == 4) {
                    pressure.sensorInfo.let { list.add(it) }
                }
            }

            irrigation?.soilMoisture?.let { soilMoisture ->
                if (soilMoisture.reportStatus == 4) {
                    soilMoisture.sensorInfo.let { list.add(it) }
                }
            }

            irrigation?.flow?.let { flow ->
                if (flow.reportStatus == 4) {
                    flow.sensorInfo.let { list.add(it) }
                }
            }

            irrigation?.etReading?.let { etReading ->
                if (etReading.reportStatus == 4) {
                    etReading.sensorInfo.let { list.add(it) }
                }
            }

            fragmentStaleSensor = StaleSensorListFragment.getInstance(list)
        }

        // The child is placed again on every tap, including the tap that hides the panel; the icon
        // text switches between the display and dismiss strings to match the new visibility.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.irrigation_stale_sensor_info, fragmentStaleSensor!!).commit()
        if (binding.irrigationStaleSensorInfo.getVisible()) {
            binding.irrigationStaleSensorInfo.setVisible(false)
            binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
        } else {
            binding.irrigationStaleSensorInfo.setVisible(true)
            binding.staleSensorIcon.setText(R.string.stale_sensor_dismiss_icon)
        }
    }

    /**
     * Tapping a row in the detail list collapses the list.
     */
    private val onItemClick =
        RecyclerAdapterIrrigationDetails.OnItemClick {
            showDetailList(false)
        }

    /**
     * The drop-down arrow is rotated 180 degrees while the list is open and back to 0 when it is
     * closed.
     */
    private fun showDetailList(visibility: Boolean) {
        binding.recyclerIrrigationDetails.setVisible(visibility)
        binding.irrigationDropDown.rotation = (if (visibility) 180 else 0).toFloat()
    }

    /**
     * Used by the flow and pressure-off headers; setHyphen restores the same 26 dip size.
     */
    private fun setTextSize() {
        binding.irrigationStatusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        binding.durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
    }

    private val isDetailsListVisible: Boolean get() = binding.recyclerIrrigationDetails.getVisible()

    /**
     * Single dispatcher for every click registered in this fragment; ids without a branch are
     * ignored.
     */
    private val mOnClickListener =
        View.OnClickListener { view ->
            when (view.id) {
                R.id.prl_irrigation -> showDetailList(false)

                R.id.irrigation_heading_graph -> {
                    // Closes the stale panel before the chart toggles, mirroring
                    // showStaleSensorInfo closing the chart.
                    if (binding.irrigationStaleSensorInfo.getVisible()) {
                        binding.irrigationStaleSensorInfo.setVisible(false)
                        binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
                    }

                    Log.i(TAG, "R.id.irrigation_heading_graph")
                    // Without a network only the no-network dialog appears; with no usable setting
                    // id the tap does nothing.
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        if (strIrrigationSettingId != null && strIrrigationSettingId != "null") {
                            // The first tap builds the chart from the current view id, setting id,
                            // report status and header color, and shows it at once.
                            if (fragmentIrrigationChart == null) {
                                fragmentIrrigationChart = IrrigationChartFragment.newInstance(
                                    viewId,
                                    strIrrigationSettingId,
                                    irrigation?.reportStatus,
                                    irrigation?.headerColor
                                )
                                showChart()
                            } else {
                                // Later taps hide the chart if it is open, reopen it if its
                                // arguments carry IrrigationChart = true, and otherwise report
                                // that there is no chart data.
                                val showChart = fragmentIrrigationChart!!.requireArguments()
                                    .getBoolean("IrrigationChart", false)
                                if (showingChart) {
                                    hideChart(true)
                                } else if (showChart) {
                                    showChart()
                                } else {
                                    errorResponseAlert(getString(R.string.dm_no_chart_data))
                                }
                            }
                        }
                    } else {
                        noNetworkAlertDialog()
                    }
                }

                // Flips the list between open and closed.
                R.id.irrigationDropDown -> showDetailList(!isDetailsListVisible)

                // Both the settings heading and the deleted-sensor banner open the edit screen for
                // this view, passing -1 as the third argument.
                R.id.irrigationHeadingSettings, R.id.tv_sensor_deleted -> {
                    val irrigationHeadingSettingFragment =
                        EditViewSettingsFragment.newInstance(
                            viewId,
                            strIrrigationSettingId,
                            -1,
                            viewName,
                            getString(R.string.dm_irrigation)
                        )
                    replaceFragment(irrigationHeadingSettingFragment, "EditScreenIrrigation")
                }

                R.id.stale_sensor_icon -> showStaleSensorInfo()
            }
        }

    // Rebuilds the header and the detail list from the given irrigation data
    fun updateDetails(irrigation: Irrigation?) {

        // The rows are cleared before the null check, so a null update leaves both lists empty
        // while the views keep their previous text.
        irrigationKeys.clear()
        irrigationValues.clear()
        this.irrigation = irrigation
        if (irrigation == null) return


        // Cancels any pending timeout from an earlier update, so an old timer cannot blank out
        // fresh values.
        mHandler.removeCallbacks(mRunnable)
        strIrrigationSettingId = irrigation.irrigationSettingId.toString()

        // Computation Processing
        if (hasReportStatus(1)) {
            // If any sensor is at status 1, or no sensor is present at all, only the ten-second
            // timer is armed; the header and list are not rebuilt in either case.
            show3DotAnimationFor10Sec()
        } else if (irrigation.soilMoisture == null && irrigation.pressure == null && irrigation.flow == null && irrigation.etReading == null) {
            show3DotAnimationFor10Sec()
        } else {
            // The deleted-sensor banner shows when any sensor reports status 3; for non-creators
            // it is restyled in grey without its arrow, matching the click handler that
            // onViewCreated sets only for creators.
            binding.tvSensorDeleted.deletedSensorContainer.setVisible(hasReportStatus(3))
            if (hasReportStatus(3)) {
                val mainActivity = activity as MainActivity
                isCreator = mainActivity.isCreator()
                if (!isCreator) {
                    binding.tvSensorDeleted.tvSensorArrow.setVisible(false)
                    binding.tvSensorDeleted.deletedSensorContainer.background =
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.rectangle_shape
                        )
                    binding.tvSensorDeleted.sensorDeleted.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )

                    binding.tvSensorDeleted.sensorText.setTextColor(
                        ContextCompat.getColor(requireActivity(), R.color.dark_gray_color)
                    )
                }
            }

            // The stale-sensor icon shows when any sensor reports status 4.
            binding.staleSensorIcon.setVisible(hasReportStatus(4))

            // No sensor is at status 1 in this branch, so this call always hides the loading dots.
            setThreeDotLoading(hasReportStatus(1))

            handleAndDisplayDetails()

            // When no sensor reports status 2, the sensor rows are already masked by
            // getValueForStatus, and the header is overwritten with "- -" as well.
            if (!hasReportStatus(2)) {
                setHyphen()
            }
        }

        // Keeps an existing chart in step with the new data: it is shown again if it is open and
        // its arguments allow it, and it reloads its data if it is attached.
        fragmentIrrigationChart?.let { chart ->
            val isShowing =
                chart.requireArguments().getBoolean("IrrigationChart", false)
            if (isShowing && showingChart) {
                showChart()
            }
            if (chart.isAdded) {
                Log.i(TAG, "getChartDetails")
                chart.getChartDetails(true)
            }
        }
    }

    /**
     * Builds the header before the rows, because the header methods set currentHeader, which the
     * flow, soil and ET builders read to skip duplicates. strIrrigationDuration is computed before
     * either of them reads it. Rows end up in this order: pressure, flow, soil moisture, ET,
     * today's rain, rain rate, estimated rainfall.
     */
    private fun handleAndDisplayDetails() {
        if (irrigation?.pressure != null) {
            strIrrigationDuration = getIrrigationDuration(irrigation!!.pressure!!)
            pressureSensorAvailableHeader(irrigation!!.pressure!!.reportStatus)
            pressureSensorData()
        } else {
            pressureSensorNotAvailableHeader()
        }

        setHeaderColors(irrigation?.headerColor)

        // The adapter receives the two lists and the soil colors here, but it is attached only at
        // the end, after all rows are in place.
        val adapter = RecyclerAdapterIrrigationDetails(irrigationKeys, irrigationValues, onItemClick)

        if (irrigation?.flow != null) {
            flowObjectData()
        }

        if (irrigation?.soilMoisture != null) {
            adapter.soilSumColor = irrigation!!.soilMoisture!!.soilSumColor
            adapter.setEcColor(irrigation!!.soilMoisture!!.ecRings)
            soilMoistureData()
        }

        if (irrigation?.etReading?.et != null) {
            etSensorData()
        }

        // The rain rows are masked by the reading's top-level reportStatus rather than by a
        // sensor's status, so they show values only when that status is 2.
        if (irrigation?.todayRain != null) {
            irrigationKeys.add(getString(R.string.dm_weather_details_todays_rain))
            irrigationValues.add(
                convertInToMM(
                    irrigation!!.todayRain, irrigation!!.reportStatus
                )
            )
        }

        irrigation?.rainRate?.let {
            irrigationKeys.add(getString(R.string.dm_irrigation_details_rain_rate))
            irrigationValues.add(convertInToMMHRS(it, irrigation!!.reportStatus))
        }

        // Added unconditionally; irrigation is non-null here because updateDetails returned early
        // on null.
        irrigationKeys.add(getString(R.string.dm_irrigation_details_estimated_rainfall))
        irrigationValues.add(
            convertInToMM(
                irrigation!!.estRainfallNext7Days, irrigation!!.reportStatus
            )
        )
        binding.recyclerIrrigationDetails.adapter = adapter
    }

    /**
     * True when any present sensor has the given status; absent sensors never match. For example,
     * pressure at 2 and flow at 4 give true for 2 and 4, and false for 1 and 3.
     */
    private fun hasReportStatus(reportStatus: Int): Boolean {
        val pressure = irrigation?.pressure
        val soilMoisture = irrigation?.soilMoisture
        val flow = irrigation?.flow
        val etReading = irrigation?.etReading

        return (pressure != null && pressure.reportStatus == reportStatus) ||
                (soilMoisture != null && soilMoisture.reportStatus == reportStatus) ||
                (flow != null && flow.reportStatus == reportStatus) ||
                (etReading != null && etReading.reportStatus == reportStatus)
    }

    /**
     * Formats the pressure sensor's duration in seconds without forcing a minutes part; a null
     * duration gives "- -".
     */
    private fun getIrrigationDuration(pressure: Pressure): String {
        val duration = pressure.irrigationDuration
        return if (duration != null) {
            formatToHHMM(duration, false)
        } else {
            "- -"
        }
    }

    /**
     * Same as getIrrigationDuration, but for the flow sensor and always with a minutes part.
     */
    private val flowDuration: String
        get() {
            val duration = irrigation?.flow?.flowDuration
            return if (duration != null) {
                formatToHHMM(duration, true)
            } else {
                "- -"
            }
        }

    /**
     * Splits the seconds into days, hours within the day and minutes within the hour, and appends
     * only the non-zero parts with singular or plural unit strings. Traced: 90061 s gives 1 day, 1
     * hr and 1 minute. 86400 s has days 1 and hours 0, so the hours become the total 24 and the
     * result is "24 hrs " with no day part. 30 s gives "0 min", or "0" with the minutes string
     * when showFullDate is true.
     */
    private fun formatToHHMM(sec: Int, showFullDate: Boolean): String {
        val hours = getString(R.string.dm_unit_hr)
        val day = getString(R.string.dm_unit_day)
        val strTimeFormat = StringBuilder()
        var durationInDays: Long = TimeUnit.SECONDS.toDays(sec.toLong())
        var durationInHours: Long = TimeUnit.SECONDS.toHours(sec.toLong()) - durationInDays * 24
        val durationInMinutes: Long =
            TimeUnit.SECONDS.toMinutes(sec.toLong()) - TimeUnit.SECONDS.toHours(sec.toLong()) * 60

        if (durationInDays > 1) {
            val days = getString(R.string.dm_unit_days)
            strTimeFormat.append(durationInDays).append(" ").append(days).append(" ")
        } else if (durationInDays == 1L && durationInHours != 0L) {
            strTimeFormat.append(durationInDays).append(" ").append(day).append(" ")
        } else if (durationInDays == 1L) {
            durationInHours = TimeUnit.SECONDS.toHours(sec.toLong())
        }

        if (durationInHours > 1) {
            val hoursString = getString(R.string.dm_unit_hrs)
            strTimeFormat.append(durationInHours).append(" ").append(hoursString).append(" ")
        } else if (durationInHours == 1L) {
            strTimeFormat.append(durationInHours).append(" ").append(hours).append(" ")
        }

        // Read as (minutes >= 1 and at most one day) or showFullDate, so for two or more days the
        // minutes appear only when showFullDate is true.
        if (durationInMinutes >= 1 && (durationInDays == 1L || durationInDays == 0L) || showFullDate) {
            val minutes = getString(R.string.dm_preferences_minutes)
            strTimeFormat.append(durationInMinutes).append(" ").append(minutes)
        } else if (strTimeFormat.isEmpty()) {
            strTimeFormat.append("0").append(" ").append(getString(R.string.dm_unit_min))
        }

        return strTimeFormat.toString()
    }

    /**
     * Chooses the header when there is no pressure sensor, preferring soil moisture, then flow,
     * then ET; with none of them it only logs and leaves the header as it was.
     */
    private fun pressureSensorNotAvailableHeader() {
        val soilMoisture = irrigation?.soilMoisture
        val flow = irrigation?.flow
        val etReading = irrigation?.etReading

        if (soilMoisture != null) {
            showSoilMoistureHeader()
        } else if (flow != null) {
            currentHeader = FLOW_SENSOR
            val flowStatus1 = Util.parseIfNull(flow.flowStatus)
            setTextSize()
            // A running flow shows ON and the current duration; otherwise the header shows the
            // last flow event's time and its duration.
            if (flowStatus1.equals("on", ignoreCase = true)) {
                binding.irrigationStatusText.setText(R.string.dm_on)
                binding.durationText.text = flowDuration
                binding.irrigationStatus.setText(R.string.dm_irrigation_details_flow_status)
                binding.duration.setText(R.string.dm_irrigation_details_flow_duration)
            } else {
                binding.irrigationStatusText.text = flowEventHtmlForm
                binding.durationText.text = flowDuration
                binding.irrigationStatus.setText(R.string.dm_irrigation_details_last_flow_event)
                binding.duration.setText(R.string.dm_irrigation_details_last_flow_duration)
            }
        } else {
            val et = etReading?.et
            if (et != null) {
                // The ET header shows the 7-day total as the status value and today's ET as the
                // duration value, both in the user's rain unit.
                currentHeader = ET_SENSOR
                val reportStatus = etReading?.reportStatus
                binding.irrigationStatusText.text =
                    Util.setFont(convertInToMM(et.etLast7Days, reportStatus))
                binding.durationText.text = Util.setFont(convertInToMM(et.todayET, reportStatus))
                binding.irrigationStatus.setText(R.string.dm_irrigation_details_et_last_days)
                binding.duration.setText(R.string.dm_report_todays_et)
            } else {
                LogUtil.e("Inactive Sensors", "Unable to get sensors")
            }
        }
    }

    /**
     * Gives the last flow event as styled text: "- -" when the time is missing or unparsable,
     * otherwise the formatted time split at "T", with any second part shown smaller after a space.
     */
    private val flowEventHtmlForm: Spanned
        get() {
            val flowEvent = irrigation?.flow?.flowEvent
            val formattedTime = formatTime(flowEvent)

            if (formattedTime == "- -") return Html.fromHtml(formattedTime)

            val time = formattedTime.split("T")

            return if (time.size == 1) {
                val timeForFirstItem =
                    String.format("%s", time[0])
                Html.fromHtml(timeForFirstItem)
            } else {
                val timeForDateAndMeridian =
                    String.format("%s<small> %s</small>", time[0], time[1])
                Html.fromHtml(timeForDateAndMeridian)
            }
        }

    /**
     * Tries the seconds pattern first and then the minutes-only pattern; if both fail, or the
     * input is null or empty, the result is "- -".
     */
    private fun formatTime(time: String?): String {
        if (time.isNullOrEmpty()) {
            return "- -"
        }
        var formattedTime = "- -"

        try {
            val date = DateUtil._yyyy_mm_dd_t_hh_mm_ss().parse(time)
            formattedTime = getFormattedTime(date)
        } catch (ex: Exception) {
            try {
                val date = DateUtil.YYYY_MM_DD_T_HH_MM.parse(time)
                formattedTime = getFormattedTime(date)
            } catch (ignored: Exception) {
            }
        }

        return formattedTime
    }

    /**
     * For today it shows only the time: lowercase 12-hour when the "time" preference is 1 (its
     * default), 24-hour otherwise. Any other day shows only the date.
     */
    private fun getFormattedTime(date: Date?): String {
        var formattedTime: String

        formattedTime = if (DateUtil.isToday(date)) {
            val prefFormat = AppPreferences.getInstance(activity).getPreference("time", 1)
            if (prefFormat == 1) {
                DateUtil._hh_mm_a().format(date).lowercase(Locale.ROOT)
            } else {
                DateUtil._hh_mm().format(date)
            }
        } else {
            DateUtil._mm_dd_yyyy().format(date)
        }

        return formattedTime
    }

    /**
     * Adds today's ET and the 7-day ET rows only when ET is not already in the header; both are
     * masked unless the ET reading's status is 2.
     */
    private fun etSensorData() {
        val etReading = irrigation?.etReading
        val reportStatus = etReading?.reportStatus
        val todayET = convertInToMM(etReading?.et?.todayET, reportStatus)
        val sevenDayET = convertInToMM(etReading?.et?.etLast7Days, reportStatus)
        if (currentHeader != ET_SENSOR) {
            irrigationKeys.add(getString(R.string.dm_report_todays_et))
            irrigationValues.add(todayET)
            irrigationKeys.add(getString(R.string.dm_irrigation_details_et_last_days))
            irrigationValues.add(sevenDayET)
        }
    }

    /**
     * Returns "- -" unless a value exists and the status is exactly 2. Rain preference 1 (the
     * default) keeps inches with two decimals; otherwise the value is multiplied by 25.4 and shown
     * with one decimal, so 0.5 becomes 12.7 with the mm unit.
     */
    private fun convertInToMM(value: Double?, status: Int?): String {
        if (value == null || status != 2) return "- -"

        val format: String?
        val valueInMM: Double
        val strRes: Int

        if (AppPreferences.getInstance(activity).getPreference("rain", 1) == 1) {
            strRes = R.string.wl_preferences_rain_in
            format = if (displayPreferenceValue == 1) {
                Util.formatTo2Decimal(value)
            } else {
                Util.formatTo2Decimal(value)
            }
        } else {
            strRes = R.string.wl_preferences_rain_mm
            valueInMM = (25.4 * value)
            format = if (displayPreferenceValue == 1) {
                Util.formatTo1Decimal(valueInMM)
            } else {
                Util.formatTo1Decimal(valueInMM)
            }
        }

        return "$format ${getString(strRes)}"
    }

    /**
     * Same conversion as convertInToMM with "/" and the hour unit appended; 0.2 in mm mode passes
     * 5.08 to the one-decimal formatter.
     */
    private fun convertInToMMHRS(value: Double?, status: Int?): String {
        if (value == null || status != 2) return "- -"

        val format: String?
        val valueInMM: Double
        val strRes: Int

        val strHr = "/${getString(R.string.dm_unit_hr)}"
        if (AppPreferences.getInstance(activity).getPreference("rain", 1) == 1) {
            strRes = R.string.wl_preferences_rain_in
            format = if (displayPreferenceValue == 1) {
                Util.formatTo2Decimal(value)
            } else {
                Util.formatTo2Decimal(value)
            }
        } else {
            strRes = R.string.wl_preferences_rain_mm
            valueInMM = (25.4 * value)
            format = if (displayPreferenceValue == 1) {
                Util.formatTo1Decimal(valueInMM)
            } else {
                Util.formatTo1Decimal(valueInMM)
            }
        }

        return "$format ${getString(strRes)}$strHr"
    }

    /**
     * Adds the pressure rows. Only a numeric irrigationStatus of 0 adds status rows. With soil
     * moisture in the header, the list also carries the last irrigation duration and time; without
     * it, the pressure-off header already shows those, and the list gets only OFF.
     */
    private fun pressureSensorData() {
        var key: String

        val reportStatus = irrigation?.pressure?.reportStatus
        val status: String = irrigation?.pressure?.irrigationStatus ?: ""

        val soilMoisture = irrigation?.soilMoisture

        if (status.isNotEmpty() && TextUtils.isDigitsOnly(status)) {
            if (status.toIntOrNull() == 0) {
                key = getString(R.string.dm_irrigation_status)
                // With soil moisture present, two keys are added before their two values, so the
                // value order below must match the key order.
                irrigationKeys.add(key)

                if (soilMoisture != null) {
                    key = getString(R.string.dm_irrigation_details_last_irrigation_duration)
                    irrigationKeys.add(key)
                    irrigationValues.add(
                        getValueForStatus(getString(R.string.dm_off), reportStatus)
                    )
                    irrigationValues.add(
                        getValueForStatus(strIrrigationDuration, reportStatus)
                    )
                } else {
                    irrigationValues.add(
                        getValueForStatus(getString(R.string.dm_off), reportStatus)
                    )
                }

                if (soilMoisture != null) {
                    key = getString(R.string.dm_irrigation_details_last_irrigation)
                    irrigationKeys.add(key)

                    val lastIrrigation = irrigation?.pressure?.lastIrrigation
                    // Any "T" left in the formatted time is replaced with a space for the list.
                    val lastIrrigationFormattedTime = formatTime(lastIrrigation).replace("T", " ")
                    irrigationValues.add(getValueForStatus(lastIrrigationFormattedTime, reportStatus))
                }
            }
        }

        val pressure = irrigation?.pressure?.irrigationPressure

        // The pressure row appears whenever a pressure reading exists, whatever the irrigation
        // status.
        if (pressure != null) {
            val pressureInAppPrefUnit = getPressureDisplayValue(pressure, displayPreferenceValue)
            key = getString(R.string.dm_irrigation_details_pressure)
            irrigationKeys.add(key)
            irrigationValues.add(
                getValueForStatus(pressureInAppPrefUnit, reportStatus)
            )
        }
    }

    /**
     * An irrigationStatus of "1" shows ON with the running duration, both masked unless
     * reportStatus is 2. Otherwise soil moisture takes the header if present, and if not, the
     * last-irrigation header does.
     */
    private fun pressureSensorAvailableHeader(reportStatus: Int) {
        val pressure = irrigation?.pressure
        val status: String? = pressure?.irrigationStatus
        if (!status.isNullOrEmpty() && TextUtils.isDigitsOnly(status)) {
            if (status.toIntOrNull() == 1) {
                showPressureSensorHeader(
                    getValueForStatus(getString(R.string.dm_on), reportStatus),
                    getValueForStatus(strIrrigationDuration, reportStatus)
                )
                return
            }
        }

        if (irrigation?.soilMoisture != null) {
            showSoilMoistureHeader()
        } else {
            pressureSensorOffHeader()
        }
    }

    /**
     * Header for an idle pressure sensor: the last irrigation time and its duration. These values
     * are not masked here; updateDetails replaces them with "- -" afterwards when no sensor
     * reports status 2.
     */
    private fun pressureSensorOffHeader() {
        currentHeader = PRESSURE_SENSOR

        setTextSize()

        val lastIrrigation = irrigation?.pressure?.lastIrrigation
        val lastIrrigationFormattedTime = formatTime(lastIrrigation).replace("T", " ")

        binding.irrigationStatusText.text = lastIrrigationFormattedTime
        binding.durationText.text = strIrrigationDuration
        binding.irrigationStatus.text = getString(R.string.dm_irrigation_details_last_irrigation)
        binding.duration.text = getString(R.string.dm_irrigation_details_last_irrigation_duration)
    }

    /**
     * Shows the soil sum with its unit and color when the soil sensor reports status 2, and
     * otherwise "- -" in the OFF color.
     */
    private fun showSoilMoistureHeader() {
        currentHeader = SOIL_MOISTURE_HEADER

        val soilUnit = getSoilUnit()
        val soilMoisture = irrigation?.soilMoisture

        if (soilMoisture != null && soilMoisture.reportStatus == 2) {
            val soilRings = soilMoisture.soilRings
            val unitString = getUnitString(soilUnit, soilRings?.size)
            val sum = soilMoisture.soilSum
            val text = currentSoilMoisture(sum, soilUnit) + " " + unitString
            binding.irrigationStatusText.text = Util.setFont(text)
            binding.irrigationStatusText.setTextColor(Util.getAdapterTextColor(soilMoisture.soilSumColor))
        } else {
            binding.irrigationStatusText.text = "- -"
            binding.irrigationStatusText.setTextColor(Util.getAdapterTextColor(OFF))
        }

        // The blank duration label makes setHyphen leave the duration value blank too; the
        // separator is hidden but keeps its space.
        binding.durationText.text = ""
        binding.duration.text = ""
        binding.irrigationStatus.text = getString(R.string.dm_irrigation_details_current_soil_moisture)
        binding.sep.visibility = View.INVISIBLE
    }

    /**
     * Maps a raw unit to a display unit. The three centibar forms are replaced by the unit picked
     * in the "soilMoisture" preference (1 kPa, 2 bar, 3 cb), and any unit gains a leading " Σ"
     * when it already had one or there is more than one ring. For example, " Σcb" with preference
     * 2 becomes " Σ" plus the bar string, and "%" with 3 rings becomes " Σ%".
     */
    private fun getUnitString(unit: String?, rings: Int?): String? {
        var unitString: String? = unit
        when (unitString) {
            "cb", "kpa", " \u03A3cb" -> {
                val unitProfile =
                    AppPreferences.getInstance(context).getPreference("soilMoisture", 1)
                unitString = when (unitProfile) {
                    1 -> getString(R.string.wl_preferences_soil_kpa)
                    2 -> getString(R.string.wl_preferences_soil_bar)
                    3 -> getString(R.string.wl_preferences_soil_cb)
                    else -> unit
                }

                if ((unit != null && unit.contains("\u03A3")) || (rings != null && rings > 1)) {
                    unitString = " \u03A3$unitString"
                }
            }
        }

        if (unitString != null) {
            // Adds Σ only when it is not already present, so no unit is prefixed twice.
            if (!(unitString.contains("\u03A3")) && (rings != null && rings > 1)) {
                unitString = " \u03A3" + unitString.trim { it <= ' ' }
            }
        }

        return unitString
    }

    /**
     * Formats a soil value for the header or a ring. Centibar units follow the "soilMoisture"
     * preference: kPa and cb keep the number, and bar divides by 100, so 45.6 cb passes 0.456 to
     * the two-decimal formatter when displayPreferenceValue is 1, or to the three-decimal one
     * otherwise. Matching is on the exact unit text, so " cb" or a localized unit falls to the
     * else branch.
     */
    private fun currentSoilMoisture(value: Double?, unit: String?): String {
        if (value == null) {
            return "- -"
        }

        var formattedValue =
            if (displayPreferenceValue == 1) {
                Math.round(value).toString()
            } else {
                Util.formatTo1Decimal(value)
            }

        when (unit) {
            "cb", "kpa", " \u03A3cb" -> {
                val soilUnitProfile =
                    AppPreferences.getInstance(context).getPreference("soilMoisture", 1)

                when (soilUnitProfile) {
                    1,
                    3 -> formattedValue =
                        if (displayPreferenceValue == 1) {
                            Math.round(value).toString()
                        } else {
                            Util.formatTo1Decimal(value)
                        }

                    2 -> formattedValue =
                        if (displayPreferenceValue == 1) {
                            Util.formatTo2Decimal(value / 100.0)
                        } else {
                            Util.formatTo3Decimal(value / 100.0)
                        }

                    else -> formattedValue = value.roundToInt().toString()
                }
            }

            else -> {
                // In the else branch, "cb" in a different letter case is rounded; any other unit
                // keeps the initial format, which is rounded when displayPreferenceValue is 1.
                if ("cb".equals(unit, ignoreCase = true)) {
                    formattedValue = Math.round(value).toString()
                } else if (displayPreferenceValue != 1) {
                    formattedValue = Util.formatTo1Decimal(value)
                }
            }
        }
        return formattedValue
    }

    /**
     * Builds the header unit from the soil sensor: empty, null or "pct" becomes "%", more than one
     * ring adds " Σ", and no rings add a leading space. So "pct" with two rings gives " Σ%", "cb"
     * with one ring stays "cb", and "cb" with no rings gives " cb".
     */
    private fun getSoilUnit(): String? {
        val soilUnit: String? = irrigation?.soilMoisture?.soilUnit

        var unit = if (soilUnit.isNullOrEmpty() || soilUnit == "pct") {
            "%"
        } else {
            soilUnit
        }

        val soilRingList = irrigation?.soilMoisture?.soilRings
        if (!soilRingList.isNullOrEmpty()) {
            unit = if (soilRingList.size > 1) {
                " \u03A3$unit"
            } else {
                unit
            }
        } else {
            unit = " $unit"
        }

        return unit
    }

    /**
     * Formats a pressure value taken as psi. "pres" preference 1 keeps psi, with one decimal when
     * dispPref is 1 and two otherwise. Preference 2 converts to kg/cm² with 0.070307, and any
     * other value converts to bar with 0.0689476, shown with two or three decimals. Example: 50
     * with preference 3 gives 3.44738 before formatting.
     */
    private fun getPressureDisplayValue(value: Double?, dispPref: Int): String {
        if (value == null) return "- -"

        val unitProfile =
            AppPreferences.getInstance(activity).getPreference("pres", 1)

        val valueInAppPrefUnit = when (unitProfile) {
            1 -> {
                if (dispPref == 1) {
                    Util.formatTo1Decimal(value)
                } else {
                    Util.formatTo2Decimal(value)
                }
            }

            else -> {
                val conversionFactor =
                    if (unitProfile == 2) 0.070307 else 0.0689476
                val psiValue = (value * conversionFactor)
                if (dispPref == 1) {
                    Util.formatTo2Decimal(psiValue)
                } else {
                    Util.formatTo3Decimal(psiValue)
                }
            }
        }

        // The unit string follows the same preference, and every value other than 1 and 2 is
        // labelled as bar.
        val unitStringId = when (unitProfile) {
            1 -> {
                R.string.dm_preferences_pressure_psi
            }

            2 -> {
                R.string.dm_preferences_pressure_kg_cm_sq
            }

            else -> {
                R.string.wl_preferences_soil_bar
            }
        }
        return "$valueInAppPrefUnit ${getString(unitStringId)}"
    }

    /**
     * Percent units follow dispPref, centibar units reuse currentSoilMoisture, and anything else
     * is rounded. The label comes from getUnitString, so a null rings count adds Σ only when the
     * unit already had it.
     */
    private fun getSRingDisplayValue(
        value: Double?,
        dispPref: Int,
        units: String?,
        rings: Int?
    ): String {
        if (value == null) return "- -"

        var formattedValue: String

        formattedValue =
            if (" %" == units || "%" == units || " \u03A3%" == units) {
                if (dispPref == 1) {
                    Math.round(value).toString()
                } else {
                    Util.formatTo1Decimal(value)
                }
            } else if ("cb" == units || " \u03A3cb" == units) {
                currentSoilMoisture(value, units)
            } else {
                Math.round(value).toString()
            }

        return formattedValue + " ${getUnitString(units, rings)}"
    }

    /**
     * Any EC unit other than "dsm" (in any letter case) falls back to the second unit string;
     * dispPref 1 shows one decimal, otherwise two.
     */
    private fun getECRingDisplayValue(value: Double?, dispPref: Int, units: String?): String {
        if (value == null) return "- -"

        val unit =
            if ("dsm".equals(units, ignoreCase = true)) getString(R.string.dm_unit_dsm) else getString(R.string.dm_unit_vic)

        val valueDisplay =
            if (dispPref == 1) {
                Util.formatTo1Decimal(value)
            } else {
                Util.formatTo2Decimal(value)
            }

        return "$valueDisplay $unit"
    }

    /**
     * Picks the unit for the soil list values: "sum", "%", "pct", null or empty give " %", and any
     * other unit gives the cb preference string.
     */
    private fun getIndividualCurrentSoilUnit(): String {
        return when (val soilUnit: String? = irrigation?.soilMoisture?.soilUnit) {
            "sum", "%", "pct" -> " %"
            else -> {
                if (soilUnit.isNullOrEmpty()) {
                    " %"
                } else {
                    getString(R.string.wl_preferences_soil_cb)
                }
            }
        }
    }

    /**
     * Pressure header while irrigating: the status is upper-cased, and the duration is styled word
     * by word through setFont.
     */
    private fun showPressureSensorHeader(
        irrigationStatus: String?,
        irrigationDuration: String?
    ) {
        currentHeader = PRESSURE_SENSOR
        val status = irrigationStatus?.uppercase(Locale.ROOT)
        binding.irrigationStatusText.text = Util.setFont(status)
        setFont(binding.durationText, irrigationDuration)
        binding.irrigationStatus.text = getString(R.string.dm_irrigation_status)
        binding.duration.text = getString(R.string.dm_irrigation_duration)
    }

    /**
     * Applies the bundled bold font to each space-separated word, passing 25 for digits-only words
     * and 18 for the others. Offsets advance by the word length plus one for the split space, so
     * "2 hrs 15 min" gets spans 0–1, 2–5, 6–8 and 9–12.
     */
    private fun setFont(textView: TextView?, string: String?) {
        val fontBold =
            Typeface.createFromAsset(requireActivity().assets, "fonts/oswald.bold.ttf")
        val spannableStringBuilder = SpannableStringBuilder(string)

        val split = string?.split(" ")?.toTypedArray()
        var currentPosition = 0
        split?.forEach {
            if (TextUtils.isDigitsOnly(it)) {
                spannableStringBuilder.setSpan(
                    CustomTypefaceIrrigation(fontBold, 25), currentPosition,
                    currentPosition + it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableStringBuilder.setSpan(
                    CustomTypefaceIrrigation(fontBold, 18), currentPosition,
                    currentPosition + it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            currentPosition += it.length + 1
        }
        textView?.text = spannableStringBuilder
    }


    /**
     * Adds the soil rows: current moisture (unless soil is the header), one row per depth ring,
     * one per EC ring, then soil temperature, all masked unless the soil sensor's status is 2.
     */
    private fun soilMoistureData() {
        var key: String
        val reportStatus = irrigation?.soilMoisture?.reportStatus

        val unit = getIndividualCurrentSoilUnit()

        if (currentHeader != SOIL_MOISTURE_HEADER) {
            val sum = irrigation!!.soilMoisture!!.soilSum
            val irrigationStatus =
                currentSoilMoisture(sum, unit) + " " + getUnitString(
                    unit,
                    irrigation!!.soilMoisture!!.soilRings?.size
                )
            key = getString(R.string.dm_irrigation_details_current_soil_moisture)
            irrigationKeys.add(key)

            irrigationValues.add(getValueForStatus(irrigationStatus, reportStatus))
        }

        val soilRings = irrigation?.soilMoisture?.soilRings

        // Compares the header label with the current-moisture string to tell whether the soil
        // header is shown; in either case setCurrentSoilMoisture adds nothing for a null or empty
        // ring list.
        val soilDataAlreadyShown =
            binding.irrigationStatus.text.toString() ==
                    getString(R.string.dm_irrigation_details_current_soil_moisture)

        if (soilDataAlreadyShown) {
            if (!soilRings.isNullOrEmpty()) {
                setCurrentSoilMoisture(
                    soilRings, unit,
                    irrigation?.soilMoisture?.reportStatus
                )
            }
        } else {
            setCurrentSoilMoisture(
                soilRings, unit,
                irrigation?.soilMoisture?.reportStatus
            )
        }

        val tempDepth = irrigation?.soilMoisture?.tempAvg
        val ecRingList = irrigation?.soilMoisture?.ecRings
        // Falls back to the second EC unit string when the sensor sends no unit.
        val ecUnit =
            irrigation?.soilMoisture?.ecUnit.let {
                if (it.isNullOrEmpty()) {
                    getString(R.string.dm_unit_vic)
                } else {
                    it
                }
            }

        if (ecRingList != null) {
            val isDepthInches =
                AppPreferences.getInstance(context).getPreference("soilDepth", 1) == 1

            for (ecRing in ecRingList) {
                val unitTag = getString(
                    if (isDepthInches) R.string.wl_preferences_rain_in else R.string.dm_preferences_cm
                )
                var ecKey = getString(R.string.dm_current_ec)
                // The depth label is appended only when there is more than one EC ring and the
                // ring's depth parses as an integer; a single ring gets just the EC key.
                if (ecRingList.size > 1 && ecRing.depthValueIn.toIntOrNull() != null) {
                    ecKey += (ecRing.getLabelValue(
                        ecRing.depthValueIn.toInt(),
                        isDepthInches,
                        unitTag
                    ))
                }

                irrigationKeys.add(ecKey)
                val ecValues =
                    getECRingDisplayValue(ecRing.value, displayPreferenceValue, ecUnit)
                irrigationValues.add(getValueForStatus(ecValues, reportStatus))
            }
        }

        if (tempDepth != null) {
            key = getString(R.string.dm_irrigation_details_soil_temperature)
            irrigationKeys.add(key)
            val soilTemperature = getSoilTempDisplayValue(tempDepth)
            irrigationValues.add(getValueForStatus(soilTemperature, reportStatus))
        }
    }

    /**
     * Adds one row per soil ring, keyed by its depth label in inches or cm according to the
     * "soilDepth" preference (1 means inches). Rings whose depth is not an integer, or is zero or
     * negative, are skipped.
     */
    private fun setCurrentSoilMoisture(
        soilRingList: List<SoilRing>?,
        soilUnit: String?,
        reportStatus: Int?
    ) {
        if (!soilRingList.isNullOrEmpty()) {
            val isDepthInches =
                AppPreferences.getInstance(context).getPreference("soilDepth", 1) == 1

            for (ring in soilRingList) {
                if (ring.depthValueIn.toIntOrNull() == null) continue
                if (ring.depthValueIn.toInt() <= 0) continue

                val unitTag = getString(
                    if (isDepthInches) R.string.wl_preferences_rain_in else R.string.dm_preferences_cm
                )
                val key = getString(R.string.dm_current_moisture) + ring.getLabelValue(
                    ring.depthValueIn.toInt(),
                    isDepthInches,
                    unitTag
                )
                irrigationKeys.add(key)

                // Passes null for the rings, so getUnitString adds Σ only when the unit already
                // had it.
                val value = getSRingDisplayValue(ring.value, displayPreferenceValue, soilUnit, null)
                irrigationValues.add(getValueForStatus(value, reportStatus))
            }
        }
    }

    /**
     * The value is shown as-is with °F when the "temp" preference is 1; otherwise it is converted
     * through Util.getTempByUnitType(2, …) and labelled °C. Decimals follow the "dec" preference
     * rather than displayPreferenceValue: 1 rounds to a whole number, anything else gives one
     * decimal.
     */
    private fun getSoilTempDisplayValue(value: Double?): String {
        val soilTemperature: String
        if (value == null) {
            soilTemperature = "- -"
        } else {
            val prefF =
                AppPreferences.getInstance(activity).getPreference("temp", 1) == 1

            if (prefF) {
                val formattedTemp =
                    if (AppPreferences.getInstance(activity).getPreference("dec", 1) == 1) {
                        Math.round(value).toString()
                    } else {
                        Util.formatTo1Decimal(value)
                    }
                soilTemperature = "$formattedTemp \u00B0F"
            } else {
                val tempInC = Util.getTempByUnitType(2, value)
                val formattedTemp =
                    if (AppPreferences.getInstance(activity).getPreference("dec", 1) == 1) {
                        tempInC.roundToInt().toString()
                    } else {
                        Util.formatTo1Decimal(tempInC)
                    }
                soilTemperature = "$formattedTemp \u00B0C"
            }
        }
        return soilTemperature
    }

    /**
     * Adds the flow rows: status, then event time and duration when flow is not the header, then
     * amount and rate. The keys switch between the current and last labels depending on whether
     * the flow is on.
     */
    private fun flowObjectData() {
        val irrigationStatus = irrigation?.flow?.flowEvent // "Last Event" - date and time
        val flowStatus = Util.parseIfNull(irrigation?.flow?.flowStatus)
        val reportStatus = irrigation?.flow?.reportStatus
        val time: String = formatTime(irrigationStatus)

        // The status row is left out only when there is no soil sensor and the flow is on.
        val showStatus =
            !(irrigation?.soilMoisture == null && irrigation?.flow != null && "on".equals(
                irrigation?.flow?.flowStatus, ignoreCase = true
            ))

        if (showStatus) {
            val key = getString(R.string.dm_irrigation_details_flow_status)
            irrigationKeys.add(key)
            irrigationValues.add(
                getValueForStatus(flowStatus.uppercase(Locale.ROOT), reportStatus)
            )
        }
        val isFlowOn = "on".equals(flowStatus, ignoreCase = true)

        // Both keys are added first and then their two values, keeping the lists aligned.
        if (currentHeader != FLOW_SENSOR) {
            if (isFlowOn) {
                irrigationKeys.add(getString(R.string.dm_irrigation_details_current_flow_event))
                irrigationKeys.add(getString(R.string.dm_irrigation_details_current_flow_duration))
            } else {
                irrigationKeys.add(getString(R.string.dm_irrigation_details_last_flow_event))
                irrigationKeys.add(getString(R.string.dm_irrigation_details_last_flow_duration))
            }
            irrigationValues.add(getValueForStatus(time, reportStatus))
            irrigationValues.add(getValueForStatus(flowDuration, reportStatus))
        }

        // The "flow" preference (default 2) selects the unit for both the amount and the rate.
        val prefAmount = AppPreferences.getInstance(activity)
            .getPreference("flow", 2)

        val flowAmountKey =
            if (isFlowOn) R.string.dm_irrigation_details_flow_amount else R.string.dm_irrigation_details_last_flow_amount

        irrigationKeys.add(getString(flowAmountKey))

        val displayFlowAmount = getDisplayFlowAmountValue(irrigation?.flow?.flowAmount, prefAmount)
        irrigationValues.add(getValueForStatus(displayFlowAmount, reportStatus))

        val flowRate = if (isFlowOn)
            R.string.dm_irrigation_details_rate_of_flow
        else
            R.string.dm_irrigation_details_last_rate_of_flow
        irrigationKeys.add(getString(flowRate))

        val displayFlowRate = getDisplayFlowRateValue(irrigation?.flow?.flowRate, prefAmount)
        irrigationValues.add(getValueForStatus(displayFlowRate, reportStatus))

    }

    /**
     * Only status 2 lets a value through; null or any other status yields "- -".
     */
    private fun getValueForStatus(value: String?, status: Int?): String? {
        return if (status == null || status != 2) {
            "- -"
        } else {
            value
        }
    }

    /**
     * Converts a flow amount taken as litres: 1 gives gallons (×0.264172), 2 litres, 3 cubic
     * metres (×0.001), 4 acre-feet. An unknown unit leaves the value unchanged with an empty unit.
     * Above 1000 or 1,000,000 the value is divided and a magnitude string is appended with one
     * decimal, so 12,345 litres becomes 12.3 with the kilo string. A null value gives an empty
     * string.
     */
    private fun getDisplayFlowAmountValue(value: Double?, units: Int): String {
        if (value == null) return ""

        var convertedValue: Double = value
        var flowUnit = ""
        var magnitude = ""

        when (units) {
            1 -> {
                flowUnit = getString(R.string.dm_preferences_flow_gallons)
                convertedValue *= (0.264172)
            }
            2 -> {
                flowUnit = getString(R.string.dm_preferences_flow_liters)
            }
            3 -> {
                flowUnit = getString(R.string.dm_unit_cubic_meter)
                convertedValue *= (0.001)
            }
            4 -> {
                flowUnit = getString(R.string.dm_preferences_flow_ac_ft)
                convertedValue *= 8.107124771e-07
            }
        }

        when {
            convertedValue > 1000000 -> {
                magnitude = getString(R.string.wl_ww_elevation_m)
                convertedValue /= 1000000
            }
            convertedValue > 1000 -> {
                magnitude = getString(R.string.dm_unit_kilo)
                convertedValue /= 1000
            }
        }

        return if (magnitude.isEmpty()) {
            "${convertedValue.roundToInt()} $flowUnit"
        } else {
            "${round(convertedValue, 1)}$magnitude $flowUnit"
        }
    }

    /**
     * Applies the same unit conversion to a rate. "flowRate" preference 1 multiplies by 60 and
     * appends the hour unit; preference 2 appends the minute unit. Example: 20 with units 1 and
     * preference 1 gives 5.28344 gallons, then 317.0064, shown as 317.
     */
    private fun getDisplayFlowRateValue(value: Double?, units: Int): String {
        if (value == null) return ""
        var flowRate = ""
        var magnitude = ""

        val flowRatePref = AppPreferences.getInstance(activity).getPreference("flowRate", 2)

        var convertedValue: Double = value
        when (units) {
            1 -> {
                flowRate = getString(R.string.dm_preferences_flow_gallons)
                convertedValue *= 0.264172
            }
            2 -> {
                flowRate = getString(R.string.dm_preferences_flow_liters)
            }
            3 -> {
                flowRate = getString(R.string.dm_unit_cubic_meter)
                convertedValue *= 0.001
            }
            4 -> {
                flowRate = getString(R.string.dm_preferences_flow_ac_ft)
                convertedValue *= 8.107124771e-07
            }
        }

        when (flowRatePref) {
            1 -> {
                flowRate += "/" + (getString(R.string.dm_unit_hr))
                convertedValue *= 60
            }

            2 -> {
                flowRate += "/" + getString(R.string.dm_unit_min)
            }
        }

        when {
            convertedValue > 1000000 -> {
                magnitude = getString(R.string.wl_ww_elevation_m)
                convertedValue /= 1000000
            }
            convertedValue > 1000 -> {
                magnitude = getString(R.string.dm_unit_kilo)
                convertedValue /= 1000
            }
        }

        return if (magnitude.isEmpty()) {
            "${convertedValue.roundToInt()} $flowRate"
        } else {
            "${round(convertedValue, 1)}$magnitude $flowRate"
        }
    }

    /**
     * Only ever hides the dots; a true argument leaves them as they are.
     */
    private fun setThreeDotLoading(processing: Boolean) {
        if (!processing) {
            binding.dotsIrrigationStatus.setVisible(false)
            binding.dotsIrrigationDuration.setVisible(false)
        }
    }

    /**
     * Paints the header views with the header color. Colors 0 and 1 also switch the heading text
     * to dark grey; any other value, including null, only tints the drop-down arrow with the
     * header color.
     */
    private fun setHeaderColors(headerColor: Int?) {
        binding.irrigationHeading.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.staleSensorIcon.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.irrigationHeadingGraph.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.irrigationHeadingSettings.setBackgroundColor(Util.getColor(activity, headerColor))

        if (headerColor == 0 || headerColor == 1) {
            binding.irrigationHeading.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_gray_color
                )
            )
            binding.staleSensorIcon.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_gray_color
                )
            )
            binding.irrigationHeadingGraph.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_gray_color
                )
            )
            binding.irrigationHeadingSettings.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_gray_color
                )
            )
            binding.irrigationDropDown.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.next_icon_dark
                )
            )
        } else {
            binding.irrigationDropDown.setTextColor(Util.getColor(activity, headerColor))
        }
    }

    /**
     * Replaces the header values with "- -"; the duration value is replaced only when its label is
     * non-empty, so the soil header keeps a blank duration.
     */
    private fun setHyphen() {
        binding.irrigationStatusText.text = "- -"
        binding.irrigationStatusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f)
        val durationValue = binding.duration.text.toString()
        if (durationValue.isNotEmpty()) {
            binding.durationText.text = "- -"
            binding.durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f)
        }
    }

    private fun show3DotAnimationFor10Sec() {
        // 10 × 1000 ms: fires ten seconds after an update that found status 1 or no sensors.
        mHandler.postDelayed(mRunnable, 10 * 1000.toLong())
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps the timer from firing while the fragment is stopped.
        mHandler.removeCallbacks(mRunnable)
    }

    // Shows "- -" when no data has arrived within 10 seconds
    private val mHandler = Handler()
    private val mRunnable =
        Runnable {
            // Skips the view work when the fragment is no longer added.
            if (isAdded) {
                setHyphen()
                binding.dotsIrrigationStatus.setVisible(false)
                binding.dotsIrrigationDuration.setVisible(false)
            }
        }

    /**
     * The header ids are what currentHeader holds; OFF is passed to Util.getAdapterTextColor for
     * the "- -" soil header.
     */
    companion object {
        private const val TAG = "IrrigationDetailsFragment"

        // Sensors Types
        private const val PRESSURE_SENSOR = 1
        private const val FLOW_SENSOR = 2
        private const val ET_SENSOR = 3
        private const val SOIL_MOISTURE_HEADER = 4

        // Status
        const val OFF = 0
        const val ON = 1

        /**
         * The argument keys must match those read in onCreate.
         */
        fun newInstance(viewId: String?, viewName: String?, irrigation: Irrigation?): IrrigationDetailsFragment {
            val args = Bundle()
            args.putString("ViewID", viewId)
            args.putString("VIEW_NAME", viewName)
            args.putParcelable("IRRIGATION", irrigation)
            val fragment = IrrigationDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Rounds to the given number of decimal places by scaling, rounding to an Int and scaling
         * back: round(12.345, 1) goes 123.45, then 123, then 12.3. Negative places make require
         * throw.
         */
        fun round(value: Double, places: Int): Double {
            require(places >= 0)
            if (places == 0) {
                return value.roundToInt().toDouble()
            }
            val factor = 10.0.pow(places.toDouble()).toLong().toDouble()
            return (value * factor).roundToInt() / factor
        }
    }
}
