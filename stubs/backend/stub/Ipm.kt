/*
 * Stand-in back end (see StubBackend.kt): the pest and disease (IPM) models of the app, on
 * service.example. The model catalogue ("ipmModels" in seed.json) gives the menu, the default
 * settings and the wizard pages; each view keeps its IPM settings and actions under "ipm". Reports
 * are computed from the readings of the sensors the settings name: disease models count the hours
 * favourable to infection (wet or humid within the temperature band), insect models accumulate
 * degree-days from the model start date through the model's stages. Creating a report is gated by
 * the user's plan ("plans" in seed.json): the number of IPM reports it allows.
 */
package stub

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlin.math.abs
import kotlin.math.min

object Ipm {
    private const val HOST = "service.example"
    private val SENSOR_TYPES = mapOf(
        "temperature" to DataType.TEMP, "humidity" to DataType.HUM, "leafWetness" to DataType.LEAF_WETNESS,
        "rain" to DataType.RAIN, "soilTemp" to DataType.SOIL_TEMP
    )
    /** The special action codes of IpmActionDateFragment.AdditionalDates and the setting each one sets. */
    private val SPECIAL_DATES = mapOf(
        "BLOOM_START_DATE" to "modelBloomStartDate", "BLOOM_END_DATE" to "modelBloomEndDate",
        "PETAL_FALL_DATE" to "modelPetalFallDate", "TRANSPLANT_DATE" to "modelTransplantDate",
        "EMERGENCE_DATE" to "modelEmergenceDate", "VINE_KILL_DATE" to "modelVineKillDate"
    )
    private val DATE_FIELDS = listOf("modelBloomStartDate", "modelBloomEndDate", "modelPetalFallDate",
        "modelTransplantDate", "modelEmergenceDate", "modelVineKillDate")
    private val FLOAT_FIELDS = listOf("sensThreshTempLower", "sensThreshTempUpper", "sensThreshTempOptimal",
        "sensThreshHumLower", "sensThreshHumUpper", "sensThreshLeafWetness", "diseaseRiskHigh", "diseaseRiskModerate", "diseaseRiskLow")
    private val INT_FIELDS = listOf("cultivarResistance", "diseasePressure", "cultivarDevStage", "inoculumPotential", "ddMethod", "ddCutoff")

    fun register(b: StubBackend) {
        b.route("GET", "/views/canCreateIPM", HOST) { c, _ -> b.ok(gate(b, b.userId(c))) }
        b.route("GET", "/settings/getIpmMenu/([^/]+)", HOST) { _, _ -> b.ok(menu(b)) }
        b.route("GET", "/views/getIpmModelInfoData/(-?\\d+)/([^/]+)", HOST) { _, g ->
            val m = model(b, g[0].toInt()) ?: return@route b.failed(404, "No such model")
            b.ok(b.json(
                "iModelId" to m.intOf("iIpmModelId"), "sTranslatedCommonName" to m.str("sCommonName"),
                "sLatinName" to m.str("sLatinName"), "sImageLocation" to m.str("sImageLocation"),
                "sTranslatedImgCredit" to m.str("sImgCredit"), "sTranslatedTextDescript" to m.str("sTextDescript")
            ))
        }
        b.route("GET", "/settings/getDefaultIpmSettings/(-?\\d+)", HOST) { _, g ->
            val m = model(b, g[0].toInt()) ?: return@route b.failed(404, "No such model")
            b.ok(settingsOut(b, defaults(m), m))
        }
        b.route("GET", "/settings/getIpmSettings/(-?\\d+)", HOST) { c, g ->
            val (view, s) = find(b, g[0].toInt()) ?: return@route b.failed(404, "No such IPM report")
            if (!b.canSee(view, b.userId(c))) return@route b.failed(403, "This view does not belong to the user")
            b.ok(settingsOut(b, s, model(b, s.intOf("modelId"))))
        }
        b.route("GET", "/settings/getSensorsForIpm/(-?\\d+)", HOST) { c, g -> b.ok(sensors(b, b.userId(c), model(b, g[0].toInt()))) }
        b.route("POST", "/settings/createOrUpdateIpmSettings", HOST) { c, _ -> save(b, c) }
        b.route("POST", "/settings/deleteIpmSettings", HOST) { c, _ -> delete(b, c, c.intParam("iIpmSettingsId")) }
        b.route("POST", "/settings/deleteIpmSettings", "settings-api.example") { c, _ -> delete(b, c, c.intParam("iIpmSettingId")) }
        b.route("GET", "/views/getIpmReports/(-?\\d+)/([^/]+)", HOST) { c, g ->
            val view = b.view(g[0].toInt()) ?: return@route b.failed(404, "No such view")
            if (!b.canSee(view, b.userId(c))) return@route b.failed(403, "This view does not belong to the user")
            val now = Clock.now()
            b.ok(view.arrOf("ipm").objects().map { graph(b, view, it, now) })
        }
        b.route("GET", "/settings/getIpmActions/(-?\\d+)/(-?\\d+)/([^/]+)", HOST) { c, g ->
            val (view, s) = find(b, g[0].toInt()) ?: return@route b.failed(404, "No such IPM report")
            if (!b.canSee(view, b.userId(c))) return@route b.failed(403, "This view does not belong to the user")
            b.ok(actions(b, s, model(b, s.intOf("modelId"))))
        }
        b.route("POST", "/settings/addIpmAction", HOST) { c, _ ->
            val (view, s) = find(b, c.intParam("ipmSettingId")) ?: return@route b.failed(404, "No such IPM report")
            if (!b.isOwner(view, b.userId(c))) return@route b.failed(403, "Only the creator of the view can add actions")
            val date = Clock.parseDate(c.param("actionDate")) ?: return@route b.failed(400, "Invalid action date")
            val type = c.param("actionDateType") ?: "SPRAY_DATE"
            if (type != "SPRAY_DATE" && type !in SPECIAL_DATES) return@route b.failed(400, "Unknown action type")
            val all = b.viewList().objects().flatMap { it.arrOf("ipm").objects() }.flatMap { it.arrOf("actions").objects() }
            val id = b.nextIdOf(all, "actionId", 9500)
            s.arrOf("actions").add(b.json("actionId" to id, "iIpmSettingId" to s.intOf("ipmSettingId"),
                "actionDate" to Clock.date(date), "notes" to c.param("notes").orEmpty(), "actionDateType" to type))
            SPECIAL_DATES[type]?.let { s.addProperty(it, Clock.date(date)) }
            s.addProperty("ipmLastEdit", Clock.datetime(Clock.now()))
            FirebaseSync.writeView(b, view)
            b.ok(id)
        }
        b.route("POST", "/settings/updateIpmAction", HOST) { c, _ ->
            val (view, s, action) = findAction(b, c.intParam("iIpmActionId")) ?: return@route b.failed(404, "No such action")
            if (!b.isOwner(view, b.userId(c))) return@route b.failed(403, "Only the creator of the view can change actions")
            val date = Clock.parseDate(c.param("actionDate")) ?: return@route b.failed(400, "Invalid action date")
            action.addProperty("actionDate", Clock.date(date))
            action.addProperty("notes", c.param("notes").orEmpty())
            SPECIAL_DATES[action.str("actionDateType")]?.let { s.addProperty(it, Clock.date(date)) }
            FirebaseSync.writeView(b, view)
            b.ok(action.intOf("actionId"))
        }
        b.route("POST", "/settings/deleteIpmAction/(-?\\d+)", HOST) { c, g ->
            val (view, s, action) = findAction(b, g[0].toInt()) ?: return@route b.failed(404, "No such action")
            if (!b.isOwner(view, b.userId(c))) return@route b.failed(403, "Only the creator of the view can delete actions")
            s.arrOf("actions").remove(action)
            SPECIAL_DATES[action.str("actionDateType")]?.let { s.add(it, JsonNull.INSTANCE) }
            FirebaseSync.writeView(b, view)
            b.ok(true)
        }
        b.route("GET", "/settings/getDataQualityText/(-?\\d+)/([^/]+)", HOST) { _, g ->
            val text = b.store.objOf("dataQualityTexts")?.str(g[0]) ?: return@route b.failed(404, "No such data quality level")
            b.ok(text)
        }
    }

    // ----- catalogue -----

    fun model(b: StubBackend, id: Int?): JsonObject? = b.store.getAsJsonArray("ipmModels").objects().firstOrNull { it.intOf("iIpmModelId") == id }

    /**
     * Crop, then kind (diseases, insects: the headers of IPMSubcategoriesFragment), then pest (its rows), then the
     * pest's models (IPMModelFragment's list), as IPMSelectCropFragment and its followers walk it. A model has no
     * menu items (null), which tells the subcategory list that the pests above it are plain rows.
     */
    private fun menu(b: StubBackend): List<JsonObject> {
        var menuId = 0
        val models = b.store.getAsJsonArray("ipmModels").objects()
        return models.groupBy { it.str("crop") }.entries.mapIndexed { ci, (crop, inCrop) ->
            val kinds = inCrop.groupBy { it.str("subcategory") }.entries.mapIndexed { ki, (kind, inKind) ->
                val pests = inKind.groupBy { it.str("sCommonName") }.entries.mapIndexed { pi, (pest, ofPest) ->
                    val items = ofPest.mapIndexed { mi, m ->
                        b.json("iMenuId" to ++menuId, "sLabel" to (m.str("sModelName") ?: pest), "sLatinName" to m.str("sLatinName"),
                            "iSortOrder" to mi + 1, "iIpmModelId" to m.intOf("iIpmModelId"), "menuItems" to null, "title" to false)
                    }
                    b.json("iMenuId" to ++menuId, "sLabel" to pest, "sLatinName" to ofPest.first().str("sLatinName"),
                        "iSortOrder" to pi + 1, "iIpmModelId" to null, "menuItems" to items, "title" to false)
                }
                b.json("iMenuId" to ++menuId, "sLabel" to kind, "sLatinName" to null, "iSortOrder" to ki + 1,
                    "iIpmModelId" to null, "menuItems" to pests, "title" to false)
            }
            b.json("iMenuId" to ++menuId, "sLabel" to crop, "sLatinName" to null, "iSortOrder" to ci + 1,
                "iIpmModelId" to null, "menuItems" to kinds, "title" to true)
        }
    }

    /** What the plan of the user allows: pojo.ipmreport.CanCreateIPM. */
    fun gate(b: StubBackend, uid: Int): JsonObject {
        val user = b.userById(uid)!!
        val plan = b.store.objOf("plans")?.objOf(user.str("plan") ?: "")
        val count = b.viewList().objects().filter { it.intOf("ownerId") == uid }.sumOf { it.arrOf("ipm").size() }
        val (can, code) = when {
            plan == null || !plan.boolOf("ipm") -> false to "pro_plus_required"
            count >= (plan.intOf("maxIpmReports") ?: 0) -> false to "max_report_allowed"
            else -> true to "can_create"
        }
        return b.json("code" to code, "canCreateIpm" to can)
    }

    private fun find(b: StubBackend, settingId: Int?): Pair<JsonObject, JsonObject>? {
        for (view in b.viewList().objects()) {
            val s = view.arrOf("ipm").objects().firstOrNull { it.intOf("ipmSettingId") == settingId }
            if (s != null) return view to s
        }
        return null
    }

    private fun findAction(b: StubBackend, actionId: Int?): Triple<JsonObject, JsonObject, JsonObject>? {
        for (view in b.viewList().objects()) for (s in view.arrOf("ipm").objects()) {
            val a = s.arrOf("actions").objects().firstOrNull { it.intOf("actionId") == actionId }
            if (a != null) return Triple(view, s, a)
        }
        return null
    }

    /** The model's defaults as a setting that is not saved yet (ids 0, no sensors chosen). */
    private fun defaults(m: JsonObject): JsonObject {
        val d = m.objOf("defaults") ?: JsonObject()
        return JsonObject().apply {
            addProperty("ipmSettingId", 0)
            addProperty("modelId", m.intOf("iIpmModelId"))
            addProperty("viewId", 0)
            (FLOAT_FIELDS + INT_FIELDS).forEach { f -> d.get(f)?.let { add(f, it) } }
            add("sensors", JsonArray().apply {
                m.arrOf("sensors").forEachIndexed { i, t ->
                    add(JsonObject().apply {
                        addProperty("sortOrder", i + 1); addProperty("sensorType", t.asString)
                        addProperty("gatewayId", 0); addProperty("logicalSensorId", 0); addProperty("sensorDataTypeId", 0)
                    })
                }
            })
        }
    }

    /** A setting as pojo.ipmreport.IpmSettings: every number present (the app parcels them unboxed), with the model's pages. */
    private fun settingsOut(b: StubBackend, s: JsonObject, m: JsonObject?): JsonObject {
        val d = m?.objOf("defaults") ?: JsonObject()
        val out = JsonObject()
        out.addProperty("ipmSettingId", s.intOf("ipmSettingId") ?: 0)
        out.addProperty("modelId", s.intOf("modelId") ?: 0)
        out.addProperty("modelType", m?.str("modelType"))
        out.addProperty("viewId", s.intOf("viewId") ?: 0)
        out.addProperty("ipmCreated", s.str("ipmCreated"))
        out.addProperty("ipmLastEdit", s.str("ipmLastEdit"))
        FLOAT_FIELDS.forEach { out.addProperty(it, s.dblOf(it) ?: d.dblOf(it) ?: 0.0) }
        INT_FIELDS.forEach { out.addProperty(it, s.intOf(it) ?: d.intOf(it) ?: 0) }
        out.addProperty("modelStartDate", s.str("modelStartDate"))
        DATE_FIELDS.forEach { out.addProperty(it, s.str(it)) }
        out.add("sensors", s.arrOf("sensors").deepCopy())
        val start = startDefault(d.str("modelStartMonthDay"))
        out.add("standardSettingsFlow", flows(b, m?.arrOf("standardFlow"), start))
        out.add("advancedSettingsFlow", flows(b, m?.arrOf("advancedFlow"), start))
        return out
    }

    /** The wizard pages of the model; a date page defaults to the model's usual start (epoch seconds). */
    private fun flows(b: StubBackend, flows: JsonArray?, startSeconds: Long): JsonArray = JsonArray().apply {
        flows?.objects()?.forEach { f ->
            val copy = f.deepCopy()
            if (copy.str("identifier")?.startsWith("model") == true) copy.addProperty("defaultValue", startSeconds.toDouble())
            add(copy)
        }
    }

    /** This year's month-day (MM-dd), or last year's when it is still ahead, as epoch seconds. */
    private fun startDefault(monthDay: String?): Long {
        val now = Clock.now()
        val year = Clock.date(now).take(4).toInt()
        var ms = Clock.parseDate("$year-${monthDay ?: "01-01"}") ?: now
        if (ms > now) ms = Clock.parseDate("${year - 1}-${monthDay ?: "01-01"}") ?: now
        return ms / 1000
    }

    /** The user's sensors that give each reading the model needs (pojo.ipmreport.IpmData). */
    private fun sensors(b: StubBackend, uid: Int, m: JsonObject?): JsonObject {
        val needed = m?.arrOf("sensors")?.map { it.asString }?.toSet() ?: SENSOR_TYPES.keys
        val out = JsonObject()
        for ((type, dataType) in SENSOR_TYPES) {
            val groups = JsonArray()
            if (type in needed) {
                for (gw in b.gatewayList().filter { it.intOf("ownerId") == uid }) {
                    val sensors = gw.arrOf("sensors").objects().filter { dataType in it.dataTypes() }
                    if (sensors.isEmpty()) continue
                    groups.add(b.json(
                        "iGatewayId" to gw.intOf("iGatewayId"), "sGatewayName" to gw.str("sGatewayName"),
                        "sensors" to sensors.map { Sensors.out(b, it, listOf(dataType)) }
                    ))
                }
            }
            out.add(type, groups)
        }
        return out
    }

    // ----- saving -----

    private fun save(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val body = runCatching { c.json().asJsonObject }.getOrNull() ?: return b.failed(400, "Invalid IPM settings")
        val view = b.view(body.intOf("viewId")) ?: return b.failed(404, "No such view")
        if (!b.isOwner(view, uid)) return b.failed(403, "Only the creator of the view can set up IPM reports")
        val settingId = body.intOf("ipmSettingId")
        val existing = settingId?.let { find(b, it) }
        if (settingId != null && existing == null) return b.failed(404, "No such IPM report")
        val s = existing?.second
        val m = model(b, body.intOf("modelId") ?: s?.intOf("modelId")) ?: return b.failed(404, "No such model")
        if (s == null) {
            val g = gate(b, uid)
            when (g.str("code")) {
                "pro_plus_required" -> return b.failed(403, "IPM reports need a plan with pest and disease models")
                "max_report_allowed" -> return b.failed(403, "Your plan allows no more IPM reports")
            }
        }
        val sensors = body.get("sensors")?.takeIf { it.isJsonArray }?.asJsonArray?.objects() ?: emptyList()
        for (sensor in sensors) {
            val found = b.sensor(sensor.intOf("logicalSensorId"), sensor.intOf("gatewayId"))
                ?: return b.failed(400, "Unknown sensor ${sensor.intOf("logicalSensorId")}")
            if (found.first.intOf("ownerId") != uid) return b.failed(403, "The sensor does not belong to the user")
            if (sensor.intOf("sensorDataTypeId") !in found.second.dataTypes()) return b.failed(400, "The sensor does not measure this value")
        }
        val now = Clock.now()
        val target = s ?: JsonObject().also {
            val all = b.viewList().objects().flatMap { v -> v.arrOf("ipm").objects() }
            it.addProperty("ipmSettingId", b.nextIdOf(all, "ipmSettingId", 900))
            it.addProperty("viewId", view.intOf("iViewId"))
            it.addProperty("ipmCreated", Clock.datetime(now))
            it.add("actions", JsonArray())
            view.arrOf("ipm").add(it)
        }
        target.addProperty("modelId", m.intOf("iIpmModelId"))
        target.addProperty("ipmLastEdit", Clock.datetime(now))
        val startMs = body.longOf("modelStartDate")?.takeIf { it > 0 }
        if (startMs != null) target.addProperty("modelStartDate", Clock.date(startMs))
        else if (target.str("modelStartDate") == null) target.addProperty("modelStartDate", Clock.date(startDefault(m.objOf("defaults")?.str("modelStartMonthDay")) * 1000))
        DATE_FIELDS.forEach { f -> body.str(f)?.let { v -> Clock.parseDate(v)?.let { target.addProperty(f, Clock.date(it)) } } }
        val d = m.objOf("defaults") ?: JsonObject()
        FLOAT_FIELDS.forEach { f -> target.addProperty(f, body.dblOf(f) ?: target.dblOf(f) ?: d.dblOf(f) ?: 0.0) }
        INT_FIELDS.forEach { f -> target.addProperty(f, body.intOf(f) ?: target.intOf(f) ?: d.intOf(f) ?: 0) }
        if (sensors.isNotEmpty() || s == null) target.add("sensors", JsonArray().apply { sensors.forEach { add(it) } })
        FirebaseSync.writeView(b, view)
        return b.ok(settingsOut(b, target, m))
    }

    private fun delete(b: StubBackend, c: Call, settingId: Int?): Reply {
        val (view, s) = find(b, settingId) ?: return b.failed(404, "No such IPM report")
        if (!b.isOwner(view, b.userId(c))) return b.failed(403, "Only the creator of the view can delete reports")
        view.arrOf("ipm").remove(s)
        FirebaseSync.writeView(b, view)
        return b.ok(b.json("iIpmSettingId" to settingId))
    }

    // ----- reports -----

    private class Calc(
        val status: Int, val temps: List<Point>, val days: List<Triple<Long, Double, String?>>, val currentIndex: Double,
        val stageName: String?, val nextStage: String?, val lastStage: Boolean, val stages: List<JsonObject>, val quality: Int
    )

    private fun settingSeries(b: StubBackend, s: JsonObject, type: String, now: Long): Pair<Source, List<Point>>? {
        val sensor = s.arrOf("sensors").objects().firstOrNull { it.str("sensorType") == type } ?: return null
        val src = b.source(sensor.intOf("gatewayId"), sensor.intOf("logicalSensorId"), now)
        return src to src.series(sensor.intOf("sensorDataTypeId") ?: SENSOR_TYPES[type])
    }

    private fun calc(b: StubBackend, s: JsonObject, m: JsonObject, now: Long): Calc {
        val start = Clock.parseDate(s.str("modelStartDate")) ?: Clock.startOfDay(now)
        val temp = settingSeries(b, s, "temperature", now)
        val temps = Readings.since(temp?.second ?: emptyList(), start)
        val needed = m.arrOf("sensors").map { it.asString }
        val statuses = needed.map { t -> settingSeries(b, s, t, now)?.let { (src, p) -> src.status(p) } ?: 3 }
        val status = when { 3 in statuses -> 3; 4 in statuses -> 4; else -> 2 }
        val expected = ((now - start) / Clock.HOUR).coerceAtLeast(1)
        val ratio = temps.size.toDouble() / expected
        val quality = when { ratio >= 0.98 -> 5; ratio >= 0.9 -> 4; ratio >= 0.75 -> 3; ratio >= 0.5 -> 2; else -> 1 }
        val byDay = temps.groupBy { Clock.startOfDay(it.ts) }.toSortedMap()

        return if (m.str("modelType") == "insect") {
            val lower = s.dblOf("sensThreshTempLower") ?: 50.0
            val upper = s.dblOf("sensThreshTempUpper")
            val cutoff = s.intOf("ddCutoff") ?: 2
            val integration = s.intOf("ddMethod") == 1
            val stageDefs = m.arrOf("gddStages").objects()
            var total = 0.0
            val reached = mutableListOf<JsonObject>()
            val days = byDay.map { (day, p) ->
                total += Readings.degreeDays(p.map { it.v }, lower, upper, cutoff, integration) * p.size / 24.0
                stageDefs.filter { (it.dblOf("gdd") ?: 0.0) <= total && reached.none { r -> r.intOf("stageNameId") == it.intOf("stageNameId") } }
                    .forEach { reached += b.json("startDate" to Clock.datetime(day).take(10) + "T00:00:00", "stageName" to it.str("stageName"), "stageNameId" to it.intOf("stageNameId")) }
                Triple(day, round(total, 1), reached.lastOrNull()?.str("stageName"))
            }
            val current = stageDefs.lastOrNull { (it.dblOf("gdd") ?: 0.0) <= total }
            val next = stageDefs.firstOrNull { (it.dblOf("gdd") ?: 0.0) > total }
            Calc(status, temps, days, round(total, 1), current?.str("stageName"), next?.str("stageName"),
                current != null && next == null, reached, quality)
        } else {
            val lower = s.dblOf("sensThreshTempLower") ?: 33.0
            val upper = s.dblOf("sensThreshTempUpper") ?: 86.0
            val optimal = s.dblOf("sensThreshTempOptimal") ?: (lower + upper) / 2
            val leaf = settingSeries(b, s, "leafWetness", now)?.second?.associate { it.ts to it.v }
            val hum = settingSeries(b, s, "humidity", now)?.second?.associate { it.ts to it.v } ?: emptyMap()
            val leafLimit = s.dblOf("sensThreshLeafWetness") ?: 8.0
            val humLimit = s.dblOf("sensThreshHumLower") ?: 90.0
            // cultivar resistance and pressure of the disease (1 low, 2 medium, 3 high) scale the risk
            fun factor(v: Int?, low: Double, high: Double) = when (v) { 1 -> low; 3 -> high; else -> 1.0 }
            val scale = factor(s.intOf("cultivarResistance"), 1.3, 0.7) * factor(s.intOf("diseasePressure"), 0.8, 1.2) *
                factor(s.intOf("inoculumPotential"), 0.8, 1.2)
            fun hourRisk(p: Point): Double {
                val wet = if (leaf != null && leaf.isNotEmpty()) (leaf[p.ts] ?: 0.0) >= leafLimit else (hum[p.ts] ?: 0.0) >= humLimit
                if (!wet || p.v < lower || p.v > upper) return 0.0
                return 1 - abs(p.v - optimal) / (upper - lower)
            }
            val stages = m.arrOf("stages").objects().mapNotNull { st ->
                val date = s.str(st.str("date") ?: "") ?: return@mapNotNull null
                b.json("startDate" to date.take(10) + "T00:00:00", "stageName" to st.str("stageName"), "stageNameId" to st.intOf("stageNameId"))
            }.sortedBy { it.str("startDate") }
            fun stageOn(day: String) = stages.lastOrNull { it.str("startDate")!!.take(10) <= day }?.str("stageName")
            // the index of a day: favourable hours, weighted by closeness to the optimal temperature, over 12 hours
            val days = byDay.map { (day, p) ->
                Triple(day, round(min(100.0, p.sumOf { hourRisk(it) } / 12 * 100 * scale), 1), stageOn(Clock.date(day)))
            }
            val last24 = temps.filter { it.ts > now - Clock.DAY }
            val current = round(min(100.0, last24.sumOf { hourRisk(it) } / 12 * 100 * scale), 1)
            val today = Clock.date(now)
            val currentStage = stages.lastOrNull { it.str("startDate")!!.take(10) <= today }
            val nextStage = m.arrOf("stages").objects().firstOrNull { st -> stages.none { it.intOf("stageNameId") == st.intOf("stageNameId") } }
            Calc(status, temps, days, current, currentStage?.str("stageName"), nextStage?.str("stageName"), false, stages, quality)
        }
    }

    private fun level(s: JsonObject, index: Double): Pair<String, Int> = when {
        index >= (s.dblOf("diseaseRiskHigh") ?: 60.0) -> "High" to RED
        index >= (s.dblOf("diseaseRiskModerate") ?: 30.0) -> "Moderate" to ORANGE
        index >= (s.dblOf("diseaseRiskLow") ?: 10.0) -> "Low" to GREEN
        else -> "None" to NORMAL
    }

    /** One report as pojo.ipmreport.GraphIPM. */
    fun graph(b: StubBackend, view: JsonObject, s: JsonObject, now: Long): JsonObject {
        val m = model(b, s.intOf("modelId")) ?: JsonObject()
        val c = calc(b, s, m, now)
        val insect = m.str("modelType") == "insect"
        // an insect model is at risk while eggs hatch; a disease model by its index and thresholds
        val (levelText, levelColor) = if (insect) {
            if (c.stageName?.contains("hatch", ignoreCase = true) == true) "High" to RED else "Low" to GREEN
        } else level(s, c.currentIndex)
        val qualityCodes = listOf("Poor", "Fair", "Good", "Very good", "Perfect")
        return b.json(
            "reportStatus" to c.status,
            "viewId" to view.intOf("iViewId"),
            "ipmSettingId" to s.intOf("ipmSettingId"),
            "modelType" to m.str("modelType"),
            "modelId" to s.intOf("modelId"),
            "modelName" to m.str("sCommonName"),
            "currentStage" to c.stageName,
            "nextStage" to c.nextStage,
            "stages" to c.stages,
            "actions" to s.arrOf("actions").objects().map {
                b.json("actionId" to it.intOf("actionId"), "iIpmSettingId" to it.intOf("iIpmSettingId"),
                    "actionDate" to it.str("actionDate"), "notes" to it.str("notes"))
            },
            "currentRiskIndex" to c.currentIndex,
            "currentRiskLevel" to levelText,
            "currentRiskLevelColor" to levelColor,
            "headerColor" to if (c.status == 2) levelColor else NORMAL,
            "chartData" to c.days.map { (day, value, stage) ->
                b.json("timestamp" to day / 1000, "value" to value, "date" to Clock.datetime(day),
                    "curStage" to stage, "riskLevel" to if (insect) null else level(s, value).first)
            },
            "diseaseThresholds" to if (insect) null else b.json(
                "lowRisk" to (s.dblOf("diseaseRiskLow") ?: 0.0), "moderateRisk" to (s.dblOf("diseaseRiskModerate") ?: 0.0),
                "highRisk" to (s.dblOf("diseaseRiskHigh") ?: 0.0)),
            "dataQuality" to qualityCodes[c.quality - 1],
            "dataQualityDetailsId" to c.quality,
            "dataQualityDetailsText" to b.store.objOf("dataQualityTexts")?.str(c.quality.toString()),
            "gdd" to if (insect) c.currentIndex else null,
            "temperatureF" to c.temps.lastOrNull()?.v,
            "isLastInsectStage" to c.lastStage,
            "lastInsectStageMsg" to if (c.lastStage) m.str("lastStageMessage") else null,
            "reportLastUpdated" to c.temps.lastOrNull()?.let { Clock.datetime(it.ts) }
        )
    }

    /** The actions of a report (pojo.ipmreport.ActionDataIPM) and the special dates still open. */
    private fun actions(b: StubBackend, s: JsonObject, m: JsonObject?): JsonObject {
        val actions = s.arrOf("actions").objects().sortedBy { it.str("actionDate") }
        val used = actions.mapNotNull { it.str("actionDateType") }.toSet()
        val c = if (m != null) calc(b, s, m, Clock.now()) else null
        return b.json(
            "dtModelStartDate" to s.str("modelStartDate"),
            "actionDates" to actions.map { it.deepCopy() },
            "specialDates" to (m?.arrOf("specialDates")?.map { it.asString }?.filter { it !in used } ?: emptyList()),
            "stages" to (c?.stages ?: emptyList())
        )
    }

    /** The home-list notices of a view's IPM reports: types 11, 12 and 19 are high, moderate and low risk. */
    fun notices(b: StubBackend, view: JsonObject, now: Long, notices: MutableList<Notice>) {
        for (s in view.arrOf("ipm").objects()) {
            val g = graph(b, view, s, now)
            if (g.intOf("reportStatus") != 2) continue
            when (g.str("currentRiskLevel")) {
                "High" -> notices += Notice(11, RED, Reports.ICON_PEST)
                "Moderate" -> notices += Notice(12, ORANGE, Reports.ICON_PEST)
                "Low" -> notices += Notice(19, GREEN, Reports.ICON_PEST)
            }
        }
    }
}
