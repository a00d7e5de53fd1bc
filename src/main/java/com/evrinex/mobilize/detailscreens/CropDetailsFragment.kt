/*
 * Shows one crop report card: a headline pair of progress figures, an expandable list of labelled
 * rows, and toggles for a child chart fragment and a stale-sensor list fragment. The Crop comes
 * from the arguments in onCreate. onViewCreated binds the views and calls updateDetails, which
 * reads reportStatus and then fills the parallel keys and values lists in handleAndDisplayDetails
 * before handing them to a new adapter. The crop, keys, values, showingChart and the two child
 * fragments are shared by the render code, the click listener and the chart/stale-sensor helpers.
 * initViews must run before any binding access, and a status of 1 defers all rendering to a
 * 10-second timer that onStop cancels.
 */
package com.evrinex.mobilize.detailscreens

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evrinex.getVisible
import com.evrinex.mobilize.MainActivity
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.reports.RecyclerAdapterCropDetails
import com.evrinex.mobilize.components.BaseFragment
import com.evrinex.mobilize.databinding.FragmentCropDetailsBinding
import com.evrinex.mobilize.fragments.basicoperation.EditViewSettingsFragment
import com.evrinex.mobilize.fragments.graph.CropChartFragment
import com.evrinex.mobilize.pojo.crop.cropdetails.Crop
import com.evrinex.mobilize.pojo.viewdetails.SensorInfo
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.DateUtil
import com.evrinex.mobilize.util.NetworkUtil
import com.evrinex.mobilize.util.Util
import com.evrinex.setVisible
import java.text.ParseException
import kotlin.math.roundToInt

class CropDetailsFragment : BaseFragment() {

    /**
     * Assigned only in initViews; touching it before onViewCreated, for example by calling
     * updateDetails from outside too early, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCropDetailsBinding
    /**
     * Filled from crop.iCropSettingId.toString() in updateDetails; the chart click handler rejects
     * both a null value and the literal text "null".
     */
    private var strCropSettingsId: String? = null
    private var crop: Crop? = null
    /**
     * Built lazily on the first stale-icon click and then reused, so it keeps the SensorInfo of
     * the crop present at that moment.
     */
    private var fragmentStaleSensor: Fragment? = null
    /**
     * Created on the first graph-heading click; showingChart is changed only by showChart and
     * hideChart.
     */
    private var fragmentCropChart: CropChartFragment? = null
    private var showingChart = false
    private var mobilizeApplication: MobilizeApplication? = null
    private var viewId: String? = null
    private var tempUnit: String? = null
    private var viewName: String? = null
    /**
     * keys and values are parallel lists: row i of the adapter pairs keys[i] with values[i], so
     * every branch that adds a key must add exactly one value.
     */
    private val keys = ArrayList<String>()
    private val values = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            return
        }
        // Each of these may be null when the caller left the key out; the Crop read here is the
        // one onDestroy writes back under the same key.
        viewId = requireArguments().getString("ViewID")
        viewName = requireArguments().getString("VIEW_NAME")
        crop = requireArguments().getParcelable("CROP")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_crop_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so a recreated view builds a fresh stale-sensor fragment rather than reusing one
        // tied to an old view.
        fragmentStaleSensor = null
        mobilizeApplication = requireActivity().applicationContext as MobilizeApplication
        if (arguments == null) {
            return
        }
        initViews(view)
        // The host must be MainActivity, otherwise the cast throws ClassCastException.
        val isCreator = (requireActivity() as MainActivity).isCreator()
        if (!isCreator) {
            setVisible(binding.cropHeadingSettings, false)
        }else{
            // The shared click listener dispatches by view id, so this container reacts only if
            // its id matches a branch there.
            binding.tvSensorDeleted.deletedSensorContainer.setOnClickListener(mOnClickListener)
        }
        updateDetails(isCreator, crop)
    }



    override fun onDestroy() {
        // Writing the latest crop back into the arguments means a later onCreate on this instance
        // starts from the data last passed to updateDetails, not the data from newInstance.
        if (arguments != null) requireArguments().putParcelable(
            "CROP",
            crop
        )
        super.onDestroy()
    }

    /**
     * Public entry for rendering and re-rendering; a null crop only clears the two lists, leaving
     * the views as they were.
     */
    fun updateDetails(isCreator: Boolean, crop: Crop?) {
        this.crop = crop
        // A temperature setting of 2 selects Celsius and any other value Fahrenheit; the unit is
        // inserted into several row labels.
        tempUnit = if (temperature == 2) "\u00b0C" else "\u00b0F"
        keys.clear()
        values.clear()
        if (crop != null) {
            strCropSettingsId = crop.iCropSettingId.toString()

            val reportStatus = crop.reportStatus
            // Status 1 starts the 10-second timer and returns before any view is touched, so no
            // rows or adapter are built for this call.
            if (reportStatus == 1) {
                show3DotAnimationFor10Sec()
                return
            }
            // Any other status cancels a pending timer so it cannot later overwrite freshly
            // rendered values with hyphens.
            mHandler.removeCallbacks(mRunnable)
            // Status 3 shows the deleted-sensor banner; non-creators get it without the arrow and
            // in gray text.
            setVisible(binding.tvSensorDeleted.deletedSensorContainer, reportStatus == 3)

            if (reportStatus == 3){
                val deletedSensor = binding.tvSensorDeleted

                if (!isCreator){
                    setVisible(deletedSensor.tvSensorArrow, false)
                    binding.tvSensorDeleted.deletedSensorContainer.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_shape)
                    binding.tvSensorDeleted.sensorDeleted.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray_color))
                    binding.tvSensorDeleted.sensorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray_color))
                }
            }

            // Status 4 shows the stale-sensor icon.
            setVisible(binding.staleSensorIcon, reportStatus == 4)
            setThreeDotLoading(reportStatus)

            handleAndDisplayDetails()

            // For every status other than 2 the headline is replaced with hyphens, even after
            // handleAndDisplayDetails has set progress text.
            if (reportStatus != 2) {
                setHyphen()
            }
            // When a chart exists, it is shown again only if it was on screen and its arguments
            // carry CropChart true; getChartDetails is called only while it is attached.
            fragmentCropChart?.let { chartFragment ->
                if (showingChart) {
                    val showingChartView = chartFragment.arguments != null && chartFragment.requireArguments()
                        .getBoolean("CropChart", false)
                    if (showingChartView) {
                        showChart()
                    }
                }

                if (chartFragment.isAdded) chartFragment.getChartDetails()
            }
        }
    }

    /**
     * Builds rows from the showGdd, showChilling and showPAR flags and chooses the headline; crop
     * must be non-null. For example, with all three flags at 1 and status 2 it adds 4 GDD rows, 3
     * PAR rows and 4 chill rows, 11 pairs in all.
     */
    private fun handleAndDisplayDetails() {
        val cropProgress: Double? = crop!!.cropProgress
        if (crop!!.showGdd == 1) {
            keys.add(getString(R.string.dm_crop_detail_target_gdd, tempUnit))
            keys.add(getString(R.string.dm_crop_detail_plant_date))
            keys.add(getString(R.string.dm_crop_detail_gdd_past_7, tempUnit))
            keys.add(getString(R.string.dm_crop_detail_gdd_next_7, tempUnit))
            if (crop!!.showPAR == 1) {
                keys.add(getString(R.string.dm_crop_current_par))
                keys.add(getString(R.string.dm_crop_current_dli))
                keys.add(getString(R.string.dm_crop_avg_dli_past_seven))
            }
            if (crop!!.reportStatus == 2) {
                val tempType = temperature
                values.add(Util.parseTempIfNull(tempType, crop!!.cropTarget))
                // This is the private getString(String?) overload below, which turns a
                // dash-separated date into MM/DD/YY, not the resource lookup.
                values.add(getString(crop!!.cropStart))
                values.add(Util.parseTempIfNull(tempType, crop!!.pastGdd))
                values.add(Util.parseTempIfNull(tempType, crop!!.futureGdd))
                if (crop!!.showPAR == 1) {
                    // PAR is printed with toString and is not rounded, while the DLI values go
                    // through getConvertedDecimal and follow the decimal preference.
                    values.add(if (crop!!.currentPAR == null) "- -" else String.format(
                        getString(R.string.dm_crop_umol_m2s),
                        crop!!.currentPAR.toString()
                    ))
                    values.add(getConvertedDecimal(getString(R.string.dm_crop_mol_m2), crop!!.currentDLI))
                    values.add(getConvertedDecimal(getString(R.string.dm_crop_mol_m2), crop!!.avgDLI))
                }

                // This GDD headline can be replaced further down when chilling is shown as well.
                setProgress(cropProgress, crop!!.currentGdd, true)
                binding.progress.setText(R.string.dm_gdd_progress)
                binding.currentGddText.setText(getString(R.string.dm_current_gdd_text, tempUnit))
            } else {
                // Four placeholders match the four GDD keys above, plus three more for the PAR
                // keys added when showPAR is 1, so keys and values stay paired.
                for (i in 0 until if (crop!!.showPAR == 1) 7 else 4) {
                    values.add("- -")
                }
            }
        }

        if (crop!!.showChilling == 1) {
            val units: String
            val chillMethod = crop!!.chillMethod
            // Method 1 uses portions, 2 uses hours and every other value uses generic units; each
            // label carries a leading space.
            units = when (chillMethod) {
                1 -> " " + getString(R.string.dm_portions)
                2 -> " " + getString(R.string.dm_unit_hours)
                else -> " " + getString(R.string.dm_units)
            }

            // With GDD on, the current chill value and chill progress become list rows; with GDD
            // off, they take over the headline instead.
            if (crop!!.showGdd == 1) {
                keys.add(getString(R.string.dm_crop_detail_current_chill_value))
                keys.add(getString(R.string.dm_crop_detail_progress_towards_chill_target))

                if (crop!!.reportStatus == 2) {
                    values.add(Util.convertTo01AccuracyPrefs(crop!!.currentChill, context) + " " + units)
                    values.add(Util.convertTo01AccuracyPrefs(crop!!.chillProgress, context) + "  %")
                } else {
                    values.add("- -")
                    values.add("- -")
                }
            } else {
                setProgress(crop!!.chillProgress, crop!!.currentChill, false)
                binding.progress.setText(R.string.dm_chill_progress_text)
                binding.currentGddText.setText(R.string.dm_current_chill_text)
            }

            keys.add(getString(R.string.dm_chill_target_chart))
            keys.add(getString(R.string.dm_chill_start_date_title))

            if (crop!!.reportStatus == 2) {
                values.add(Util.parseIfNull(crop!!.chillTarget, units))
                values.add(getString(crop!!.chillStart))
            } else {
                values.add("- -")
                values.add("- -")
            }

            // PAR rows are added here only when GDD is off, because the GDD branch already added
            // them; otherwise they would appear twice.
            if (crop!!.showPAR == 1 && crop!!.showGdd == 0) {
                keys.add(getString(R.string.dm_crop_current_par))
                keys.add(getString(R.string.dm_crop_current_dli))
                keys.add(getString(R.string.dm_crop_avg_dli_past_seven))
                values.add(if (crop!!.currentPAR == null) "- -" else String.format(
                    getString(R.string.dm_crop_umol_m2s),
                    crop!!.currentPAR.toString()
                ))
                values.add(getConvertedDecimal(getString(R.string.dm_crop_mol_m2), crop!!.currentDLI))
                values.add(getConvertedDecimal(getString(R.string.dm_crop_mol_m2), crop!!.avgDLI))
            }
        }

        if (crop!!.showGdd == 1) {
            if (crop!!.showChilling == 1) {
                // With both GDD and chilling on, a plant date earlier than the chill start puts
                // chill progress in the headline; an equal, later or unparseable date shows GDD.
                if (isGddDateBeforeChill) {
                    setProgress(crop!!.chillProgress, crop!!.currentChill, false)
                    binding.progress.setText(R.string.dm_chill_progress_text)
                    binding.currentGddText.setText(R.string.dm_current_chill_text)
                } else {
                    setProgress(cropProgress, crop!!.currentGdd, true)
                    binding.progress.setText(R.string.dm_gdd_progress)
                    binding.currentGddText.setText(getString(R.string.dm_current_gdd_text, tempUnit))
                }
            }
        }

        // With neither GDD nor chilling, the graph heading is hidden; PAR alone gives a single
        // average DLI row and a PAR/DLI headline, otherwise the headline shows hyphens.
        if (crop!!.showGdd == 0) {
            if (crop!!.showChilling == 0) {
                setVisible(binding.cropHeadingGraph, false)
                if (crop!!.showPAR == 1) {
                    keys.add(getString(R.string.dm_crop_avg_dli_past_seven))
                    values.add(getConvertedDecimal(getString(R.string.dm_crop_mol_m2), crop!!.avgDLI))
                    // Any fractional part of the PAR reading is dropped before it is formatted.
                    setParProgress(crop!!.currentPAR?.toInt()?.toDouble(), crop!!.currentDLI)
                    binding.progress.setText(R.string.dm_crop_current_par)
                    binding.currentGddText.setText(R.string.dm_crop_current_dli)
                } else {
                    setHyphen()
                }
            }
        }

        setHeaderColors(crop!!.headerColor)

        // Value colours are applied only to complete reports; other statuses keep the default text
        // colours.
        if (crop!!.reportStatus == 2) {
            setCurrentGddColor(crop!!.currentGddColor, cropProgress)
        }
        setAdapter()

    }

    /**
     * Returns "- -" for null. With the "dec" preference at 1 (its default) the value is rounded to
     * a whole number, so 12.46 gives "12"; otherwise 12.46 × 10 = 124.6 rounds to 125, and 125 /
     * 10 gives "12.5". The number is passed as text into the format resource.
     */
    private fun getConvertedDecimal(format: String, `val`: Double?): String {
        val formattedValue: String
        if (`val` == null) {
            return "- -"
        }
        val prefs = AppPreferences.getInstance(context)
        val decNumber = prefs.getPreference("dec", 1)

        if (decNumber == 1) {
            // Round to nearest integer and format
            formattedValue = java.lang.String.format(format, Math.round(`val`).toString())
        } else {
            // Round to one decimal place manually
            val roundingFactor = Math.pow(10.0, 1.0).toInt()
            // roundToInt throws IllegalArgumentException for NaN.
            val rounded = (`val` * roundingFactor).roundToInt() / roundingFactor.toDouble()
            formattedValue = java.lang.String.format(format, rounded.toString())
        }

        return formattedValue
    }

    /**
     * Compares the parsed plant date with the chill start date using strict less-than; a
     * ParseException leaves the result false.
     */
    private val isGddDateBeforeChill: Boolean
        get() {
            var isGddBeforeChill = false
            try {
                val formatter = DateUtil._yyyy_mm_dd()
                val plantBeforeChill =
                    formatter.parse(crop!!.cropStart).time < formatter.parse(crop!!.chillStart).time
                isGddBeforeChill = plantBeforeChill
            } catch (ignored: ParseException) {
            }
            return isGddBeforeChill
        }

    /**
     * Binds to the view returned by onCreateView and wires every clickable heading to the shared
     * listener.
     */
    private fun initViews(mRootView: View) {
        binding = FragmentCropDetailsBinding.bind(mRootView)
        binding.recyclerCropDetails.setHasFixedSize(true)
        binding.cropGraphFragment.setOnClickListener(mOnClickListener)
        binding.prlCrop.setOnClickListener(mOnClickListener)
        binding.cropHeadingSettings.setOnClickListener(mOnClickListener)
        binding.cropDownArrow.setOnClickListener(mOnClickListener)
        binding.staleSensorIcon.setOnClickListener(mOnClickListener)
        binding.cropHeadingGraph.setOnClickListener(mOnClickListener)

    }


    /**
     * Detaches the listeners, which hold a reference to this fragment, before the view goes away.
     */
    override fun onDestroyView() {
        if (view != null) {
            binding.cropGraphFragment.setOnClickListener(null)
            binding.prlCrop.setOnClickListener(null)
        }
        binding.cropHeadingSettings.setOnClickListener(null)
        binding.cropDownArrow.setOnClickListener(null)
        binding.staleSensorIcon.setOnClickListener(null)
        binding.cropHeadingGraph.setOnClickListener(null)
        super.onDestroyView()
    }

    private val mOnClickListener = View.OnClickListener { view ->

        when (view.id) {
            // Opens crop settings, the same target as the settings heading.
            R.id.tv_sensor_deleted -> {
                replaceFragment(
                    EditViewSettingsFragment.newInstance(viewId, strCropSettingsId, -1, viewName, getString(R.string.dm_crop)),
                    "EditScreenCrop"
                )
            }

            R.id.crop_graph_fragment -> {
                hideChart()
            }

            // Tapping the card only collapses the list and never expands it.
            R.id.prl_crop -> if (isDetailsListVisible) {
                hideDetailsList()
            }

            R.id.cropHeadingSettings -> replaceFragment(
                EditViewSettingsFragment.newInstance(viewId, strCropSettingsId, -1, viewName, getString(R.string.dm_crop)),
                "EditScreenCrop"
            )

            R.id.cropDownArrow -> if (isDetailsListVisible) {
                hideDetailsList()
            } else {
                displayDetailsList()
            }

            R.id.stale_sensor_icon -> showStaleSensorInfo()

            // Closes the stale-sensor panel first, then needs a network connection and a usable
            // settings id. The first tap creates and shows the chart without checking its
            // CropChart flag; later taps hide it, show it when the flag is true, or report that
            // there is no chart data.
            R.id.cropHeadingGraph -> {
                var showChartView = false
                val isStaleVisible =
                    getVisible(binding.cropStaleSensorInfo)
                if (isStaleVisible) {
                    setVisible(binding.cropStaleSensorInfo, false)
                    binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
                }
                if (!NetworkUtil.isNetworkAvailable(
                        requireContext()
                    )
                ) {
                    noNetworkAlertDialog()
                    return@OnClickListener
                }
                if (strCropSettingsId == null || strCropSettingsId == "null") return@OnClickListener

                if (fragmentCropChart == null) {
                    fragmentCropChart = CropChartFragment.newInstance(
                        viewId, strCropSettingsId,
                        crop!!.reportStatus, crop!!.headerColor
                    )
                    showChart()
                    return@OnClickListener
                }
                if (fragmentCropChart!!.arguments != null) {
                    showChartView =
                        fragmentCropChart!!.requireArguments().getBoolean("CropChart", false)
                }
                if (showingChart) {
                    hideChart()
                } else if (showChartView) {
                    showChart()
                } else {
                    errorResponseAlert(getString(R.string.dm_no_chart_data))
                }
            }
        }
    }

    /*region HideChart*/

    private fun hideChart() {
        // fragmentCropChart must already exist; the transaction is committed asynchronously.
        binding.cropHeadingGraph.setText(R.string.edit_details)
        childFragmentManager.beginTransaction().hide(fragmentCropChart!!).commit()
        showingChart = false
        hideDetailsList()
    }

    /*endregion*/

    /*region ShowChart*/

    private fun showChart() {
        binding.cropHeadingGraph.setText(R.string.list_details)
        val fragmentTransaction = childFragmentManager.beginTransaction()

        // A chart with no view yet is put into the container with replace; one that still has a
        // view is simply shown again.
        if (fragmentCropChart?.view == null) {
            fragmentTransaction.replace(R.id.crop_graph_fragment, fragmentCropChart!!).commit()
        } else {
            fragmentTransaction.show(fragmentCropChart!!).commit()
        }
        showingChart = true
        hideDetailsList()
    }

    /*endregion*/

    /*region Show Stale Sensor Info*/

    private fun showStaleSensorInfo() {
        // The chart and the stale panel share the screen, so the chart is hidden before the panel
        // toggles.
        if (showingChart) {
            hideChart()
        }
        if (fragmentStaleSensor == null) {
            val sensorArrays: ArrayList<SensorInfo?> = ArrayList()
            sensorArrays.add(crop!!.sensorInfo)
            fragmentStaleSensor = StaleSensorListFragment.getInstance(sensorArrays)
        }

        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The fragment is put into the container on every tap, while the container's visibility
        // and the icon text flip between shown and dismissed.
        fragmentTransaction.replace(R.id.crop_stale_sensor_info, fragmentStaleSensor!!).commit()
        val isVisible = getVisible(binding.cropStaleSensorInfo)
        if (isVisible) {
            setVisible(binding.cropStaleSensorInfo, false)
            binding.staleSensorIcon.setText(R.string.stale_sensor_display_icon)
        } else {
            setVisible(binding.cropStaleSensorInfo, true)
            binding.staleSensorIcon.setText(R.string.stale_sensor_dismiss_icon)
        }
    }

    /*endregion*/

    /*region onItemClick*/

    private val mOnItemClick =
        RecyclerAdapterCropDetails.OnItemClick {
            // Tapping any row collapses the list.
            if (isDetailsListVisible) {
                hideDetailsList()
            }
        }

    /*endregion*/

    /*region Animation Work*/

    private fun hideDetailsList() {
        // The arrow's rotation, 0 when collapsed and 180 when expanded, mirrors the list state;
        // isDetailsListVisible reads the RecyclerView's visibility, so no separate flag is kept.
        setVisible(binding.recyclerCropDetails, false)
        binding.cropDownArrow.rotation = 0f
    }

    private fun displayDetailsList() {
        setVisible(binding.recyclerCropDetails, true)
        binding.cropDownArrow.rotation = 180f
    }

    private val isDetailsListVisible: Boolean
        get() = getVisible(binding.recyclerCropDetails)

    /**
     * Also sets both headline texts to 26 dp; setProgress and setParProgress leave the text size
     * as it is.
     */
    private fun setHyphen() {
        binding.currentGdd.text = "- -"
        binding.currentSoilMoisture.text = "- -"

        binding.currentGdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        binding.currentSoilMoisture.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
    }

    private fun setThreeDotLoading(reportStatus: Int) {
        // Status 1 leaves the loading dots in place for the timer to clear.
        if (reportStatus == 1) {
            return
        }

        if (view == null) return

        setVisible(binding.dotsGddChillProgress, false)
        setVisible(binding.dotsCurrentChillGdd, false)
    }

    /**
     * Progress is shown with one decimal and " %"; a null current value shows a single "-". GDD
     * goes through the temperature setting, while chill is rounded to a whole number, so 42.6
     * shows as 43. Both texts end up wrapped by Util.setFont.
     */
    private fun setProgress(cropProgress: Double?, currentProgress: Double?, isGdd: Boolean) {
        binding.currentSoilMoisture.text =
            if (cropProgress == null) "- -" else Util.ONE_DECIMAL_FORMAT.format(
                cropProgress
            ) + " %"

        binding.currentGdd.text =
            if (currentProgress == null) "-" else Util.setFont(" " + (if (isGdd) Util.getGddTempByUnitType(
                temperature, currentProgress
            ) else Math.round(currentProgress)))

        binding.currentSoilMoisture.text =
            Util.setFont(binding.currentSoilMoisture.text.toString())
    }

    /**
     * Both figures go through getConvertedDecimal and so follow the "dec" preference, then get the
     * same font wrapping as setProgress.
     */
    private fun setParProgress(currentParProgress: Double?, currentDliProgress: Double?) {

        binding.currentSoilMoisture.text =
            if (currentParProgress == null) "- -" else getConvertedDecimal(
                getString(R.string.dm_crop_umol_m2s), currentParProgress
            )

        binding.currentGdd.text =
            if (currentDliProgress == null) "- -" else getConvertedDecimal(
                getString(R.string.dm_crop_mol_m2), currentDliProgress
            )

        binding.currentSoilMoisture.text =
            Util.setFont(binding.currentSoilMoisture.text.toString())

        binding.currentGdd.text = Util.setFont(binding.currentGdd.text.toString())
    }

    /**
     * Empty or null input gives "- -". A value in YYYY-MM-DD form becomes MM/DD/YY with the first
     * two year digits dropped; fewer than three dash parts, or a year shorter than two characters,
     * throws an index exception.
     */
    private fun getString(strDate: String?): String {
        if (TextUtils.isEmpty(strDate)) {
            return "- -"
        }
        val splitDate =
            strDate!!.split("-".toRegex()).toTypedArray()
        val month = splitDate[1]
        val day = splitDate[2]
        val year = splitDate[0].substring(2)
        return "$month/$day/$year"
    }

    private fun setAdapter() {
        // A new adapter is created on every render, but it is given the same two list instances
        // that updateDetails clears.
        binding.recyclerCropDetails.setAdapter(RecyclerAdapterCropDetails(values, keys, mOnItemClick))
    }

    /**
     * Progress takes the value colour only when it is strictly above 95.0, so 95.0 keeps its
     * default colour and 95.1 changes.
     */
    private fun setCurrentGddColor(currentGddColor: Int, cropProgress: Double?) {
        binding.currentGdd.setTextColor(
            Util.getAdapterTextColor(
                currentGddColor
            )
        )
        if (cropProgress != null) {
            if (cropProgress > 95.0)
                binding.currentSoilMoisture.setTextColor(
                    Util.getAdapterTextColor(currentGddColor)
                )
        }
    }

    /**
     * Header colour codes 0 and 1 get dark gray heading text and a dark arrow; for any other code
     * only the arrow text changes, to the header colour itself.
     */
    private fun setHeaderColors(headerColor: Int) {
        binding.cropHeading.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.staleSensorIcon.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.cropHeadingGraph.setBackgroundColor(Util.getColor(activity, headerColor))
        binding.cropHeadingSettings.setBackgroundColor(Util.getColor(activity, headerColor))

        if (headerColor == 0 || headerColor == 1) {
            binding.cropHeading.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_gray_color
                )
            )
            binding.staleSensorIcon.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_gray_color
                )
            )
            binding.cropHeadingGraph.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_gray_color
                )
            )
            binding.cropHeadingSettings.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_gray_color
                )
            )
            binding.cropDownArrow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.next_icon_dark
                )
            )
        } else {
            binding.cropDownArrow.setTextColor(Util.getColor(activity, headerColor))
        }
    }

    /*endregion*/

    private val mHandler = Handler()
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            // Puts hyphens in the headline and hides the loading dots once the 10-second wait set
            // by status 1 ends.
            setHyphen()
            if (view == null) {
                return
            }

            setVisible(binding.dotsGddChillProgress, false)
            setVisible(binding.dotsCurrentChillGdd, false)
        }
    }

    //To show loader for 10 seconds
    private fun show3DotAnimationFor10Sec() {
        // The delay is 10000 ms. Each status-1 update posts another callback, and removeCallbacks
        // drops every pending post of this runnable.
        mHandler.postDelayed(mRunnable, 10000)
    }

    /**
     * Nothing here posts the timer again when the fragment restarts; it runs again only if
     * updateDetails receives status 1.
     */
    override fun onStop() {
        super.onStop()
        //this will clean the old request
        mHandler.removeCallbacks(mRunnable)

    }


    companion object {
        /*region newInstance*/

        fun newInstance(
            viewId: String?,
            viewName: String?,
            crop: Crop?,
        ): CropDetailsFragment {
            // These keys are the ones onCreate reads back, and "CROP" is also the key onDestroy
            // overwrites.
            val args = Bundle()
            args.putString("ViewID", viewId)
            args.putString("VIEW_NAME", viewName)
            args.putParcelable("CROP", crop)


            val cropDetailsFragment = CropDetailsFragment()
            cropDetailsFragment.arguments = args
            return cropDetailsFragment
        }

        /*endregion*/


    }
}
