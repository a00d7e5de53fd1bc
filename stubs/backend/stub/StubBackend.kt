/*
 * Stand-in back end for the app's servers (service.example, enviro-api.example, api.example, api.service.example,
 * settings-api.example, api.weather-service.example, secondary-db.example, www.weather-portal.example,
 * www.mobilize-service.example), which can't be had here. One HTTPS server on this machine answers for all of them;
 * the test JVM maps those names to this machine (127.0.0.1 or the address stub.ip names) and trusts its certificate (build/make-test-net.sh). Its store is seeded
 * from stubs/backend/seed.json and changed by the calls. Test class path only.
 */
package stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.Provider
import java.util.Base64
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** What a handler sees of one request. */
class Call(
    val host: String,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: ByteArray,
    val user: JsonObject?,
    val backend: StubBackend
) {
    val store get() = backend.store
    fun json(): JsonElement = JsonParser.parseString(String(body, Charsets.UTF_8))
    fun param(name: String): String? = form[name] ?: query[name]
}

/** A reply: the HTTP status and the JSON body, or a body of another [contentType] given as [raw] bytes. */
class Reply(val status: Int, val body: JsonElement, val contentType: String = JSON, val raw: ByteArray? = null) {
    companion object {
        const val JSON = "application/json; charset=utf-8"
    }
}

class Route(val host: String?, val method: String, val pattern: Regex, val auth: Boolean, val handler: (Call, List<String>) -> Reply)

class StubBackend(private val tlsProvider: Provider? = null, seed: File = defaultSeed()) {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val store: JsonObject = Clock.resolveTemplates(JsonParser.parseString(seed.readText())).asJsonObject
    private val routes = mutableListOf<Route>()
    private var server: HttpsServer? = null

    init {
        LoginRoutes.register(this)
        FirebaseRoutes.register(this)
        ViewRoutes.register(this)
        Sensors.register(this)
        ReportRoutes.register(this)
        Ipm.register(this)
        AccountRoutes.register(this)
        MessageRoutes.register(this)
        FirebaseSync.refreshAll(this)
    }

    /** Adds a route; [path] is a regex over the request path, its groups are handed to the handler. */
    fun route(method: String, path: String, host: String? = null, auth: Boolean = true, handler: (Call, List<String>) -> Reply) {
        routes += Route(host, method, Regex(path), auth, handler)
    }

    fun start(port: Int = 443): StubBackend {
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("stub.keystore", "target/test-net/server.p12")).use { keyStore.load(it, PASSWORD) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }
        val tls = if (tlsProvider != null) SSLContext.getInstance("TLS", tlsProvider) else SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, null, null)
        server = HttpsServer.create(InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/") { handle(it) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: Exception) {
            Reply(500, error(500, e.toString()))
        }
        val bytes = reply.raw ?: gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
        val path = exchange.requestURI.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val form = if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(String(body, Charsets.UTF_8)) else emptyMap()
        val method = exchange.requestMethod
        val matches = routes.filter { (it.host == null || it.host == host) && it.method == method }
        for (route in matches) {
            val match = route.pattern.matchEntire(path) ?: continue
            val user = userOf(exchange.requestHeaders.getFirst("Authorization"))
            if (route.auth && user == null) return Reply(401, error(401, "Unauthorized"))
            val call = Call(host, method, path, parseQuery(exchange.requestURI.rawQuery ?: ""), form, body, user, this)
            // one call at a time works on the store
            return synchronized(store) { route.handler(call, match.groupValues.drop(1)) }
        }
        return Reply(404, error(404, "No such endpoint: $method $host$path"))
    }

    /** The user whose name and password the Basic header carries, or null. */
    fun userOf(header: String?): JsonObject? {
        if (header == null || !header.startsWith("Basic ")) return null
        val pair = String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim()), Charsets.UTF_8)
        val name = pair.substringBefore(':')
        val password = pair.substringAfter(':', "")
        return users().firstOrNull { it.str("sUsername").equals(name, ignoreCase = true) && it.str("password") == password }
    }

    fun users(): List<JsonObject> = store.getAsJsonArray("users").map { it.asJsonObject }

    fun userByName(name: String): JsonObject? = users().firstOrNull { it.str("sUsername").equals(name, ignoreCase = true) }

    fun userByEmail(email: String): JsonObject? = users().firstOrNull { it.str("sEmail").equals(email, ignoreCase = true) }

    /** The next free number for the given id field of the objects in [array]. */
    fun nextId(array: JsonArray, field: String): Int = (array.maxOfOrNull { it.asJsonObject.get(field).asInt } ?: 0) + 1

    fun ok(data: Any?): Reply = Reply(200, JsonObject().apply {
        addProperty("status", 200)
        add("error", JsonNull.INSTANCE)
        add("data", gson.toJsonTree(data))
    })

    /** An HTML page (the message and legal web pages the app shows in a WebView). */
    fun html(page: String, status: Int = 200): Reply = Reply(status, JsonNull.INSTANCE, "text/html; charset=utf-8", page.toByteArray(Charsets.UTF_8))

    /** A reply of status 200 whose body says the call failed, as the app's BaseResponse carries it. */
    fun failed(code: Int, message: String): Reply = Reply(200, error(code, message))

    fun error(code: Int, message: String): JsonObject = JsonObject().apply {
        addProperty("status", code)
        add("error", JsonObject().apply { addProperty("errorCode", code); addProperty("errorMessage", message) })
        add("data", JsonNull.INSTANCE)
    }

    companion object {
        private val PASSWORD = "changeit".toCharArray()

        fun defaultSeed() = File("stubs/backend/seed.json")

        fun parseQuery(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
