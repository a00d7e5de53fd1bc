/*
 * Implements one page of an irrigation setup ViewPager where the user can pick a gateway device,
 * then a node when isNodeAvailable holds for that device, and then soil moisture sensors, or turn
 * the whole step off with a switch. Every choice is written as an extra on the host activity's
 * Intent, and later reads take it back from there, so the Intent is the shared state between
 * clicks, page visits and other pages. When the page becomes visible, setMenuVisibility restores
 * the extras and calls getSensorsDetails. That method loads the gateway data and then runs
 * setSensorDetails, setDevicesAdapter, setSensorAdapter and setNodeAdapter in that order. The
 * click listeners update the fields and extras and then rebuild the sensor adapter.
 * setNextBtnColor enables the Next button and swiping only when canMoveNext allows it.
 */
package com.evrinex.mobilize.fragments.irrigationsetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.evrinex.getVisible
import com.evrinex.mobilize.CustomViewPager
import com.evrinex.mobilize.R
import com.evrinex.mobilize.adapters.sensor.DeviceAdapter
import com.evrinex.mobilize.adapters.sensor.NodeAdapter
import com.evrinex.mobilize.adapters.sensor.SelectionType
import com.evrinex.mobilize.adapters.sensor.SoilMoistureSensorAdapter
import com.evrinex.mobilize.adapters.sensor.WLSensorAdapter
import com.evrinex.mobilize.databinding.FragmentSoilIrrigationCheckBinding
import com.evrinex.mobilize.fragments.irrigationsetup.domain.Node
import com.evrinex.mobilize.fragments.irrigationsetup.domain.extractSelectedSensors
import com.evrinex.mobilize.fragments.irrigationsetup.domain.extractWLLSelectedSensors
import com.evrinex.mobilize.fragments.irrigationsetup.domain.isNodeAvailable
import com.evrinex.mobilize.fragments.irrigationsetup.domain.mapNodeData
import com.evrinex.mobilize.fragments.irrigationsetup.domain.mapSensorData
import com.evrinex.mobilize.fragments.irrigationsetup.domain.mapWLLSensorData
import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewayData
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewaySensorResponse
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.SensorData
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.SoilMoistureSensor
import com.evrinex.setVisible

/**
 * The fragment is its own switch listener, registered in onResume, so the isChecked assignment
 * made in initViews during onCreateView does not fire onCheckedChanged.
 */
class SoilMoistureSensorFragment : IrrigationSetupBaseFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: FragmentSoilIrrigationCheckBinding
    /**
     * Set in onAttach by casting the context, so the host must be an IrrigationViewPagerActivity
     * or attaching throws ClassCastException.
     */
    private lateinit var viewPagerActivity: IrrigationViewPagerActivity

    /**
     * The activity's Intent, assigned in onViewCreated and used as a store that outlives this
     * page; the methods that read it run only once a view exists.
     */
    private lateinit var intent: Intent
    /**
     * Stays null until getSensorsDetails loads it from the "SensorData" extra or the fragment
     * arguments; while it is null the device and node toggles refuse to open.
     */
    private var irrigationGatewayData: IrrigationGatewayData? = null
    private var deviceName: String? = null
    private var nodeName: String? = null
    private var gatewayId: Int? = null
    private var irrigationSettingId = 0
    /**
     * Records a setMenuVisibility(true) call that arrived before the view existed, so
     * onViewCreated can replay it.
     */
    private var initialLoad = false
    private var showSoilMoistureSensor: Boolean = false

    /**
     * -1 means no device or node is chosen; setNodeAdapter and setSensorAdapter return at once
     * while devicePos is -1.
     */
    private var devicePos = -1
    private var nodePos = -1
    /**
     * With SoilMoistureSensorAdapter this holds any number of selected sensor indexes; with
     * WLSensorAdapter it holds one pair, [sensorIndex, dataTypeIndex].
     */
    private var sensorPositions: ArrayList<Int> = arrayListOf()

    /**
     * The adapters get these lists by reference, so they are cleared and refilled in place rather
     * than replaced.
     */
    private val deviceList: MutableList<SensorData> = arrayListOf()
    private val nodeList: MutableList<Node> = arrayListOf()
    private val sensorList: MutableList<Sensor> = arrayListOf()
    /**
     * A SelectionType built with no arguments stands for no selection and is what gets written
     * when nothing is picked.
     */
    private var selectedType: SelectionType = SelectionType()
    /**
     * Cached in onViewCreated; showNodeList reads it, so that method must not run earlier or the
     * lateinit access throws.
     */
    private lateinit var selectNodeText: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewPagerActivity = context as IrrigationViewPagerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_soil_irrigation_check, container, false)
        // The container must be the CustomViewPager itself; the Next handler advances through this
        // viewPager field.
        viewPager = container as CustomViewPager
        initViews(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intent = requireActivity().intent
        selectNodeText = getString(R.string.dm_select_node)

        // Replays a visibility call that setMenuVisibility deferred because the view was not yet
        // created.
        if (initialLoad) {
            setMenuVisibility(true)
        }
    }

    /**
     * Sets the switch from the activity's skip flag and then reapplies the label and enabled state
     * that go with it.
     */
    private fun setNextEnable() {
        binding.optionalSwitch.isChecked = !viewPagerActivity.isSkipSMSS()
        setNext(!viewPagerActivity.isSkipSMSS())
    }

    override fun onResume() {
        super.onResume()
        binding.optionalSwitch.setOnCheckedChangeListener(this)
    }

    private fun canMoveNext(): Boolean {

        // Side effect: each call stores the switch state under "iShowSoilMoisture", so every
        // setNextBtnColor call also saves it for later visits.
        intent.putExtra("iShowSoilMoisture", binding.optionalSwitch.isChecked)

        // With the switch on, at least one selected position is needed to advance; with it off the
        // step can always be skipped.
        return if (binding.optionalSwitch.isChecked) {
            sensorPositions.isNotEmpty()
        } else {
            true
        }
    }

    private fun initViews(view: View) {

        binding = FragmentSoilIrrigationCheckBinding.bind(view)

        // The toolbar starts with the skip label; setNext switches it to Next while the switch is
        // on.
        setToolBar(view, R.string.common_skip_cap)
        binding.recyclerDevices.setHasFixedSize(true)
        binding.recyclerDevices.adapter = DeviceAdapter(deviceList, deviceClickListener)
        binding.recyclerNodes.setHasFixedSize(true)
        binding.recyclerNodes.adapter = NodeAdapter(nodeList, nodeClickListener)
        binding.recyclerSensors.setHasFixedSize(true)
        binding.recyclerSensors.adapter = SoilMoistureSensorAdapter(sensorList, sensorClickListener)

        binding.optionalSwitch.isChecked = !viewPagerActivity.isSkipSMSS()

        binding.viewNoDevicesAlert.tvNoDevicesQuestion.setOnClickListener {
            displayAlertMsg(R.string.dm_no_devices_alert_title, R.string.dm_no_devices_alert_msg)
        }

        // Advances exactly one page, and only when canMoveNext passes; Back finishes the whole
        // activity, not just this page.
        nextButton.setOnClickListener {
            if (canMoveNext()) {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }

        backButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.device.setOnClickListener {
            // Opens the device list only if it is closed, the switch is on and gateway data is
            // loaded; in every other case the click closes it.
            val isShow = !binding.recyclerDevices.getVisible() && binding.optionalSwitch.isChecked && irrigationGatewayData != null
            showDeviceList(isShow)
        }

        binding.node.setOnClickListener {
            val isShow = !binding.recyclerNodes.getVisible() && binding.optionalSwitch.isChecked && irrigationGatewayData != null
            showNodeList(isShow)
        }

        binding.sensorQuestion.setOnClickListener {
            displayAlertMsg(R.string.dm_select_sensors_soil_selection, R.string.dm_select_sensors_note)
        }
    }

    /**
     * The label shows the prompt while the list is open or no device name is set, and the arrow
     * turns 180 degrees while open. When the activity's static skip flag is off and the fragment
     * is attached, the sensors are hidden while the list is open. The node row is enabled only
     * when the list is closed and a device name exists.
     */
    private fun showDeviceList(isShow: Boolean) {

        binding.device.text = if (isShow || deviceName.isNullOrEmpty()) {
            getString(R.string.dm_select_device)
        } else {
            deviceName
        }

        binding.arrow.rotation = if (isShow) 180f else 0f

        binding.recyclerDevices.setVisible(isShow)

        if (!IrrigationViewPagerActivity.skipSMSS && isAdded) {
            enableSensor(!isShow)
            enableNode(!isShow && !deviceName.isNullOrEmpty())
        }

        // The no-devices alert appears only while the list is open and the loaded data has an
        // empty soilMoisture list.
        binding.viewNoDevicesAlert.viewNoDevicesAlert.setVisible(
            irrigationGatewayData?.soilMoisture?.isEmpty() == true && isShow
        )
    }

    /**
     * Rebuilds nodeList from the current devicePos on every call, even when closing. The node row,
     * its separator and its arrow are shown only when isNodeAvailable holds for that device.
     */
    private fun showNodeList(isShow: Boolean) {

        nodeList.clear()
        nodeList.addAll(mapNodeData(irrigationGatewayData, devicePos))

        binding.node.setVisible(irrigationGatewayData.isNodeAvailable(devicePos))
        binding.nodeTopSep.setVisible(irrigationGatewayData.isNodeAvailable(devicePos))
        binding.nodeArrow.setVisible(irrigationGatewayData.isNodeAvailable(devicePos))

        binding.node.text = if (isShow || nodeName.isNullOrEmpty()) {
            selectNodeText
        } else {
            nodeName
        }

        binding.nodeArrow.rotation = if (isShow) 180f else 0f

        binding.recyclerNodes.setVisible(isShow)

        if (!IrrigationViewPagerActivity.skipSMSS && isAdded) {
            enableSensor(!isShow)
        }

        binding.viewNoDevicesAlert.viewNoDevicesAlert.setVisible(
            irrigationGatewayData?.soilMoisture?.isEmpty() == true && isShow
        )
    }

    /**
     * When the device has nodes, this restores the node highlight from the "NodePosition" extra.
     * Otherwise it hides the node row, closes both lists and builds the sensor list straight away.
     */
    private fun setNodeAdapter() {
        if (devicePos == -1) return

        val isNodeAvailable = irrigationGatewayData.isNodeAvailable(devicePos)

        if (isNodeAvailable) {
            nodeList.clear()
            nodeList.addAll(mapNodeData(irrigationGatewayData, devicePos))
            nodePos = intent.getIntExtra("NodePosition", -1)
            (binding.recyclerNodes.adapter as NodeAdapter).setSelectedNodePos(nodePos)
            binding.recyclerNodes.adapter?.notifyDataSetChanged()
        } else {
            binding.node.setVisible(false)
            binding.nodeTopSep.setVisible(false)
            showDeviceList(false)
            showNodeList(false)
            setSensorAdapter()
        }
    }

    /**
     * Ignored while the switch is off. Sensors are listed per node, so picking a node clears every
     * sensor extra and resets SelectionType before rebuilding. setSensorAdapter then reads
     * "NodeName" back to choose which sensors to list.
     */
    private val nodeClickListener = object : NodeAdapter.OnDeviceClickListener {

        override fun onClick(position: Int, deviceId: String?, name: String?) {
            if (binding.optionalSwitch.isChecked) {
                nodeName = name
                binding.node.text = nodeName
                nodePos = position
                (binding.recyclerNodes.adapter as NodeAdapter).setSelectedNodePos(position)
                binding.recyclerNodes.adapter?.notifyDataSetChanged()
                intent.putExtra("NodeName", nodeName)
                intent.putExtra("NodePosition", nodePos)
                intent.putExtra("NodeId", deviceId)
                intent.putExtra("SensorPosition", -1)
                intent.putExtra("SensorsPositions", arrayListOf<Int>())
                intent.putExtra("SensorType", -1)
                intent.putExtra("SelectionType", SelectionType())
                setNextBtnColor()
                showDeviceList(false)
                showNodeList(false)
                setSensorAdapter()
            }
        }
    }

    /**
     * Any earlier node and sensor choice belongs to the previous device, so all of it is reset
     * here. showDeviceList(false) at the end relabels the row with the new name.
     */
    private val deviceClickListener = object : DeviceAdapter.OnDeviceClickListener {

        override fun onClick(position: Int, deviceId: Int?, name: String?) {
            binding.device.text = deviceName
            devicePos = position
            deviceName = name
            gatewayId = deviceId
            // The adapter must pass a non-null id, since !! throws otherwise. The id is stored as
            // a string, which setMenuVisibility and getSensorsDetails parse back with toInt.
            intent.putExtra("soilGateway", deviceId!!.toString())
            intent.putExtra("DevicePosition", position)
            intent.putExtra("DeviceName", name)
            (binding.recyclerDevices.adapter as DeviceAdapter).setSelectedDevicePos(position)
            binding.recyclerDevices.adapter?.notifyDataSetChanged()
            sensorPositions = arrayListOf()
            sensorList.clear()
            intent.putExtra("SensorPosition", -1)
            intent.putExtra("SensorsPositions", arrayListOf<Int>())
            intent.putExtra("SensorType", -1)
            nodeName = null
            nodePos = -1
            intent.putExtra("NodePosition", -1)
            intent.putExtra("NodeName", nodeName)
            intent.putIntegerArrayListExtra("SensorsPositions", arrayListOf())

            // Only when the new device has nodes and the sensor list still holds the
            // WLSensorAdapter built for a previous device is mapData run before the refresh.
            if (irrigationGatewayData.isNodeAvailable(devicePos)) {
                if (binding.recyclerSensors.adapter is WLSensorAdapter) {
                    (binding.recyclerSensors.adapter as WLSensorAdapter).mapData()
                }
            }
            binding.recyclerSensors.adapter?.notifyDataSetChanged()
            setNextBtnColor()

            // The node list opens next; for a device without nodes, setNodeAdapter then closes
            // both lists and shows the sensors instead.
            showDeviceList(false)
            showNodeList(true)
            setNodeAdapter()
        }
    }

    /**
     * Selection here is a single sensor plus one of its data types, stored as a pair in
     * sensorPositions.
     */
    private val wllSensorItemClickListener = object : WLSensorAdapter.OnSensorClickListener {
        override fun onClick(sensorPosition: Int, sensorTypePosition: Int, sensor: Sensor) {
            if (binding.optionalSwitch.isChecked) {

                intent.putExtra("data", sensor)

                // Only one sensor/data type pair is kept
                if (sensorPositions.size > 1) {
                    // removeAt(0) is called twice to drop the old pair: for example, [2, 1]
                    // becomes [], and a click on sensor 4 with data type 0 then gives [4, 0].
                    sensorPositions.removeAt(0)
                    sensorPositions.removeAt(0)
                }

                sensorPositions.add(sensorPosition)
                sensorPositions.add(sensorTypePosition)

                intent.putIntegerArrayListExtra("SensorsPositions", sensorPositions)

                setNextBtnColor()
                intent.putExtra("bHasEC", sensor.hasEC)

                if (binding.optionalSwitch.isChecked) {
                    // Asks the host to rebuild its pages with this step not skipped, so later
                    // pages pick up the new "data" and "bHasEC" extras.
                    viewPagerActivity.reloadViewPager(false, IrrigationSkip.SMSS)
                }

                showDeviceList(false)
                showNodeList(false)
                setSensorAdapter()
            }
        }
    }

    /**
     * Multi-select toggle. remove(i) removes the value i, not the index: with [0, 3], a click on 3
     * gives [0], and a click on 5 gives [0, 5].
     */
    private val sensorClickListener =
        SoilMoistureSensorAdapter.OnSensorClickListener { i, sensor ->

            if (binding.optionalSwitch.isChecked) {

                if (sensorPositions.contains(i)) {
                    sensorPositions.remove(i)
                } else {
                    sensorPositions.add(i)
                }

                intent.putIntegerArrayListExtra("SensorsPositions", sensorPositions)
                setNextBtnColor()
                intent.putExtra("bHasEC", sensor.hasEC)
                intent.putExtra("data", sensor)
                // Built from the sensor just clicked, even when that click deselected it, but it
                // is written only while some selection remains.
                selectedType = SelectionType(sensor.port, sensor.reportPositiveSoilValue, sensor.soilUnit, sensor.numRings == 1)
                if (sensorPositions.isNotEmpty()) {
                    intent.putExtra("SelectionType", selectedType)
                } else {
                    intent.putExtra("SelectionType", SelectionType())
                }

                if (binding.optionalSwitch.isChecked) {
                    viewPagerActivity.reloadViewPager(false, IrrigationSkip.SMSS)
                }

                showDeviceList(false)
                showNodeList(false)
                setSensorAdapter()
            }
        }

    /**
     * Treats the Intent as the source of truth: the node name and positions are reloaded from it,
     * overwriting the fields. A new adapter is built on every call: SoilMoistureSensorAdapter with
     * selectedType when the device has nodes, WLSensorAdapter otherwise.
     */
    private fun setSensorAdapter() {
        if (devicePos == -1) return

        val isNodeAvailable = irrigationGatewayData.isNodeAvailable(devicePos)
        val sensorPos = intent.getIntExtra("SensorPosition", -1)
        nodeName = intent.getStringExtra("NodeName")

        if (intent.getIntegerArrayListExtra("SensorsPositions") != null) {
            sensorPositions = intent.getIntegerArrayListExtra("SensorsPositions")!!
        }

        sensorList.clear()

        if (isNodeAvailable) {
            sensorList.addAll(mapSensorData(irrigationGatewayData, devicePos, nodeName))
            if (intent.hasExtra("SelectionType")) {
                selectedType = intent.getParcelableExtra("SelectionType")!!
            }
            binding.recyclerSensors.adapter = SoilMoistureSensorAdapter(sensorList, sensorClickListener)
            (binding.recyclerSensors.adapter as SoilMoistureSensorAdapter).selectedType = selectedType
            (binding.recyclerSensors.adapter as SoilMoistureSensorAdapter).sensorPositions = sensorPositions
            (binding.recyclerSensors.adapter as SoilMoistureSensorAdapter).setSelectedSensorPos()
        } else {
            sensorList.addAll(mapWLLSensorData(irrigationGatewayData, devicePos))
            val wllSensorAdapter = WLSensorAdapter(sensorList, wllSensorItemClickListener)
            wllSensorAdapter.sensorPositions = sensorPositions
            binding.recyclerSensors.adapter = wllSensorAdapter
            wllSensorAdapter.setSelectedSensorPos()
        }

        // sensorPos comes from the "SensorPosition" extra written by setSensorDetails. If that
        // sensor has EC and the flag is not yet set, the flag is set and the pages are reloaded
        // after 300 ms. Because the flag is checked first, later rebuilds do not reload again.
        if (sensorPos >= 0 && sensorPos < sensorList.size && sensorList[sensorPos].hasEC) {
            if (binding.optionalSwitch.isChecked) {
                val key = "bHasEC"
                if (!intent.getBooleanExtra(key, false)) {
                    intent.putExtra(key, true)
                    Handler().postDelayed({ viewPagerActivity.reloadViewPager(false, IrrigationSkip.SMSS) }, 300)
                }
            }
        }

        // The chosen sensors are saved as "soilSensors"; setMenuVisibility reads them back to
        // recover the gateway and the first sensor's id.
        val list: ArrayList<SoilMoistureSensor> = if (isNodeAvailable) {
            extractSelectedSensors(irrigationSettingId, gatewayId, sensorList, sensorPositions)
        } else {
            extractWLLSelectedSensors(irrigationSettingId, gatewayId, sensorList, sensorPositions)
        }

        intent.putParcelableArrayListExtra("soilSensors", list)
        setNextBtnColor()
    }

    /**
     * The Next button's look, its enabled state and the pager's swiping are always set together
     * from canMoveNext.
     */
    private fun setNextBtnColor() {
        val canMove = canMoveNext()
        if (canMove) {
            colorChangeNxtBtn(nextButton, true)
            nextButton.isEnabled = true
            viewPagerActivity.setPagingEnabled(true)
        } else {
            colorChangeNxtBtn(nextButton, false)
            nextButton.isEnabled = false
            viewPagerActivity.setPagingEnabled(false)
        }
    }

    /**
     * sensors is the previously saved selection. If the gateway data is already in the
     * "SensorData" extra, this goes straight to setSensorDetails. Otherwise, after 300 ms it takes
     * the data from the "arg_irrigation_sensors" argument, writes it to the Intent so the next
     * visit takes the direct path, and rebuilds the device, node and sensor positions from the
     * saved sensors.
     */
    private fun getSensorsDetails(
        gatewayId: Int,
        sensorId: String,
        sensorDataTypeId: Int,
        sensors: List<SoilMoistureSensor>
    ) {
        irrigationGatewayData = intent.getParcelableExtra("SensorData")

        if (intent.getIntegerArrayListExtra("SensorsPositions") != null) {
            sensorPositions = intent.getIntegerArrayListExtra("SensorsPositions")!!
        }

        // Parsed with toInt, which throws NumberFormatException if the extra is not numeric.
        this.gatewayId = intent.getStringExtra("soilGateway")?.toInt()

        if (irrigationGatewayData != null) {
            setSensorDetails(gatewayId, sensorId, sensorDataTypeId)
        } else {
            Handler().postDelayed({
                if (arguments != null) {
                    if (requireArguments().containsKey("arg_irrigation_sensors")) {
                        irrigationGatewayData =
                            requireArguments().getParcelable<IrrigationGatewaySensorResponse>("arg_irrigation_sensors")!!.data
                        intent.putExtra("SensorData", irrigationGatewayData)

                        deviceList.clear()
                        deviceList.addAll(irrigationGatewayData?.soilMoisture!!)
                        // Every saved sensor is checked against every gateway; the last match sets
                        // devicePos and the device label.
                        sensors.forEach { sensor ->
                            deviceList.forEachIndexed { index, data ->
                                if (sensor.iGatewayId == data.iGatewayId) {
                                    intent.putExtra("DevicePosition", index)
                                    devicePos = index
                                    deviceName = data.sGatewayName
                                    binding.device.text = deviceName
                                }
                            }
                        }

                        nodeList.clear()
                        nodeList.addAll(mapNodeData(irrigationGatewayData, devicePos))

                        // A node matches only when the saved iNodeId is non-null and equal; the
                        // last match wins and is written to the node extras.
                        sensors.forEach { sensor ->
                            nodeList.forEachIndexed { index, node ->
                                val nodeId = node.nodeId
                                val iNodeId = sensor.iNodeId

                                if (iNodeId != null && nodeId == iNodeId) {
                                    nodePos = index
                                    intent.putExtra("NodeId", node.nodeId)
                                    nodeName = node.nodeName
                                    intent.putExtra("NodePosition", nodePos)
                                    intent.putExtra("NodeName", nodeName)
                                }
                            }
                        }
                        sensorPositions.clear()

                        if (irrigationGatewayData.isNodeAvailable(devicePos)) {
                            sensorList.addAll(mapSensorData(irrigationGatewayData, devicePos, nodeName))
                        } else {
                            sensorList.addAll(mapWLLSensorData(irrigationGatewayData, devicePos))
                        }

                        // With nodes, each saved sensor that matches adds its index, and
                        // selectedType comes from the last match. Without nodes, each match clears
                        // the list to hold a [sensorIndex, dataTypeIndex] pair. If no data type
                        // matches, 0 is appended: sensor at index 2 with no match gives [2, 0]. If
                        // sensorDataTypes is null, the list keeps a single element.
                        sensors.forEach { sensor ->
                            sensorList.forEachIndexed { index, sensor1 ->
                                if (irrigationGatewayData.isNodeAvailable(devicePos)) {
                                    if (sensor1.logicalSensorId == sensor.iLogicalSensorId) {
                                        sensorPositions.add(index)
                                        selectedType = SelectionType(sensor1.port, sensor1.reportPositiveSoilValue, sensor1.soilUnit, sensor1.numRings == 1)
                                    }
                                } else {
                                    if (sensor1.logicalSensorId == sensor.iLogicalSensorId) {
                                        sensorPositions.clear()
                                        sensorPositions.add(index)

                                        sensor1.sensorDataTypes?.let { dataTypes ->
                                            dataTypes.forEachIndexed { i4, dataType ->
                                                if (dataType.iSensorDataTypeId == sensor.iSensorDataTypeId) {
                                                    sensorPositions.add(i4)
                                                }
                                            }

                                            if (sensorPositions.size == 1) {
                                                sensorPositions.add(0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (sensorPositions.isNotEmpty()) {
                            intent.putExtra("SelectionType", selectedType)
                        } else {
                            intent.putExtra("SelectionType", SelectionType())
                        }
                        intent.putIntegerArrayListExtra("SensorsPositions", sensorPositions)
                        // Runs only once the data is loaded, so setSensorDetails can dereference
                        // soilMoisture.
                        setSensorDetails(gatewayId, sensorId, sensorDataTypeId)
                    }
                }
            }, 300)
        }
    }

    /**
     * A non-zero gatewayId closes both lists first. Every gateway is scanned, both for the gateway
     * match and for a sensor whose logicalSensorId string equals sensorId; in each case the last
     * match wins.
     */
    private fun setSensorDetails(gatewayId: Int, sensorId: String, sensorDataTypeId: Int) {
        if (gatewayId != 0) {
            showDeviceList(false)
            showNodeList(false)
        }

        // Throws if the data or its soilMoisture list is null; both callers only reach here after
        // the data has been set.
        irrigationGatewayData?.soilMoisture!!.forEachIndexed { i, data ->

            if (data.iGatewayId != null && data.iGatewayId == gatewayId) {
                intent.putExtra("DevicePosition", i)
                devicePos = i
                deviceName = data.sGatewayName
                binding.device.text = deviceName
            }

            data.sensors.forEachIndexed { i2, sensor ->
                if (sensor.logicalSensorId.toString() == sensorId) {
                    intent.putExtra("SensorPosition", i2)
                    intent.putExtra("data", sensor)

                    // Written only on the first match, so later passes keep the unit the sensor
                    // had when it was first loaded.
                    if (intent.getStringExtra("OldUnitValue") == null) {
                        intent.putExtra("OldUnitValue", sensor.soilUnit)
                    }

                    sensor.sensorDataTypes?.forEach {
                        if (it.iSensorDataTypeId == sensorDataTypeId) {
                            intent.putExtra("soilDataTypeId", it.iSensorDataTypeId)
                        }
                    }
                    setNextBtnColor()
                }
            }
        }
        // Order matters: setDevicesAdapter builds the sensor list from the positions just
        // restored, and setNodeAdapter then restores the node highlight or shows the sensors for a
        // node-less device.
        setDevicesAdapter()
        setNodeAdapter()
    }

    private fun setDevicesAdapter() {
        deviceList.clear()
        deviceList.addAll(irrigationGatewayData?.soilMoisture!!)
        val devicesAdapter = binding.recyclerDevices.adapter as DeviceAdapter
        // Highlights the device saved under "DevicePosition", or none when the extra is missing
        // (-1).
        devicesAdapter.setSelectedDevicePos(intent.getIntExtra("DevicePosition", -1))

        binding.recyclerSensors.setVisible(irrigationGatewayData?.soilMoisture?.isEmpty() == true)

        setSensorAdapter()

        // With a device restored and the switch on, both lists are closed so their rows show the
        // chosen names.
        if (binding.optionalSwitch.isChecked && devicePos >= 0) {
            showDeviceList(false)
            showNodeList(false)
        }
    }

    /**
     * Does nothing on hide. Before the view exists it only sets initialLoad. Afterward, it
     * restores state only when this page is the activity's currentPageSelection.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (!menuVisible) return

        if (view == null) {
            initialLoad = true
        } else {
            view?.let { hideKeyboard(it) }
            setNextEnable()
            initialLoad = false

            if (viewPager.currentItem == viewPagerActivity.currentPageSelection) {
                viewPagerActivity.setPagingEnabled(canMoveNext())
                // canMoveNext on the line above has just stored the switch's current state under
                // "iShowSoilMoisture", so this read returns that same state, which setNextEnable
                // derived from isSkipSMSS.
                showSoilMoistureSensor = intent.getBooleanExtra("iShowSoilMoisture", false)
                binding.optionalSwitch.isChecked = showSoilMoistureSensor

                if (binding.optionalSwitch.isChecked) {

                    // This local shadows the deviceName field, which stays unchanged here.
                    val deviceName = intent.getStringExtra("DeviceName")
                    val sensorName = intent.getStringExtra("SensorName")

                    if (!deviceName.isNullOrEmpty() && !sensorName.isNullOrEmpty()) {
                        binding.device.text = deviceName
                    }

                    devicePos = intent.getIntExtra("DevicePosition", -1)

                    // With no saved device, the device list opens so the user is prompted to pick
                    // one.
                    if (devicePos == -1) {
                        showDeviceList(true)
                    }
                } else {
                    showDeviceList(false)
                }

                // A saved sensor's gateway takes priority over the "soilGateway" extra and is
                // written back to it.
                var gateway = intent.getStringExtra("soilGateway")
                val sensors = intent.getParcelableArrayListExtra<SoilMoistureSensor>("soilSensors") ?: emptyList()

                if (sensors.isNotEmpty()) {
                    gateway = sensors[0].iGatewayId.toString()
                    intent.putExtra("soilGateway", gateway)
                }

                if (!IrrigationViewPagerActivity.skipSMSS) {
                    binding.optionalSwitch.isChecked = true
                    IrrigationViewPagerActivity.skipSMSS = false
                }

                // 0 stands for no gateway, which makes setSensorDetails leave the lists as they
                // are. The "SensorType" extra is passed as the data type id to look for.
                getSensorsDetails(
                    gateway?.toInt() ?: 0,
                    if (sensors.isNotEmpty()) sensors[0].iLogicalSensorId.toString() else "",
                    intent.getIntExtra("SensorType", -1),
                    sensors
                )
            }
        }
    }

    /**
     * Forces white text on Next and asks the host to rebuild its pages with this step skipped
     * exactly when the switch is off.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setNext(isChecked)
        nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        viewPagerActivity.reloadViewPager(!isChecked, IrrigationSkip.SMSS)
    }

    /**
     * The label reads Next when the step is on and Skip when it is off; the device, node and
     * sensor controls are enabled or disabled together.
     */
    private fun setNext(isChecked: Boolean) {
        nextButton.setText(if (isChecked) R.string.common_button_next else R.string.common_skip_cap)
        setNextBtnColor()
        changeColor(binding.soilMoistureSensorDesc, isChecked)
        changeColor(binding.soilMoistureSensor, isChecked)
        enableDevice(isChecked)
        enableNode(isChecked)
        enableSensor(isChecked)
    }

    private fun enableDevice(enable: Boolean) {
        binding.device.isEnabled = enable
        changeColor(binding.device, enable)
        changeColor(binding.arrow, enable)
    }

    private fun enableNode(enable: Boolean) {
        binding.node.isEnabled = enable
        binding.nodeTopSep.isEnabled = enable
        changeColor(binding.node, enable)
        changeColor(binding.nodeArrow, enable)
        // The node list's visibility follows enable as well, so disabling the step also hides an
        // open node list.
        binding.recyclerNodes.setVisible(enable)
    }

    private fun enableSensor(enable: Boolean) {
        binding.sensor.isEnabled = enable
        // The sensor help icon shows only while the section is enabled and isNodeAvailable holds
        // for the chosen device.
        binding.sensorQuestion.setVisible(enable && irrigationGatewayData.isNodeAvailable(devicePos))
        changeColor(binding.sensor, enable)
        binding.recyclerSensors.setVisible(enable)
    }
}
