/*
 * Stand-in back end (see StubBackend.kt): the settings and charts of the weather, crop, frost and
 * irrigation reports, and the soil moisture charts of an irrigation report. A view holds at most one
 * report of each kind; saving with setting id 0 creates it. Charts are computed from the readings of
 * the report's sensors at request time, in the calling user's units where the app expects them so
 * (the chart replies name their units), with timestamps in seconds as the chart views read them.
 */
package stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object ReportRoutes {
    private const val HOST = "service.example"
    private const val SETTINGS = "settings-api.example"
    private const val MAX_SOIL_CHARTS = 3

    /** Report kind: store key in the view, id field of its settings, field the app uses for the id in delete calls. */
    private class Kind(val key: String, val idField: String, val formField: String, val floor: Int)

    private val WEATHER = Kind("weather", "iWeatherSettingId", "iWeatherSettingId", 500)
    private val CROP = Kind("crop", "iCropSettingId", "iCropSettingId", 600)
    private val FROST = Kind("frost", "iFrostSettingsId", "iFrostSettingId", 700)
    private val IRRIGATION = Kind("irrigation", "iIrrigationSettingId", "iIrrigationSettingId", 800)

    fun register(b: StubBackend) {
        // settings
        b.route("GET", "/settings/getWeatherSettings", SETTINGS) { c, _ -> getSettings(b, c, WEATHER) }
        b.route("GET", "/settings/getCropSettings", HOST) { c, _ -> getSettings(b, c, CROP) }
        b.route("GET", "/settings/getFrostSettings", HOST) { c, _ -> getSettings(b, c, FROST) }
        b.route("GET", "/settings/getIrrigationSettings", HOST) { c, _ -> getSettings(b, c, IRRIGATION) }
        b.route("POST", "/settings/updateWeatherSettings", SETTINGS) { c, _ -> save(b, c, WEATHER) { s, uid -> weatherFields(b, c, s, uid) } }
        b.route("POST", "/settings/updateCropSettings", HOST) { c, _ -> save(b, c, CROP) { s, uid -> cropFields(b, c, s, uid) } }
        b.route("POST", "/settings/updateFrostSettings", HOST) { c, _ -> save(b, c, FROST) { s, uid -> frostFields(b, c, s, uid) } }
        b.route("POST", "/settings/updateIrrigationSettings", HOST) { c, _ -> save(b, c, IRRIGATION) { s, uid -> irrigationFields(b, c, s, uid) } }
        for (kind in listOf(WEATHER, CROP, FROST, IRRIGATION)) {
            val name = kind.key.replaceFirstChar { it.uppercase() }
            b.route("POST", "/settings/delete${name}Settings", SETTINGS) { c, _ -> delete(b, c, kind) }
        }

        // charts
        b.route("GET", "/views/getWeatherChart", HOST) { c, _ -> chart(b, c, WEATHER) { v, s, uid, now -> weatherChart(b, v, s, uid, now) } }
        b.route("GET", "/views/getCropChart", HOST) { c, _ -> chart(b, c, CROP) { v, s, uid, now -> cropChart(b, v, s, uid, now) } }
        b.route("GET", "/views/getFrostChart", HOST) { c, _ -> chart(b, c, FROST) { v, s, uid, now -> frostChart(b, v, s, uid, now) } }
        b.route("GET", "/views/getIrrigationChart", HOST) { c, _ ->
            chart(b, c, IRRIGATION) { v, s, _, now -> irrigationChart(b, v, s, c.intParam("iPeriod") ?: 1, now) }
        }

        // soil moisture charts
        b.route("GET", "/views/getAllSoilMoistureCharts/(-?\\d+)/(-?\\d+)", HOST) { c, g ->
            val view = b.view(g[0].toInt()) ?: return@route b.failed(404, "This view does not exist")
            if (!b.canSee(view, b.userId(c))) return@route b.failed(403, "This view is not shared with the user")
            val s = view.objOf("irrigation") ?: return@route b.failed(404, "The view has no irrigation report")
            b.ok(soilCharts(b, view, s, b.isOwner(view, b.userId(c)), g[1].toInt(), Clock.now()))
        }
        b.route("POST", "/views/saveSoilMoistureChart", HOST) { c, _ ->
            val view = ViewRoutes.owned(b, c) ?: return@route ViewRoutes.denied(b, c)
            val s = view.objOf("irrigation") ?: return@route b.failed(404, "The view has no irrigation report")
            if (view.arrOf("soilCharts").size() >= MAX_SOIL_CHARTS) return@route b.failed(400, "A view can have at most $MAX_SOIL_CHARTS soil moisture charts")
            val chart = JsonObject()
            soilChartFields(b, c, s, chart)?.let { return@route b.failed(400, it) }
            val all = b.viewList().objects().flatMap { it.arrOf("soilCharts").objects() }
            val id = b.nextIdOf(all, "iChartSettingId", 1100)
            chart.addProperty("iChartSettingId", id)
            chart.addProperty("iViewId", view.intOf("iViewId"))
            view.arrOf("soilCharts").add(chart)
            b.ok(id)
        }
        b.route("POST", "/views/updateSoilMoistureChart", HOST) { c, _ ->
            val view = ViewRoutes.owned(b, c) ?: return@route ViewRoutes.denied(b, c)
            val s = view.objOf("irrigation") ?: return@route b.failed(404, "The view has no irrigation report")
            val chart = view.arrOf("soilCharts").objects().firstOrNull { it.intOf("iChartSettingId") == c.intParam("iChartSettingId") }
                ?: return@route b.failed(404, "No such soil moisture chart")
            soilChartFields(b, c, s, chart)?.let { return@route b.failed(400, it) }
            b.ok(true)
        }
        b.route("DELETE", "/views/deleteSoilMoistureChart/(-?\\d+)", HOST) { c, g ->
            val id = g[0].toInt()
            val view = b.viewList().objects().firstOrNull { v -> v.arrOf("soilCharts").objects().any { it.intOf("iChartSettingId") == id } }
                ?: return@route b.failed(404, "No such soil moisture chart")
            if (!b.isOwner(view, b.userId(c))) return@route b.failed(403, "This view does not belong to the user")
            view.arrOf("soilCharts").remove(view.arrOf("soilCharts").objects().first { it.intOf("iChartSettingId") == id })
            b.ok(true)
        }
    }

    // ----- settings -----

    /** The view holding the report whose id the call names in [field] (query or form), with the report. */
    private fun find(b: StubBackend, kind: Kind, id: Int?): Pair<JsonObject, JsonObject>? {
        if (id == null) return null
        val view = b.viewList().objects().firstOrNull { it.objOf(kind.key)?.intOf(kind.idField) == id } ?: return null
        return view to view.objOf(kind.key)!!
    }

    private fun getSettings(b: StubBackend, c: Call, kind: Kind): Reply {
        val (view, s) = find(b, kind, c.intParam(kind.formField)) ?: return b.failed(404, "No such ${kind.key} report")
        if (!b.canSee(view, b.userId(c))) return b.failed(403, "This view is not shared with the user")
        return b.ok(s)
    }

    /**
     * Creates (setting id 0) or updates the report of the view from the form; [fields] fills the
     * settings and returns a problem to refuse the call with, or null.
     */
    private fun save(b: StubBackend, c: Call, kind: Kind, fields: (JsonObject, Int) -> String?): Reply {
        val uid = b.userId(c)
        val view = ViewRoutes.owned(b, c) ?: return ViewRoutes.denied(b, c)
        val id = c.intParam(kind.formField) ?: 0
        val existing = view.objOf(kind.key)
        val now = Clock.timestamp(Clock.now())
        val s: JsonObject
        if (id == 0) {
            if (existing != null) return b.failed(409, "The view already has ${article(kind.key)} ${kind.key} report")
            val all = b.viewList().objects().mapNotNull { it.objOf(kind.key) }
            s = JsonObject().apply {
                addProperty(kind.idField, b.nextIdOf(all, kind.idField, kind.floor))
                addProperty("iViewId", view.intOf("iViewId"))
            }
            s.addProperty("dt${created(kind)}Created", now)
        } else {
            if (existing == null || existing.intOf(kind.idField) != id) return b.failed(404, "No such ${kind.key} report in this view")
            s = existing.deepCopy()
        }
        fields(s, uid)?.let { return b.failed(400, it) }
        s.addProperty("dt${created(kind)}Modified", now)
        view.add(kind.key, s)
        FirebaseSync.writeView(b, view)
        return b.ok(b.json(kind.idField.replace("Settings", "Setting") to s.intOf(kind.idField)))
    }

    private fun article(word: String) = if (word.first() in "aeiou") "an" else "a"

    private fun created(kind: Kind) = when (kind) {
        WEATHER -> "WeatherSet"; CROP -> "CropSet"; FROST -> "FrostSet"; else -> "IrrigationSet"
    }

    private fun delete(b: StubBackend, c: Call, kind: Kind): Reply {
        val id = c.intParam(kind.formField)
        val (view, _) = find(b, kind, id) ?: return b.failed(404, "No such ${kind.key} report")
        if (!b.isOwner(view, b.userId(c))) return b.failed(403, "This view does not belong to the user")
        view.remove(kind.key)
        if (kind == IRRIGATION) view.add("soilCharts", JsonArray())
        FirebaseSync.writeView(b, view)
        return b.ok(b.json(kind.formField to id))
    }

    /** A threshold pair: the flag, and the value when the flag is 1 (else the stored value stays). */
    private fun flagged(c: Call, s: JsonObject, flag: String, field: String, stored: String = field): String? {
        val show = c.intParam(flag) ?: 0
        s.addProperty(flag, if (show == 1) 1 else 0)
        if (show == 1) {
            val v = c.dbl(field) ?: return "Invalid value for $field"
            s.addProperty(stored, v)
        }
        return null
    }

    private fun weatherFields(b: StubBackend, c: Call, s: JsonObject, uid: Int): String? {
        val gw = c.intParam("iGatewayId"); val ls = c.intParam("iLogicalSensorId")
        Sensors.check(b, uid, gw, ls, DataType.TEMP)?.let { return it }
        s.addProperty("iGatewayId", gw); s.addProperty("iLogicalSensorId", ls)
        for ((name, default) in listOf("AvgWind" to 15.0, "HighWind" to 20.0, "DailyRain" to 0.5, "HighRainRate" to 0.3, "HighTemp" to 90.0, "LowTemp" to 35.0)) {
            flagged(c, s, "iShow$name", "i$name", "d$name")?.let { return it }
            if (s.dblOf("d$name") == null) s.addProperty("d$name", default)
        }
        if ((s.dblOf("dLowTemp") ?: 0.0) >= (s.dblOf("dHighTemp") ?: 0.0) && s.intOf("iShowLowTemp") == 1 && s.intOf("iShowHighTemp") == 1)
            return "The low temperature alert must be below the high temperature alert"
        return null
    }

    private fun cropFields(b: StubBackend, c: Call, s: JsonObject, uid: Int): String? {
        val gw = c.intParam("iGatewayId"); val ls = c.intParam("iLogicalSensorId")
        if (ls != null && ls > 0) {
            val dt = c.intParam("iSensorDataTypeId")
            Sensors.check(b, uid, gw, ls, dt)?.let { return it }
            s.addProperty("iGatewayId", gw); s.addProperty("iLogicalSensorId", ls); s.addProperty("iSensorDataTypeId", dt)
        } else listOf("iGatewayId", "iLogicalSensorId", "iSensorDataTypeId").forEach { s.add(it, JsonNull.INSTANCE) }
        val showName = c.intParam("iShowCropName") ?: 0
        s.addProperty("iShowCropName", showName)
        s.addProperty("sCrop", if (showName == 1) c.param("sCrop") else null)
        s.addProperty("sVariation", if (showName == 1) c.param("sVariation") else null)
        val showGdd = c.intParam("iShowGdd") ?: 0
        s.addProperty("iShowGdd", showGdd)
        if (showGdd == 1) {
            val start = Clock.parseDate(c.param("dtGddStartDate")) ?: return "Invalid planting date"
            val target = c.intParam("iCropTarget")?.takeIf { it > 0 } ?: return "Invalid GDD target"
            val lower = c.dbl("iCropLowerThreshold") ?: return "Invalid lower threshold"
            s.addProperty("dtGddStartDate", Clock.date(start))
            s.addProperty("iCropTarget", target)
            s.addProperty("iCropCalcType", c.intParam("iCropCalcType") ?: 1)
            s.addProperty("dCropLowerThreshold", lower)
            val showUpper = c.intParam("iShowCropUpperThreshold") ?: 0
            s.addProperty("iShowCropUpperThreshold", showUpper)
            if (showUpper == 1) {
                val upper = c.dbl("iCropUpperThreshold") ?: return "Invalid upper threshold"
                if (upper <= lower) return "The upper threshold must be above the lower threshold"
                s.addProperty("dCropUpperThreshold", upper)
                s.addProperty("iCutOffMethod", c.intParam("iCutOffMethod") ?: 1)
            }
        }
        val showChill = c.intParam("iShowChilling") ?: 0
        s.addProperty("iShowChilling", showChill)
        if (showChill == 1) {
            val start = Clock.parseDate(c.param("dtChillStartDate")) ?: return "Invalid chill start date"
            s.addProperty("dtChillStartDate", Clock.date(start))
            s.addProperty("iChillCalcType", c.intParam("iChillCalcType")?.takeIf { it in 1..3 } ?: return "Invalid chill calculation")
            s.addProperty("iChillTarget", c.intParam("iChillTarget")?.takeIf { it > 0 } ?: return "Invalid chill target")
        }
        if ((showGdd == 1 || showChill == 1) && s.intOf("iLogicalSensorId") == null) return "GDD and chill need a temperature sensor"
        val parLs = c.intParam("iPARLogicalSensorId")
        if (parLs != null && parLs > 0) {
            val parGw = c.intParam("iPARGatewayId"); val parDt = c.intParam("iPARSensorDataTypeId")
            Sensors.check(b, uid, parGw, parLs, parDt)?.let { return it }
            s.addProperty("iPARGatewayId", parGw); s.addProperty("iPARLogicalSensorId", parLs); s.addProperty("iPARSensorDataTypeId", parDt)
        } else listOf("iPARGatewayId", "iPARLogicalSensorId", "iPARSensorDataTypeId").forEach { s.add(it, JsonNull.INSTANCE) }
        return null
    }

    private fun frostFields(b: StubBackend, c: Call, s: JsonObject, uid: Int): String? {
        val gw = c.intParam("iGatewayId"); val ls = c.intParam("iLogicalSensorId"); val dt = c.intParam("iSensorDataTypeId")
        Sensors.check(b, uid, gw, ls, dt)?.let { return it }
        val frost = c.dbl("iFrostThreshold") ?: return "Invalid frost threshold"
        s.addProperty("iGatewayId", gw); s.addProperty("iLogicalSensorId", ls); s.addProperty("iSensorDataTypeId", dt)
        s.addProperty("iFrostThreshold", frost)
        s.addProperty("iShowEarlyWarningThreshold", c.intParam("iShowEarlyWarningThreshold") ?: 0)
        s.addProperty("iEarlyWarningThreshold", c.dbl("iEarlyWarningThreshold") ?: 36.0)
        s.addProperty("iShowWetBulbLowThreshold", c.intParam("iShowWetBulbLowThreshold") ?: 0)
        s.addProperty("iWetBulbLowThreshold", c.dbl("iWetBulbLowThreshold") ?: 32.0)
        if (s.intOf("iShowEarlyWarningThreshold") == 1 && (s.dblOf("iEarlyWarningThreshold") ?: 0.0) <= frost)
            return "The early warning must be above the frost threshold"
        return null
    }

    private fun irrigationFields(b: StubBackend, c: Call, s: JsonObject, uid: Int): String? {
        val id = s.intOf("iIrrigationSettingId")
        val soil = c.param("sSoilMoistureSensorsJSON")
        val sensors = JsonArray()
        if (soil != null) {
            val list = runCatching { com.google.gson.JsonParser.parseString(soil).asJsonArray.objects() }.getOrNull()
                ?: return "Invalid soil moisture sensor list"
            for (item in list) {
                val ls = item.intOf("iLogicalSensorId")
                val found = b.sensor(ls, item.intOf("iGatewayId")?.takeIf { it > 0 }) ?: return "Unknown soil moisture sensor $ls"
                if (found.first.intOf("ownerId") != uid) return "The gateway does not belong to the user"
                if (DataType.SOIL_MOISTURE !in found.second.dataTypes()) return "Sensor $ls does not measure soil moisture"
                sensors.add(b.json("iIrrigationSettingId" to id, "iGatewayId" to found.first.intOf("iGatewayId"),
                    "iNodeId" to found.second.intOf("iNodeId"), "iLogicalSensorId" to ls, "iSensorDataTypeId" to DataType.SOIL_MOISTURE,
                    "iNumRings" to found.second.intOf("iNumRings"), "sSoilUnit" to found.second.str("sSoilUnit")))
            }
            s.addProperty("bReportPositiveSoilValue", list.isEmpty() || sensors.objects().all { b.sensor(it.intOf("iLogicalSensorId"))?.second?.boolOf("bReportPositiveSoilValue") == true })
        }
        s.add("soilMoistureSensors", sensors)
        for ((flag, field) in listOf("iShowSaturationThreshold" to "iSaturationThreshold", "iShowWiltingThreshold" to "iWiltingThreshold",
            "iShowEarlyWarningThreshold" to "iEarlyWarningThreshold", "iShowLowEcThreshold" to "iLowEcThreshold", "iShowHighEcThreshold" to "iHighEcThreshold")) {
            if (soil == null) { s.addProperty(flag, 0); continue }
            flagged(c, s, flag, field)?.let { return it }
        }
        for (part in listOf("Pressure" to DataType.PRESSURE, "Flow" to DataType.FLOW, "Et" to DataType.ET, "Rain" to DataType.RAIN)) {
            val (name, dataType) = part
            val gw = c.intParam("i${name}GatewayId"); val ls = c.intParam("i${name}LogicalSensorId")
            val dt = c.intParam("i${name}SensorDataTypeId")?.takeIf { it > 0 } ?: dataType
            if (gw != null && gw > 0) {
                Sensors.check(b, uid, gw, ls, dt)?.let { return it }
                s.addProperty("i${name}GatewayId", gw); s.addProperty("i${name}LogicalSensorId", ls); s.addProperty("i${name}SensorDataTypeId", dt)
            } else listOf("i${name}GatewayId", "i${name}LogicalSensorId", "i${name}SensorDataTypeId").forEach { s.add(it, JsonNull.INSTANCE) }
        }
        s.addProperty("iShowRainSensor", if (c.intParam("iShowRainSensor") == 1 && s.intOf("iRainGatewayId") != null) 1 else 0)
        if (sensors.size() == 0 && listOf("iPressureGatewayId", "iFlowGatewayId", "iEtGatewayId", "iRainGatewayId").all { s.intOf(it) == null })
            return "Choose at least one sensor for the irrigation report"
        return null
    }

    // ----- charts -----

    private fun chart(b: StubBackend, c: Call, kind: Kind, make: (JsonObject, JsonObject, Int, Long) -> JsonElement?): Reply {
        val uid = b.userId(c)
        val (view, s) = find(b, kind, c.intParam(kind.formField)) ?: return b.failed(404, "No such ${kind.key} report")
        if (!b.canSee(view, uid)) return b.failed(403, "This view is not shared with the user")
        val data = make(view, s, uid, Clock.now()) ?: return b.failed(404, "No chart data")
        return b.ok(data)
    }

    private fun point(b: StubBackend, ts: Long, v: Double?) = b.json("timestamp" to ts / 1000, "value" to v?.let { round(it, 2) })

    private fun minOf(vararg lists: List<Double>) = lists.flatMap { it }.minOrNull() ?: 0.0
    private fun maxOf(vararg lists: List<Double>) = lists.flatMap { it }.maxOrNull() ?: 0.0

    /** pojo.weather.weatherchart.Data: hourly temperature, daily highs and lows (with the forecast), daily and monthly rain. */
    private fun weatherChart(b: StubBackend, view: JsonObject, s: JsonObject, uid: Int, now: Long): JsonObject? {
        val src = b.source(s.intOf("iGatewayId"), s.intOf("iLogicalSensorId"), now)
        val tempUnit = b.unitPref(uid, "temp")
        val rainUnit = b.unitPref(uid, "rain")
        fun t(v: Double) = if (tempUnit == 2) Readings.fToC(v) else v
        fun r(v: Double) = if (rainUnit == 2) v * 25.4 else v
        val temps = Readings.since(src.series(DataType.TEMP), Clock.startOfDay(now, -3))
        if (temps.isEmpty()) return null
        val days = Readings.dailyMinMax(temps)
        val future = view.forecastAhead().take(3).mapIndexed { i, d -> Triple(Clock.startOfDay(now, i + 1L), d.low, d.high) }
        val highs = (days + future).map { it.first to t(it.third) }
        val lows = (days + future).map { it.first to t(it.second) }
        val rains = src.series(DataType.RAIN)
        val rainDays = (-4L..0L).map { d -> Clock.startOfDay(now, d) }
        val daily = rainDays.map { day -> day to r(Readings.since(rains, day, day + Clock.DAY - 1).sumOf { it.v }) }
        val monthStart = LocalDate.now(Clock.zone).withDayOfMonth(1).atStartOfDay(Clock.zone).toInstant().toEpochMilli()
        val total = rainDays.map { day -> day to r(Readings.since(rains, monthStart, day + Clock.DAY - 1).sumOf { it.v }) }
        val tempValues = temps.map { t(it.v) }
        return b.json(
            "iUnitsRainEtTypeId" to rainUnit,
            "iUnitsTempTypeId" to tempUnit,
            "highTempDataMin" to round(highs.minOf { it.second }, 2), "highTempDataMax" to round(highs.maxOf { it.second }, 2),
            "highTempData" to highs.map { point(b, it.first, it.second) },
            "lowTempDataMin" to round(lows.minOf { it.second }, 2), "lowTempDataMax" to round(lows.maxOf { it.second }, 2),
            "lowTempData" to lows.map { point(b, it.first, it.second) },
            "dailyRainDataMin" to round(daily.minOf { it.second }, 2), "dailyRainDataMax" to round(daily.maxOf { it.second }, 2),
            "dailyRainData" to daily.map { point(b, it.first, it.second) },
            "totalRainDataMin" to round(total.minOf { it.second }, 2), "totalRainDataMax" to round(total.maxOf { it.second }, 2),
            "totalRainData" to total.map { point(b, it.first, it.second) },
            "iWeatherSettingId" to s.intOf("iWeatherSettingId"),
            "currentTs" to now / 1000,
            "tempDataMin" to round(tempValues.min(), 2), "tempDataMax" to round(tempValues.max(), 2),
            "tempData" to temps.map { point(b, it.ts, t(it.v)) }
        )
    }

    /** pojo.frost.frostchart.FrostData: the last day of temperatures and the forecast of the next two, with the thresholds. */
    private fun frostChart(b: StubBackend, view: JsonObject, s: JsonObject, uid: Int, now: Long): JsonObject? {
        val src = b.source(s.intOf("iGatewayId"), s.intOf("iLogicalSensorId"), now)
        val unit = b.unitPref(uid, "temp")
        fun t(v: Double) = if (unit == 2) Readings.fToC(v) else v
        val temps = Readings.since(src.series(s.intOf("iSensorDataTypeId") ?: DataType.TEMP), Clock.startOfDay(now, -1))
        if (temps.isEmpty()) return null
        val frost = s.dblOf("iFrostThreshold") ?: 32.0
        val early = s.dblOf("iEarlyWarningThreshold") ?: 36.0
        val points = temps + Reports.frostOutlook(view, frost, temps.last().v, now).forecast
        val values = points.map { t(it.v) }
        return b.json(
            "iFrostSettingId" to s.intOf("iFrostSettingsId"),
            "iFrostThreshold" to round(t(frost), 1),
            "iShowEarlyWarningThreshold" to (s.intOf("iShowEarlyWarningThreshold") ?: 0),
            "iEarlyWarningThreshold" to round(t(early), 1),
            "currentTs" to now / 1000,
            "iUnitsTempTypeId" to unit,
            "dataMin" to round(minOf(values, listOf(t(frost))), 2),
            "dataMax" to round(maxOf(values, listOf(t(early))), 2),
            "data" to points.map { point(b, it.ts, t(it.v)) }
        )
    }

    /** pojo.crop.cropchart.Data: cumulative GDD (or chill when GDD is off) per day, with three forecast days. */
    private fun cropChart(b: StubBackend, view: JsonObject, s: JsonObject, uid: Int, now: Long): JsonObject? {
        val gdd = s.intOf("iShowGdd") == 1
        if (!gdd && s.intOf("iShowChilling") != 1) return null
        val calc = Reports.cropCalc(b, view, s, now)
        // the chart has no unit conversion of its own for GDD: degree-days go out in the user's unit
        val scale = if (b.unitPref(uid, "temp") == 2) 1 / 1.8 else 1.0
        val days = if (gdd) calc.gddDays + calc.futureGddDays.take(3) else calc.chillDays
        var sum = 0.0
        val data = days.map { (day, v) -> sum += v; day to round(sum * scale, 1) }
        val target = ((if (gdd) s.intOf("iCropTarget") else s.intOf("iChillTarget")) ?: 0) * scale
        val values = data.map { it.second }
        return b.json(
            "iCropSettingId" to s.intOf("iCropSettingId"),
            "currentTs" to now / 1000,
            "startDate" to s.str(if (gdd) "dtGddStartDate" else "dtChillStartDate"),
            "target" to Math.round(target),
            "dataMin" to minOf(values, listOf(0.0)),
            "dataMax" to maxOf(values, listOf(target)),
            "data" to data.map { point(b, it.first, it.second) },
            "chartType" to if (gdd) 1 else 2
        )
    }

    /** First day of a chart period: 1 the last week, 2 the last month, 3 the last three months. */
    private fun periodStart(period: Int, now: Long): Long {
        val today = LocalDate.now(Clock.zone)
        val days = when (period) {
            2 -> ChronoUnit.DAYS.between(today.minusMonths(1), today)
            3 -> 92L
            else -> 6L
        }
        return Clock.startOfDay(now, -days)
    }

    /** pojo.irrigation.irrigationchart.IrrigationData: soil sum and rings, rain per day, flow on/off and litres per day. */
    private fun irrigationChart(b: StubBackend, view: JsonObject, s: JsonObject, period: Int, now: Long): JsonObject {
        val from = periodStart(period, now)
        val soil = Reports.soil(b, s, now)
        val rings = soil.rings()
        val ringSeries = rings.map { (src, r, _) -> Readings.since(src.series(DataType.SOIL_MOISTURE, r), from) }
        val sums = Reports.soilSums(ringSeries)
        val n = rings.size.coerceAtLeast(1)
        val rain = if (s.intOf("iShowRainSensor") == 1) {
            val src = b.source(s.intOf("iRainGatewayId"), s.intOf("iRainLogicalSensorId"), now)
            Readings.dailySums(Readings.since(src.series(s.intOf("iRainSensorDataTypeId") ?: DataType.RAIN), from))
                .map { point(b, it.first, it.second) }
        } else null
        val flowPoints = if ((s.intOf("iFlowGatewayId") ?: 0) > 0) {
            val src = b.source(s.intOf("iFlowGatewayId"), s.intOf("iFlowLogicalSensorId"), now)
            Readings.since(src.series(s.intOf("iFlowSensorDataTypeId") ?: DataType.FLOW), from)
        } else emptyList()
        return b.json(
            "iIrrigationSettingId" to s.intOf("iIrrigationSettingId"),
            "iShowSaturationThreshold" to (s.intOf("iShowSaturationThreshold") ?: 0),
            "iSaturationThreshold" to (s.dblOf("iSaturationThreshold") ?: 0.0),
            "iShowEarlyWarningThreshold" to (s.intOf("iShowEarlyWarningThreshold") ?: 0),
            "iEarlyWarningThreshold" to (s.dblOf("iEarlyWarningThreshold") ?: 0.0),
            "iShowWiltingThreshold" to (s.intOf("iShowWiltingThreshold") ?: 0),
            "iWiltingThreshold" to (s.dblOf("iWiltingThreshold") ?: 0.0),
            "iShowRain" to (s.intOf("iShowRainSensor") ?: 0),
            "soilUnit" to soil.sensors.firstOrNull()?.first?.str("sSoilUnit"),
            "sumMin" to (sums.minOfOrNull { it.v } ?: 0.0),
            "sumMax" to (sums.maxOfOrNull { it.v } ?: 0.0),
            "bReportPositiveSoilValue" to s.boolOf("bReportPositiveSoilValue"),
            "sum" to sums.map { p ->
                b.json("timestamp" to p.ts / 1000, "value" to round(p.v, 1), "average" to round(p.v / n, 1), "date" to Clock.datetime(p.ts))
            },
            "rings" to rings.mapIndexed { i, (_, r, depth) ->
                val values = ringSeries[i].map { it.v }
                b.json("ringNum" to r, "ringMin" to (values.minOrNull() ?: 0.0), "ringMax" to (values.maxOrNull() ?: 0.0),
                    "ringAdjMax" to round((values.maxOrNull() ?: 0.0) * 1.1, 1), "depthLabel" to "$depth in", "depthValueIn" to depth.toDouble(),
                    "data" to ringSeries[i].map { point(b, it.ts, it.v) })
            },
            "rain" to rain,
            "flowState" to if (flowPoints.isEmpty()) null else flowPoints.map { point(b, it.ts, if (it.v > 0) 1.0 else 0.0) },
            "flowSum" to if (flowPoints.isEmpty()) null else Readings.dailySums(flowPoints).map { point(b, it.first, it.second) },
            "numRings" to n
        )
    }

    // ----- soil moisture charts -----

    /** Reads the chart form into [chart]; a problem text, or null. */
    private fun soilChartFields(b: StubBackend, c: Call, s: JsonObject, chart: JsonObject): String? {
        val available = Reports.soil(b, s, Clock.now()).rings().map { it.third }
        val depths = c.formValues("depths").mapNotNull { it.toIntOrNull() }.distinct()
        if (depths.isEmpty()) return "Choose at least one depth"
        if (depths.any { it !in available }) return "The sensor has no ring at this depth"
        chart.add("depths", JsonArray().apply { depths.sorted().forEach { add(it) } })
        for (f in listOf("dSaturationThreshold", "dWiltThreshold", "dEarlyWarningThreshold")) {
            val v = c.dbl(f) ?: chart.dblOf(f) ?: 0.0
            chart.addProperty(f, v)
        }
        for (f in listOf("iShowSaturationThreshold", "iShowWiltThreshold", "iShowEarlyWarningThreshold")) chart.addProperty(f, c.intParam(f) ?: 0)
        return null
    }

    /** pojo.irrigation.irrigationchart.AllSoilMoistureCharts of the view for a period. */
    private fun soilCharts(b: StubBackend, view: JsonObject, s: JsonObject, owner: Boolean, period: Int, now: Long): JsonObject {
        val from = periodStart(period, now)
        val soil = Reports.soil(b, s, now)
        val rings = soil.rings()
        val byDepth = rings.associate { (src, r, depth) -> depth to Triple(src, r, Readings.since(src.series(DataType.SOIL_MOISTURE, r), from)) }
        val charts = view.arrOf("soilCharts").objects().map { chart ->
            val depths = chart.arrOf("depths").map { it.asInt }.filter { it in byDepth }
            val series = depths.map { byDepth[it]!!.third }
            val sums = Reports.soilSums(series)
            val max = sums.maxByOrNull { it.v }
            val min = sums.minByOrNull { it.v }
            val cur = sums.lastOrNull()
            b.json(
                "charts" to depths.mapIndexed { i, d ->
                    val values = series[i].map { it.v }
                    b.json("depth" to d, "chart" to series[i].map { point(b, it.ts, it.v) }, "ringMin" to values.minOrNull(),
                        "ringMax" to values.maxOrNull(), "ringAdjMax" to values.maxOrNull()?.let { round(it * 1.1, 1) })
                },
                "iChartSettingId" to chart.intOf("iChartSettingId"),
                "maxSum" to max?.let { round(it.v, 1) }, "maxSumDate" to max?.let { Clock.datetime(it.ts) },
                "minSum" to min?.let { round(it.v, 1) }, "minSumDate" to min?.let { Clock.datetime(it.ts) },
                "currentSum" to cur?.let { round(it.v, 1) }, "currentSumDate" to cur?.let { Clock.datetime(it.ts) },
                "depths" to depths,
                "dSaturationThreshold" to chart.dblOf("dSaturationThreshold"),
                "dEarlyWarningThreshold" to chart.dblOf("dEarlyWarningThreshold"),
                "dWiltThreshold" to chart.dblOf("dWiltThreshold"),
                "iShowSaturationThreshold" to (chart.intOf("iShowSaturationThreshold") ?: 0),
                "iShowEarlyWarningThreshold" to (chart.intOf("iShowEarlyWarningThreshold") ?: 0),
                "iShowWiltThreshold" to (chart.intOf("iShowWiltThreshold") ?: 0)
            )
        }
        return b.json(
            "iViewId" to view.intOf("iViewId"),
            "iPeriod" to period,
            "owner" to owner,
            "availableDepths" to rings.map { it.third },
            "charts" to charts,
            "soilUnit" to soil.sensors.firstOrNull()?.first?.str("sSoilUnit"),
            "ringsNum" to rings.size,
            "bReportPositiveSoilValue" to s.boolOf("bReportPositiveSoilValue")
        )
    }
}
