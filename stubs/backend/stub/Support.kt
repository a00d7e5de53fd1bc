/*
 * Stand-in back end (see StubBackend.kt): shared helpers of the route objects. Time in the machine's
 * zone (the app formats and parses local times), the relative dates of seed.json, JSON field access,
 * multi-valued form fields and multipart bodies, and the store's views, gateways and sensors.
 */
package stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object Clock {
    private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val DATETIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val TIMESTAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val TEMPLATE = Regex("""\{\{(date|datetime|timestamp|millis):((?:[+-]\d+[dhm])*)\}\}""")
    private val OFFSET = Regex("""([+-]\d+)([dhm])""")
    const val HOUR = 3_600_000L
    const val DAY = 24 * HOUR

    val zone: ZoneId get() = ZoneId.systemDefault()

    fun now(): Long = System.currentTimeMillis()

    private fun local(ms: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), zone)

    fun date(ms: Long): String = DATE.format(local(ms))
    fun datetime(ms: Long): String = DATETIME.format(local(ms))
    fun timestamp(ms: Long): String = TIMESTAMP.format(local(ms))
    fun hourMinute(ms: Long): String = local(ms).let { "${it.hour}:%02d".format(it.minute) }

    /** Local midnight of the day [ms] falls in, [days] days later (negative: earlier). */
    fun startOfDay(ms: Long, days: Long = 0): Long =
        local(ms).toLocalDate().plusDays(days).atStartOfDay(zone).toInstant().toEpochMilli()

    /** Local midnight of a yyyy-MM-dd date (a longer string is cut to its date), or null. */
    fun parseDate(text: String?): Long? = try {
        LocalDate.parse(text!!.take(10), DATE).atStartOfDay(zone).toInstant().toEpochMilli()
    } catch (e: Exception) {
        null
    }

    /** Day of week of [ms] counted from Sunday = 0, as the app's outlook fields read it. */
    fun weekday(ms: Long): Int = local(ms).dayOfWeek.value % 7

    /**
     * seed.json writes dates relative to the start of the run: "{{date:-6d}}" (yyyy-MM-dd),
     * "{{datetime:-3h}}" (yyyy-MM-dd'T'HH:mm:ss), "{{timestamp:+300d}}" (yyyy-MM-dd HH:mm:ss) and
     * "{{millis:-2h}}" (a number). This replaces every such string in the tree.
     */
    fun resolveTemplates(element: JsonElement, now: Long = now()): JsonElement = when {
        element.isJsonObject -> element.asJsonObject.also { o ->
            o.entrySet().toList().forEach { (k, v) -> o.add(k, resolveTemplates(v, now)) }
        }
        element.isJsonArray -> element.asJsonArray.also { a ->
            for (i in 0 until a.size()) a.set(i, resolveTemplates(a[i], now))
        }
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
            val match = TEMPLATE.matchEntire(element.asString)
            if (match == null) element else {
                var ms = now
                OFFSET.findAll(match.groupValues[2]).forEach {
                    val n = it.groupValues[1].toLong()
                    ms += n * when (it.groupValues[2]) { "d" -> DAY; "h" -> HOUR; else -> 60_000L }
                }
                when (match.groupValues[1]) {
                    "date" -> JsonPrimitive(date(ms))
                    "datetime" -> JsonPrimitive(datetime(ms))
                    "timestamp" -> JsonPrimitive(timestamp(ms))
                    else -> JsonPrimitive(ms)
                }
            }
        }
        else -> element
    }
}

// ----- JSON field access -----

fun JsonObject.intOf(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asDouble.toInt() }.getOrNull() }
fun JsonObject.longOf(name: String): Long? = get(name)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asLong }.getOrNull() }
fun JsonObject.dblOf(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asDouble }.getOrNull() }
fun JsonObject.boolOf(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asBoolean }.getOrNull() } ?: false
fun JsonObject.objOf(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.arrOf(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(name, it) }
fun JsonArray.objects(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }

/** Builds a JSON object from pairs; values go through Gson, so maps, lists, numbers and null work. */
fun StubBackend.json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else if (v == null) JsonNull.INSTANCE else gson.toJsonTree(v)) }
}

fun round(value: Double, digits: Int): Double {
    var f = 1.0
    repeat(digits) { f *= 10 }
    return Math.round(value * f) / f
}

// ----- request bodies -----

/** Every value of a form field that may repeat (Retrofit sends a List field as name=a&name=b). */
fun Call.formValues(name: String): List<String> =
    String(body, Charsets.UTF_8).split('&').filter { it.substringBefore('=') == name && it.contains('=') }
        .map { URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** A form field or query value as a number, with "null" and empty text taken as absent. */
fun Call.dbl(name: String): Double? = param(name)?.toDoubleOrNull()
fun Call.intParam(name: String): Int? = param(name)?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

/** The parts of a multipart/form-data body (its first line is the boundary): name to (file name, bytes). */
fun multipartParts(body: ByteArray): Map<String, Pair<String?, ByteArray>> {
    val text = String(body, Charsets.ISO_8859_1)
    val boundary = text.substringBefore("\r\n").takeIf { it.startsWith("--") && it.length > 2 } ?: return emptyMap()
    val parts = mutableMapOf<String, Pair<String?, ByteArray>>()
    for (chunk in text.split(boundary)) {
        val headerEnd = chunk.indexOf("\r\n\r\n")
        if (headerEnd < 0) continue
        val headers = chunk.substring(0, headerEnd)
        val name = Regex("""name="([^"]*)"""").find(headers)?.groupValues?.get(1) ?: continue
        val fileName = Regex("""filename="([^"]*)"""").find(headers)?.groupValues?.get(1)
        val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
        parts[name] = fileName to content.toByteArray(Charsets.ISO_8859_1)
    }
    return parts
}

// ----- the store -----

fun StubBackend.userId(c: Call): Int = c.user!!.get("iUserId").asInt

fun StubBackend.userById(id: Int?): JsonObject? = users().firstOrNull { it.intOf("iUserId") == id }

fun StubBackend.viewList(): JsonArray = store.getAsJsonArray("views")

fun StubBackend.view(id: Int?): JsonObject? = viewList().objects().firstOrNull { it.intOf("iViewId") == id }

fun JsonObject.followers(): List<Int> = arrOf("followers").map { it.asInt }

fun StubBackend.isOwner(view: JsonObject, uid: Int) = view.intOf("ownerId") == uid

fun StubBackend.canSee(view: JsonObject, uid: Int) = isOwner(view, uid) || uid in view.followers()

fun StubBackend.gatewayList(): List<JsonObject> = store.getAsJsonArray("gateways").objects()

fun StubBackend.gateway(id: Int?): JsonObject? = gatewayList().firstOrNull { it.intOf("iGatewayId") == id }

/** The gateway and sensor of a logical sensor id; with [gatewayId] the sensor must sit on that gateway. */
fun StubBackend.sensor(logicalId: Int?, gatewayId: Int? = null): Pair<JsonObject, JsonObject>? {
    for (gw in gatewayList()) {
        if (gatewayId != null && gw.intOf("iGatewayId") != gatewayId) continue
        val s = gw.arrOf("sensors").objects().firstOrNull { it.intOf("iLogicalSensorId") == logicalId }
        if (s != null) return gw to s
    }
    return null
}

fun JsonObject.dataTypes(): List<Int> = arrOf("sensorDataTypes").objects().mapNotNull { it.intOf("iSensorDataTypeId") }

/**
 * A new id for [field]: above every id [objects] hold and above every id handed out before (the
 * store's "counters"), so the id of a deleted object is never given again.
 */
fun StubBackend.nextIdOf(objects: List<JsonObject>, field: String, floor: Int): Int {
    val counters = store.objOf("counters") ?: JsonObject().also { store.add("counters", it) }
    val id = maxOf(floor, counters.intOf(field) ?: 0, objects.mapNotNull { it.intOf(field) }.maxOrNull() ?: 0) + 1
    counters.addProperty(field, id)
    return id
}

/** A unit preference of the user as Firebase holds it (users/{id}/units/{key}), 1 when unset. */
fun StubBackend.unitPref(uid: Int, key: String): Int =
    (FirebaseRoutes.get(this, "users/$uid/units/$key") as? JsonPrimitive)?.let { runCatching { it.asInt }.getOrNull() } ?: 1
