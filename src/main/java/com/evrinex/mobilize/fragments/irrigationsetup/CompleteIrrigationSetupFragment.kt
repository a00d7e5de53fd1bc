/*
 * Final page of the irrigation setup pager, which sends the settings gathered on earlier pages to
 * the server. It reads the sensor choices and thresholds from the host activity's intent extras
 * and flattens them into one string map in buildIrrigationSettingsParams. That map is posted
 * through MobilizeService.updateIrrigationSettings. On success the activity finishes with result
 * code 101. onCreateView must capture the intent, view id and report id, and onViewCreated must
 * set apiService, before any save can run. The pending request is held in compositeDisposable so
 * that onDestroyView can drop it.
 */
package com.evrinex.mobilize.fragments.irrigationsetup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.evrinex.mobilize.R
import com.evrinex.mobilize.network.MobilizeService
import com.evrinex.mobilize.network.validData
import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.evrinex.mobilize.services.MobilizeApplication
import com.evrinex.mobilize.util.AppPreferences
import com.evrinex.mobilize.util.NetworkUtil
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment class for completing irrigation set up.
 */
class CompleteIrrigationSetupFragment : IrrigationSetupBaseFragment() {
    /**
     * Host activity intent, captured in onCreateView; convertValue reads the "data" sensor from
     * it.
     */
    private lateinit var intent: Intent
    /**
     * Value of the "ViewID" extra, sent unchanged as iViewId.
     */
    private var viewId: String? = null
    /**
     * Set in onViewCreated, so saveData must not run before the view exists or this lateinit
     * access throws.
     */
    private lateinit var apiService: MobilizeService
    /**
     * Holds the save request so that clearing it in onDestroyView stops callbacks from reaching a
     * destroyed view.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Id of an existing setting; when it is null or empty the request sends "0" instead.
     */
    private var reportId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_complete_irrigation_setup, container, false)
        // The pager passed as container is kept for page navigation; a null container leaves it
        // null, and a non-pager container makes this cast throw.
        viewPager = container as ViewPager?
        viewId = requireActivity().intent.getStringExtra("ViewID")
        reportId = requireActivity().intent.getStringExtra("reportId")
        intent = requireActivity().intent

        initViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = requireActivity().applicationContext as MobilizeApplication
        apiService = app.mobilizeService

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dispose all data requests
        compositeDisposable.clear()
    }

    private fun initViews(view: View) {
        setToolBar(view, R.string.common_save)
        // Next, save and back all share one listener, which branches on the clicked view id.
        this.nextButton.setOnClickListener(onClickListener)
        val saveButton = view.findViewById<View>(R.id.save_button)
        saveButton.setOnClickListener(onClickListener)
        this.backButton.setOnClickListener(onClickListener)

    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.save_button, R.id.nextButton -> {
                // The five flags come from the intent, not from this page, so they reflect the
                // choices made on earlier pages.
                val iShowSoilMoisture = requireActivity().intent.getBooleanExtra("iShowSoilMoisture", false)
                val iShowPressureSensor = requireActivity().intent.getBooleanExtra("iShowPressureSensor", false)
                val iShowRainSensor = requireActivity().intent.getBooleanExtra("iShowRainSensor", false)
                val iShowFlowMeterSensor = requireActivity().intent.getBooleanExtra("iShowFlowMeterSensor", false)
                val iShowEtReading = requireActivity().intent.getBooleanExtra("iShowEtReading", false)
                // With no sensor type enabled there is nothing to save, so the user is asked
                // either to restart at page 0 or to leave the activity without saving.
                if (!iShowSoilMoisture && !iShowPressureSensor && !iShowFlowMeterSensor && !iShowEtReading && !iShowRainSensor) {
                    setTitleAlert(R.string.dm_cancel_adding_irrigation,
                            R.string.dm_cancel_addition_irrigation_warning,
                            R.string.dm_go_back,
                            R.string.common_continue,
                            { viewPager?.currentItem = 0 },
                            { requireActivity().finish() })
                } else {
                    saveData()
                }
            }
            R.id.back_icon -> {
                // Does nothing when no pager was captured; otherwise it closes any open alert and
                // smooth-scrolls one page back.
                viewPager?.let {
                    dismissAlert()
                    viewPager!!.setCurrentItem(it.currentItem - 1, true)
                }
            }
        }
    }


    private fun buildIrrigationSettingsParams(): Map<String, String?> {
        val requestParams = mutableMapOf<String, String?>()
        val intent = requireActivity().intent

        // A null or empty reportId becomes "0" (for example, "" gives "0" and "42" stays "42").
        val reportID = reportId.let { if (reportId.isNullOrEmpty()) "0" else reportId }
        requestParams["iIrrigationSettingId"] = reportID

        requestParams["iViewId"] = viewId

        // Each sensor block adds its keys only when its flag is set, so disabled sensors are left
        // out of the map entirely.
        if (intent.getBooleanExtra("iShowSoilMoisture", false)) {
            // When soil moisture is enabled, the "soilSensors" extra is required; if it is
            // missing, this throws.
            val sensors = intent.getParcelableArrayListExtra<Sensor>("soilSensors")!!
            requestParams["sSoilMoistureSensorsJSON"] = Gson().toJson(sensors)
            // Each threshold is sent only when its show flag equals 1, and then its show flag is
            // also sent as "1"; a missing value extra falls back to -9999.0.
            if (intent.getIntExtra("iShowSaturationThreshold", 0) == 1) {
                requestParams["iSaturationThreshold"] =
                        convertValue(intent.getDoubleExtra("saturationThreshold", -9999.0)).toString()
                requestParams["iShowSaturationThreshold"] = "1"
            }
            if (intent.getIntExtra("iShowWiltingThreshold", 0) == 1) {
                requestParams["iWiltingThreshold"] =
                        convertValue(intent.getDoubleExtra("wiltingThreshold", -9999.0)).toString()
                requestParams["iShowWiltingThreshold"] = "1"
            }
            if (intent.getIntExtra("iShowEarlyWarningThreshold", 0) == 1) {
                requestParams["iEarlyWarningThreshold"] =
                        convertValue(intent.getDoubleExtra("earlyWarning", -9999.0)).toString()
                requestParams["iShowEarlyWarningThreshold"] = "1"
            }
            if (intent.getIntExtra("iShowLowEcThreshold", 0) == 1) {
                requestParams["iLowEcThreshold"] =
                        intent.getDoubleExtra("lowEcThreshold", -9999.0).toString()
                requestParams["iShowLowEcThreshold"] = "1"
            }
            if (intent.getIntExtra("iShowHighEcThreshold", 0) == 1) {
                requestParams["iHighEcThreshold"] =
                        intent.getDoubleExtra("highEcThreshold", -9999.0).toString()
                requestParams["iShowHighEcThreshold"] = "1"
            }
        }

        if (intent.getBooleanExtra("iShowPressureSensor", false)) {
            // Gateway and sensor ids may be null if their extras are absent, and a missing data
            // type id is sent as "-1".
            requestParams["iPressureGatewayId"] = intent.getStringExtra("pressureGateway")
            requestParams["iPressureLogicalSensorId"] = intent.getStringExtra("pressureSensor")
            requestParams["iPressureSensorDataTypeId"] = intent.getIntExtra("pressureDataTypeId", -1).toString()
        }

        if (intent.getBooleanExtra("iShowFlowMeterSensor", false)) {
            requestParams["iFlowGatewayId"] = intent.getStringExtra("flowGateway")
            requestParams["iFlowLogicalSensorId"] = intent.getStringExtra("flowSensor")
            requestParams["iFlowSensorDataTypeId"] = intent.getIntExtra("flowDataTypeId", -1).toString()
        }

        if (intent.getBooleanExtra("iShowEtReading", false)) {
            requestParams["iEtGatewayId"] = intent.getStringExtra("etGateway")
            requestParams["iEtLogicalSensorId"] = intent.getStringExtra("etSensor")
            requestParams["iEtSensorDataTypeId"] = intent.getIntExtra("etDataTypeId", -1).toString()
        }

        if (intent.getBooleanExtra("iShowRainSensor", false)) {
            // Only the rain block also sends its own show flag.
            requestParams["iShowRainSensor"] = "1"
            requestParams["iRainGatewayId"] = intent.getStringExtra("rainGateway")
            requestParams["iRainLogicalSensorId"] = intent.getStringExtra("rainSensor")
            requestParams["iRainSensorDataTypeId"] = intent.getIntExtra("rainDataTypeId", -1).toString()
        }

        return requestParams
    }

    private fun convertValue(value: Double): Double {
        var convertedValue = value
        // Requires the "data" sensor extra; if it is absent, this throws. Only its soilUnit is
        // used.
        val sensor: Sensor = intent.getParcelableExtra("data")!!
        val unit: String? = sensor.soilUnit
        // The stored "soilMoisture" preference defaults to 1 when unset.
        val type = AppPreferences.getInstance(context).getPreference("soilMoisture", 1)
        // centibar values are multiplied by 100 when the kilopascal preference (2) is selected
        if (type == 2 && unit.equals("cb", ignoreCase = true)) {
            // For example, with preference 2 and a unit of "CB" (compared ignoring case), 0.35
            // becomes 35.0; every other combination returns the value unchanged.
            convertedValue = value * 100
        }
        return convertedValue
    }

    private fun saveData() {
        // With no network, an alert is shown and no request is built or sent.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            noNetworkAlertDialog()
            return
        }

        compositeDisposable.add(apiService.updateIrrigationSettings(buildIrrigationSettingsParams())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { displayProgressDialog(getString(R.string.wl_general_progress_please_wait)) }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({ responseStatus ->
                    if (responseStatus.validData()) {
                        // The caller receives 101 as its result code, and this page closes only
                        // after validData accepts the response.
                        requireActivity().setResult(101)
                        requireActivity().finish()
                    } else {
                        // Server-reported failures show their error message and keep the page open
                        // so the user can retry.
                        errorResponseAlert(responseStatus.error?.errorMessage)
                    }
                }, { error ->
                    errorResponseAlert(error)
                }))

    }
}
