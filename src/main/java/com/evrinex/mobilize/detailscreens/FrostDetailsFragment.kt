/*
 * Shows one frost report: current temperature, forecast low and wet bulb as large values, plus a
 * collapsible list of humidity, estimated frost time, frost duration and day outlook, with a chart
 * child fragment and a stale-sensor panel that can be toggled. The report arrives through the
 * arguments built by newInstance and later through updateDetails, which branches on reportStatus.
 * Status 1 waits, status 2 renders real values, and statuses 3 and 4 render colours and the list
 * with dashed temperatures and a deleted-sensor banner or a stale icon. The frost, showingChart
 * and the two cached child fragments are shared by the render path and onClick. The binding is
 * only set in onViewCreated, so updateDetails must not run before the view exists.
 */
package com.evrinex.mobilize.detailscreens

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evrinex.getVisible
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterFrostDetails
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterFrostDetails.OnItemClick
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentFrostDetailsBinding
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.graph.FrostChartFragment
import com.evrinex.mobilize.pojo.frost.frostdetails.Frost
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.mobilize.util.Util
import com.evrinex.setVisible
import java.text.DateFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Implements OnClickListener so one onClick handles every view registered in initViews and the
 * deleted-sensor banner.
 */
class FrostDetailsFragment : BaseFragment(), OnClickListener {

    /**
     * Current report; replaced by updateDetails and written back into the arguments in onDestroy.
     */
    private var frost: Frost? = null
    private var viewId: String? = null
    private var viewName: String? = null
    private var mobilizeApplication: MobilizeApplication? = null
    private var fragmentFrostChart: FrostChartFragment? = null
    private var fragmentStaleSensor: Fragment? = null
    private lateinit var binding: FragmentFrostDetailsBinding
    /**
     * Stays 0 until a non-null frost is rendered; the chart button does nothing while it is 0.
     */
    private var intFrostSettingId = 0
    /**
     * Copied from the inherited temperature on each update; 2 makes getTempByUnitType convert
     * Fahrenheit to Celsius.
     */
    private var tempUnitType = 0
    /**
     * A value of 1 rounds temperatures to whole numbers; any other value uses one decimal.
     */
    private var displayPreferenceValue = 0
    /**
     * Java weekday names are indexed by Calendar constants: index 0 is empty and 1 to 7 run from
     * Sunday to Saturday.
     */
    private val days: Array<String> = DateFormatSymbols(Locale.getDefault()).weekdays
    /**
     * Records whether the chart child is on screen, so updateDetails can show it again after a
     * refresh.
     */
    private var showingChart = false
    private var isCreator = false

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment.
     */
    private val mHandler = Handler()
    /**
     * Runs 10 s after a status 1 update unless a later update or onStop removes it; it blanks the
     * values and hides all three loading indicators.
     */
    private val mRunnable = Runnable {
        setHyphen()
        binding.dotsCurrentTemp.setVisible(false)
        binding.dotsForecastLow.setVisible(false)
        binding.dotsWetbulb.setVisible(false)
    }

    /**
     * Tapping any row of the details list collapses the list.
     */
    private val mOnItemClick = OnItemClick {
        if (isDetailsListVisible()) {
            hideDetailsList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was not built with arguments, as newInstance
        // does.
        viewId = requireArguments().getString("ViewID")
        viewName = requireArguments().getString("VIEW_NAME")
        this.mobilizeApplication = MobilizeApplication.getInstance()
        // Because onDestroy stores the latest frost under the same key, a recreated fragment
        // starts from the last report shown.
        frost = requireArguments().getParcelable("frost")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_frost_details, container, false)
        // A clickable root consumes touches, so they do not reach views underneath this screen.
        view?.isClickable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so showStaleSensorInfo builds a fresh child for the new view hierarchy.
        fragmentStaleSensor = null
        initViews(view)

        // The cast throws if the host is not a MainActivity, and the !! throws if the fragment is
        // detached.
        val activity1 = activity as MainActivity?
        isCreator = activity1!!.isCreator()

        // Only creators keep the notes heading and a tappable deleted-sensor banner, both of which
        // lead to the edit settings screen.
        if (!isCreator) {
            binding.frostHeadingNotes.setVisible(false)
        } else {
            binding.tvSensorDeleted.deletedSensorContainer.setOnClickListener(this)
        }

        updateDetails(frost)
    }

    override fun onDestroy() {
        // Saves the latest report into the arguments so onCreate of a recreated instance reads it.
        requireArguments().putParcelable("frost", frost)
        super.onDestroy()
    }

    private fun initViews(view: View) {
        // Every other binding access depends on this bind, including updateDetails called just
        // after it.
        binding = FragmentFrostDetailsBinding.bind(view)
        // This label is toggled by showChart: edit_details while the list mode is shown,
        // list_details while the chart is shown.
        binding.frostChart.setText(R.string.edit_details)
        binding.recyclerFrostDetails.setHasFixedSize(true)
        binding.staleSensorIcon.setOnClickListener(this)
        binding.frostChart.setOnClickListener(this)
        binding.frostHeadingNotes.setOnClickListener(this)
        binding.frostChartFragment.setOnClickListener(this)
        binding.showDetails.setOnClickListener(this)
        binding.prlFrost.setOnClickListener(this)
    }

    override fun onDestroyView() {
        binding.staleSensorIcon.setOnClickListener(null)
        binding.frostChart.setOnClickListener(null)
        binding.frostHeadingNotes.setOnClickListener(null)
        binding.frostChartFragment.setOnClickListener(null)
        binding.showDetails.setOnClickListener(null)
        binding.prlFrost.setOnClickListener(null)
        super.onDestroyView()
    }

    /**
     * Reloads the unit and display settings on every call, so a settings change takes effect on
     * the next update. A null frost leaves the screen unchanged.
     */
    fun updateDetails(frost: Frost?) {
        this.frost = frost
        tempUnitType = temperature
        displayPreferenceValue = getDisplayPreference()

        if (this.frost != null) {
            intFrostSettingId = this.frost!!.iFrostSettingId.toInt()

            val status = this.frost!!.reportStatus

            // 1: still loading, 2: valid data, 3: sensor deleted, 4: stale sensor
            if (status == 1) {
                // Returns before any rendering, so the old values stay until the runnable blanks
                // them after 10 s or a later update cancels it below.
                show3DotAnimationFor10Sec()
                return
            }
            // Any status other than loading cancels a pending blanking.
            mHandler.removeCallbacks(mRunnable)

            binding.tvSensorDeleted.deletedSensorContainer.setVisible(status == 3)

            if (status == 3) {
                val activity = activity as MainActivity?
                isCreator = activity!!.isCreator()

                // Non-creators see the banner without its arrow and in gray, matching the missing
                // click listener for them.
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
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )
                }
            }

            binding.staleSensorIcon.setVisible(status == 4)

            // Status 1 has already returned above, so here this always hides the three loading
            // indicators.
            setThreeDotLoading(status)

            // Only status 2 counts as valid; statuses 3 and 4 still get colours and the list, but
            // the temperatures are replaced with dashes.
            val validData = status == 2
            handleAndDisplayDetails(validData)
            if (!validData) {
                setHyphen()
            }

            // If the chart was open and its arguments report data, it is shown again, and an
            // attached chart reloads its data for the new report.
            if (fragmentFrostChart != null) {
                if (fragmentFrostChart!!.requireArguments().getBoolean("FrostChart", false)
                    && showingChart
                ) {
                    showChart(true)
                }

                if (fragmentFrostChart!!.isAdded) {
                    fragmentFrostChart?.getChartDetails()
                }
            }
        }
    }

    /**
     * Needs a non-null frost because of the !! reads. It sets the colours, the three temperature
     * texts and a four-row list whose order must match the heading array dm_adapter_frost_info.
     */
    private fun handleAndDisplayDetails(validData: Boolean) {

        val sTempCurrent: String?
        val sTempLow: String?
        val wetbulb: String?
        var sDayOutlook: String

        // The estimated time is shown only for valid data with a non-null time; otherwise it is
        // dashes.
        val estimatedFormattedTime =
            if (validData && frost?.estFrostLocalTime != null) Util.getDisplayDate(
                frost?.estFrostLocalTime,
                getTimePreference()
            ) else "- -"

        setHeaderColors()

        // getTempByUnitType returns "- -" for a null reading, which the checks below treat as
        // missing.
        sTempCurrent = getTempByUnitType(
            displayPreferenceValue,
            tempUnitType,
            frost!!.currentTemp
        )

        sTempLow = getTempByUnitType(
            displayPreferenceValue,
            tempUnitType,
            frost!!.forecastLow
        )

        wetbulb = getTempByUnitType(
            displayPreferenceValue,
            tempUnitType,
            frost!!.currentWetBulb
        )

        sDayOutlook = Util.parseIfNull(frost?.outlook)

        // Only an all-digit outlook is treated as a day number; any other text is shown as
        // received. An empty outlook is shown as received too.
        if (sDayOutlook.isNotEmpty() && TextUtils.isDigitsOnly(sDayOutlook)) {
            // Shifts the outlook digit by one into the weekday index. For example, "3" becomes 4
            // and shows Wednesday, and "7" or higher becomes 8 or more and wraps to 1, Sunday. The
            // index is never 0, so the empty first entry is not used.
            var day = sDayOutlook.toInt()
            day++
            if (day > 7) {
                day = 1
            }

            sDayOutlook = days[day]
            val firstLetter = sDayOutlook.substring(0, 1)

            // Upper-case with a fixed locale so the result does not depend on the device locale
            val locale = Locale.ROOT
            val capitalizedFirstLetter = firstLetter.uppercase(locale)
            sDayOutlook = capitalizedFirstLetter + sDayOutlook.substring(1)
        }

        // Missing or invalid values show dashes at 26 dip.
        if (!validData || TextUtils.equals(sTempCurrent, "- -") || sTempCurrent == null) {
            binding.currentTempValue.text = "- -"
            binding.currentTempValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        } else {
            // With temperature 1 the value was not converted and gets °F; with 2 it was converted
            // and gets °C.
            val temp =
                sTempCurrent + if (temperature == 1) " °F" else " °C"

            binding.currentTempValue.text = Util.setFont(temp)
        }

        if (!validData || TextUtils.equals(sTempLow, "- -") || sTempLow == null) {
            binding.forecastLowValue.text = "- -"
            binding.forecastLowValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        } else {
            val temp =
                sTempLow + if (temperature == 1) " °F" else " °C"

            binding.forecastLowValue.text = Util.setFont(temp)
        }

        // Unlike the other two values, a missing wet bulb hides its whole container instead of
        // showing dashes.
        if (!validData || TextUtils.equals(wetbulb, "- -") || wetbulb == null) {
            binding.wetBulbContainer.setVisible(false)
        } else {
            val wetBulb =
                wetbulb + if (temperature == 1) " °F" else " °C"

            binding.wetBulbContainer.setVisible(true)
            binding.wetbulb.text = Util.setFont(wetBulb)
        }

        val mData = ArrayList<String>()

        // A null humidity becomes an empty row rather than dashes.
        mData.add(if (frost?.currentHum == null) "" else frost?.currentHum.toString())
        mData.add(estimatedFormattedTime)

        val estimatedFrostDuration = frost?.estFrostDurationHrs

        // getQuantityString picks the plural form by count and formats the number in, e.g. 1 gives
        // the singular form and 3 gives the plural form.
        if (validData && estimatedFrostDuration != null) {

            mData.add(
                resources
                    .getQuantityString(R.plurals.dm_hours, estimatedFrostDuration, estimatedFrostDuration)
            )

        } else {
            mData.add("- -")
        }

        mData.add(sDayOutlook)

        // These colour codes are handed to the adapter for the estimated-frost and outlook rows.
        val estimatedFrostColor = frost!!.estFrostColor
        val outlookColor = frost!!.outlookColor
        val headingFrostDetails =
            requireActivity().resources.getStringArray(R.array.dm_adapter_frost_info)

        // A new adapter is built on every render and replaces the previous one.
        val recyclerAdapterFrostDetails =
            RecyclerAdapterFrostDetails(
                mData,
                estimatedFrostColor,
                outlookColor,
                headingFrostDetails,
                mOnItemClick
            )

        binding.recyclerFrostDetails.adapter = recyclerAdapterFrostDetails
    }

    /**
     * The header colour code tints the title, stale icon, chart button and notes heading. Codes 0
     * and 1 switch their text to dark gray; any other code only tints the show-details arrow with
     * the header colour.
     */
    private fun setHeaderColors() {
        val headerColor = frost!!.headerColor
        val currentTempColor = frost!!.currentTempColor
        val forecastLowColor = frost!!.forecastLowColor
        val currentWetBulbColor = frost!!.currentWetBulbColor

        binding.frostTitle
            .setBackgroundColor(Util.getColor(activity, headerColor))

        binding.staleSensorIcon
            .setBackgroundColor(Util.getColor(activity, headerColor))

        binding.frostChart
            .setBackgroundColor(Util.getColor(activity, headerColor))

        binding.frostHeadingNotes
            .setBackgroundColor(Util.getColor(activity, headerColor))

        when (headerColor) {
            0, 1 -> {
                //set dark gray text color
                binding.staleSensorIcon
                    .setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )

                binding.frostChart
                    .setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )

                binding.frostHeadingNotes
                    .setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )

                binding.frostTitle
                    .setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.dark_gray_color
                        )
                    )

                binding.showDetails
                    .setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.next_icon_dark
                        )
                    )

            }

            else -> binding.showDetails.setTextColor(Util.getColor(activity, headerColor))
        }

        // Each value gets its own text colour from its colour code, independent of the header.
        binding.currentTempValue
            .setTextColor(Util.getAdapterTextColor(currentTempColor))

        binding.forecastLowValue
            .setTextColor(Util.getAdapterTextColor(forecastLowColor))

        binding.wetbulb
            .setTextColor(Util.getAdapterTextColor(currentWetBulbColor))
    }

    /**
     * Has no effect for status 1; any other status hides all three loading indicators.
     */
    private fun setThreeDotLoading(status: Int) {
        if (status != 1) {
            binding.dotsCurrentTemp.setVisible(false)
            binding.dotsForecastLow.setVisible(false)
            binding.dotsWetbulb.setVisible(false)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.stale_sensor_icon -> showStaleSensorInfo()

            // Opens the edit settings screen for this frost setting, tagged EditScreenFrost.
            R.id.tv_sensor_deleted, R.id.frostHeadingNotes ->
                replaceFragment(
                    EditViewSettingsFragment.newInstance(
                        viewId, intFrostSettingId.toString(), -1, viewName, getString(
                            R.string.dm_frost
                        )
                    ),
                    "EditScreenFrost"
                )

            R.id.frost_chart -> {
                // Tapping the chart button first closes the stale-sensor panel and resets its icon
                // text.
                if (binding.frostStaleSensorInfo.getVisible()) {
                    binding.frostStaleSensorInfo.setVisible(false)
                    binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
                }

                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    noNetworkAlertDialog()
                    return
                }

                // No setting id means there is no chart to request.
                if (intFrostSettingId == 0) {
                    return
                }

                // The first tap creates the chart child and shows it at once without checking for
                // data; later taps toggle it.
                if (fragmentFrostChart == null) {
                    fragmentFrostChart = FrostChartFragment.newInstance(
                        viewId, intFrostSettingId,
                        frost!!.reportStatus, frost!!.headerColor
                    )

                    showChart(true)
                    return
                }

                val bundle = fragmentFrostChart!!.requireArguments()
                // The chart child keeps its data flag in its own arguments, and it defaults to
                // false when absent.
                val hasChart = bundle.getBoolean("FrostChart", false)

                // If the chart is open it closes; otherwise it opens only when data exists, or an
                // error dialog is shown.
                if (showingChart) {
                    showChart(false)
                } else if (hasChart) {
                    showChart(true)
                } else {
                    errorResponseAlert(getString(R.string.dm_no_chart_data))
                }
            }

            // Tapping the chart area itself closes the chart.
            R.id.frost_chart_fragment -> showChart(false)

            R.id.prl_frost -> if (isDetailsListVisible()) {
                hideDetailsList()
            }


            // The arrow rotates to 180 while the list is open and back to 0 when the list closes.
            R.id.showDetails -> if (!isDetailsListVisible()) {
                displayDetailsList()
            } else {
                hideDetailsList()
            }

        }
    }

    private fun isDetailsListVisible(): Boolean {
        return binding.recyclerFrostDetails.getVisible()
    }

    private fun hideDetailsList() {
        binding.recyclerFrostDetails.setVisible(false)
        binding.showDetails.rotation = 0f
    }

    private fun displayDetailsList() {
        binding.showDetails.rotation = 180f
        binding.recyclerFrostDetails.setVisible(true)
    }

    /**
     * Requires fragmentFrostChart to be set. The first show replaces the container because the
     * chart has no view yet, and later shows and hides keep the same instance. Both directions
     * collapse the details list.
     */
    private fun showChart(show: Boolean) {
        if (show) {
            binding.frostChart.setText(R.string.list_details)
            binding.recyclerFrostDetails.setVisible(false)

            if (fragmentFrostChart?.view == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frost_chart_fragment, fragmentFrostChart!!).commit()
            } else {
                childFragmentManager.beginTransaction().show(fragmentFrostChart!!).commit()
            }
            showingChart = true
        } else {
            binding.frostChart.setText(R.string.edit_details)

            childFragmentManager.beginTransaction().hide(fragmentFrostChart!!).commit()
            showingChart = false
        }
        hideDetailsList()
    }

    /**
     * Closes the chart first so the two panels do not overlap. The child holds a single-item list
     * built from frost.sensorInfo once per view. Each tap replaces it into the container and
     * toggles the panel and the icon text.
     */
    private fun showStaleSensorInfo() {
        if (showingChart) {
            showChart(false)
        }

        if (fragmentStaleSensor == null) {
            val listOfSensorInfo: ArrayList<SensorInfo> = ArrayList()
            val sensorInfo = frost!!.sensorInfo
            listOfSensorInfo.add(sensorInfo)

            fragmentStaleSensor = StaleSensorListFragment
                .getInstance(listOfSensorInfo) as Fragment
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.frost_stale_sensor_info, fragmentStaleSensor!!)
            .commit()

        if (binding.frostStaleSensorInfo.getVisible()) {
            binding.frostStaleSensorInfo.setVisible(false)
            binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
        } else {
            binding.frostStaleSensorInfo.setVisible(true)
            binding.staleSensorIcon.setText(R.string.stale_sensor_dismiss_icon)
        }
    }

    /**
     * With unitType 2, 50 °F becomes (50 - 32) * 5 / 9 = 10.0, shown as "10" when
     * displayPreference is 1; otherwise Util.formatTo1Decimal formats it. roundToInt rounds halves
     * upward, e.g. 2.5 gives 3.
     */
    private fun getTempByUnitType(displayPreference: Int, unitType: Int, valueFH: Double?): String {
        var value =
            valueFH ?: return "- -"

        val sTemp: String

        // Convert to Centigrade
        if (unitType == 2) value = ((value - 32) * 5) / 9

        sTemp = if (displayPreference == 1) {
            value.roundToInt().toString()
        } else {
            Util.formatTo1Decimal(value)
        }

        return sTemp
    }

    /**
     * Applies the same placeholders as the invalid-data branch of handleAndDisplayDetails.
     */
    private fun setHyphen() {
        val hyphen = "- -"

        binding.currentTempValue.text = hyphen
        binding.forecastLowValue.text = hyphen
        binding.wetBulbContainer.setVisible(false)

        binding.currentTempValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)

        binding.forecastLowValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
    }

    /**
     * The dots stay until the 10 000 ms delay ends, unless updateDetails or onStop removes the
     * callback first.
     */
    private fun show3DotAnimationFor10Sec() {
        mHandler.postDelayed(mRunnable, 10000L)
    }

    override fun onStop() {
        super.onStop()
        // Prevents the runnable from touching views after the fragment stops; a restarted fragment
        // is not blanked.
        mHandler.removeCallbacks(mRunnable)
    }

    companion object {
        /**
         * The keys must match the ones read in onCreate and written in onDestroy.
         */
        fun newInstance(
            viewId: String?,
            viewName: String?,
            data: Frost?
        ): FrostDetailsFragment {
            val bundle = Bundle()

            bundle.putString("ViewID", viewId)
            bundle.putString("VIEW_NAME", viewName)
            bundle.putParcelable("frost", data)

            val frostDetailsFragment = FrostDetailsFragment()
            frostDetailsFragment.arguments = bundle
            return frostDetailsFragment
        }
    }
}
