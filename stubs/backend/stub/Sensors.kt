/*
 * Stand-in back end (see StubBackend.kt): the sensor pickers of the report wizards. Each lists the
 * calling user's gateways with the sensors that measure what the report needs, in the shape of
 * pojo.ipmreport.Sensor inside the wizard's response class.
 */
package stub

import com.google.gson.JsonObject

object Sensors {
    private const val HOST = "service.example"

    fun register(b: StubBackend) {
        b.route("GET", "/settings/getGatewaySensorsForWeather", HOST) { c, _ ->
            // WeatherSensorResponse: data.iss, one entry per gateway with a weather station
            b.ok(b.json("iss" to groups(b, b.userId(c), DataType.TEMP, kind = "ISS", typesOf = null)))
        }
        b.route("GET", "/settings/getGatewaySensorsForCrop", HOST) { c, _ ->
            val uid = b.userId(c)
            b.ok(b.json(
                "temperature" to groups(b, uid, DataType.TEMP, typesOf = listOf(DataType.TEMP)),
                "par" to groups(b, uid, DataType.PAR, typesOf = listOf(DataType.PAR))
            ))
        }
        b.route("GET", "/settings/getGatewaySensorsForFrost", HOST) { c, _ ->
            b.ok(b.json("temperature" to groups(b, b.userId(c), DataType.TEMP, typesOf = listOf(DataType.TEMP))))
        }
        b.route("GET", "/settings/getGatewaySensorsForIrrigation", HOST) { c, _ ->
            val uid = b.userId(c)
            b.ok(b.json(
                "soilMoisture" to groups(b, uid, DataType.SOIL_MOISTURE, typesOf = listOf(DataType.SOIL_MOISTURE)),
                "pressure" to groups(b, uid, DataType.PRESSURE, typesOf = listOf(DataType.PRESSURE)),
                "flow" to groups(b, uid, DataType.FLOW, typesOf = listOf(DataType.FLOW)),
                "et" to groups(b, uid, DataType.ET, typesOf = listOf(DataType.ET)),
                "rain" to groups(b, uid, DataType.RAIN, typesOf = listOf(DataType.RAIN))
            ))
        }
    }

    /**
     * The user's gateways that have a sensor measuring [dataType] (and of [kind], when given), each
     * with those sensors; [typesOf] limits the data types listed per sensor (null: all of them).
     */
    fun groups(b: StubBackend, uid: Int, dataType: Int, kind: String? = null, typesOf: List<Int>?): List<JsonObject> =
        b.gatewayList().filter { it.intOf("ownerId") == uid }.mapNotNull { gw ->
            val sensors = gw.arrOf("sensors").objects()
                .filter { dataType in it.dataTypes() && (kind == null || it.str("sSensorTypeName") == kind) }
            if (sensors.isEmpty()) null else b.json(
                "iGatewayId" to gw.intOf("iGatewayId"),
                "sGatewayName" to gw.str("sGatewayName"),
                "sensors" to sensors.map { out(b, it, typesOf) }
            )
        }

    /** A sensor as pojo.ipmreport.Sensor, listing the data types in [types] (null: all). */
    fun out(b: StubBackend, s: JsonObject, types: List<Int>?): JsonObject {
        val dataTypes = s.arrOf("sensorDataTypes").objects().filter { types == null || it.intOf("iSensorDataTypeId") in types }
        val first = dataTypes.firstOrNull()?.intOf("iSensorDataTypeId")
        val last = Readings.series(b, s.intOf("iLogicalSensorId"), first, if (first == DataType.SOIL_MOISTURE) 1 else null).lastOrNull()
        return b.json(
            "sNodeName" to s.str("sNodeName"),
            "iLogicalSensorId" to s.intOf("iLogicalSensorId"),
            "iNumRings" to (s.intOf("iNumRings") ?: 1),
            "sSensorTypeName" to s.str("sSensorTypeName"),
            "sSoilUnit" to s.str("sSoilUnit"),
            "sEcUnit" to s.str("sEcUnit"),
            "bHasEC" to s.boolOf("bHasEC"),
            "bHasTemp" to s.boolOf("bHasTemp"),
            "bReportPositiveSoilValue" to s.boolOf("bReportPositiveSoilValue"),
            "iNodeId" to (s.intOf("iNodeId") ?: 0),
            "port" to (s.intOf("port") ?: 0),
            "sensorLastUpdated" to last?.let { Clock.datetime(it.ts) },
            "sensorStatus" to if (Readings.isStale(b, last)) 0 else 1,
            "sensorDataTypes" to dataTypes.map { b.json("iSensorDataTypeId" to it.intOf("iSensorDataTypeId"), "sLabel" to it.str("sLabel")) },
            "sNodeIcon" to s.str("sNodeIcon"),
            "sSensorTypeIcon" to s.str("sSensorTypeIcon"),
            "bHasWetBulb" to s.boolOf("bHasWetBulb")
        )
    }

    /**
     * Checks that a report may read [dataType] from logical sensor [logicalId] on gateway [gatewayId]:
     * null when it may, else the reason.
     */
    fun check(b: StubBackend, uid: Int, gatewayId: Int?, logicalId: Int?, dataType: Int?): String? {
        val found = b.sensor(logicalId, gatewayId) ?: return "Unknown sensor $logicalId on gateway $gatewayId"
        if (found.first.intOf("ownerId") != uid) return "The gateway does not belong to the user"
        if (dataType != null && dataType !in found.second.dataTypes()) return "The sensor does not measure data type $dataType"
        return null
    }
}
