/* Stand-in back end (see StubBackend.kt): the account calls of the login and sign-up pages and the app start. */
package stub

import com.google.gson.JsonObject
import java.util.Base64

object LoginRoutes {
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    fun register(b: StubBackend) {
        b.route("POST", "/users/userNameAvailable", auth = false) { c, _ ->
            b.ok(b.userByName(c.param("sUsername").orEmpty()) == null)
        }
        b.route("POST", "/users/emailAvailable", auth = false) { c, _ ->
            b.ok(b.userByEmail(c.param("email").orEmpty()) == null)
        }
        b.route("POST", "/users/login") { c, _ -> b.ok(mapOf("oUser" to publicUser(c.user!!))) }
        b.route("POST", "/users/signup", auth = false) { c, _ -> signUp(b, c) }
        b.route("POST", "/users/forgotUserName", auth = false) { c, _ ->
            val user = b.userByEmail(c.param("sEmail").orEmpty())
                ?: return@route b.failed(404, "No account uses this e-mail address")
            sendMail(b, user, "userName")
        }
        // The password page's recovery sends the user name in both fields (its field holds the
        // locked user name), so sEmail may be the address or the user name itself.
        b.route("POST", "/users/forgotPassword", auth = false) { c, _ ->
            val user = b.userByName(c.param("sUsername").orEmpty())
            val given = c.param("sEmail")
            if (user != null && (user.str("sEmail").equals(given, ignoreCase = true) || user.str("sUsername").equals(given, ignoreCase = true)))
                sendMail(b, user, "passwordReset")
            else b.failed(404, "The e-mail address does not match the user name")
        }
        b.route("GET", "/users/isEUCountry/([A-Za-z]{3})", auth = false) { _, g ->
            b.ok(b.store.getAsJsonArray("euCountries").any { it.asString.equals(g[0], ignoreCase = true) })
        }
        b.route("POST", "/users/uploadUserImage") { c, _ -> uploadImage(b, c) }
        b.route("POST", "/emails/sendPolicy", auth = false) { c, _ ->
            val email = c.param("sEmail").orEmpty()
            if (!EMAIL.matches(email)) return@route b.failed(400, "Invalid e-mail address")
            b.store.getAsJsonArray("sentEmails").add(JsonObject().apply {
                addProperty("to", email)
                addProperty("policy", c.param("sPolicyType"))
                addProperty("locale", c.param("locale"))
            })
            b.ok(true)
        }
        b.route("GET", "/users/appversion_v2/checkForUpdate", auth = false) { c, _ ->
            val app = b.store.getAsJsonObject("appVersions").getAsJsonObject(c.param("appName").orEmpty())
                ?: return@route b.failed(404, "Unknown application")
            val current = c.param("appVersion").orEmpty()
            b.ok(mapOf(
                "version" to app.str("version"),
                "mandatoryUpdate" to (compareVersions(current, app.str("minimum").orEmpty()) < 0)
            ))
        }
        b.route("GET", "/users/getFirebase3Credentials") { c, _ ->
            val uid = c.user!!.get("iUserId").asString
            // The customToken is not one Firebase Authentication accepts: a Firebase custom token
            // is a JWT signed with a service account key, while this one is only the uid as
            // unpadded base64url JSON between two fixed words, with no JWT header and no
            // signature.
            val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"uid\":\"$uid\"}".toByteArray())
            b.ok(mapOf("databaseURL" to "https://secondary-db.example", "customToken" to "stub.$payload.unsigned"))
        }
    }

    /** Records a recovery mail (user name reminder or password reset link) to the user's address. */
    private fun sendMail(b: StubBackend, user: JsonObject, kind: String): Reply {
        b.store.getAsJsonArray("sentEmails").add(JsonObject().apply {
            addProperty("to", user.str("sEmail"))
            addProperty("kind", kind)
        })
        return b.ok(true)
    }

    /** The user as the app sees it: everything but the password. */
    fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

    /** Stores [user] as a new account: the next user id, and its Firebase nodes; returns the id. */
    fun addUser(b: StubBackend, user: JsonObject): Int {
        val users = b.store.getAsJsonArray("users")
        val id = b.nextId(users, "iUserId")
        user.addProperty("iUserId", id)
        users.add(user)
        FirebaseSync.newUser(b, user)
        return id
    }

    private fun signUp(b: StubBackend, c: Call): Reply {
        val name = c.param("sUsername").orEmpty()
        val email = c.param("sEmail").orEmpty()
        val password = c.param("sPassword").orEmpty()
        return when {
            name.isBlank() || password.isBlank() -> b.failed(400, "User name and password are required")
            !EMAIL.matches(email) -> b.failed(400, "Invalid e-mail address")
            b.userByName(name) != null -> b.failed(409, "This user name is already in use")
            b.userByEmail(email) != null -> b.failed(409, "This e-mail address is already in use")
            else -> {
                val user = JsonObject().apply {
                    addProperty("sUsername", name)
                    addProperty("password", password)
                    addProperty("sEmail", email)
                    addProperty("sFirstName", c.param("sFirstName"))
                    addProperty("sLastName", c.param("sLastName"))
                    addProperty("iCompanyId", 0)
                    addProperty("plan", "basic")
                    addProperty("newsletter", c.param("bNewsletter") == "true")
                }
                addUser(b, user)
                b.ok(publicUser(user))
            }
        }
    }

    /**
     * Keeps the uploaded picture (the file part of the multipart body), serves it from
     * www.mobilize-service.example/images/ and puts its url on the user and into Firebase
     * users/{id}/values/i, where the settings screen reads it; answers as the calling client
     * expects: the url or true.
     */
    private fun uploadImage(b: StubBackend, c: Call): Reply {
        val user = c.user!!
        val file = multipartParts(c.body).values.firstOrNull { it.first != null }?.second ?: c.body
        if (file.isEmpty()) return b.failed(400, "No file")
        val uid = user.get("iUserId").asInt
        val url = MessageRoutes.storeImage(b, "$uid-${System.currentTimeMillis()}.jpg", file)
        user.addProperty("sUrl", url)
        FirebaseSync.setValue(b, uid, "i", url)
        return if (c.host == "service.example") b.ok(url) else b.ok(true)
    }

    /** Compares dotted version numbers ("1.1.3 (339)" reads as 1.1.3). */
    fun compareVersions(a: String, b: String): Int {
        fun parts(v: String) = v.substringBefore(' ').split('.').map { it.toIntOrNull() ?: 0 }
        val x = parts(a); val y = parts(b)
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }
}
