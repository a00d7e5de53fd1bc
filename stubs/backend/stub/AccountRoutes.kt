/*
 * Stand-in back end (see StubBackend.kt): the account settings of the signed-in user. Unit
 * preferences and the language go to Firebase users/{id}/units (where the app's listeners read them),
 * profile changes to the user and users/{id}/values; the password change, the device list and the
 * error log of the app (failed calls it reports to /app/error).
 */
package stub

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Locale

object AccountRoutes {
    private const val HOST = "service.example"
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** Path suffix, form field, Firebase unit key and the number of choices the settings screen offers. */
    private class Pref(val path: String, val field: String, val key: String, val choices: Int)

    private val PREFS = listOf(
        Pref("Temperature", "temperatureUnitTypeId", "temp", 2),
        Pref("Decimal", "decimalUnitTypeId", "dec", 2),
        Pref("Barometer", "barometerUnitTypeId", "bar", 4),
        Pref("RainEt", "rainEtUnitTypeId", "rain", 2),
        Pref("Time", "timeUnitTypeId", "time", 2),
        Pref("SoilDepth", "soilDepthUnitTypeId", "soilDepth", 2),
        Pref("SoilMoisture", "soilMoistureUnitTypeId", "soilMoisture", 3),
        Pref("Flow", "flowUnitTypeId", "flow", 4),
        Pref("FlowRate", "flowRateUnitTypeId", "flowRate", 2),
        Pref("Pressure", "pressureUnitTypeId", "pres", 3),
        Pref("WindSpeed", "windSpeedUnitTypeId", "wind", 4)
    )

    fun register(b: StubBackend) {
        for (p in PREFS) {
            b.route("POST", "/preference/updatePreference${p.path}", HOST) { c, _ ->
                val value = c.intParam(p.field)
                if (value == null || value !in 1..p.choices) return@route b.failed(400, "Unknown unit for ${p.key}")
                FirebaseSync.setUnit(b, b.userId(c), p.key, JsonPrimitive(value))
                b.ok(b.json("unitTypeId" to value))
            }
        }
        b.route("PUT", "/users/updateLanguage", HOST) { c, _ ->
            val lang = c.param("sLang")?.trim()?.lowercase(Locale.ROOT)
            if (lang == null || !Regex("[a-z]{2,3}").matches(lang)) return@route b.failed(400, "Unknown language")
            c.user!!.addProperty("sLang", lang)
            FirebaseSync.setUnit(b, b.userId(c), "lang", JsonPrimitive(lang))
            b.ok(lang)
        }
        b.route("POST", "/users/updateProfile", HOST) { c, _ -> updateProfile(b, c) }
        b.route("POST", "/app/error", HOST) { c, _ ->
            val message = c.param("message")
            if (message.isNullOrBlank()) return@route b.failed(400, "Empty error message")
            b.store.arrOf("errorLog").add(b.json(
                "iUserId" to b.userId(c), "message" to message, "received" to Clock.timestamp(Clock.now())
            ))
            b.ok(true)
        }
        b.route("POST", "/users/changePassword", "api.example") { c, _ ->
            val password = c.param("sPassword").orEmpty()
            val confirm = c.param("sConfirmPassword").orEmpty()
            when {
                password.length < 6 -> b.failed(400, "The password needs at least 6 characters")
                password != confirm -> b.failed(400, "The passwords do not match")
                else -> {
                    c.user!!.addProperty("password", password)
                    b.ok(true)
                }
            }
        }
        b.route("GET", "/devices/getAllGatewaysForMobilize", "api.service.example") { c, _ ->
            val uid = b.userId(c)
            b.ok(b.gatewayList().filter { it.intOf("ownerId") == uid }.map { gw -> device(b, gw) })
        }
    }

    private fun updateProfile(b: StubBackend, c: Call): Reply {
        val user = c.user!!
        val uid = b.userId(c)
        val email = c.param("sEmail")?.trim().orEmpty()
        val first = c.param("sFirstName")?.trim().orEmpty()
        val last = c.param("sLastName")?.trim().orEmpty()
        if (!EMAIL.matches(email)) return b.failed(400, "Invalid e-mail address")
        if (first.isEmpty() || last.isEmpty()) return b.failed(400, "First and last name are required")
        val other = b.userByEmail(email)
        if (other != null && other.intOf("iUserId") != uid) return b.failed(409, "This e-mail address is already in use")
        user.addProperty("sEmail", email)
        user.addProperty("sFirstName", first)
        user.addProperty("sLastName", last)
        FirebaseSync.setValue(b, uid, "e", email)
        FirebaseSync.setValue(b, uid, "f", first)
        FirebaseSync.setValue(b, uid, "l", last)
        return b.ok(true)
    }

    /** A gateway as the device list reads it: every field a string, the names of the views using it. */
    private fun device(b: StubBackend, gw: JsonObject): JsonObject {
        val id = gw.intOf("iGatewayId")
        val last = gw.arrOf("sensors").objects().mapNotNull { s ->
            s.dataTypes().firstOrNull()?.let { dt ->
                Readings.series(b, s.intOf("iLogicalSensorId"), dt, if (dt == DataType.SOIL_MOISTURE) 1 else null).lastOrNull()?.ts
            }
        }.maxOrNull()
        val views = b.viewList().objects().filter { id in Reports.gatewayIds(it) }.mapNotNull { it.str("sViewName") }
        return b.json(
            "iGatewayId" to id.toString(),
            "deviceName" to gw.str("sGatewayName"),
            "deviceDesc" to (gw.str("deviceDesc") ?: ""),
            "type" to (gw.str("type") ?: ""),
            "service" to (gw.str("service") ?: ""),
            "expires" to (gw.str("expires") ?: ""),
            "lastUpdated" to (last?.let { Clock.timestamp(it) } ?: ""),
            "views" to views
        )
    }
}
