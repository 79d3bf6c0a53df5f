// A stand-in for the app's API server, which can't be had. Tests start it in-process; by hand it is
// started (on port 8421, from the project folder) with
//   mvn -q test-compile exec:java -Dexec.mainClass=com.telrerix.eventsential.server.ReplacementServer -Dexec.classpathScope=test
// It serves the paths that api/NetworkDelegate.kt calls, from state loaded out of data.json and kept in
// memory, so what a request changes shows on later reads. E-mail is replaced by an outbox: each
// magic-link message lands in `outbox`.
package com.telrerix.eventsential.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

class ReplacementServer(dataFile: File) {
    private class Fail(val status: Int, val field: String, message: String) : Exception(message)
    private class Answer(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")
    private class Req(val method: String, val path: List<String>, val query: Map<String, String>, val body: ByteArray,
                      val token: String?, val user: JSONObject?)

    private val data = JSONObject(dataFile.readText())
    private val files = HashMap<String, Pair<ByteArray, String>>()     // name -> bytes, content type
    private val tokens = HashMap<String, Pair<String, Instant>>()      // token -> user id, expiry
    private val codes = ArrayList<JSONObject>()                         // magic-link codes: email, code, used
    private val appointments = HashMap<String, JSONObject>()           // "<user id>/<clientIdentifier>"
    private val helpRequests = HashMap<String, JSONObject>()
    private val uploadSlots = HashMap<String, JSONObject>()            // upload n -> helpRequestID, contentType
    private val mails = ArrayList<JSONObject>()
    private val random = SecureRandom()
    private var version = maxVersion(data)
    private var nextId = 100000L
    private var server: HttpServer? = null
    private var port = 0

    init {
        val stored = data.optJSONObject("files") ?: JSONObject()
        for (name in stored.keys()) files[name] = Base64.getDecoder().decode(stored.getString(name)) to typeOf(name)
    }

    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    /** The magic-link messages sent so far: {"to", "code", "link"}. */
    val outbox: List<JSONObject> get() = synchronized(this) { ArrayList(mails) }

    /** The help requests received so far, with the file URLs they were told of ("uploadedFileURLs"). */
    val helpRequestsReceived: List<JSONObject> get() = synchronized(this) { ArrayList(helpRequests.values) }

    /** Starts serving on 127.0.0.1:[port] (0 = a free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/api/") { handle(it) }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val PARTS = listOf("sessions", "exhibitors", "speakers", "alerts", "navMenuItems", "floorplans")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ReplacementServer(File("stubs/server/data.json"))
            server.start(args.getOrNull(0)?.toInt() ?: 8421)
            println("Replacement server at ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }

    // HTTP plumbing

    private fun handle(ex: HttpExchange) {
        val answer = try {
            val req = read(ex)
            synchronized(this) { route(req) }
        } catch (f: Fail) {
            json(f.status, JSONObject().put("errors", JSONObject().put(f.field, f.message)))
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, JSONObject().put("errors", JSONObject().put("server", e.toString())))
        }
        ex.responseHeaders.set("Content-Type", answer.type)
        ex.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        ex.responseBody.use { it.write(answer.body) }
    }

    private fun read(ex: HttpExchange): Req {
        val path = ex.requestURI.path.removePrefix("/api/").split("/").filter { it.isNotEmpty() }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = synchronized(this) {
            tokens[token]?.takeIf { it.second.isAfter(Instant.now()) }?.let { (id) -> user(id) }
        }
        return Req(ex.requestMethod, path, query, ex.requestBody.readBytes(), token, user)
    }

    private fun json(status: Int, body: JSONObject) = Answer(status, body.toString().toByteArray())
    private fun ok(body: JSONObject = JSONObject()) = json(200, body)
    private fun fail(status: Int, field: String, message: String): Nothing = throw Fail(status, field, message)
    private fun need(r: Req): JSONObject = r.user ?: fail(401, "token", "sign-in required")
    private fun Req.json(): JSONObject = try {
        JSONObject(String(body, Charsets.UTF_8))
    } catch (e: JSONException) {
        fail(400, "body", "not a JSON object")
    }

    private fun route(r: Req): Answer {
        fun on(pattern: String): List<String>? {
            val (method, path) = pattern.split(" ")
            val parts = path.split("/")
            if (method != r.method || parts.size != r.path.size) return null
            val values = ArrayList<String>()
            for (i in parts.indices) if (parts[i] == "*") values.add(r.path[i]) else if (parts[i] != r.path[i]) return null
            return values
        }
        on("GET organizations")?.let {
            return ok(JSONObject().put("organizations", JSONArray(arr("organizations")
                    .filter { o -> o.optBoolean("isActive") && !o.optBoolean("isPreview") }.map { o -> row(o) })))
        }
        on("GET organizations/preview/*")?.let { (code) ->
            val org = arr("organizations").find { it.optBoolean("isPreview") && it.optString("previewCode") == code && it.optBoolean("isActive") }
            return ok(orgDetails(org ?: fail(404, "code", "no organization has this preview code"), r.user))
        }
        on("GET organizations/*")?.let { (id) -> return ok(orgDetails(org(id, r, true), r.user)) }
        on("GET organizations/*/content")?.let { (id) -> return ok(content(org(id, r, true), r)) }
        on("GET organizations/*/announcements")?.let { (id) -> return ok(JSONObject().put("announcements", rows(org(id, r, false), "alerts"))) }
        on("GET organizations/*/messages")?.let { (id) ->
            val u = need(r)
            val orgId = org(id, r, false).getLong("id")
            return ok(messages(u) { it.optLong("organizationID") == orgId && it.isNull("eventID") })
        }
        on("GET organizations/*/identities")?.let { (id) ->
            val u = need(r)
            val org = org(id, r, false)
            return ok(JSONObject().put("identitySources", rows(org, "identitySources"))
                    .put("identities", JSONArray(identities(u, org.getLong("id")).map { row(it, "userId") })))
        }
        on("POST organizations/*/identities/remove")?.let { (id) -> return setIdentities(r, id, false) }
        on("POST organizations/*/identities/relink")?.let { (id) -> return setIdentities(r, id, true) }

        on("GET events/preview/*")?.let { (code) ->
            val ev = previewEvent(code, r)
            val org = arr("organizations").first { it.getLong("id") == ev.getLong("tenantId") }
            return ok(fullEvent(ev, r.user).put("organization", orgDetails(org, r.user)).put("organizationID", org.getLong("id")))
        }
        on("GET events/preview/*/updates")?.let { (code) -> return ok(updates(previewEvent(code, r), r)) }
        on("GET events/*")?.let { (id) -> return ok(fullEvent(event(id, r), r.user)) }
        on("GET events/*/updates")?.let { (id) -> return ok(updates(event(id, r), r)) }
        on("GET events/*/announcements")?.let { (id) -> return ok(JSONObject().put("announcements", rows(event(id, r), "alerts"))) }
        on("GET events/*/directory")?.let { (id) -> need(r); return ok(directory(event(id, r))) }
        on("GET events/*/messages")?.let { (id) ->
            val u = need(r)
            val eventId = event(id, r).getLong("id")
            return ok(messages(u) { it.optLong("eventID") == eventId })
        }
        on("GET events/*/timeline")?.let { (id) -> return ok(timeline(event(id, r), r)) }
        on("GET events/*/leaderboard")?.let { (id) -> return ok(leaderboard(event(id, r), r.user)) }
        on("GET events/*/leads")?.let { (id) -> val u = need(r); return ok(leads(event(id, r), u, r)) }
        on("POST events/*/bag")?.let { (id) -> val u = need(r); return ok(bag(event(id, r), u, r.json())) }
        on("POST events/*/contactless")?.let { (id) -> val u = need(r); return ok(contactless(event(id, r), u, r.json())) }
        on("POST agenda")?.let { return ok(agenda(need(r), r)) }
        on("POST appointments")?.let { return ok(appointment(need(r), r)) }
        on("DELETE appointments/*")?.let { (clientId) ->
            appointments.remove(need(r).getString("id") + "/" + clientId) ?: fail(404, "clientIdentifier", "no such appointment")
            return ok()
        }

        on("POST auth/login")?.let {
            val b = r.json()
            val email = b.str("email")?.trim() ?: ""
            val password = b.str("password") ?: ""
            if (email.isBlank()) fail(400, "email", "required")
            if (password.isBlank()) fail(400, "password", "required")
            val u = userByEmail(email)?.takeIf { it.has("password") && it.getString("password") == password }
            return session(u ?: fail(400, "password", "wrong e-mail address or password"))
        }
        on("POST auth/code")?.let {
            val code = r.json().str("code")?.trim() ?: ""
            val u = arr("users").find { code.length == 6 && it.optString("accessCode") == code }
            return session(u ?: fail(400, "code", "unknown access code"))
        }
        on("POST auth/magic-link")?.let { return ok(magicLink(r.json())) }
        on("POST auth/magic-link/redeem")?.let {
            val b = r.json()
            val email = b.str("email")?.trim()?.lowercase()
            val entry = codes.find { !it.getBoolean("used") && it.getString("email") == email && it.getString("code") == b.str("code")?.trim() }
                    ?: fail(400, "code", "wrong or used code")
            entry.put("used", true)
            val u = userByEmail(email!!)!!
            u.arr("emailAddresses").filter { it.optString("emailAddress").equals(email, true) }.forEach { it.put("isVerified", true) }
            return session(u)
        }
        on("POST auth/logout")?.let {
            need(r)
            tokens.remove(r.token)
            return ok()
        }
        on("GET me")?.let { return ok(me(need(r))) }
        on("POST me/organizations")?.let {
            val u = need(r)
            val list = r.json().optJSONArray("organizations") ?: fail(400, "organizations", "required")
            val selections = list.objs().map { (it.num("organizationID") ?: fail(400, "organizationID", "required")) to it.optBoolean("isActive", true) }
            for ((orgId, _) in selections) if (arr("organizations").none { it.getLong("id") == orgId }) fail(404, "organizationID", "no organization $orgId")
            val stored = u.optJSONObject("selectedOrgs") ?: JSONObject().also { u.put("selectedOrgs", it) }
            for ((orgId, isActive) in selections) stored.put(orgId.toString(), isActive)
            return ok()
        }

        on("POST me")?.let { return ok(me(editProfile(need(r), r.json()))) }
        on("POST me/password")?.let {
            val u = need(r)
            val b = r.json()
            if (b.str("currentPassword") != u.optString("password")) fail(400, "currentPassword", "wrong password")
            u.put("password", b.str("newPassword")?.takeIf { it.isNotBlank() } ?: fail(400, "newPassword", "required"))
            return ok()
        }
        on("GET me/social-networks")?.let { return ok(socialNetworks(need(r))) }
        on("POST me/social-networks")?.let {
            val u = need(r)
            val list = r.json().optJSONArray("identities").objs().map { i ->
                val p = arr("identityProviders").find { it.getString("provider") == i.str("provider") } ?: fail(400, "provider", "unknown provider")
                val url = i.str("profileUrl")?.trim() ?: ""
                if (!Regex("https?://\\S+\\.\\S+").matches(url)) fail(400, "profileUrl", "not a web address")
                JSONObject().put("id", "sx-" + (++nextId)).put("name", p.getString("name")).put("auth", p.opt("auth")).put("provider", p.getString("provider")).put("profileUrl", url)
            }
            u.put("externalIdentities", JSONArray(list))
            return ok(socialNetworks(u))
        }
        on("GET me/push-preferences/*/*")?.let { (kind, id) -> return ok(pushPreferences(need(r), kind, id, null)) }
        on("POST me/push-preferences/*/*")?.let { (kind, id) -> return ok(pushPreferences(need(r), kind, id, r.json())) }
        on("POST organizations/*/identities/link")?.let { (id) -> return ok(linkIdentity(need(r), org(id, r, false), r.json())) }

        on("POST help-requests")?.let { return ok(helpRequest(r)) }
        on("PUT uploads/*")?.let { (n) ->
            val slot = uploadSlots[n] ?: fail(404, "upload", "no such upload")
            files[n] = r.body to slot.optString("contentType", "application/octet-stream")
            return ok()
        }
        on("POST help-requests/*/uploads")?.let { (id) ->
            val request = helpRequests[id] ?: fail(404, "helpRequestID", "no such help request")
            val urls = r.json().optJSONArray("fileURLs") ?: fail(400, "fileURLs", "required")
            val issued = request.getJSONArray("fileURLs").strings()
            for (url in urls.strings()) {
                if (url !in issued || !files.containsKey(url.substringAfterLast('/'))) fail(400, "fileURLs", "$url was not uploaded for this request")
            }
            request.put("uploadedFileURLs", urls)
            return ok()
        }
        on("GET files/*")?.let { (name) ->
            val (bytes, type) = files[name] ?: fail(404, "file", "no such file")
            return Answer(200, bytes, type)
        }
        fail(404, "path", "no such endpoint: ${r.method} ${r.path.joinToString("/")}")
    }

    // Organizations

    /** The org with this id; a preview org only when [gated] and the right previewCode is given. */
    private fun org(id: String, r: Req, gated: Boolean): JSONObject {
        val org = arr("organizations").find { it.optLong("id").toString() == id && it.optBoolean("isActive") }
                ?: fail(404, "organization", "no such organization")
        if (gated && org.optBoolean("isPreview") && r.query["previewCode"] != org.optString("previewCode")) fail(404, "organization", "no such organization")
        return org
    }

    private fun orgDetails(org: JSONObject, u: JSONObject?): JSONObject {
        val id = org.getLong("id")
        val o = row(org)
        for (k in listOf("menuItems", "menuItemGroups", "shortcuts", "alerts", "identitySources", "customListDefinitions")) o.put(k, rows(org, k))
        o.put("userRoles", u?.let { org.optJSONObject("userRoles")?.optJSONArray(it.getString("id")) } ?: JSONArray())
        return o.put("events", JSONArray(arr("events").filter { it.optLong("tenantId") == id && !it.optBoolean("isPreview") }.map { row(it) }))
    }

    private fun content(org: JSONObject, r: Req): JSONObject {
        val since = sinceParam(r.query["version"])
        val c = org.getJSONObject("content")
        val items = c.arr("items").filter { num(it.opt("version")) > since }
        val latest = (c.arr("items") + c.arr("resources")).maxOfOrNull { num(it.opt("version")) } ?: 0
        val ids = items.filter(::active).map { it.getLong("id") }.toSet()
        // No "nextPageURL": the app reads a JSON null there as the string "null" and asks for that page.
        return JSONObject().put("items", JSONArray(items.filter(::active).map { row(it) }))
                .put("deletedItemIDs", JSONArray(items.filterNot(::active).map { it.getLong("id") }))
                .put("tagGroups", rows(c, "tagGroups")).put("tags", rows(c, "tags"))
                .put("itemTags", JSONArray(c.arr("itemTags").filter { it.getLong("customListItemId") in ids }.map { row(it) }))
                .put("resources", JSONArray(c.arr("resources").filter { num(it.opt("version")) > since }.map { row(it) }))
                .put("latestVersionOnServer", latest.toString()).put("latestVersionInThisPage", latest.toString()).put("remainingPages", 0)
    }

    private fun identities(u: JSONObject, orgId: Long) =
            arr("identities").filter { it.optString("userId") == u.getString("id") && it.optLong("tenantId") == orgId }

    private fun setIdentities(r: Req, orgId: String, active: Boolean): Answer {
        val u = need(r)
        val mine = identities(u, org(orgId, r, false).getLong("id"))
        val ids = r.json().optJSONArray("identityIDs") ?: fail(400, "identityIDs", "required")
        val chosen = ids.strings().map { id -> mine.find { it.getString("id") == id } ?: fail(404, "identityIDs", "$id is not yours") }
        chosen.forEach { it.put("isActive", active) }
        return ok()
    }

    // Events

    private fun event(id: String, r: Req): JSONObject =
            access(arr("events").find { it.optLong("id").toString() == id } ?: fail(404, "event", "no such event"), r.user)

    private fun previewEvent(code: String, r: Req): JSONObject =
            access(arr("events").find { it.optString("previewCode") == code } ?: fail(404, "code", "no event has this preview code"), r.user)

    /** Restricted events need a user (401) who is registered for them (403). */
    private fun access(ev: JSONObject, u: JSONObject?): JSONObject {
        if (ev.optString("authentication") != "Restricted") return ev
        if (u == null) fail(401, "token", "this event needs sign-in")
        if (!registered(u, ev)) fail(403, "event", "not registered for this event")
        return ev
    }

    private fun registered(u: JSONObject, ev: JSONObject) = ev.getLong("id") in u.longs("registrations")

    private fun agendaOf(u: JSONObject?, itemId: Long): JSONObject? = u?.optJSONObject("agenda")?.optJSONObject(itemId.toString())

    /** A row's version as the caller sees it: it changes too when the caller's interest level does. */
    private fun versionOf(o: JSONObject, u: JSONObject?) = maxOf(num(o.opt("version")), num(agendaOf(u, o.optLong("id"))?.opt("version")))

    private fun part(o: JSONObject, u: JSONObject?, kind: String): JSONObject {
        val r = row(o).put("version", versionOf(o, u).toString())
        if (kind == "sessions" || kind == "exhibitors") r.put("interestLevel", agendaOf(u, o.getLong("id"))?.optInt("interestLevel") ?: 0)
        return r
    }

    private fun lastVersion(ev: JSONObject, u: JSONObject?) = PARTS.flatMap { ev.arr(it) }.maxOfOrNull { versionOf(it, u) } ?: 0

    private fun fullEvent(ev: JSONObject, u: JSONObject?): JSONObject {
        val o = row(ev).put("lastVersion", lastVersion(ev, u).toString())
        for (k in PARTS) o.put(k, JSONArray(ev.arr(k).filter(::active).map { part(it, u, k) }))
        o.put("sessionSpeakers", rows(ev, "sessionSpeakers")).put("sessionExhibitors", rows(ev, "sessionExhibitors"))
        ev.optJSONObject("terminology")?.let { o.put("terminology", row(it)) }
        return o
    }

    private fun updates(ev: JSONObject, r: Req): JSONObject {
        val since = sinceParam(r.query["version"])
        val o = JSONObject().put("lastVersion", lastVersion(ev, r.user).toString())
        val removed = JSONObject()
        for (k in PARTS) {
            val changed = ev.arr(k).filter { versionOf(it, r.user) > since }
            o.put(k, JSONArray(changed.filter(::active).map { part(it, r.user, k) }))
            removed.put(k, JSONArray(changed.filterNot(::active).map { it.getLong("id") }))
        }
        return o.put("removed", removed)
    }

    private fun directory(ev: JSONObject): JSONObject {
        val people = arr("users").filter { registered(it, ev) && it.optBoolean("inDirectory") }
        val entries = people.map { u ->
            JSONObject().put("id", u.getString("id")).put("eventId", ev.getLong("id")).put("type", "Attendee")
                    .put("emailAddress", if (u.optBoolean("hideEmail")) null else u.getString("email")).put("emailHash", hash(u))
                    .put("givenName", u.opt("givenName")).put("familyName", u.opt("familyName")).put("title", u.opt("title"))
                    .put("organization", u.opt("organization")).put("websiteUrl", u.opt("websiteUrl")).put("phoneNumber", u.opt("phoneNumber"))
                    .put("pictureUrl", u.opt("displayPictureUrl")).put("bio", u.opt("bio")).put("messagingOption", u.optBoolean("messagingOption"))
                    .put("hideEmail", u.optBoolean("hideEmail")).put("version", u.optString("version", "0"))
        }
        // No "nextPageURL" (see content()).
        return JSONObject().put("entries", JSONArray(entries)).put("lastVersion", (people.maxOfOrNull { num(it.opt("version")) } ?: 0).toString())
    }

    private fun timeline(ev: JSONObject, r: Req): JSONObject {
        val pageSize = ev.optInt("socialTimelinePageSize", 20)
        val itemId = r.query["eventItemID"]?.toLongOrNull()
        val cursor = r.query["cursor"]?.toLongOrNull()
        val older = r.query["older"] == "true"
        val posts = ev.arr("timeline").filter { itemId == null || it.optJSONObject("eventItem")?.optLong("id") == itemId }
        val shown = posts.filter { !it.optBoolean("isRemoved") }.filter { p ->
            cursor == null || (if (older) millis(p.getString("postedOn")) < cursor else millis(p.getString("postedOn")) > cursor)
        }.sortedByDescending { millis(it.getString("postedOn")) }
        val page = shown.take(pageSize)
        val uid = r.user?.optString("id")
        val posters = LinkedHashSet<String>()
        val out = page.map { p ->
            val comments = p.arr("comments")
            val likers = p.optJSONArray("likerIDs").strings()
            posters.add(p.getString("posterID"))
            comments.forEach { posters.add(it.getString("posterID")) }
            JSONObject().put("id", p.getString("id")).put("eventID", ev.getLong("id")).put("posterID", p.getString("posterID"))
                    .put("content", p.opt("content")).put("photoURL", p.opt("photoURL")).put("eventItem", p.optJSONObject("eventItem"))
                    .put("timestamp", millis(p.getString("postedOn"))).put("postedOn", p.getString("postedOn"))
                    .put("latestContentOn", (comments.map { it.getString("postedOn") } + p.getString("postedOn")).maxByOrNull { millis(it) })
                    .put("commentsCount", comments.size)
                    .put("comments", JSONArray(comments.map { row(it).put("postID", p.getString("id")).put("eventID", ev.getLong("id")) }))
                    .put("likesCount", likers.size).put("likerIDs", JSONArray(likers)).put("likedByUser", uid != null && uid in likers)
        }
        val metadata = JSONObject().put("eventID", ev.getLong("id")).put("pageSize", pageSize)
                .put("cursor", page.maxOfOrNull { millis(it.getString("postedOn")) } ?: cursor)
                .put("nextPageURL", if (shown.size > pageSize) baseUrl + "events/${ev.getLong("id")}/timeline?older=true&cursor=" +
                        millis(page.last().getString("postedOn")) + (itemId?.let { "&eventItemID=$it" } ?: "") else JSONObject.NULL)
        return JSONObject().put("posters", JSONArray(posters.mapNotNull { user(it) }.map { profile(it, ev) })).put("posts", JSONArray(out))
                .put("metadata", metadata).put("removedPostIDs", JSONArray(posts.filter { it.optBoolean("isRemoved") }.map { it.getString("id") }))
    }

    /** The caller's counts in each game category, from what the server holds about them. */
    private fun gameCounts(ev: JSONObject, uid: String): Map<String, Int> {
        val mine = ev.arr("contactless").filter { it.optString("userId") == uid }
        return mapOf("timelineLike" to ev.arr("timeline").count { uid in it.optJSONArray("likerIDs").strings() },
                "sessionEvaluation" to (ev.optJSONObject("game")?.optJSONObject("sessionEvaluations")?.optInt(uid) ?: 0),
                "businessCard" to mine.count { !it.isNull("otherUserId") },
                "sessionCheckin" to mine.count { it.optString("type") == "SessionCheckin" },
                "exhibitorCheckin" to mine.count { it.optString("type") == "ExhibitorCheckin" },
                "exhibitorScan" to mine.count { it.optString("type") == "ExhibitorScan" })
    }

    private fun leaderboard(ev: JSONObject, u: JSONObject?): JSONObject {
        val config = ev.optJSONObject("game")?.optJSONObject("configuration") ?: fail(404, "event", "this event has no game")
        fun scores(uid: String): JSONObject {
            val o = JSONObject()
            var total = 0
            for ((k, count) in gameCounts(ev, uid)) {
                val score = if (config.optBoolean("include" + k.replaceFirstChar { it.uppercase() })) count * config.optInt("pointsPer" + k.replaceFirstChar { it.uppercase() }) else 0
                o.put(k + "Count", count).put(k + "Score", score)
                total += score
            }
            return o.put("totalScore", total)
        }
        val players = arr("users").filter { registered(it, ev) }.map { it to scores(it.getString("id")).getInt("totalScore") }.sortedByDescending { it.second }
        fun rank(total: Int) = 1 + players.count { it.second > total }
        val leaders = players.map { (p, total) -> JSONObject().put("score", total).put("rank", rank(total)).put("user", profile(p, ev)) }
        val result = JSONObject().put("configuration", config).put("leaders", JSONArray(leaders))
        if (u != null) {
            val mine = scores(u.getString("id"))
            result.put("userScores", mine.put("rank", rank(mine.getInt("totalScore"))).put("isActive", true))
        }
        return result
    }

    private fun leads(ev: JSONObject, u: JSONObject, r: Req): JSONObject {
        val since = sinceParam(r.query["version"])
        val exhibitorId = ev.optJSONObject("exhibitorStaff")?.let { if (it.isNull(u.getString("id"))) null else it.getLong(u.getString("id")) }
        val all = ev.arr("leads").filter { exhibitorId != null && it.getLong("exhibitorID") == exhibitorId }
        val last = maxOf(all.maxOfOrNull { num(it.opt("version")) } ?: 0, since, 0)
        return JSONObject().put("items", JSONArray(all.filter { num(it.opt("version")) > since }.map { row(it) }))
                .put("lastVersion", last.toString()).put("nextPageURL", JSONObject.NULL)
    }

    private fun bag(ev: JSONObject, u: JSONObject, b: JSONObject): JSONObject {
        val uid = u.getString("id")
        val since = sinceParam(b.str("lastVersion"))
        val items = (b.optJSONArray("items") ?: fail(400, "items", "required")).objs()
        fun stored(item: JSONObject) = ev.arr("bag").find { it.getLong("id") == item.num("id") && it.getString("userId") == uid }
        if (items.any { stored(it) == null && it.str("type").isNullOrBlank() }) fail(400, "items", "a new item needs a type")
        for (item in items) {
            val stored = stored(item)
            val target = stored ?: JSONObject().put("id", ++nextId).put("userId", uid).put("eventId", ev.getLong("id"))
                    .put("type", item.str("type")).put("otherUserId", item.str("otherUserId")).put("otherEmailHash", item.str("otherEmailHash"))
                    .put("otherItemId", item.num("otherItemId")).put("name", item.str("name")).put("content", item.str("content"))
                    .put("addedOn", item.str("addedOn") ?: now()).also { ev.list("bag").put(it) }
            target.put("notes", item.str("notes")).put("isActive", if (item.isNull("isActive")) true else item.optBoolean("isActive")).put("version", next())
        }
        val mine = ev.arr("bag").filter { it.getString("userId") == uid }
        val last = maxOf(mine.maxOfOrNull { num(it.opt("version")) } ?: 0, since, 0)
        return JSONObject().put("items", JSONArray(mine.filter { num(it.opt("version")) > since }.map { row(it, "userId") }))
                .put("lastVersion", last.toString())
    }

    private fun contactless(ev: JSONObject, u: JSONObject, b: JSONObject): JSONObject {
        val uid = u.getString("id")
        val items = (b.optJSONArray("items") ?: fail(400, "items", "required")).objs()
        for (c in items) {
            val other = c.str("otherUserId")
            val itemId = c.num("otherItemId")
            if (other == null && itemId == null) fail(400, "items", "an interaction needs otherUserId or otherItemId")
            if (other != null && user(other) == null) fail(400, "items", "no user $other")
            if (c.str("type") == "ExhibitorScan" && ev.arr("exhibitors").none { it.getLong("id") == itemId }) fail(400, "items", "no exhibitor $itemId")
        }
        for (c in items) {
            val id = c.str("id") ?: UUID.randomUUID().toString()
            if (ev.arr("contactless").any { it.getString("id") == id }) continue
            val other = c.str("otherUserId")?.let { user(it) }
            val occurredOn = c.str("occurredOn") ?: now()
            ev.list("contactless").put(JSONObject().put("id", id).put("userId", uid).put("eventId", ev.getLong("id"))
                    .put("type", c.str("type")).put("otherUserId", other?.getString("id")).put("otherItemId", c.num("otherItemId")).put("occurredOn", occurredOn))
            if (other != null) {
                val card = ev.arr("bag").find { it.getString("userId") == uid && it.optString("type") == "BusinessCard" && it.optString("otherUserId") == other.getString("id") }
                        ?: JSONObject().put("id", ++nextId).put("userId", uid).put("eventId", ev.getLong("id")).put("type", "BusinessCard")
                                .put("otherUserId", other.getString("id")).put("otherEmailHash", hash(other)).put("name", fullName(other))
                                .put("notes", c.str("notes")).put("addedOn", occurredOn).also { ev.list("bag").put(it) }
                card.put("isActive", true).put("version", next())
            } else if (c.str("type") == "ExhibitorScan") {
                ev.list("leads").put(JSONObject().put("id", ++nextId).put("eventID", ev.getLong("id")).put("exhibitorID", c.num("otherItemId"))
                        .put("givenName", u.opt("givenName")).put("familyName", u.opt("familyName")).put("title", u.opt("title"))
                        .put("organization", u.opt("organization")).put("websiteURL", u.opt("websiteUrl")).put("phoneNumber", u.opt("phoneNumber"))
                        .put("emailAddress", u.getString("email")).put("originatedOn", occurredOn).put("version", next()))
            }
        }
        return JSONObject()
    }

    private fun agenda(u: JSONObject, r: Req): JSONObject {
        val b = r.json()
        val itemId = b.num("agendaItemID") ?: fail(400, "agendaItemID", "required")
        val level = b.opt("interestLevel").let { if (it is Int || it is Long) (it as Number).toInt() else null }
        if (level == null || level !in 0..2) fail(400, "interestLevel", "must be 0, 1 or 2")
        val ev = arr("events").find { e -> (e.arr("sessions") + e.arr("exhibitors")).any { it.getLong("id") == itemId } }
        if (ev == null || (b.num("eventID") != null && b.num("eventID") != ev.getLong("id"))) fail(404, "agendaItemID", "no such session or exhibitor")
        access(ev, u)
        val updatedOn = b.str("updatedOn")?.also { date(it, "updatedOn") } ?: now()
        val entry = JSONObject().put("interestLevel", level).put("version", next()).put("updatedOn", updatedOn)
        (u.optJSONObject("agenda") ?: JSONObject().also { u.put("agenda", it) }).put(itemId.toString(), entry)
        return JSONObject().put("agendaItemID", itemId).put("interestLevel", level).put("version", entry.getString("version")).put("updatedOn", updatedOn)
    }

    private fun appointment(u: JSONObject, r: Req): JSONObject {
        val b = r.json()
        val clientId = b.str("clientIdentifier")?.takeIf { it.isNotBlank() } ?: fail(400, "clientIdentifier", "required")
        val ev = arr("events").find { it.getLong("id") == b.num("eventID") } ?: fail(404, "eventID", "no such event")
        access(ev, u)
        val start = date(b.str("startTime"), "startTime")
        if (date(b.str("endTime"), "endTime").isBefore(start)) fail(400, "endTime", "before startTime")
        val stored = appointments.getOrPut(u.getString("id") + "/" + clientId) { JSONObject().put("appointmentID", ++nextId) }
        for (k in listOf("startTime", "endTime", "updatedOn", "location", "name", "aboutContent")) stored.put(k, b.str(k))
        stored.put("clientIdentifier", clientId).put("eventID", ev.getLong("id"))
                .put("isActive", if (b.isNull("isActive")) true else b.optBoolean("isActive")).put("version", next())
        return JSONObject().put("appointmentID", stored.getLong("appointmentID")).put("clientIdentifier", clientId).put("version", stored.getString("version"))
    }

    // Account

    private fun session(u: JSONObject): Answer {
        val token = UUID.randomUUID().toString().replace("-", "")
        val expiry = Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS)
        tokens[token] = u.getString("id") to expiry
        return ok(JSONObject().put("token", token).put("refreshToken", UUID.randomUUID().toString().replace("-", ""))
                .put("expiry", expiry.toString()).put("account", JSONObject().put("id", u.getString("id")).put("email", u.getString("email"))))
    }

    private fun magicLink(b: JSONObject): JSONObject {
        val email = b.str("email")?.trim() ?: ""
        if (!EMAIL.matches(email)) fail(400, "email", "not an e-mail address")
        val given = b.str("givenName")
        val family = b.str("familyName")
        if (given != null && given.isBlank()) fail(400, "givenName", "blank")
        if (family != null && family.isBlank()) fail(400, "familyName", "blank")
        val u = userByEmail(email) ?: run {
            if (given == null && family == null) fail(404, "email", "no account has this address")
            if (given == null || family == null) fail(400, if (given == null) "givenName" else "familyName", "required for a new account")
            JSONObject().put("id", "u-" + (++nextId)).put("email", email).put("givenName", given.trim()).put("familyName", family.trim())
                    .put("emailAddresses", JSONArray().put(JSONObject().put("emailAddress", email).put("isVerified", false)))
                    .put("registrations", JSONArray()).put("agenda", JSONObject()).put("selectedOrgs", JSONObject()).put("version", next())
                    .also { data.list("users").put(it) }
        }
        var code: String
        do {
            code = "%06d".format(random.nextInt(1_000_000))
        } while (codes.any { !it.getBoolean("used") && it.getString("code") == code })
        codes.add(JSONObject().put("email", u.getString("email").lowercase()).put("code", code).put("used", false))
        mails.add(JSONObject().put("to", u.getString("email")).put("code", code).put("link", baseUrl + "auth/magic-link/" + code))
        return JSONObject()
    }

    private fun me(u: JSONObject): JSONObject {
        val emails = u.arr("emailAddresses").map { JSONObject().put("emailAddress", it.getString("emailAddress")).put("isVerified", it.optBoolean("isVerified")) }
        return JSONObject().put("id", u.getString("id")).put("givenName", u.opt("givenName")).put("familyName", u.opt("familyName"))
                .put("name", fullName(u)).put("displayPictureUrl", u.opt("displayPictureUrl")).put("emailAddress", u.getString("email"))
                .put("bio", u.opt("bio")).put("websiteUrl", u.opt("websiteUrl")).put("phoneNumber", u.opt("phoneNumber"))
                .put("emailAddresses", JSONArray(emails))
    }

    private fun editProfile(u: JSONObject, b: JSONObject): JSONObject {
        for (k in listOf("givenName", "familyName")) if (b.has(k) && b.str(k).isNullOrBlank()) fail(400, k, "required")
        b.optJSONArray("emailAddresses")?.strings()?.map { it.trim() }?.let { emails ->
            emails.find { !EMAIL.matches(it) }?.let { fail(400, "emailAddresses", "$it is not an e-mail address") }
            if (emails.none { it.equals(u.getString("email"), true) }) fail(400, "emailAddresses", "the account's own address must stay")
            val old = u.arr("emailAddresses")
            u.put("emailAddresses", JSONArray(emails.distinctBy { it.lowercase() }.map { e ->
                old.find { it.getString("emailAddress").equals(e, true) } ?: JSONObject().put("emailAddress", e).put("isVerified", false)
            }))
        }
        for (k in listOf("givenName", "familyName", "bio", "websiteUrl", "phoneNumber")) if (b.has(k)) u.put(k, b.str(k)?.trim()?.ifEmpty { null })
        return u.put("version", next())
    }

    private fun socialNetworks(u: JSONObject) = JSONObject().put("providers", rows(data, "identityProviders")).put("identities", rows(u, "externalIdentities"))

    /** The user's push preferences for an org or event ([kind] "organizations" or "events"), all on until changed by [b]. */
    private fun pushPreferences(u: JSONObject, kind: String, id: String, b: JSONObject?): JSONObject {
        val keys = listOf("announcements", "privateMessages") + if (kind == "events") listOf("timelineActivity", "upcomingSessions") else listOf()
        if (kind != "events" && kind != "organizations" || arr(kind).none { it.optLong("id").toString() == id }) fail(404, kind, "no such $kind")
        val all = u.optJSONObject("pushPreferences") ?: JSONObject().also { u.put("pushPreferences", it) }
        val p = all.optJSONObject("$kind/$id") ?: JSONObject().also { o -> keys.forEach { o.put(it, true) } }
        for (k in keys) if (b != null && b.has(k)) p.put(k, b.get(k) as? Boolean ?: fail(400, k, "not a boolean"))
        if (b != null) all.put("$kind/$id", p)
        return JSONObject(p.toString()).put(if (kind == "events") "eventId" else "tenantId", id.toLong())
    }

    /** Signs in to an identity source's stand-in provider and links (or re-activates) that identity for the user. */
    private fun linkIdentity(u: JSONObject, org: JSONObject, b: JSONObject): JSONObject {
        val source = org.arr("identitySources").find { it.optLong("sourceId") == b.num("sourceID") && it.optBoolean("supportsAuthentication") }
                ?: fail(404, "sourceID", "no such sign-in for this organization")
        val account = source.arr("accounts").find { it.getString("username") == b.str("username")?.trim() && it.getString("password") == b.str("password") }
                ?: fail(400, "password", "wrong username or password")
        val identity = identities(u, org.getLong("id")).find { it.optString("externalKey") == account.getString("externalKey") }
                ?: JSONObject().put("id", "idn-" + (++nextId)).put("userId", u.getString("id")).put("sourceId", source.getLong("sourceId"))
                        .put("tenantId", org.getLong("id")).put("linkMethod", "Authentication").put("externalKey", account.getString("externalKey"))
                        .put("authIdentifier", account.getString("username")).put("emailAddress", u.getString("email")).also { data.list("identities").put(it) }
        return row(identity.put("isActive", true), "userId")
    }

    private fun helpRequest(r: Req): JSONObject {
        val b = r.json()
        if (b.str("subject").isNullOrBlank()) fail(400, "subject", "required")
        if (b.str("message").isNullOrBlank()) fail(400, "message", "required")
        if (r.user == null && !EMAIL.matches(b.str("email")?.trim() ?: "")) fail(400, "email", "needed when not signed in")
        val id = "hr-" + (++nextId)
        val urls = JSONArray()
        val fileUrls = JSONArray()
        for (a in b.optJSONArray("attachments").objs()) {
            val n = (++nextId).toString()
            uploadSlots[n] = JSONObject().put("helpRequestID", id).put("contentType", a.str("contentType"))
            urls.put(JSONObject().put("authorizedUploadURL", baseUrl + "uploads/" + n).put("fileURL", baseUrl + "files/" + n))
            fileUrls.put(baseUrl + "files/" + n)
        }
        helpRequests[id] = JSONObject(b.toString()).put("userId", r.user?.getString("id")).put("fileURLs", fileUrls)
        return JSONObject().put("helpRequestID", id).put("authorizedUploadUrls", urls)
    }

    // Messages and people

    private fun messages(u: JSONObject, scope: (JSONObject) -> Boolean): JSONObject {
        val uid = u.getString("id")
        val mine = arr("messages").filter { scope(it) && (it.getString("from") == uid || it.getString("to") == uid) }
                .sortedBy { millis(it.getString("sentOn")) }
        val conversations = mine.groupBy { if (it.getString("from") == uid) it.getString("to") else it.getString("from") }.map { (otherId, list) ->
            val first = list.first()
            val eventId = if (first.isNull("eventID")) null else first.getLong("eventID")
            JSONObject().put("eventID", eventId).put("organizationID", first.getLong("organizationID")).put("otherPartyID", otherId)
                    .put("otherParty", user(otherId)?.let { profile(it, null) })
                    .put("messages", JSONArray(list.map { m ->
                        JSONObject().put("id", m.getString("id")).put("otherPartyID", otherId).put("isOutgoing", m.getString("from") == uid)
                                .put("organizationID", m.getLong("organizationID")).put("eventID", eventId).put("content", m.getString("content"))
                                .put("sentOn", m.getString("sentOn")).put("timestamp", millis(m.getString("sentOn")))
                    }))
        }
        return JSONObject().put("currentThrough", mine.maxOfOrNull { millis(it.getString("sentOn")) } ?: 0).put("conversations", JSONArray(conversations))
    }

    /** A person as the parsers read one (timeline poster, conversation party, leaderboard user). */
    private fun profile(u: JSONObject, ev: JSONObject?): JSONObject =
            JSONObject().put("userID", u.getString("id")).put("eventID", ev?.getLong("id")).put("organizationID", ev?.getLong("tenantId"))
                    .put("givenName", u.opt("givenName")).put("familyName", u.opt("familyName")).put("title", u.opt("title"))
                    .put("organization", u.opt("organization")).put("pictureURL", u.opt("displayPictureUrl"))
                    .put("messagingOption", u.optBoolean("messagingOption")).put("emailHash", hash(u))

    private fun user(id: String) = arr("users").find { it.getString("id") == id }
    private fun userByEmail(email: String) = arr("users").find { it.getString("email").equals(email.trim(), true) }
    private fun fullName(u: JSONObject) = listOf(u.optString("givenName"), u.optString("familyName")).filter { it.isNotBlank() }.joinToString(" ")

    private fun hash(u: JSONObject) = MessageDigest.getInstance("MD5").digest(u.getString("email").trim().lowercase().toByteArray())
            .joinToString("") { "%02x".format(it) }

    // JSON and value helpers

    private fun arr(k: String) = data.arr(k)
    private fun JSONObject.arr(k: String) = optJSONArray(k).objs()
    private fun JSONObject.list(k: String): JSONArray = optJSONArray(k) ?: JSONArray().also { put(k, it) }
    private fun JSONArray?.objs(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }
    private fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else (0 until length()).map { getString(it) }
    private fun JSONObject.longs(k: String): List<Long> = optJSONArray(k)?.let { a -> (0 until a.length()).map { a.getLong(it) } } ?: emptyList()
    private fun JSONObject.str(k: String): String? = if (isNull(k)) null else optString(k)
    private fun JSONObject.num(k: String): Long? = if (isNull(k)) null else (opt(k) as? Number)?.toLong() ?: optString(k).toLongOrNull()
    private fun rows(o: JSONObject, k: String) = JSONArray(o.arr(k).map { row(it) })
    private fun active(o: JSONObject) = o.optBoolean("isActive", true)
    private fun num(v: Any?): Long = (v as? Number)?.toLong() ?: (v as? String)?.toLongOrNull() ?: 0

    /** The object's own (scalar) fields, without [drop]; "{base}" at the start of a string is the server's base URL. */
    private fun row(o: JSONObject, vararg drop: String): JSONObject {
        val r = JSONObject()
        for (k in o.keys()) {
            val v = o.get(k)
            if (k in drop || v is JSONObject || v is JSONArray) continue
            r.put(k, if (v is String && v.startsWith("{base}")) baseUrl + v.removePrefix("{base}") else v)
        }
        return r
    }

    private fun next(): String = (++version).toString()
    private fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    private fun millis(date: String) = Instant.parse(date).toEpochMilli()
    private fun date(s: String?, field: String): Instant = try {
        Instant.parse(s ?: fail(400, field, "required"))
    } catch (e: java.time.format.DateTimeParseException) {
        fail(400, field, "not an ISO-8601 UTC date")
    }

    private fun sinceParam(v: String?): Long =
            if (v.isNullOrBlank()) -1 else v.toLongOrNull() ?: fail(400, "version", "not a number")

    private fun maxVersion(v: Any?): Long = when (v) {
        is JSONObject -> v.keys().asSequence().maxOfOrNull { k -> if (k == "version") num(v.get(k)) else maxVersion(v.get(k)) } ?: 0
        is JSONArray -> (0 until v.length()).maxOfOrNull { maxVersion(v.get(it)) } ?: 0
        else -> 0
    }

    private fun typeOf(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "pdf" -> "application/pdf"
        "txt" -> "text/plain; charset=utf-8"
        else -> "application/octet-stream"
    }
}
