/* Stand-in back end (see StubBackend.kt): the Firebase Realtime Database REST form (GET/PUT/PATCH/DELETE <path>.json) over the store's "firebase" tree. */
package stub

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object FirebaseRoutes {
    private const val HOST = "secondary-db.example"

    fun register(b: StubBackend) {
        b.route("GET", "/(.*?)/?\\.json", HOST, auth = false) { _, g -> Reply(200, get(b, g[0])) }
        b.route("PUT", "/(.*?)/?\\.json", HOST, auth = false) { c, g -> put(b, g[0], c.json()); Reply(200, c.json()) }
        b.route("PATCH", "/(.*?)/?\\.json", HOST, auth = false) { c, g ->
            c.json().asJsonObject.entrySet().forEach { (k, v) -> put(b, "${g[0]}/$k", v) }
            Reply(200, c.json())
        }
        b.route("DELETE", "/(.*?)/?\\.json", HOST, auth = false) { _, g -> put(b, g[0], JsonNull.INSTANCE); Reply(200, JsonNull.INSTANCE) }
    }

    private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

    fun root(b: StubBackend): JsonObject = b.store.getAsJsonObject("firebase")

    fun get(b: StubBackend, path: String): JsonElement {
        var node: JsonElement = root(b)
        for (s in segments(path)) node = (node as? JsonObject)?.get(s) ?: return JsonNull.INSTANCE
        return node
    }

    /** Sets the value at [path], making the objects on the way; null removes it. */
    fun put(b: StubBackend, path: String, value: JsonElement) {
        val parts = segments(path)
        if (parts.isEmpty()) return
        var node = root(b)
        for (s in parts.dropLast(1)) {
            node = node.get(s) as? JsonObject ?: JsonObject().also { node.add(s, it) }
        }
        // Removing a last child leaves an empty parent, which get returns as {}, and empty objects
        // are stored as they are. Firebase keeps no empty nodes, so in Firebase both would read as
        // null.
        if (value.isJsonNull) node.remove(parts.last()) else node.add(parts.last(), value)
    }
}
