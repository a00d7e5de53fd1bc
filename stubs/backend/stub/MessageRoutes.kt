/*
 * Stand-in back end (see StubBackend.kt): the user messages (RestApi on enviro-api.example, in the
 * shape of com.evrinex.api.dto.MessageDTO), the message web page the app shows in a WebView
 * ({base}userMessages/mobileMessageView/{id} on www.mobilize-service.example and
 * www.weather-portal.example), the legal documents (www.mobilize-service.example/[dev/|test/]legal/...)
 * and the pictures the app loads (uploaded profile pictures, IPM model pictures).
 */
package stub

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

object MessageRoutes {
    private const val API = "enviro-api.example"
    private val WEB = listOf("www.mobilize-service.example", "www.weather-portal.example")
    private const val SITE = "www.mobilize-service.example"

    fun register(b: StubBackend) {
        b.route("GET", "/userMessages/all", API) { c, _ -> b.ok(mine(b, b.userId(c)).map { out(it) }) }
        b.route("GET", "/userMessages/get/(-?\\d+)", API) { c, g ->
            val m = mine(b, b.userId(c)).firstOrNull { it.longOf("messageId") == g[0].toLong() }
                ?: return@route b.failed(404, "No such message")
            if (m.boolOf("isNew")) {
                m.addProperty("isNew", false)
                m.addProperty("dateOpened", Clock.now())
            }
            b.ok(out(m))
        }
        b.route("GET", "/userMessages/search/(.*)", API) { c, g ->
            val words = g[0].trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            b.ok(mine(b, b.userId(c)).filter { m ->
                val text = "${m.str("subject")} ${m.str("content")}"
                words.isNotEmpty() && words.all { text.contains(it, ignoreCase = true) }
            }.map { out(it) })
        }
        b.route("POST", "/userMessages/markAsViewed", API) { c, _ ->
            val ids = runCatching { c.json().asJsonArray.map { it.asLong } }.getOrNull() ?: return@route b.failed(400, "Expected a list of message ids")
            val messages = mine(b, b.userId(c))
            val found = ids.map { id -> messages.firstOrNull { it.longOf("messageId") == id } }
            if (found.any { it == null }) return@route b.failed(404, "No such message")
            val now = Clock.now()
            found.filterNotNull().filter { !it.boolOf("isViewed") }.forEach {
                it.addProperty("isViewed", true)
                it.addProperty("dateViewed", now)
            }
            b.ok(true)
        }
        for (host in WEB) {
            b.route("GET", "/userMessages/mobileMessageView/(-?\\d+)", host) { c, g ->
                val m = mine(b, b.userId(c)).firstOrNull { it.longOf("messageId") == g[0].toLong() }
                    ?: return@route b.html(page("Message not found", "<p>This message does not exist.</p>"), 404)
                b.html(page(m.str("subject").orEmpty(),
                    "<p class=\"meta\">${esc(m.str("sender").orEmpty())} &middot; ${esc(Clock.timestamp(m.longOf("dateGenerated") ?: 0))}</p>" +
                        "<p>${esc(m.str("content").orEmpty())}</p>"))
            }
        }
        b.route("GET", "/(?:dev/|test/)?legal/([a-z-]+)", SITE, auth = false) { _, g ->
            val doc = b.store.objOf("legalDocuments")?.objOf(g[0])
                ?: return@route b.html(page("Not found", "<p>There is no such document.</p>"), 404)
            b.html(page(doc.str("title").orEmpty(), doc.str("body").orEmpty()))
        }
        b.route("GET", "/images/ipm/(\\d+)\\.png", SITE, auth = false) { _, g ->
            val m = Ipm.model(b, g[0].toInt()) ?: return@route b.html(page("Not found", ""), 404)
            Reply(200, JsonNull.INSTANCE, "image/png", picture(m.str("sCommonName").orEmpty()))
        }
        b.route("GET", "/images/([\\w.-]+)", SITE, auth = false) { _, g ->
            val data = b.store.objOf("images")?.str(g[0]) ?: return@route b.html(page("Not found", ""), 404)
            Reply(200, JsonNull.INSTANCE, if (g[0].endsWith(".png")) "image/png" else "image/jpeg", Base64.getDecoder().decode(data))
        }
    }

    /** The messages of the user, newest first. */
    private fun mine(b: StubBackend, uid: Int): List<JsonObject> =
        b.store.arrOf("messages").objects().filter { it.intOf("userId") == uid }.sortedByDescending { it.longOf("dateGenerated") ?: 0 }

    private fun out(m: JsonObject): JsonObject = m.deepCopy()

    /** Adds a message for [uid], e.g. when a view is shared with the user. */
    fun post(b: StubBackend, uid: Int, subject: String, content: String) {
        val all = b.store.arrOf("messages")
        val id = b.nextIdOf(all.objects(), "messageId", 0)
        all.add(b.json(
            "messageId" to id, "userId" to uid, "subject" to subject, "content" to content,
            "isNew" to true, "isViewed" to false, "dateOpened" to 0, "dateViewed" to 0, "sender" to "TECH",
            "messagePriority" to "NORMAL", "dateGenerated" to Clock.now(), "messageType" to "USER_MESSAGE",
            "forWLApp" to 0, "forWLAppBoolean" to false, "messageTypeAsString" to "User message"
        ))
    }

    /** Keeps an uploaded picture; the url it is served at. */
    fun storeImage(b: StubBackend, name: String, bytes: ByteArray): String {
        val images = b.store.objOf("images") ?: JsonObject().also { b.store.add("images", it) }
        images.addProperty(name, Base64.getEncoder().encodeToString(bytes))
        return "https://$SITE/images/$name"
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${esc(title)}</title><style>body{font-family:sans-serif;margin:16px}.meta{color:#777}</style></head>" +
            "<body><h1>${esc(title)}</h1>$body</body></html>"

    /** A plain 256 x 256 picture: a disc with a ring, in a colour taken from [name] (no text, so no fonts needed). */
    private fun picture(name: String): ByteArray {
        val img = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color(0xF2F2EE)
        g.fillRect(0, 0, 256, 256)
        g.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.45f, 0.7f)
        g.fillOval(28, 28, 200, 200)
        g.color = Color.WHITE
        g.fillOval(88, 88, 80, 80)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
