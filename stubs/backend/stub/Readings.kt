/*
 * Stand-in back end (see StubBackend.kt): the sensor readings of the store and what is derived from
 * them. seed.json keeps each series under "readings" as "<logical sensor>/<data type>" (soil rings:
 * "<logical sensor>/<data type>/<ring>") with the local midnight it starts at ("startDaysAgo"), its
 * step and its values; readings later than now, or than "stoppedHoursAgo" for a station that stopped
 * sending, are not served. Values are in the units the app expects from the server (°F, in, mph,
 * inHg, psi, l, cb, W/m², µmol/m²s).
 */
package stub

import com.google.gson.JsonObject
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** One reading: epoch milliseconds and value. */
class Point(val ts: Long, val v: Double)

/** Data type ids of the sensors in seed.json. */
object DataType {
    const val TEMP = 1
    const val HUM = 2
    const val RAIN = 3
    const val WIND_SPEED = 4
    const val WIND_DIR = 5
    const val BAR = 6
    const val SOLAR = 7
    const val UV = 8
    const val ET = 9
    const val SOIL_MOISTURE = 10
    const val SOIL_TEMP = 11
    const val LEAF_WETNESS = 12
    const val PAR = 13
    const val PRESSURE = 14
    const val FLOW = 15
}

object Readings {

    fun series(b: StubBackend, logicalId: Int?, dataType: Int?, ring: Int? = null, now: Long = Clock.now()): List<Point> {
        if (logicalId == null || dataType == null) return emptyList()
        val key = if (ring == null) "$logicalId/$dataType" else "$logicalId/$dataType/$ring"
        val s = b.store.getAsJsonObject("readings")?.objOf(key) ?: return emptyList()
        val start = Clock.startOfDay(now, -(s.longOf("startDaysAgo") ?: 0))
        val step = (s.longOf("stepMinutes") ?: 60) * 60_000L
        val end = now - (s.longOf("stoppedHoursAgo") ?: 0) * Clock.HOUR
        val values = s.arrOf("values")
        val points = ArrayList<Point>(values.size())
        for (i in 0 until values.size()) {
            val ts = start + i * step
            if (ts > end) break
            if (!values[i].isJsonNull) points += Point(ts, values[i].asDouble)
        }
        return points
    }

    fun since(points: List<Point>, from: Long, to: Long = Long.MAX_VALUE) = points.filter { it.ts in from..to }

    /** Sum of the values per local day: day start to total, oldest first. */
    fun dailySums(points: List<Point>): List<Pair<Long, Double>> =
        points.groupBy { Clock.startOfDay(it.ts) }.map { (day, p) -> day to p.sumOf { it.v } }.sortedBy { it.first }

    fun dailyMinMax(points: List<Point>): List<Triple<Long, Double, Double>> =
        points.groupBy { Clock.startOfDay(it.ts) }.map { (day, p) -> Triple(day, p.minOf { it.v }, p.maxOf { it.v }) }
            .sortedBy { it.first }

    /** Whether the newest reading is older than the store's "staleAfterMinutes". */
    fun isStale(b: StubBackend, last: Point?, now: Long = Clock.now()): Boolean {
        val minutes = b.store.objOf("settings")?.longOf("staleAfterMinutes") ?: 180
        return last == null || now - last.ts > minutes * 60_000L
    }

    /**
     * The hourly forecast of a view from its stored daily lows and highs (seed "forecast": the first
     * day is today): the low at 06:00 and the high at 15:00, joined by half cosines, starting from
     * the current reading [currentTemp] at [now].
     */
    fun forecastHourly(view: JsonObject, currentTemp: Double?, now: Long = Clock.now(), hours: Int = 72): List<Point> {
        val days = view.forecastDays()
        if (days.isEmpty()) return emptyList()
        val knots = mutableListOf<Point>()
        if (currentTemp != null) knots += Point(now, currentTemp)
        days.forEachIndexed { i, d ->
            val day = Clock.startOfDay(now, i.toLong())
            knots += listOf(Point(day + 6 * Clock.HOUR, d.low), Point(day + 15 * Clock.HOUR, d.high)).filter { it.ts > now }
        }
        val out = mutableListOf<Point>()
        var t = (now / Clock.HOUR + 1) * Clock.HOUR
        val end = now + hours * Clock.HOUR
        while (t <= end && t <= knots.last().ts) {
            val right = knots.indexOfFirst { it.ts >= t }
            if (right > 0) {
                val a = knots[right - 1]; val c = knots[right]
                val f = (t - a.ts).toDouble() / (c.ts - a.ts)
                out += Point(t, round(a.v + (c.v - a.v) * (1 - cos(PI * f)) / 2, 1))
            } else if (right == 0) {
                out += Point(t, knots[0].v)
            }
            t += Clock.HOUR
        }
        return out
    }

    // ----- weather formulas (°F, %, mph) -----

    fun fToC(f: Double) = (f - 32) * 5 / 9
    fun cToF(c: Double) = c * 9 / 5 + 32

    /** Dew point by the Magnus formula. */
    fun dewPoint(tempF: Double, hum: Double): Double {
        val t = fToC(tempF)
        val g = ln(max(hum, 1.0) / 100) + 17.62 * t / (243.12 + t)
        return cToF(243.12 * g / (17.62 - g))
    }

    /** Wet-bulb temperature by Stull's formula. */
    fun wetBulb(tempF: Double, hum: Double): Double {
        val t = fToC(tempF)
        val rh = max(hum, 5.0)
        val tw = t * atan(0.151977 * sqrt(rh + 8.313659)) + atan(t + rh) - atan(rh - 1.676331) +
            0.00391838 * rh.pow(1.5) * atan(0.023101 * rh) - 4.686035
        return cToF(tw)
    }

    /** Heat index above 80 °F, wind chill below 50 °F with wind, else the temperature. */
    fun feelsLike(tempF: Double, hum: Double, windMph: Double): Double = when {
        tempF >= 80 -> -42.379 + 2.04901523 * tempF + 10.14333127 * hum - 0.22475541 * tempF * hum -
            6.83783e-3 * tempF * tempF - 5.481717e-2 * hum * hum + 1.22874e-3 * tempF * tempF * hum +
            8.5282e-4 * tempF * hum * hum - 1.99e-6 * tempF * tempF * hum * hum
        tempF <= 50 && windMph > 3 -> 35.74 + 0.6215 * tempF - 35.75 * windMph.pow(0.16) + 0.4275 * tempF * windMph.pow(0.16)
        else -> tempF
    }

    /** Temperature-humidity-sun-wind index: the felt temperature warmed by the sun. */
    fun thsw(tempF: Double, hum: Double, windMph: Double, solar: Double): Double =
        feelsLike(tempF, hum, windMph) + solar / 100.0

    fun compass(deg: Double): String {
        val names = arrayOf("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW")
        return names[(((deg % 360) + 360) % 360 / 22.5 + 0.5).toInt() % 16]
    }

    /**
     * Degree-days of one day from its hourly temperatures ([integration], calculation type 2) or from
     * its minimum and maximum on a sine curve (type 1), above [lower]; above [upper] the cut-off
     * method applies: 1 vertical (no development), 2 horizontal (capped), 3 intermediate (falls off).
     */
    fun degreeDays(hourly: List<Double>, lower: Double, upper: Double?, cutoff: Int, integration: Boolean): Double {
        if (hourly.isEmpty()) return 0.0
        fun eff(t: Double): Double {
            val u = upper ?: return max(0.0, t - lower)
            val x = when {
                t <= u -> t
                cutoff == 1 -> lower
                cutoff == 3 -> max(lower, 2 * u - t)
                else -> u
            }
            return max(0.0, x - lower)
        }
        val samples = if (integration) hourly else {
            val lo = hourly.min(); val hi = hourly.max()
            (0 until 48).map { i -> (lo + hi) / 2 + (hi - lo) / 2 * sin(2 * PI * i / 48) }
        }
        return samples.sumOf { eff(it) } / samples.size
    }

    /** Chill of one hour: 1 dynamic model portions (approximated per hour), 2 chill hours, 3 Utah units. */
    fun chill(tempF: Double, method: Int): Double = when (method) {
        2 -> if (tempF in 32.0..45.0) 1.0 else 0.0
        3 -> when {
            tempF < 34 -> 0.0
            tempF < 37 -> 0.5
            tempF < 49 -> 1.0
            tempF < 55 -> 0.5
            tempF < 61 -> 0.0
            tempF < 66 -> -0.5
            else -> -1.0
        }
        else -> {
            // one portion takes about 28 hours at the most effective temperature (43-45 °F), less
            // effective hours count less; above 60 °F nothing accumulates
            val t = fToC(tempF)
            if (t < 0 || t > 16) 0.0 else exp(-((t - 6.5) / 5.5).pow(2)) / 28
        }
    }
}

class ForecastDay(val low: Double, val high: Double, val rain: Double)

/** The stored forecast of a view, day by day from today. */
fun JsonObject.forecastDays(): List<ForecastDay> =
    objOf("forecast")?.arrOf("days")?.objects()?.map {
        ForecastDay(it.dblOf("low") ?: 0.0, it.dblOf("high") ?: 0.0, it.dblOf("rain") ?: 0.0)
    } ?: emptyList()

/** The forecast from tomorrow on: element i is day i + 1. */
fun JsonObject.forecastAhead(): List<ForecastDay> = forecastDays().drop(1)

fun JsonObject.forecastSource(): String? = objOf("forecast")?.str("source")
