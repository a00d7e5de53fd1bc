/*
 * Stand-in back end (see StubBackend.kt): views and their sharing. A view (store "views") belongs to
 * its creator ("ownerId") and is shared with followers ("followers"); every change is mirrored into
 * the Firebase tree the home screen reads (FirebaseSync). MobilizeService calls on service.example,
 * the Volley sharing calls on api.example and api.service.example.
 */
package stub

import com.google.gson.JsonObject

object ViewRoutes {
    private const val HOST = "service.example"
    private const val MAX_NAME = 50

    fun register(b: StubBackend) {
        b.route("POST", "/views/createView", HOST) { c, _ -> create(b, c) }
        b.route("POST", "/views/deleteView", HOST) { c, _ ->
            val view = owned(b, c) ?: return@route denied(b, c)
            b.viewList().remove(view)
            FirebaseSync.removeView(b, view)
            b.ok(b.json("iViewId" to view.intOf("iViewId")))
        }
        b.route("POST", "/views/updateViewName", HOST) { c, _ ->
            val view = owned(b, c) ?: return@route denied(b, c)
            val name = c.param("sViewName")?.trim().orEmpty()
            nameProblem(b, b.userId(c), name, view)?.let { return@route b.failed(400, it) }
            view.addProperty("sViewName", name)
            FirebaseSync.writeView(b, view)
            b.ok(b.json("iViewId" to view.intOf("iViewId")))
        }
        b.route("GET", "/views/getViewDetails", HOST) { c, _ -> details(b, c) }
        b.route("POST", "/views/updateViewLocation", HOST) { c, _ ->
            val view = owned(b, c) ?: return@route denied(b, c)
            val lat = c.dbl("dLat")
            val lng = c.dbl("dLng")
            if (lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) return@route b.failed(400, "Invalid location")
            view.addProperty("dLat", lat)
            view.addProperty("dLng", lng)
            b.ok(b.json("iViewId" to view.intOf("iViewId")))
        }

        // sharing
        b.route("GET", "/sharing/searchUsers", HOST) { c, _ -> search(b, c) }
        b.route("GET", "/sharing/getSharedUsersList", HOST) { c, _ -> sharedUsers(b, b.userId(c)) }
        b.route("POST", "/sharing/shareViewExistingUser", HOST) { c, _ -> share(b, c) }
        for (host in listOf(HOST, "api.example")) {
            b.route("POST", "/sharing/disableViewSharing", host) { c, _ -> disable(b, c) }
        }
        for (host in listOf(HOST, "api.service.example")) {
            b.route("POST", "/sharing/unfollowView", host) { c, _ -> unfollow(b, c) }
        }
        b.route("GET", "/sharing/getFollowersOfView", "api.example") { c, _ ->
            val view = owned(b, c) ?: return@route denied(b, c)
            b.ok(b.json("iViewId" to view.intOf("iViewId"), "users" to view.followers().mapNotNull { b.userById(it) }.map { u ->
                b.json("iUserId" to u.intOf("iUserId"), "sUsername" to u.str("sUsername"), "sFirstName" to u.str("sFirstName"),
                    "sLastName" to u.str("sLastName"), "sUrl" to (u.str("sUrl") ?: ""))
            }))
        }
        b.route("GET", "/sharing/getFollowingViews", "api.service.example") { c, _ ->
            val uid = b.userId(c)
            b.ok(b.viewList().objects().filter { uid in it.followers() }.map { v ->
                val owner = b.userById(v.intOf("ownerId"))
                b.json("iViewId" to v.intOf("iViewId"), "sViewName" to v.str("sViewName"), "iUserId" to v.intOf("ownerId"),
                    "sFirstName" to owner?.str("sFirstName"), "sLastName" to owner?.str("sLastName"), "sUsername" to owner?.str("sUsername"))
            })
        }
    }

    /** The view named by the iViewId field or query value when the caller created it, else null. */
    fun owned(b: StubBackend, c: Call): JsonObject? = b.view(c.intParam("iViewId"))?.takeIf { b.isOwner(it, b.userId(c)) }

    fun denied(b: StubBackend, c: Call): Reply =
        if (b.view(c.intParam("iViewId")) == null) b.failed(404, "This view does not exist")
        else b.failed(403, "This view does not belong to the user")

    private fun nameProblem(b: StubBackend, uid: Int, name: String, self: JsonObject?): String? = when {
        name.isEmpty() -> "Enter a name for the view"
        name.length > MAX_NAME -> "The view name may have at most $MAX_NAME characters"
        b.viewList().objects().any { it !== self && it.intOf("ownerId") == uid && it.str("sViewName").equals(name, ignoreCase = true) } ->
            "You already have a view named $name"
        else -> null
    }

    private fun create(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val name = c.param("sViewName")?.trim().orEmpty()
        nameProblem(b, uid, name, null)?.let { return b.failed(400, it) }
        val id = b.nextIdOf(b.viewList().objects(), "iViewId", 10)
        val view = b.json(
            "iViewId" to id, "sViewName" to name, "ownerId" to uid, "dLat" to 0.0, "dLng" to 0.0,
            "followers" to emptyList<Int>(), "dtCreated" to Clock.timestamp(Clock.now()),
            "ipm" to emptyList<Any>(), "soilCharts" to emptyList<Any>()
        )
        b.viewList().add(view)
        FirebaseSync.writeView(b, view)
        FirebaseSync.link(b, uid, id, FirebaseSync.CREATOR)
        return b.ok(b.json("iViewId" to id))
    }

    /** pojo.viewdetails.ViewDetailsResponse: the view, each report computed now, and the report info box. */
    private fun details(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val view = b.view(c.intParam("iViewId")) ?: return b.failed(404, "This view does not exist")
        if (!b.canSee(view, uid)) return b.failed(403, "This view is not shared with the user")
        val now = Clock.now()
        val weather = Reports.weather(b, view, now)
        val frost = Reports.frost(b, view, now)
        val crop = Reports.crop(b, view, now)
        val irrigation = Reports.irrigation(b, view, now)
        FirebaseSync.writeView(b, view, now)
        return b.ok(b.json(
            "view" to b.json("name" to view.str("sViewName"), "lat" to (view.dblOf("dLat") ?: 0.0), "lng" to (view.dblOf("dLng") ?: 0.0)),
            "irrigation" to irrigation,
            "frost" to frost,
            "ipm" to view.arrOf("ipm").size(),
            "weather" to weather,
            "crop" to crop,
            "reportInfo" to b.json(
                "views" to b.json(
                    "irrigation" to irrigation?.str("reportLastUpdated"), "frost" to frost?.str("reportLastUpdated"),
                    "weather" to weather?.str("reportLastUpdated"), "crop" to crop?.str("reportLastUpdated")
                ),
                "gateways" to Reports.gatewayNames(b, view),
                "forecastApi" to listOfNotNull(view.forecastSource())
            )
        ))
    }

    private fun userOut(b: StubBackend, u: JsonObject) = b.json(
        "iUserId" to u.intOf("iUserId"), "sUsername" to u.str("sUsername"), "sFirstName" to u.str("sFirstName"),
        "sLastName" to u.str("sLastName"), "sUrl" to u.str("sUrl")
    )

    /** Users whose user name, name or e-mail address contains the text, except the caller and the view's followers. */
    private fun search(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val text = c.param("sSearch")?.trim().orEmpty()
        if (text.isEmpty()) return b.ok(emptyList<Any>())
        val followers = b.view(c.intParam("iViewId"))?.followers() ?: emptyList()
        val found = b.users().filter { u ->
            val id = u.intOf("iUserId")
            val texts = listOf(u.str("sUsername"), u.str("sFirstName"), u.str("sLastName"), u.str("sEmail"),
                "${u.str("sFirstName")} ${u.str("sLastName")}")
            id != uid && id !in followers && texts.any { it?.contains(text, ignoreCase = true) == true }
        }
        return b.ok(found.map { userOut(b, it) })
    }

    /** Per follower of any of the caller's views: the user and the views they follow (pojo.Sharing.SharedUserResponse). */
    private fun sharedUsers(b: StubBackend, uid: Int): Reply {
        val mine = b.viewList().objects().filter { it.intOf("ownerId") == uid }
        val now = Clock.now()
        val byUser = linkedMapOf<Int, MutableList<JsonObject>>()
        mine.forEach { v -> v.followers().forEach { byUser.getOrPut(it) { mutableListOf() } += v } }
        val data = byUser.mapNotNull { (id, views) ->
            val u = b.userById(id) ?: return@mapNotNull null
            b.json(
                "user" to b.json("iUserId" to id, "sUsername" to u.str("sUsername"), "sFirstName" to u.str("sFirstName"),
                    "sLastName" to u.str("sLastName"), "sEmail" to u.str("sEmail"), "sUrl" to (u.str("sUrl") ?: "")),
                "views" to views.map { v ->
                    b.json("iViewId" to v.intOf("iViewId"), "sViewName" to v.str("sViewName"),
                        "dtWeatherLastUpdated" to Reports.weather(b, v, now)?.str("reportLastUpdated"),
                        "dtFrostLastUpdated" to Reports.frost(b, v, now)?.str("reportLastUpdated"),
                        "dtCropLastUpdated" to Reports.crop(b, v, now)?.str("reportLastUpdated"),
                        "dtIrrigationLastUpdated" to Reports.irrigation(b, v, now)?.str("reportLastUpdated"))
                }
            )
        }
        return b.ok(data)
    }

    private fun share(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val view = owned(b, c) ?: return denied(b, c)
        val followerId = c.intParam("iFollowerUserId")
        val follower = b.userById(followerId) ?: return b.failed(404, "This user does not exist")
        if (followerId == uid) return b.failed(400, "You cannot share a view with yourself")
        if (followerId in view.followers()) return b.failed(409, "The view is already shared with ${follower.str("sUsername")}")
        view.arrOf("followers").add(followerId)
        FirebaseSync.link(b, followerId!!, view.intOf("iViewId"), FirebaseSync.FOLLOWER)
        val owner = c.user!!
        MessageRoutes.post(b, followerId, "${owner.str("sFirstName")} ${owner.str("sLastName")} shared a view with you",
            "${owner.str("sFirstName")} ${owner.str("sLastName")} (${owner.str("sUsername")}) shared the view ${view.str("sViewName")} with you.")
        return b.ok(b.json("iViewId" to view.intOf("iViewId"), "iFollowerUserId" to followerId))
    }

    private fun disable(b: StubBackend, c: Call): Reply {
        val view = owned(b, c) ?: return denied(b, c)
        val followerId = c.intParam("iFollowerUserId")
        if (followerId == null || followerId !in view.followers()) return b.failed(404, "The view is not shared with this user")
        view.arrOf("followers").remove(com.google.gson.JsonPrimitive(followerId))
        FirebaseSync.unlink(b, followerId, view.intOf("iViewId"))
        return b.ok(b.json("iViewId" to view.intOf("iViewId"), "iFollowerUserId" to followerId))
    }

    private fun unfollow(b: StubBackend, c: Call): Reply {
        val uid = b.userId(c)
        val view = b.view(c.intParam("iViewId")) ?: return b.failed(404, "This view does not exist")
        if (uid !in view.followers()) return b.failed(404, "You do not follow this view")
        view.arrOf("followers").remove(com.google.gson.JsonPrimitive(uid))
        FirebaseSync.unlink(b, uid, view.intOf("iViewId"))
        return b.ok(b.json("iViewId" to view.intOf("iViewId")))
    }
}
