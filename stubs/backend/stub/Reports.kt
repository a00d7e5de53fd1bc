/*
 * Stand-in back end (see StubBackend.kt): the weather, frost, crop and irrigation reports of a view,
 * computed at request time from the report's settings, the sensors they name and the readings of
 * those sensors, in the shapes of the app's pojo.weather/frost/crop/irrigation details classes.
 * Colour codes are those of Util.getColor (1 normal, 2 blue, 3 green, 4 yellow, 5 orange, 6 red),
 * report states those of Constants.ReportStatus (2 valid, 3 sensor deleted, 4 stale data).
 */
package stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.roundToInt

const val NORMAL = 1
const val BLUE = 2
const val GREEN = 3
const val YELLOW = 4
const val ORANGE = 5
const val RED = 6

/** The sensor a report setting names, with its readings for one data type. */
class Source(val b: StubBackend, val gateway: JsonObject?, val sensor: JsonObject?, val logicalId: Int?, val now: Long) {
    val present get() = sensor != null

    fun series(dataType: Int?, ring: Int? = null): List<Point> =
        if (sensor == null) emptyList() else Readings.series(b, logicalId, dataType, ring, now)

    /** 3 when the sensor is gone, 4 when [points] has no reading newer than the stale limit, else 2. */
    fun status(points: List<Point>): Int = when {
        sensor == null -> 3
        Readings.isStale(b, points.lastOrNull(), now) -> 4
        else -> 2
    }

    fun info(last: Point?): JsonObject? = if (sensor == null || gateway == null) null else b.json(
        "gatewayName" to gateway.str("sGatewayName"),
        "nodeName" to sensor.str("sNodeName"),
        "sensorName" to sensor.str("sSensorName"),
        "sensorLastUpdated" to last?.let { Clock.datetime(it.ts) },
        "sensorPort" to (sensor.intOf("port") ?: 0)
    )

    val gatewayName: String? get() = gateway?.str("sGatewayName")
}

fun StubBackend.source(gatewayId: Int?, logicalId: Int?, now: Long): Source {
    val found = if (logicalId == null || logicalId <= 0) null else sensor(logicalId, gatewayId?.takeIf { it > 0 })
    return Source(this, found?.first, found?.second, logicalId, now)
}

/** One notification of a view as Firebase keeps it under views/{id}/n (pojo.ViewNotification). */
class Notice(val type: Int, val severity: Int, val icon: String, vararg val values: String)

object Reports {
    private const val ICON_TEMP = "&#127777;"
    private const val ICON_WIND = "&#127788;"
    private const val ICON_RAIN = "&#9730;"
    private const val ICON_FROST = "&#10052;"
    private const val ICON_WATER = "&#128167;"
    private const val ICON_CROP = "&#127822;"
    const val ICON_PEST = "&#128027;"

    private fun alert(show: Int?, value: Double?, limit: Double?, above: Boolean = true): Boolean =
        show == 1 && value != null && limit != null && (if (above) value >= limit else value <= limit)

    private fun forecastNames(view: JsonObject) = listOfNotNull(view.forecastSource())

    // ----- weather -----

    fun weather(b: StubBackend, view: JsonObject, now: Long, notices: MutableList<Notice>? = null): JsonObject? {
        val s = view.objOf("weather") ?: return null
        val src = b.source(s.intOf("iGatewayId"), s.intOf("iLogicalSensorId"), now)
        val temps = src.series(DataType.TEMP)
        val status = src.status(temps)
        val today = Clock.startOfDay(now)
        val temp = temps.lastOrNull()?.v
        val hum = src.series(DataType.HUM).lastOrNull()?.v
        val winds = src.series(DataType.WIND_SPEED)
        val wind = winds.lastOrNull()?.v
        val windAvg = winds.takeLast(3).takeIf { it.isNotEmpty() }?.map { it.v }?.average()
        val highWind = Readings.since(winds, today).maxOfOrNull { it.v }
        val dir = src.series(DataType.WIND_DIR).lastOrNull()?.v
        val rains = src.series(DataType.RAIN)
        val todayRain = if (rains.isEmpty()) null else round(Readings.since(rains, today).sumOf { it.v }, 2)
        val rainRate = rains.lastOrNull()?.v
        val bar = src.series(DataType.BAR).lastOrNull()?.v
        val solar = src.series(DataType.SOLAR).lastOrNull()?.v
        val uv = src.series(DataType.UV).lastOrNull()?.v
        val ets = src.series(DataType.ET)
        val et = if (ets.isEmpty()) null else round(Readings.since(ets, today).sumOf { it.v }, 3)

        val windColor = if (alert(s.intOf("iShowHighWind"), wind, s.dblOf("dHighWind"))) RED else NORMAL
        val windAvgColor = if (alert(s.intOf("iShowAvgWind"), windAvg, s.dblOf("dAvgWind"))) RED else NORMAL
        val todayRainColor = if (alert(s.intOf("iShowDailyRain"), todayRain, s.dblOf("dDailyRain"))) RED else NORMAL
        val rainRateColor = if (alert(s.intOf("iShowHighRainRate"), rainRate, s.dblOf("dHighRainRate"))) RED else NORMAL
        val tempColor = when {
            alert(s.intOf("iShowHighTemp"), temp, s.dblOf("dHighTemp")) -> RED
            alert(s.intOf("iShowLowTemp"), temp, s.dblOf("dLowTemp"), above = false) -> BLUE
            else -> NORMAL
        }
        val colors = listOf(windColor, windAvgColor, todayRainColor, rainRateColor)
        val headerColor = if (RED in colors || tempColor == RED) RED else if (tempColor == BLUE) BLUE else NORMAL

        if (notices != null && status == 2) {
            if (temp != null) notices += Notice(7, when (tempColor) { RED -> RED; BLUE -> ORANGE; else -> 0 }, ICON_TEMP, fmt(temp))
            if (windColor == RED) notices += Notice(3, RED, ICON_WIND, Readings.compass(dir ?: 0.0), fmt(wind!!))
            if (windAvgColor == RED) notices += Notice(4, ORANGE, ICON_WIND, Readings.compass(dir ?: 0.0), fmt(windAvg!!))
            if (todayRainColor == RED) notices += Notice(6, ORANGE, ICON_RAIN, fmt(todayRain!!, 2))
            if (rainRateColor == RED) notices += Notice(5, RED, ICON_RAIN, fmt(rainRate!!, 2))
        }

        return b.json(
            "iWeatherSettingId" to s.intOf("iWeatherSettingId"),
            "headerColor" to headerColor,
            "wind" to wind?.roundToInt(),
            "windColor" to windColor,
            "windDirection" to dir?.let { Readings.compass(it) },
            "windAvg" to windAvg?.roundToInt(),
            "windAvgColor" to windAvgColor,
            "todayRain" to todayRain,
            "todayRainColor" to todayRainColor,
            "rainRate" to rainRate,
            "rainRateColor" to rainRateColor,
            "highWind" to highWind?.roundToInt(),
            "bar" to bar,
            "temp" to temp,
            "tempColor" to tempColor,
            "hum" to hum?.roundToInt(),
            "dewPoint" to if (temp != null && hum != null) round(Readings.dewPoint(temp, hum), 1) else null,
            "solar" to solar,
            "uv" to uv,
            "et" to et,
            "thsw" to if (temp != null && hum != null) round(Readings.thsw(temp, hum, wind ?: 0.0, solar ?: 0.0), 1) else null,
            "reportStatus" to status,
            "reportLastUpdated" to temps.lastOrNull()?.let { Clock.datetime(it.ts) },
            "gatewayName" to listOfNotNull(src.gatewayName),
            "forecastApi" to forecastNames(view),
            "sensorInfo" to src.info(temps.lastOrNull())
        )
    }

    // ----- frost -----

    class FrostOutlook(val forecast: List<Point>, val estFrost: Point?, val durationHrs: Int?, val outlookDay: Int?, val forecastLow: Double?)

    fun frostOutlook(view: JsonObject, threshold: Double, currentTemp: Double?, now: Long): FrostOutlook {
        val forecast = Readings.forecastHourly(view, currentTemp, now, hours = 48)
        val first = forecast.indexOfFirst { it.v <= threshold }
        val duration = if (first < 0) null else forecast.drop(first).takeWhile { it.v <= threshold }.size
        val days = view.forecastAhead()
        val frostDay = days.indexOfFirst { it.low <= threshold }
        val outlookDay = if (frostDay < 0) null else Clock.weekday(Clock.startOfDay(now, frostDay + 1L))
        val low = forecast.filter { it.ts <= now + Clock.DAY }.minOfOrNull { it.v } ?: days.firstOrNull()?.low
        return FrostOutlook(forecast, if (first < 0) null else forecast[first], duration, outlookDay, low)
    }

    fun frost(b: StubBackend, view: JsonObject, now: Long, notices: MutableList<Notice>? = null): JsonObject? {
        val s = view.objOf("frost") ?: return null
        val src = b.source(s.intOf("iGatewayId"), s.intOf("iLogicalSensorId"), now)
        val temps = src.series(s.intOf("iSensorDataTypeId") ?: DataType.TEMP)
        val status = src.status(temps)
        val temp = temps.lastOrNull()?.v
        val hum = src.series(DataType.HUM).lastOrNull()?.v
        val wetBulb = if (temp != null && hum != null && src.sensor?.boolOf("bHasWetBulb") == true) round(Readings.wetBulb(temp, hum), 1) else null
        val frostAt = s.dblOf("iFrostThreshold") ?: 32.0
        val early = if (s.intOf("iShowEarlyWarningThreshold") == 1) s.dblOf("iEarlyWarningThreshold") else null
        val outlook = frostOutlook(view, frostAt, temp, now)

        fun colorOf(t: Double?) = when {
            t == null -> NORMAL
            t <= frostAt -> RED
            early != null && t <= early -> ORANGE
            else -> NORMAL
        }
        val tempColor = colorOf(temp)
        val lowColor = if (outlook.forecastLow == null) NORMAL else if (outlook.forecastLow <= frostAt) YELLOW else colorOf(outlook.forecastLow)
        val wetBulbColor = if (alert(s.intOf("iShowWetBulbLowThreshold"), wetBulb, s.dblOf("iWetBulbLowThreshold"), above = false)) ORANGE else NORMAL
        val estColor = if (outlook.estFrost != null) RED else NORMAL
        val outlookColor = if (outlook.outlookDay != null) YELLOW else NORMAL
        val headerColor = listOf(tempColor, lowColor, wetBulbColor, estColor, outlookColor).max()

        if (notices != null && status == 2 && temp != null) {
            when (tempColor) {
                RED -> notices += Notice(1, RED, ICON_FROST, fmt(temp))
                ORANGE -> notices += Notice(13, ORANGE, ICON_FROST, fmt(temp))
            }
            if (wetBulbColor == ORANGE) notices += Notice(39, ORANGE, ICON_FROST, fmt(wetBulb!!))
            if (outlook.outlookDay != null) notices += Notice(15, YELLOW, ICON_FROST, outlook.outlookDay.toString())
        }

        return b.json(
            "iFrostSettingId" to s.intOf("iFrostSettingsId"),
            "headerColor" to headerColor,
            "currentTemp" to temp,
            "currentWetBulb" to wetBulb,
            "currentHum" to hum,
            "forecastLow" to outlook.forecastLow,
            "currentTempColor" to tempColor,
            "currentWetBulbColor" to wetBulbColor,
            "forecastLowColor" to lowColor,
            "estFrostColor" to estColor,
            "outlookColor" to outlookColor,
            "estFrostLocalTime" to outlook.estFrost?.let { Clock.hourMinute(it.ts) },
            "outlook" to outlook.outlookDay?.toString(),
            "estFrostDurationHrs" to outlook.durationHrs,
            "reportStatus" to status,
            "reportLastUpdated" to temps.lastOrNull()?.let { Clock.datetime(it.ts) },
            "gatewayName" to listOfNotNull(src.gatewayName),
            "forecastApi" to forecastNames(view),
            "sensorInfo" to src.info(temps.lastOrNull())
        )
    }

    // ----- crop -----

    /** Growing degree-days and chill of a crop setting, day by day (local day start to value). */
    class CropCalc(
        val gddDays: List<Pair<Long, Double>>, val chillDays: List<Pair<Long, Double>>,
        val futureGddDays: List<Pair<Long, Double>>, val temps: List<Point>, val source: Source
    ) {
        val currentGdd get() = gddDays.sumOf { it.second }
        val currentChill get() = chillDays.sumOf { it.second }
    }

    fun cropCalc(b: StubBackend, view: JsonObject, s: JsonObject, now: Long): CropCalc {
        val src = b.source(s.intOf("iGatewayId"), s.intOf("iLogicalSensorId"), now)
        val temps = src.series(s.intOf("iSensorDataTypeId") ?: DataType.TEMP)
        val lower = s.dblOf("dCropLowerThreshold") ?: 50.0
        val upper = if (s.intOf("iShowCropUpperThreshold") == 1) s.dblOf("dCropUpperThreshold") else null
        val cutoff = s.intOf("iCutOffMethod") ?: 1
        val integration = s.intOf("iCropCalcType") == 2
        val gddStart = Clock.parseDate(s.str("dtGddStartDate")) ?: Clock.startOfDay(now)
        val gddDays = Readings.since(temps, gddStart).groupBy { Clock.startOfDay(it.ts) }
            .map { (day, p) -> day to Readings.degreeDays(p.map { it.v }, lower, upper, cutoff, integration) * p.size / 24.0 }
            .sortedBy { it.first }
        val chillStart = Clock.parseDate(s.str("dtChillStartDate")) ?: Clock.startOfDay(now)
        val method = s.intOf("iChillCalcType") ?: 1
        val chillDays = Readings.since(temps, chillStart).groupBy { Clock.startOfDay(it.ts) }
            .map { (day, p) -> day to p.sumOf { Readings.chill(it.v, method) } }
            .sortedBy { it.first }
        val future = view.forecastAhead().mapIndexed { i, d ->
            Clock.startOfDay(now, i + 1L) to Readings.degreeDays(listOf(d.low, d.high), lower, upper, cutoff, false)
        }
        return CropCalc(gddDays, chillDays, future, temps, src)
    }

    fun crop(b: StubBackend, view: JsonObject, now: Long, notices: MutableList<Notice>? = null): JsonObject? {
        val s = view.objOf("crop") ?: return null
        val calc = cropCalc(b, view, s, now)
        val today = Clock.startOfDay(now)
        val showGdd = s.intOf("iShowGdd") ?: 0
        val showChill = s.intOf("iShowChilling") ?: 0
        val parSrc = b.source(s.intOf("iPARGatewayId"), s.intOf("iPARLogicalSensorId"), now)
        val showPar = if (parSrc.logicalId != null && parSrc.logicalId > 0) 1 else 0
        val pars = parSrc.series(s.intOf("iPARSensorDataTypeId") ?: DataType.PAR)
        val status = when {
            showGdd == 1 || showChill == 1 -> calc.source.status(calc.temps)
            showPar == 1 -> parSrc.status(pars)
            else -> 2
        }
        val target = s.intOf("iCropTarget")
        val gdd = calc.currentGdd
        val progress = if (target != null && target > 0) round(gdd * 100 / target, 1) else null
        val pastGdd = calc.gddDays.filter { it.first in Clock.startOfDay(now, -7) until today }.sumOf { it.second }
        val futureGdd = calc.futureGddDays.sumOf { it.second }
        val estHarvest = if (target == null) null else estimateTarget(gdd, target.toDouble(), calc.futureGddDays, pastGdd / 7, now)
        val chillTarget = s.intOf("iChillTarget")
        val chill = calc.currentChill
        // daily light integral: mol/m² of one day from PAR in µmol/m²s
        fun dli(points: List<Point>) = points.sumOf { it.v } * 3600 / 1_000_000
        val dliDays = pars.groupBy { Clock.startOfDay(it.ts) }.filterKeys { it < today && it >= Clock.startOfDay(now, -7) }
        val gddColor = when {
            progress == null -> NORMAL
            progress >= 100 -> RED
            progress >= 90 -> YELLOW
            else -> GREEN
        }
        if (notices != null && status == 2 && showGdd == 1 && estHarvest != null) {
            notices += Notice(20, 0, ICON_CROP, estHarvest)
        }
        return b.json(
            "cropStart" to s.str("dtGddStartDate"),
            "chillStart" to s.str("dtChillStartDate"),
            "iCropSettingId" to s.intOf("iCropSettingId"),
            "headerColor" to if (progress != null && progress >= 100) GREEN else NORMAL,
            "currentGdd" to round(gdd, 1),
            "currentGddColor" to gddColor,
            "cropTarget" to target,
            "cropProgress" to progress,
            "estHarvest" to estHarvest,
            "pastGdd" to round(pastGdd, 1),
            "futureGdd" to round(futureGdd, 1),
            "currentChill" to round(chill, 1),
            "chillProgress" to if (chillTarget != null && chillTarget > 0) round(chill * 100 / chillTarget, 1) else null,
            "chillTarget" to chillTarget,
            "todaysGdd" to round(calc.gddDays.lastOrNull { it.first == today }?.second ?: 0.0, 1),
            "todaysChill" to round(calc.chillDays.lastOrNull { it.first == today }?.second ?: 0.0, 1),
            "showGdd" to showGdd,
            "chillMethod" to (s.intOf("iChillCalcType") ?: 1),
            "showChilling" to showChill,
            "showPAR" to showPar,
            "currentPAR" to pars.lastOrNull()?.v?.roundToInt(),
            "currentDLI" to if (pars.isEmpty()) null else round(dli(Readings.since(pars, today)), 2),
            "avgDLI" to if (dliDays.isEmpty()) null else round(dliDays.values.map { dli(it) }.average(), 2),
            "reportStatus" to status,
            "reportLastUpdated" to (calc.temps.lastOrNull() ?: pars.lastOrNull())?.let { Clock.datetime(it.ts) },
            "gatewayName" to listOfNotNull(calc.source.gatewayName, parSrc.gatewayName).distinct(),
            "forecastApi" to forecastNames(view),
            "sensorInfo" to calc.source.info(calc.temps.lastOrNull())
        )
    }

    /** The day [total] reaches [target]: the forecast days first, then the recent daily rate. */
    private fun estimateTarget(total: Double, target: Double, future: List<Pair<Long, Double>>, rate: Double, now: Long): String? {
        if (total >= target) return null
        var sum = total
        var day = Clock.startOfDay(now)
        for ((d, v) in future) {
            sum += v; day = d
            if (sum >= target) return Clock.date(d)
        }
        if (rate <= 0.01) return null
        val more = Math.ceil((target - sum) / rate).toLong()
        return if (more > 400) null else Clock.date(Clock.startOfDay(day, more))
    }

    // ----- irrigation -----

    class Soil(val sensors: List<Pair<JsonObject, Source>>) {
        /** Every ring of every soil sensor: source, ring number, depth. */
        fun rings(): List<Triple<Source, Int, Int>> = sensors.flatMap { (set, src) ->
            val n = set.intOf("iNumRings") ?: src.sensor?.intOf("iNumRings") ?: 1
            val depths = src.sensor?.arrOf("depths")?.map { it.asInt } ?: emptyList()
            (1..n).map { r -> Triple(src, r, depths.getOrElse(r - 1) { r * 6 }) }
        }
    }

    fun soil(b: StubBackend, s: JsonObject, now: Long): Soil =
        Soil(s.arrOf("soilMoistureSensors").objects().map { it to b.source(it.intOf("iGatewayId"), it.intOf("iLogicalSensorId"), now) })

    /** Per timestamp, the sum of the rings' readings (only where every ring has one). */
    fun soilSums(rings: List<List<Point>>): List<Point> {
        if (rings.isEmpty() || rings.any { it.isEmpty() }) return emptyList()
        val maps = rings.map { r -> r.associate { it.ts to it.v } }
        return maps[0].keys.sorted().mapNotNull { ts ->
            val values = maps.map { it[ts] }
            if (values.any { it == null }) null else Point(ts, values.sumOf { it!! })
        }
    }

    fun soilColor(s: JsonObject, sum: Double?): Int = when {
        sum == null -> NORMAL
        alert(s.intOf("iShowWiltingThreshold"), sum, s.dblOf("iWiltingThreshold")) -> RED
        alert(s.intOf("iShowEarlyWarningThreshold"), sum, s.dblOf("iEarlyWarningThreshold")) -> ORANGE
        alert(s.intOf("iShowSaturationThreshold"), sum, s.dblOf("iSaturationThreshold"), above = false) -> BLUE
        else -> GREEN
    }

    /** The readings of the last run of consecutive readings above [min] (empty when there is none). */
    fun lastRun(points: List<Point>, min: Double): List<Point> {
        val end = points.indexOfLast { it.v > min }
        if (end < 0) return emptyList()
        var start = end
        while (start > 0 && points[start - 1].v > min) start--
        return points.subList(start, end + 1)
    }

    fun irrigation(b: StubBackend, view: JsonObject, now: Long, notices: MutableList<Notice>? = null): JsonObject? {
        val s = view.objOf("irrigation") ?: return null
        val today = Clock.startOfDay(now)
        val states = mutableListOf<Int>()
        val lastReadings = mutableListOf<Long>()

        // soil moisture
        val soil = soil(b, s, now)
        var soilJson: JsonObject? = null
        var soilColorCode = NORMAL
        if (soil.sensors.isNotEmpty()) {
            val rings = soil.rings()
            val ringSeries = rings.map { (src, r, _) -> src.series(DataType.SOIL_MOISTURE, r) }
            val firstSrc = soil.sensors.first().second
            val status = if (soil.sensors.any { !it.second.present }) 3 else firstSrc.status(ringSeries.firstOrNull() ?: emptyList())
            states += status
            ringSeries.firstOrNull()?.lastOrNull()?.let { lastReadings += it.ts }
            val sum = soilSums(ringSeries).lastOrNull()?.v
            soilColorCode = soilColor(s, sum)
            val unit = soil.sensors.first().first.str("sSoilUnit") ?: firstSrc.sensor?.str("sSoilUnit")
            val soilTemp = firstSrc.series(DataType.SOIL_TEMP).lastOrNull()?.v
            soilJson = b.json(
                "reportStatus" to status,
                "soilSum" to sum?.let { round(it, 1) },
                "soilSumColor" to soilColorCode,
                "soilUnit" to unit,
                "ecUnit" to firstSrc.sensor?.str("sEcUnit"),
                "tempAvg" to soilTemp,
                "ecRings" to null,
                "soilRings" to rings.mapIndexed { i, (_, r, depth) ->
                    b.json("label" to "Ring $r", "value" to ringSeries[i].lastOrNull()?.v, "depthValueIn" to depth.toString())
                },
                "sensorInfo" to firstSrc.info(ringSeries.firstOrNull()?.lastOrNull())
            )
            if (notices != null && status == 2 && sum != null) {
                val text = fmt(sum)
                when (soilColorCode) {
                    RED -> notices += Notice(8, RED, ICON_WATER, text, unit ?: "")
                    ORANGE -> notices += Notice(16, ORANGE, ICON_WATER, text, unit ?: "")
                    BLUE -> notices += Notice(21, BLUE, ICON_WATER, text, unit ?: "")
                }
            }
        }

        // line pressure
        var pressureJson: JsonObject? = null
        if ((s.intOf("iPressureGatewayId") ?: 0) > 0) {
            val src = b.source(s.intOf("iPressureGatewayId"), s.intOf("iPressureLogicalSensorId"), now)
            val points = src.series(s.intOf("iPressureSensorDataTypeId") ?: DataType.PRESSURE)
            val status = src.status(points); states += status
            val latest = points.lastOrNull()
            latest?.let { lastReadings += it.ts }
            val run = lastRun(points, 5.0)
            pressureJson = b.json(
                "reportStatus" to status,
                "irrigationStatus" to if (latest != null && latest.v > 5.0) "on" else "off",
                "irrigationPressure" to latest?.v,
                "lastIrrigation" to run.firstOrNull()?.let { Clock.datetime(it.ts) },
                "irrigationDuration" to if (run.isEmpty()) null else (run.size * stepOf(points) / 1000).toInt(),
                "sensorInfo" to src.info(latest)
            )
        }

        // flow meter
        var flowJson: JsonObject? = null
        if ((s.intOf("iFlowGatewayId") ?: 0) > 0) {
            val src = b.source(s.intOf("iFlowGatewayId"), s.intOf("iFlowLogicalSensorId"), now)
            val points = src.series(s.intOf("iFlowSensorDataTypeId") ?: DataType.FLOW)
            val status = src.status(points); states += status
            val latest = points.lastOrNull()
            latest?.let { lastReadings += it.ts }
            val run = lastRun(points, 0.0)
            val on = latest != null && latest.v > 0
            val stepH = stepOf(points) / Clock.HOUR.toDouble()
            val rate = (if (on) latest!!.v else run.map { it.v }.average().takeIf { run.isNotEmpty() })
                ?.let { litresPerStep -> litresPerStep / stepH / 60 }
            flowJson = b.json(
                "reportStatus" to status,
                "flowEvent" to run.firstOrNull()?.let { Clock.datetime(it.ts) },
                "flowColor" to if (on) BLUE else NORMAL,
                "flowDuration" to if (run.isEmpty()) null else (run.size * stepOf(points) / 1000).toInt(),
                "flowAmount" to if (run.isEmpty()) null else run.sumOf { it.v },
                "flowStatus" to if (on) "on" else "off",
                "flowRate" to rate?.let { round(it, 1) },
                "sensorInfo" to src.info(latest)
            )
        }

        // evapotranspiration
        var etJson: JsonObject? = null
        var etReadingJson: JsonObject? = null
        if ((s.intOf("iEtGatewayId") ?: 0) > 0) {
            val src = b.source(s.intOf("iEtGatewayId"), s.intOf("iEtLogicalSensorId"), now)
            val points = src.series(s.intOf("iEtSensorDataTypeId") ?: DataType.ET)
            val status = src.status(points); states += status
            points.lastOrNull()?.let { lastReadings += it.ts }
            etJson = b.json(
                "todayET" to round(Readings.since(points, today).sumOf { it.v }, 3),
                "etLast7Days" to round(Readings.since(points, Clock.startOfDay(now, -7), today - 1).sumOf { it.v }, 3)
            )
            etReadingJson = b.json("reportStatus" to status, "sensorInfo" to src.info(points.lastOrNull()), "et" to etJson)
        }

        // rain
        var todayRain: Double? = null
        var rainRate: Double? = null
        if (s.intOf("iShowRainSensor") == 1) {
            val src = b.source(s.intOf("iRainGatewayId"), s.intOf("iRainLogicalSensorId"), now)
            val points = src.series(s.intOf("iRainSensorDataTypeId") ?: DataType.RAIN)
            states += src.status(points)
            if (points.isNotEmpty()) {
                todayRain = round(Readings.since(points, today).sumOf { it.v }, 2)
                rainRate = points.last().v
            }
        }

        val status = when {
            states.isEmpty() -> 2
            3 in states -> 3
            4 in states -> 4
            else -> 2
        }
        val names = listOfNotNull(
            soil.sensors.firstOrNull()?.second?.gatewayName,
            b.gateway(s.intOf("iPressureGatewayId"))?.str("sGatewayName"),
            b.gateway(s.intOf("iFlowGatewayId"))?.str("sGatewayName"),
            b.gateway(s.intOf("iEtGatewayId"))?.str("sGatewayName"),
            b.gateway(s.intOf("iRainGatewayId"))?.str("sGatewayName")
        ).distinct()
        return b.json(
            "iIrrigationSettingId" to s.intOf("iIrrigationSettingId"),
            "headerColor" to if (soilColorCode == GREEN) NORMAL else soilColorCode,
            "reportStatus" to status,
            "estRainfallNext7Days" to view.forecastAhead().takeIf { it.isNotEmpty() }?.take(7)?.sumOf { it.rain }?.let { round(it, 2) },
            "todayRain" to todayRain,
            "rainRate" to rainRate,
            "reportLastUpdated" to lastReadings.maxOrNull()?.let { Clock.datetime(it) },
            "pressure" to pressureJson,
            "flow" to flowJson,
            "etReading" to etReadingJson,
            "et" to etJson,
            "soilMoisture" to soilJson,
            "gatewayName" to names,
            "forecastApi" to forecastNames(view)
        )
    }

    fun stepOf(points: List<Point>): Long = if (points.size >= 2) points[1].ts - points[0].ts else Clock.HOUR

    // ----- the view as a whole -----

    /** The notifications of a view (Firebase views/{id}/n): type code to {s, i, r}. */
    fun notifications(b: StubBackend, view: JsonObject, now: Long): JsonObject {
        val notices = mutableListOf<Notice>()
        weather(b, view, now, notices)
        frost(b, view, now, notices)
        crop(b, view, now, notices)
        irrigation(b, view, now, notices)
        Ipm.notices(b, view, now, notices)
        val n = JsonObject()
        for (notice in notices) {
            val old = n.objOf(notice.type.toString())
            if (old != null && (old.intOf("s") ?: 0) >= notice.severity) continue
            n.add(notice.type.toString(), b.json(
                "s" to notice.severity,
                "i" to notice.icon,
                "r" to if (notice.values.isEmpty()) null else JsonArray().apply { notice.values.forEach { add(b.json("v" to it)) } }
            ))
        }
        return n
    }

    fun hasReports(view: JsonObject): Boolean =
        listOf("weather", "frost", "crop", "irrigation").any { view.objOf(it) != null } || view.arrOf("ipm").size() > 0

    private fun fmt(v: Double, digits: Int = 1): String = round(v, digits).toString()

    /** The gateways the reports of a view read from. */
    fun gatewayIds(view: JsonObject): List<Int> {
        val ids = mutableListOf<Int?>()
        view.objOf("weather")?.let { ids += it.intOf("iGatewayId") }
        view.objOf("frost")?.let { ids += it.intOf("iGatewayId") }
        view.objOf("crop")?.let { ids += it.intOf("iGatewayId"); ids += it.intOf("iPARGatewayId") }
        view.objOf("irrigation")?.let { s ->
            s.arrOf("soilMoistureSensors").objects().forEach { ids += it.intOf("iGatewayId") }
            listOf("iPressureGatewayId", "iFlowGatewayId", "iEtGatewayId", "iRainGatewayId").forEach { ids += s.intOf(it) }
        }
        view.arrOf("ipm").objects().forEach { ipm -> ipm.arrOf("sensors").objects().forEach { ids += it.intOf("gatewayId") } }
        return ids.filterNotNull().filter { it > 0 }.distinct()
    }

    /** The gateway names of the view for the report info box. */
    fun gatewayNames(b: StubBackend, view: JsonObject): List<String> = gatewayIds(view).mapNotNull { b.gateway(it)?.str("sGatewayName") }
}
