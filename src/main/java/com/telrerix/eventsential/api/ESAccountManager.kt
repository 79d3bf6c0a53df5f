/*
 * Keeps the signed-in session in a private preferences file named Account: the token, refresh
 * token, expiry, account id and e-mail, and the profile JSON. It also wraps the NetworkDelegate
 * calls made for that session. Login paths go through startSession, which stores the session and
 * records a DiagnosticEvent. The other calls read the token through getAuthToken, call the server,
 * and on success turn the JSON answer into greenDAO entities in ESApp's DAO session. Blocking
 * calls run on the caller's thread, but updateProfile(ctx, taskId), updateSelectedOrgs and
 * updateExhibitorLeads launch their own IO coroutine and return at once.
 */
package com.telrerix.eventsential.api

import android.content.Context
import android.content.Intent
import android.util.JsonReader
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.greendao.ContactlessInteraction
import com.telrerix.eventsential.greendao.DiagnosticEvent
import com.telrerix.eventsential.greendao.EventBagItem
import com.telrerix.eventsential.greendao.EventDirectoryEntry
import com.telrerix.eventsential.greendao.EventPushPreferences
import com.telrerix.eventsential.greendao.ExternalIdentityProvider
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.OrgExternalIdentity
import com.telrerix.eventsential.greendao.TenantAlert
import com.telrerix.eventsential.greendao.TenantPushPreferences
import com.telrerix.eventsential.greendao.TenantSocialProfile
import com.telrerix.eventsential.greendao.UserExternalIdentity
import com.telrerix.eventsential.greendao.UserProfile
import com.telrerix.eventsential.greendao.dao.GameLeaderboardRankingDao
import com.telrerix.eventsential.greendao.dao.OrgExternalIdentityDao
import com.telrerix.eventsential.greendao.dao.TenantSocialProfileDao
import com.telrerix.eventsential.greendao.dao.TimelineLikeDao
import com.telrerix.eventsential.greendao.dao.TimelinePostDao
import com.telrerix.eventsential.model.ESAuthToken
import com.telrerix.eventsential.model.ESEmailAddress
import com.telrerix.eventsential.parser.ExhibitorLeadsParser
import com.telrerix.eventsential.parser.GameLeaderboardParser
import com.telrerix.eventsential.parser.MessagesParser
import com.telrerix.eventsential.parser.TimelineParser
import com.telrerix.eventsential.util.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.greendao.AbstractDao
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.io.StringReader
import java.util.Date
import java.util.UUID

/**
 * The signed-in account: its token, identity and profile, and the calls made on its behalf, whose
 * results are stored in the local tables.
 */
object ESAccountManager {
    /** The account's id and e-mail address, as the server gave them at log-in. */
    class AccountInfo(val id: String?, val email: String?)

    /**
     * Every read and write of session state goes through this one file, so the clear in
     * terminateUserSession wipes all of it, profile included.
     */
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("Account", Context.MODE_PRIVATE)

    /**
     * A getter, so each use reads the current ESApp instance.
     */
    private val app get() = ESApp.instance

    fun getAuthToken(ctx: Context): ESAuthToken? {
        val p = prefs(ctx)
        // No stored token means logged out. A stored token with no refresh token gets an empty
        // one, and a missing expiry reads as the epoch (0).
        val token = p.getString("AuthToken", null) ?: return null
        return ESAuthToken(token, p.getString("RefreshToken", "")!!, Date(p.getLong("Expiry", 0)))
    }

    /**
     * True only when a token is stored and it passes ESAuthToken's isNotEmpty and isInvalidated
     * checks. The == true comparison turns a missing token into false.
     */
    fun isLoggedIn(ctx: Context): Boolean = getAuthToken(ctx)?.let { it.isNotEmpty() && !it.isInvalidated() } == true

    fun getAccountInfo(ctx: Context): AccountInfo? {
        val p = prefs(ctx)
        // Keyed on AccountID: without it there is no account info, even if an e-mail is stored.
        val id = p.getString("AccountID", null) ?: return null
        return AccountInfo(id, p.getString("AccountEmail", null))
    }

    /**
     * Expects token, refreshToken, expiry and account.id in the login answer; only account.email
     * may be missing. A missing required key makes a JSON getter throw before apply, so nothing is
     * written.
     */
    private fun storeSession(ctx: Context, json: JSONObject) {
        prefs(ctx).edit()
                .putString("AuthToken", json.getString("token"))
                .putString("RefreshToken", json.getString("refreshToken"))
                .putLong("Expiry", Tools.parseDateString(json.getString("expiry")).time)
                .putString("AccountID", json.getJSONObject("account").getString("id"))
                .putString("AccountEmail", Tools.optString(json.getJSONObject("account"), "email"))
                .apply()
    }

    /** Logs in with e-mail and password; on success the session is stored. 400 means wrong credentials. */
    fun login(ctx: Context, email: String, password: String, taskId: UUID?): NetworkResponse {
        // The task is marked finished whatever the outcome, after any session has been stored.
        val resp = startSession(ctx, NetworkDelegate.login(ctx, email, password), "Logged in with e-mail and password")
        if (taskId != null) app.updateTaskFinished(taskId)
        return resp
    }

    /** Logs in with a 6-digit access code; 400 means the code is unknown. */
    fun loginWithAccessCode(ctx: Context, code: String) =
            startSession(ctx, NetworkDelegate.loginWithAccessCode(ctx, code), "Logged in with an access code")

    /** Logs in with the code from a magic-link message sent to [email]; 400 means it is wrong or used. */
    fun redeemMagicLink(ctx: Context, email: String, code: String) =
            startSession(ctx, NetworkDelegate.redeemMagicLink(ctx, email, code), "Logged in with an e-mailed code")

    /**
     * A successful body must be the session JSON that storeSession reads. A failed response is
     * returned untouched.
     */
    private fun startSession(ctx: Context, resp: NetworkResponse, message: String): NetworkResponse {
        if (resp.success) {
            storeSession(ctx, JSONObject(resp.data as String))
            logDiagnostic(ctx, message)
        }
        return resp
    }

    fun getMyProfile(ctx: Context): UserProfile? {
        // Returns null when no profile is stored. Otherwise each field is read by name through
        // Tools.optString.
        val json = prefs(ctx).getString("Profile", null)?.let { JSONObject(it) } ?: return null
        fun field(name: String) = Tools.optString(json, name)
        return UserProfile(field("id"), field("givenName"), field("familyName"), field("name"), field("displayPictureUrl"),
                field("emailAddress"), field("bio"), field("websiteUrl"), field("phoneNumber"))
    }

    fun getEmailAddresses(): List<ESEmailAddress> {
        // Reads the same stored profile through the app rather than a passed context. No profile,
        // or no emailAddresses array, gives an empty list.
        val list = prefs(app).getString("Profile", null)?.let { JSONObject(it).optJSONArray("emailAddresses") } ?: return emptyList()
        return (0 until list.length()).map { list.getJSONObject(it) }
                .map { ESEmailAddress(Tools.optString(it, "emailAddress"), it.optBoolean("isVerified")) }
    }

    /** Fetches the profile in the background, stores it and broadcasts RD_Palermo_Profile. */
    fun updateProfile(ctx: Context, taskId: UUID?) {
        // The application context is held instead of ctx, since the coroutine can outlive the
        // caller.
        val appCtx = ctx.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val resp = NetworkDelegate.getProfile(appCtx, getAuthToken(appCtx))
            if (resp.success) prefs(appCtx).edit().putString("Profile", resp.data as String).apply()
            // Broadcast on failure too, with Success carrying the outcome. setPackage limits
            // delivery to this app's package.
            appCtx.sendBroadcast(Intent("RD_Palermo_Profile").setPackage(appCtx.packageName).putExtra("Success", resp.success))
            if (taskId != null) app.updateTaskFinished(taskId)
        }
    }

    /** Saves the profile's fields and the list of e-mail addresses; the stored profile becomes the server's answer. Blocks. */
    fun updateProfile(ctx: Context, profile: UserProfile, emailAddresses: List<String>): NetworkResponse {
        // All five fields are put, with null as JSONObject.NULL, so a cleared field is sent as
        // null rather than left out of the body.
        val body = JSONObject().put("emailAddresses", JSONArray(emailAddresses))
        for ((k, v) in listOf("givenName" to profile.givenName, "familyName" to profile.familyName, "bio" to profile.bio,
                "websiteUrl" to profile.websiteUrl, "phoneNumber" to profile.phoneNumber)) body.put(k, v ?: JSONObject.NULL)
        val resp = NetworkDelegate.updateProfile(ctx, getAuthToken(ctx), body)
        // The server's answer replaces the stored profile, so getMyProfile and getEmailAddresses
        // then reflect what the server kept.
        if (resp.success) prefs(ctx).edit().putString("Profile", resp.data as String).apply()
        return resp
    }

    /** 400 means the current password is wrong. Blocks. */
    fun changePassword(ctx: Context, currentPassword: String, newPassword: String) =
            NetworkDelegate.changePassword(ctx, getAuthToken(ctx), currentPassword, newPassword)

    /** The social networks offered and the user's links to them. */
    class SocialNetworks(val providers: List<ExternalIdentityProvider>, val identities: List<UserExternalIdentity>)

    /** Fetches the user's social-network links, or replaces them with [identities]; data is a SocialNetworks. Blocks. */
    fun socialNetworks(ctx: Context, identities: List<UserExternalIdentity>?): NetworkResponse {
        // A null list makes this a fetch. A list, even an empty one, is sent with only provider
        // and profileUrl for each link.
        val resp = NetworkDelegate.socialNetworks(ctx, getAuthToken(ctx),
                identities?.let { list -> JSONArray(list.map { JSONObject().put("provider", it.provider).put("profileUrl", it.profileUrl) }) })
        if (!resp.success) return resp
        val json = JSONObject(resp.data as String)
        // A missing array gives an empty list. The !! runs only when the length is above 0, so a
        // is not null there.
        fun list(k: String) = json.optJSONArray(k).let { a -> (0 until (a?.length() ?: 0)).map { a!!.getJSONObject(it) } }
        fun JSONObject.s(k: String) = Tools.optString(this, k)
        // The raw body is replaced by a SocialNetworks in data, and the status code is kept.
        return NetworkResponse(true, resp.statusCode, SocialNetworks(
                list("providers").map { ExternalIdentityProvider(it.s("name"), it.s("auth"), it.s("provider"), it.s("helpUrl")) },
                list("identities").map { UserExternalIdentity(it.s("id"), it.s("name"), it.s("auth"), it.s("provider"), it.s("externalName"), it.s("externalKey"), it.s("profileUrl")) }))
    }

    /** Fetches the org's push preferences, or saves [prefs], and stores the server's answer. Blocks. */
    fun syncTenantPushPreferences(ctx: Context, orgId: Long, prefs: TenantPushPreferences?) =
            syncPushPreferences(ctx, app.daoSession.tenantPushPreferencesDao, "organizations/$orgId", prefs ?: TenantPushPreferences(orgId), prefs != null)

    /** Fetches the event's push preferences, or saves [prefs], and stores the server's answer. Blocks. */
    fun syncEventPushPreferences(ctx: Context, eventId: Long, prefs: EventPushPreferences?) =
            syncPushPreferences(ctx, app.daoSession.eventPushPreferencesDao, "events/$eventId", prefs ?: EventPushPreferences(eventId), prefs != null)

    /**
     * Fetch and save share this path. The save flag decides whether prefs goes into the body.
     * prefs, a blank entity for the id when fetching, is also handed to readEntity with the
     * answer, and the result replaces the stored row.
     */
    private fun <T : Any> syncPushPreferences(ctx: Context, dao: AbstractDao<T, Long>, path: String, prefs: T, save: Boolean): NetworkResponse {
        val resp = NetworkDelegate.pushPreferences(ctx, getAuthToken(ctx), path, if (save) NetworkDelegate.writeEntity(dao, prefs) else null)
        if (resp.success) dao.insertOrReplace(NetworkDelegate.readEntity(dao, JSONObject(resp.data as String), prefs))
        return resp
    }

    /** Signs in to the org's identity source and links the identity; then the org's identities are fetched and stored. Blocks. */
    fun linkOrganizationIdentity(ctx: Context, tenantId: Long, sourceId: Long, username: String, password: String): NetworkResponse {
        val resp = NetworkDelegate.linkOrganizationIdentity(ctx, getAuthToken(ctx), tenantId, sourceId, username, password)
        // The result of the identity fetch is ignored; the link call's response is returned.
        if (resp.success) getOrganizationIdentities(ctx, tenantId)
        return resp
    }

    fun logSuccessfulRelogin(ctx: Context) = logDiagnostic(ctx, "Relogged in as the same user")

    private fun logDiagnostic(ctx: Context, message: String) {
        try {
            // Tagged with the selected org and event, if any, and the stored AccountID. After a
            // login it therefore runs after storeSession and carries the new account.
            app.daoSession.diagnosticEventDao.insert(DiagnosticEvent(null, app.selectedOrg?.id, app.selectedEvent?.id,
                    prefs(ctx).getString("AccountID", null), message, Date()))
        } catch (e: Exception) {
            Timber.e(e, "Failed to record diagnostic event")
        }
    }

    /**
     * Ends the session on the server and here. With [invalidateOnly] the account is kept and only its
     * token is marked invalid, so the same user can log in again; otherwise the account is forgotten.
     */
    fun terminateUserSession(ctx: Context, reason: String, invalidateOnly: Boolean): Boolean {
        val token = getAuthToken(ctx)
        // The server is called only when a token is stored and is not already invalidated.
        if (token != null && !token.isInvalidated()) NetworkDelegate.logout(ctx, token)
        // Logged before the edit below, so the entry still carries the account id even when clear
        // follows.
        logDiagnostic(ctx, reason)
        val edit = prefs(ctx).edit()
        // The marker replaces only the token and keeps AccountID and the other keys. clear drops
        // every key, including the stored profile.
        if (invalidateOnly) edit.putString("AuthToken", "!INVALIDATED!") else edit.clear()
        // commit writes synchronously and returns whether the write succeeded, which becomes the
        // result.
        return edit.commit()
    }

    /** Marks the session invalid, so the user is asked to log in again; [notifyServer] also revokes the token there. */
    fun invalidateSession(ctx: Context, reason: String, notifyServer: Boolean = false) {
        if (notifyServer) {
            terminateUserSession(ctx, reason, true)
        } else {
            logDiagnostic(ctx, reason)
            // Uses the same marker as terminateUserSession but makes no server call. commit blocks
            // until the write is done.
            prefs(ctx).edit().putString("AuthToken", "!INVALIDATED!").commit()
        }
    }

    /** Sends the org selections changed here (isModified) to the server in the background. */
    fun updateSelectedOrgs(ctx: Context) {
        val appCtx = ctx.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val dao = app.daoSession.selectedTenantDao
            // Only rows flagged isModified are sent. With none flagged, no request is made.
            val modified = dao.loadAll().filter { it.isModified == true }
            val body = JSONArray(modified.map { JSONObject().put("organizationID", it.tenantId).put("isActive", it.isActive) })
            if (modified.isNotEmpty() && NetworkDelegate.updateSelectedOrgs(appCtx, getAuthToken(appCtx), body).success) {
                // The flags are cleared only after the server accepts. On failure they stay set,
                // so the next call sends those rows again.
                modified.forEach { it.isModified = false }
                dao.updateInTx(modified)
            }
        }
    }

    /** Stores the org's identity sources and the user's identities there. */
    fun getOrganizationIdentities(ctx: Context, orgId: Long): NetworkResponse {
        val resp = NetworkDelegate.getOrganizationIdentities(ctx, getAuthToken(ctx), orgId)
        if (resp.success) {
            val json = JSONObject(resp.data as String)
            val session = app.daoSession
            storeAll(json.optJSONArray("identitySources")) {
                session.identitySourceDao.insertOrReplace(NetworkDelegate.readEntity(session.identitySourceDao, it, IdentitySource()))
            }
            // The org's stored identities are deleted before the returned ones are inserted, so
            // identities the server no longer lists disappear. Identity sources here are only
            // upserted.
            session.orgExternalIdentityDao.queryBuilder().where(OrgExternalIdentityDao.Properties.TenantId.eq(orgId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            // detachAll drops the cached entities that the bulk delete left attached, so later
            // loads don't return deleted rows.
            session.orgExternalIdentityDao.detachAll()
            storeAll(json.optJSONArray("identities")) {
                session.orgExternalIdentityDao.insertOrReplace(NetworkDelegate.readEntity(session.orgExternalIdentityDao, it, OrgExternalIdentity()))
            }
        }
        return resp
    }

    fun removeOrganizationIdentities(ctx: Context, tenantId: Long, identityIds: List<String>): NetworkResponse =
            setIdentitiesActive(NetworkDelegate.removeOrganizationIdentities(ctx, getAuthToken(ctx), tenantId, identityIds), identityIds, false)

    fun relinkOrganizationIdentities(ctx: Context, tenantId: Long, identityIds: List<String>): NetworkResponse =
            setIdentitiesActive(NetworkDelegate.relinkOrganizationIdentities(ctx, getAuthToken(ctx), tenantId, identityIds), identityIds, true)

    private fun setIdentitiesActive(resp: NetworkResponse, identityIds: List<String>, active: Boolean): NetworkResponse {
        if (resp.success) {
            val dao = app.daoSession.orgExternalIdentityDao
            // Ids with no stored row are skipped. The local flag changes only after the server
            // call succeeded.
            val identities = identityIds.mapNotNull { dao.load(it) }
            identities.forEach { it.isActive = active }
            dao.updateInTx(identities)
        }
        return resp
    }

    /** Fetches the org's announcements and stores them; broadcasts RD_Palermo_AlertsUpdated for the org. */
    fun fetchOrganizationAnnouncements(ctx: Context, orgId: Long): NetworkResponse {
        val resp = NetworkDelegate.getOrganizationAnnouncements(ctx, getAuthToken(ctx), orgId)
        if (resp.success) {
            val dao = app.daoSession.tenantAlertDao
            storeAll(JSONObject(resp.data as String).optJSONArray("announcements")) {
                // An announcement already stored is passed to readEntity in place of a blank
                // TenantAlert.
                dao.insertOrReplace(NetworkDelegate.readEntity(dao, it, dao.load(it.getLong("id")) ?: TenantAlert()))
            }
        }
        // Sent on failure too, carrying the outcome.
        app.sendUpdateBroadcast("RD_Palermo_AlertsUpdated", orgId, null, resp.success)
        return resp
    }

    /** Pages through the event's new exhibitor leads in the background and stores them. */
    fun updateExhibitorLeads(ctx: Context, eventId: Long) {
        val appCtx = ctx.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An unknown event ends the job without any request.
                val event = app.daoSession.eventDao.load(eventId) ?: return@launch
                var url: String? = null
                do {
                    // The first request has no url and uses the event's last leads version. Later
                    // requests follow nextPageUrl until it is null or a request fails.
                    val resp = NetworkDelegate.getExhibitorLeads(appCtx, getAuthToken(appCtx), eventId, event.lastExhibitorLeadsVersion, url)
                    if (!resp.success) break
                    val set = ExhibitorLeadsParser().readJsonStream(eventId, JsonReader(StringReader(resp.data as String)))
                    app.daoSession.exhibitorLeadDao.insertOrReplaceInTx(set.leads)
                    // A page without a version keeps the previous one, so the last page that had a
                    // version wins.
                    if (set.lastVersion != null) event.lastExhibitorLeadsVersion = set.lastVersion
                    url = set.nextPageUrl
                } while (url != null)
                // Written once after the loop, including when the loop ended on a failed request.
                // An exception skips this write.
                app.daoSession.eventDao.update(event)
            } catch (e: Exception) {
                // Parse and database errors are only logged; nothing reaches the caller.
                Timber.e(e, "Failed to update exhibitor leads for event $eventId")
            }
        }
    }

    /** Stores the event's directory, following its pages. */
    fun pullEventDirectoryFromAPI(ctx: Context, eventId: Long, explicitUrl: String?): NetworkResponse {
        val resp = NetworkDelegate.getEventDirectory(ctx, getAuthToken(ctx), eventId, explicitUrl)
        if (!resp.success) return resp
        val json = JSONObject(resp.data as String)
        val dao = app.daoSession.eventDirectoryEntryDao
        // Entries are upserted by key; this path deletes none.
        storeAll(json.optJSONArray("entries")) { dao.insertOrReplace(NetworkDelegate.readEntity(dao, it, EventDirectoryEntry())) }
        val event = app.daoSession.eventDao.load(eventId)
        // The version advances page by page. A page without lastVersion leaves it unchanged.
        if (event != null && json.has("lastVersion")) {
            event.lastDirectoryVersion = json.getString("lastVersion")
            app.daoSession.eventDao.update(event)
        }
        val next = Tools.optString(json, "nextPageURL")
        // Recurses once per next page and returns the last page's response, or the response of the
        // first page that failed.
        return if (next != null) pullEventDirectoryFromAPI(ctx, eventId, next) else resp
    }

    fun getMessagesForEvent(ctx: Context, eventId: Long) = storeMessages(NetworkDelegate.getEventMessages(ctx, getAuthToken(ctx), eventId))

    fun getMessagesForOrganization(ctx: Context, orgId: Long) = storeMessages(NetworkDelegate.getOrganizationMessages(ctx, getAuthToken(ctx), orgId))

    /** Stores the conversations' messages, and for org conversations the other person's profile. */
    private fun storeMessages(resp: NetworkResponse): NetworkResponse {
        if (!resp.success) return resp
        val set = MessagesParser().readJsonStream(JsonReader(StringReader(resp.data as String)))
        val session = app.daoSession
        for (conversation in set.conversations) {
            // The parser reads every message as unread: one's own stay read, and so do those read here before.
            conversation.messages.forEach { it.isRead = it.isOutgoing == true || session.messageDao.load(it.id)?.isRead == true }
            session.messageDao.insertOrReplaceInTx(conversation.messages)
            // Messages of conversations without an org are stored but update no profile.
            val orgId = conversation.tenantId ?: continue
            // Only org conversations with no event and a known other user update that user's
            // profile.
            if (conversation.eventId != null || conversation.otherUserId == null) continue
            // One profile per org and user pair: the stored one is updated, or a new one is
            // started.
            val profile = session.tenantSocialProfileDao.queryBuilder().where(TenantSocialProfileDao.Properties.TenantId.eq(orgId),
                    TenantSocialProfileDao.Properties.UserId.eq(conversation.otherUserId)).unique() ?: TenantSocialProfile()
            profile.tenantId = orgId
            profile.userId = conversation.otherUserId
            profile.emailHash = conversation.otherUserEmailHash
            profile.givenName = conversation.otherUserGivenName
            profile.familyName = conversation.otherUserFamilyName
            profile.title = conversation.otherUserTitle
            profile.company = conversation.otherUserOrganization
            profile.pictureUrl = conversation.otherUserPictureUrl
            profile.messagingOption = conversation.otherUserMessagingOption
            // The newest sentOn in this batch; with no dated messages, the stored date is kept.
            // For example, messages at 10:00 and 11:00 set 11:00.
            profile.latestMessageDate = conversation.messages.mapNotNull { it.sentOn }.maxOrNull() ?: profile.latestMessageDate
            session.tenantSocialProfileDao.insertOrReplace(profile)
        }
        return resp
    }

    /** Stores a page of the event's timeline; [abandonFetched] drops the posts stored before. */
    fun pullTimelineFromAPI(ctx: Context, eventId: Long, eventItemId: Long?, timelineCursor: Long?, olderThanCursor: Boolean?,
                            explicitUrl: String?, abandonFetched: Boolean): NetworkResponse {
        val resp = NetworkDelegate.getTimeline(ctx, getAuthToken(ctx), eventId, eventItemId, timelineCursor, olderThanCursor, explicitUrl)
        if (!resp.success) return resp
        val set = TimelineParser().readJsonStream(JsonReader(StringReader(resp.data as String)))
        val session = app.daoSession
        // Deletes all the event's stored posts before this page is stored, and detachAll then
        // clears the cached ones.
        if (abandonFetched) {
            session.timelinePostDao.queryBuilder().where(TimelinePostDao.Properties.EventId.eq(eventId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            session.timelinePostDao.detachAll()
        }
        for (packed in set.posts ?: emptyList()) {
            session.timelinePostDao.insertOrReplace(packed.post)
            session.timelineCommentDao.insertOrReplaceInTx(packed.comments ?: emptyList())
            // Likes are replaced per post: the old ones are deleted and the page's list is
            // inserted.
            session.timelineLikeDao.queryBuilder().where(TimelineLikeDao.Properties.TimelinePostId.eq(packed.post.id))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            session.timelineLikeDao.insertInTx(packed.likes ?: emptyList())
        }
        // Removals are applied after the inserts, so a post that is both returned and listed as
        // removed ends up deleted.
        session.timelinePostDao.deleteByKeyInTx(set.removedPostIds ?: emptySet())
        session.socialProfileDao.insertOrReplaceInTx(set.posters ?: emptyList())
        val event = session.eventDao.load(eventId)
        // The cursor and the discontinuity are saved together, and only when the page brought a
        // cursor.
        if (event != null && set.cursor != null) {
            event.socialTimelineCursor = set.cursor
            event.lastSocialTimelineDiscontinuity = set.discontinuity
            session.eventDao.update(event)
        }
        return resp
    }

    /** Sends the changed bag items and stores what the server returns. Blocks. */
    fun updateEventBag(ctx: Context, eventId: Long, lastVersion: String?, items: MutableList<EventBagItem>): NetworkResponse {
        val dao = app.daoSession.eventBagItemDao
        val resp = NetworkDelegate.updateEventBag(ctx, getAuthToken(ctx), eventId, lastVersion,
                JSONArray(items.map { NetworkDelegate.writeEntity(dao, it) }))
        if (resp.success) {
            val json = JSONObject(resp.data as String)
            storeAll(json.optJSONArray("items")) {
                // A returned item overlays the stored one, if any, and has isModified cleared
                // before it is stored.
                val item = NetworkDelegate.readEntity(dao, it, dao.load(it.getLong("id")) ?: EventBagItem())
                item.isModified = false
                dao.insertOrReplace(item)
            }
            val event = app.daoSession.eventDao.load(eventId)
            if (event != null) {
                // A missing lastVersion keeps the stored one.
                event.lastEventBagVersion = Tools.optString(json, "lastVersion") ?: event.lastEventBagVersion
                app.daoSession.eventDao.update(event)
            }
        }
        return resp
    }

    /** Fetches the event's leaderboard and stores it, replacing the rankings. Blocks. */
    fun fetchGameLeaderboardData(ctx: Context, eventId: Long): NetworkResponse {
        val resp = NetworkDelegate.getGameLeaderboard(ctx, getAuthToken(ctx), eventId)
        if (!resp.success) return resp
        val data = GameLeaderboardParser().readJsonStream(JsonReader(StringReader(resp.data as String)))
        val session = app.daoSession
        // The parsed config, user scores and rankings are each stamped with eventId before they
        // are stored.
        data.config.eventId = eventId
        session.gameLeaderboardConfigurationDao.insertOrReplace(data.config)
        data.userScores?.let {
            it.eventId = eventId
            session.gameLeaderboardUserScoresDao.insertOrReplace(it)
        }
        // Rankings are replaced wholesale: the event's old rows are deleted and the cache is
        // detached before the new list is inserted.
        session.gameLeaderboardRankingDao.queryBuilder().where(GameLeaderboardRankingDao.Properties.EventId.eq(eventId))
                .buildDelete().executeDeleteWithoutDetachingEntities()
        session.gameLeaderboardRankingDao.detachAll()
        data.ranking.forEach { it.eventId = eventId }
        session.gameLeaderboardRankingDao.insertInTx(data.ranking)
        return resp
    }

    /** Sends the interactions; those the server took are marked sent, and leads are refreshed when asked. */
    fun sendContactlessInteractions(ctx: Context, eventId: Long, items: List<ContactlessInteraction>, thenUpdateExhibitorLeads: Boolean): NetworkResponse {
        val dao = app.daoSession.contactlessInteractionDao
        val resp = NetworkDelegate.sendContactlessInteractions(ctx, getAuthToken(ctx), eventId,
                JSONArray(items.map { NetworkDelegate.writeEntity(dao, it) }))
        if (resp.success) {
            // On success every passed item is marked Sent; on failure none change.
            items.forEach { it.status = "Sent" }
            dao.insertOrReplaceInTx(items)
            // Starts the background lead refresh and returns without waiting for it.
            if (thenUpdateExhibitorLeads) updateExhibitorLeads(ctx, eventId)
        }
        return resp
    }

    private fun storeAll(array: JSONArray?, block: (JSONObject) -> Unit) {
        // A null array does nothing. The !! is reached only when the length was read from a
        // non-null array.
        for (i in 0 until (array?.length() ?: 0)) block(array!!.getJSONObject(i))
    }
}
