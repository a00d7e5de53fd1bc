/*
 * Maps one gateway device's soil moisture sensors into lists for selection screens and into
 * SoilMoistureSensor request objects. devicePos indexes IrrigationGatewayData.soilMoisture. Node
 * grouping depends on every sensor carrying an icon, and isNodeAvailable checks this. When it
 * fails, mapSensorData returns all sensors instead of filtering by node.
 */
package com.evrinex.mobilize.fragments.irrigationsetup.domain

import com.evrinex.mobilize.pojo.ipmreport.Sensor
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.IrrigationGatewayData
import com.evrinex.mobilize.pojo.irrigation.irrigationsetup.SoilMoistureSensor

/**
 * Returns false for null data or an out-of-range devicePos. Returns true only if no sensor on that
 * device lacks sNodeIcon, so an empty sensor list also gives true.
 */
fun IrrigationGatewayData?.isNodeAvailable(devicePos: Int): Boolean {
    val irrigationGatewayData = this
    if (irrigationGatewayData?.soilMoisture == null ||
            irrigationGatewayData.soilMoisture.size <= devicePos || devicePos < 0) {
        return false
    }

    irrigationGatewayData.soilMoisture[devicePos].sensors.forEach {
        if (it.sNodeIcon == null)
            return false
    }
    return true
}


fun mapNodeData(irrigationGatewayData: IrrigationGatewayData?, devicePos: Int): List<Node> {
    if (irrigationGatewayData?.soilMoisture == null ||
            irrigationGatewayData.soilMoisture.size <= devicePos || devicePos < 0) {
        return emptyList()
    }

    val nodeList = mutableListOf<Node>()
    val gotNodes = mutableListOf<Int>()

    irrigationGatewayData.soilMoisture[devicePos].sensors.forEach {
        // Nodes are deduplicated by iNodeId in sensor order, and the first sensor's name and icon
        // win; for example, ids 3, 3, 5 give two nodes. Sensors without a name or icon are
        // skipped.
        if (it.nodeName != null && it.sNodeIcon != null && !gotNodes.contains(it.iNodeId))  {
            nodeList.add(Node(it.iNodeId, it.nodeName, it.sNodeIcon))
            gotNodes.add(it.iNodeId)
        }
    }
    return nodeList
}

fun mapSensorData(irrigationGatewayData: IrrigationGatewayData?, devicePos: Int, nodeName: String?): Collection<Sensor> {
    if (irrigationGatewayData?.soilMoisture == null) {
        return emptyList()
    }

    val sensorList = mutableListOf<Sensor>()

    irrigationGatewayData.soilMoisture[devicePos].sensors.forEach {
        // Filters by node name only when the device has icons on every sensor. Otherwise every
        // sensor is returned. A null nodeName matches sensors whose nodeName is null.
        if (it.nodeName == nodeName || !irrigationGatewayData.isNodeAvailable(devicePos))
            sensorList.add(it)
    }
    // The result is sorted by port in ascending order whatever the source order.
    sensorList.sortBy { it.port }
    return sensorList
}

fun mapWLLSensorData(irrigationGatewayData: IrrigationGatewayData?, devicePos: Int): Collection<Sensor> {
    return if (irrigationGatewayData?.soilMoisture == null ||
            irrigationGatewayData.soilMoisture.size <= devicePos || devicePos < 0) {
        emptyList()
    } else {
        irrigationGatewayData.soilMoisture[devicePos].sensors
    }
}

fun extractSelectedSensors(irrigationSettingId: Int?, gatewayId: Int?, sensorList: List<Sensor>, sensorPositions: ArrayList<Int>): ArrayList<SoilMoistureSensor> {
    val sensors: ArrayList<SoilMoistureSensor> = ArrayList()
    sensorPositions.forEach {
        // Positions past the end of sensorList are skipped silently. Each kept sensor uses data
        // type index 0.
        if (sensorList.size > it) {
            val sensor = sensorList[it]
            sensors.add(SoilMoistureSensor(irrigationSettingId, gatewayId, sensor.iNodeId,
                    sensor.logicalSensorId, sensor.getSensorDataTypeId(0), sensor.numRings, sensor.soilUnit))
        }
    }
    return sensors
}

fun extractWLLSelectedSensors(irrigationSettingId: Int?, gatewayId: Int?, sensorList: List<Sensor>, sensorPositions: ArrayList<Int>): ArrayList<SoilMoistureSensor> {
    val sensors: ArrayList<SoilMoistureSensor> = ArrayList()

    // sensorPositions is read as a pair: the first entry picks the sensor and the second picks its
    // data type index. Fewer than two entries give an empty list, and any entries after the second
    // are ignored.
    if (sensorPositions.size < 2) return sensors

    val pos1 = sensorPositions[0]
    val pos2 = sensorPositions[1]

    // The result holds at most one sensor, and none when the first position is out of range.
    if (sensorList.size > pos1) {
        val sensor = sensorList[pos1]
        sensors.add(SoilMoistureSensor(irrigationSettingId, gatewayId, sensor.iNodeId,
                sensor.logicalSensorId, sensor.getSensorDataTypeId(pos2), sensor.numRings, sensor.soilUnit)
        )
    }
    return sensors
}
