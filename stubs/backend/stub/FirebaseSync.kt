/*
 * Stand-in back end (see StubBackend.kt): keeps the Firebase tree (store "firebase", served by
 * FirebaseRoutes) in step with the REST calls, as the app reads it: views/{id} as pojo.UserView
 * (name, creator, report notifications), users/{id}/views/{viewId} = "creator" or "Follower",
 * users/{id}/units/{key} = unit type id (or language code) and users/{id}/values/{f,l,e,i}
 * (first and last name, e-mail address, picture url).
 */
package stub

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object FirebaseSync {
    const val CREATOR = "creator"
    const val FOLLOWER = "Follower"

    /**
     * Writes views/{id} from the view and its current reports. The node is only rewritten when
     * something in it changed, so the time stamp "ts" is the time of the last change and an app
     * that reloads on every change of the node is not driven in a loop.
     */
    fun writeView(b: StubBackend, view: JsonObject, now: Long = Clock.now()) {
        val id = view.intOf("iViewId") ?: return
        val owner = b.userById(view.intOf("ownerId"))
        val n = Reports.notifications(b, view, now)
        val node = JsonObject().apply {
            addProperty("view", id.toString())
            addProperty("vn", view.str("sViewName"))
            addProperty("cn", owner?.str("sUsername"))
            addProperty("uid", view.intOf("ownerId"))
            addProperty("c", n.entrySet().count { (it.value.asJsonObject.intOf("s") ?: 0) > 0 })
            addProperty("hasReports", Reports.hasReports(view))
            if (n.size() > 0) add("n", n)
        }
        val old = FirebaseRoutes.get(b, "views/$id")
        if (old is JsonObject) {
            val compare = old.deepCopy().apply { remove("ts") }
            if (compare == node) return
        }
        node.addProperty("ts", now)
        FirebaseRoutes.put(b, "views/$id", node)
    }

    fun removeView(b: StubBackend, view: JsonObject) {
        val id = view.intOf("iViewId")
        FirebaseRoutes.put(b, "views/$id", JsonNull.INSTANCE)
        (listOfNotNull(view.intOf("ownerId")) + view.followers()).forEach { unlink(b, it, id) }
    }

    fun link(b: StubBackend, uid: Int, viewId: Int?, type: String) =
        FirebaseRoutes.put(b, "users/$uid/views/$viewId", JsonPrimitive(type))

    fun unlink(b: StubBackend, uid: Int, viewId: Int?) = FirebaseRoutes.put(b, "users/$uid/views/$viewId", JsonNull.INSTANCE)

    fun setUnit(b: StubBackend, uid: Int, key: String, value: JsonElement) = FirebaseRoutes.put(b, "users/$uid/units/$key", value)

    fun setValue(b: StubBackend, uid: Int, key: String, value: String?) =
        FirebaseRoutes.put(b, "users/$uid/values/$key", if (value == null) JsonNull.INSTANCE else JsonPrimitive(value))

    /** The Firebase nodes of a new account: no views, the default units, the profile values. */
    fun newUser(b: StubBackend, user: JsonObject) {
        val uid = user.intOf("iUserId") ?: return
        val units = JsonObject()
        listOf("time", "dec", "temp", "rain", "bar", "pres", "flowRate", "soilDepth", "soilMoisture", "wind").forEach { units.addProperty(it, 1) }
        units.addProperty("flow", 2)
        units.addProperty("lang", "en")
        FirebaseRoutes.put(b, "users/$uid/units", units)
        listOf("f" to "sFirstName", "l" to "sLastName", "e" to "sEmail").forEach { (k, f) -> setValue(b, uid, k, user.str(f)) }
    }

    /** Brings every view node up to date with the readings at start-up. */
    fun refreshAll(b: StubBackend) {
        val now = Clock.now()
        b.viewList().objects().forEach { writeView(b, it, now) }
    }
}
