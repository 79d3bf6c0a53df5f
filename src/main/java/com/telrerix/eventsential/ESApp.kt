/*
 * Keeps the process-wide state of the app and moves server data into the local database. onCreate
 * assigns the static instance, opens one DaoSession and starts push and install-referrer handling,
 * so it must run before instance or daoSession is read. Each fetch method launches its own IO
 * coroutine and asks NetworkDelegate for JSON. It passes that JSON to a parse method and then, on
 * the main thread, sends a broadcast limited to this package with the outcome. The parse methods
 * write through store and replace, and the ones that touch sessions run inside updatingReminders
 * so that session alarms follow the stored agenda.
 */
package com.telrerix.eventsential

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.android.installreferrer.api.InstallReferrerClient
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.greendao.Alert
import com.telrerix.eventsential.greendao.Appointment
import com.telrerix.eventsential.greendao.CustomListDefinition
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.EventTerminology
import com.telrerix.eventsential.greendao.Exhibitor
import com.telrerix.eventsential.greendao.Floorplan
import com.telrerix.eventsential.greendao.IdentitySource
import com.telrerix.eventsential.greendao.NavMenuItem
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.greendao.SessionExhibitor
import com.telrerix.eventsential.greendao.SessionSpeaker
import com.telrerix.eventsential.greendao.Speaker
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.TenantAlert
import com.telrerix.eventsential.greendao.TenantNavMenuItem
import com.telrerix.eventsential.greendao.TenantNavMenuItemGroup
import com.telrerix.eventsential.greendao.TenantNavMenuItemShortcut
import com.telrerix.eventsential.greendao.UserRole
import com.telrerix.eventsential.greendao.dao.AlertDao
import com.telrerix.eventsential.greendao.dao.AppointmentDao
import com.telrerix.eventsential.greendao.dao.CustomListDefinitionDao
import com.telrerix.eventsential.greendao.dao.DaoMaster
import com.telrerix.eventsential.greendao.dao.DaoSession
import com.telrerix.eventsential.greendao.dao.EventBagItemDao
import com.telrerix.eventsential.greendao.dao.ExhibitorDao
import com.telrerix.eventsential.greendao.dao.FloorplanDao
import com.telrerix.eventsential.greendao.dao.IdentitySourceDao
import com.telrerix.eventsential.greendao.dao.NavMenuItemDao
import com.telrerix.eventsential.greendao.dao.SessionDao
import com.telrerix.eventsential.greendao.dao.SessionExhibitorDao
import com.telrerix.eventsential.greendao.dao.SessionSpeakerDao
import com.telrerix.eventsential.greendao.dao.SpeakerDao
import com.telrerix.eventsential.greendao.dao.TenantCustomListItemTagDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemGroupDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemShortcutDao
import com.telrerix.eventsential.greendao.dao.TenantTagGroupDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.model.AgendaResponse
import com.telrerix.eventsential.model.ESAuthToken
import com.telrerix.eventsential.model.PackedOrganizationContentSet
import com.telrerix.eventsential.util.AirshipNotificationListener
import com.telrerix.eventsential.util.AirshipPushListener
import com.telrerix.eventsential.util.AlarmScheduler
import com.telrerix.eventsential.util.SettingsManager
import com.telrerix.eventsential.util.Tools
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.Date
import java.util.UUID

/**
 * The application: it opens the local database and holds the state the screens share (the
 * selected org and event, the account's token), and it downloads org and event data and stores
 * it in the entities' tables, announcing each result with a broadcast.
 */
class ESApp : Application() {
    /**
     * app is assigned in onCreate; because it is lateinit, reading instance or getInstance()
     * before that throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var app: ESApp

        /**
         * Without the rename, the property's getter and the function below would both compile to
         * getInstance() on the JVM and clash; Java callers use the function.
         */
        @get:JvmName("instanceProperty")
        val instance: ESApp get() = app

        @JvmStatic
        fun getInstance(): ESApp = app
    }

    /**
     * The single session for the process, set in onCreate; every DAO used in this class comes from
     * it.
     */
    lateinit var daoSession: DaoSession

    /**
     * Not cached: each read asks ESAccountManager again, so a login or logout is seen on the next
     * access.
     */
    val esAuthToken: ESAuthToken? get() = ESAccountManager.getAuthToken(this)

    var selectedOrg: Tenant? = null
    var selectedEvent: Event? = null
    /**
     * Loads the terminology row whose key is the selected event's id; it is null when no event is
     * selected or no row has that key.
     */
    val selectedEventTerminology: EventTerminology? get() = selectedEvent?.id?.let { daoSession.eventTerminologyDao.load(it) }
    /**
     * Set to true after a successful code login in AccountLoginCodeBaseActivity.
     */
    var rebuildNavMenu = false
    /**
     * Ids of events whose details are being fetched; fetchEventDetails adds an id only when it is
     * absent, so that path adds no duplicates.
     */
    var currentlyUpdatingEvents = ArrayList<Long>()
    var relatedExhibitorsCache: List<Exhibitor> = emptyList()
    /**
     * Set through setShouldUpdateOrgCatalogOnNextEventOpened, for example after a restricted login
     * that skipped the catalog refresh.
     */
    var updateOrgCatalogOnNextEventOpened = false

    /** True when the app talks to its production server rather than one set in the settings. */
    val isProduction: Boolean get() = SettingsManager.getServerUrl(this) == getString(R.string.ServerUrl)

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the listeners and helpers started below can already reach
        // ESApp.instance.
        app = this
        // Plants the debug tree only when none is planted, so each line is not logged twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // Opens (or creates) eventsential.db for writing on the calling thread and keeps one
        // session over it.
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "eventsential.db").writableDb).newSession()
        // The channels are created before Airship starts, so they exist by the time push handling
        // begins.
        createNotificationChannels()
        // takeOff must come before any UAirship.shared() call, which the next two lines depend on.
        UAirship.takeOff(this)
        UAirship.shared().pushManager.addPushListener(AirshipPushListener())
        UAirship.shared().pushManager.notificationListener = AirshipNotificationListener()
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The connection is made asynchronously; the listener gets the client itself so it can use
        // it once connected.
        referrerClient.startConnection(ESAppInstallReferrerListener(referrerClient, this))
    }

    /** The channels that the push notifications (by their type) and the session reminders are posted to. */
    private fun createNotificationChannels() {
        // Each Triple holds the channel id, the name resource, and whether the importance is high:
        // privateMessage and session-reminder get IMPORTANCE_HIGH, and the other four get
        // IMPORTANCE_DEFAULT. Android keeps a channel's importance after its first creation, so
        // running this on every start refreshes only the names.
        val channels = listOf(Triple("privateMessage", R.string.NotificationChannelPrivateMessage, true),
                Triple("announcement", R.string.NotificationChannelAnnouncement, false),
                Triple("org-announce", R.string.NotificationChannelOrgAnnounce, false),
                Triple("registrant-bag", R.string.NotificationChannelRegistrantBag, false),
                Triple("community-activity", R.string.NotificationChannelCommunityActivity, false),
                Triple("session-reminder", R.string.NotificationChannelSessionReminder, true))
        NotificationManagerCompat.from(this).createNotificationChannelsCompat(channels.map { (id, name, high) ->
            NotificationChannelCompat.Builder(id, if (high) NotificationManagerCompat.IMPORTANCE_HIGH else NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(getString(name)).build()
        })
    }

    /**
     * Runs [change] on the stored sessions, then cancels the reminders of the sessions it took out of
     * the agenda (deleted, no longer of interest level 1, or inactive) and schedules the agenda's.
     */
    private inline fun <T> updatingReminders(change: () -> T): T {
        // Taken before the change, because a session that change deletes can no longer be queried
        // afterwards, and its reminder still has to be cancelled.
        val scheduled = daoSession.sessionDao.queryBuilder().where(SessionDao.Properties.ReminderRequestCode.isNotNull).list()
        // change runs inline in the caller, so a bare return inside it leaves the caller directly
        // and the reminder pass below does not run; an exception skips that pass too.
        val result = change()
        for (session in scheduled) {
            // Reloaded by id to see the row as the change left it, while the entity from before
            // the change is the one handed to cancelOne.
            val stored = daoSession.sessionDao.load(session.id)
            // For example, a session still at interest level 1 and active keeps its reminder,
            // while one moved to level 0, made inactive or deleted has it cancelled.
            if (stored == null || stored.interestLevel != 1 || stored.isActive != true) AlarmScheduler.cancelOne(this, session, null)
        }
        // Runs after the cancellations, for the agenda as it now stands.
        AlarmScheduler.scheduleAll(this, null)
        return result
    }

    fun setShouldUpdateOrgCatalogOnNextEventOpened(value: Boolean) {
        updateOrgCatalogOnNextEventOpened = value
    }

    /**
     * Only logs the id; the fetch methods call it on the main thread after their broadcast.
     */
    fun updateTaskFinished(taskId: UUID) {
        Timber.v("Task %s finished", taskId)
    }

    fun sendUpdateBroadcast(action: String, orgId: Long? = null, eventId: Long? = null, success: Boolean, data: Bundle? = null) {
        // The explicit package keeps the broadcast to receivers inside this app.
        val intent = Intent(action).setPackage(packageName)
        if (orgId != null) intent.putExtra("TenantID", orgId)
        if (eventId != null) intent.putExtra("EventID", eventId)
        intent.putExtra("Success", success)
        // Added last, so keys in data replace TenantID, EventID or Success when they share a name.
        if (data != null) intent.putExtras(data)
        sendBroadcast(intent)
    }

    // Storing JSON: each object is merged onto the stored row with the same key, so local fields the
    // server doesn't send (notes, reminders, seen flags) survive.

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> store(dao: AbstractDao<T, *>, array: JSONArray?, create: () -> T, init: (T) -> Unit = {}): List<T> {
        val list = ArrayList<T>()
        // A null array gives zero iterations, so the result is an empty list and nothing is
        // written.
        for (i in 0 until (array?.length() ?: 0)) {
            // The !! cannot fail, because the loop only runs when array is non-null.
            val json = array!!.getJSONObject(i)
            // The unchecked cast lets load take the key as Any, whether it is a Long or a String.
            // An object without a key loads nothing and becomes a new entity.
            val stored = keyOf(dao, json)?.let { (dao as AbstractDao<T, Any>).load(it) }
            val entity = NetworkDelegate.readEntity(dao, json, stored ?: create())
            // init runs after the JSON has been read, so the values it sets win over the server's;
            // parseOrganization uses this to force tenantId on its events.
            init(entity)
            list.add(entity)
        }
        // All rows are written in one transaction; a row whose key is already stored is replaced.
        dao.insertOrReplaceInTx(list)
        return list
    }

    private fun keyOf(dao: AbstractDao<*, *>, json: JSONObject): Any? {
        // Entities without a primary key property never match a stored row.
        val pk = dao.pkProperty ?: return null
        // A missing or JSON-null key gives null. store then creates a new row, and replace leaves
        // that object out of the keys it keeps.
        if (!json.has(pk.name) || json.isNull(pk.name)) return null
        // The JSON field is named after the key property. For a String key, {"id": 42} gives "42";
        // for any other key type it gives 42L, and a non-numeric value throws JSONException.
        return if (pk.type == String::class.java) json.getString(pk.name) else json.getLong(pk.name)
    }

    /** As store, and the owner's rows that the array leaves out are deleted. */
    private fun <T : Any> replace(dao: AbstractDao<T, *>, owner: Property, ownerId: Long, array: JSONArray?, create: () -> T,
                                  init: (T) -> Unit = {}): List<T> {
        // The keys are collected before anything is deleted, because the delete needs the full
        // set.
        val keys = (0 until (array?.length() ?: 0)).mapNotNull { keyOf(dao, array!!.getJSONObject(it)) }
        // For example, if event 7 has sessions 1, 2 and 3 stored and the array holds 2, 3 and 4,
        // this deletes 1, then store merges 2 and 3 and inserts 4. A null or empty array deletes
        // all of the owner's rows.
        dao.queryBuilder().where(owner.eq(ownerId), dao.pkProperty.notIn(keys)).buildDelete().executeDeleteWithoutDetachingEntities()
        // The delete above bypasses the identity scope, so cached entities are dropped; otherwise
        // store's load could return a row that was just deleted.
        dao.detachAll()
        return store(dao, array, create, init)
    }

    /** Refreshes the list of organizations the user can add, then broadcasts RD_Palermo_OrgCatalogUpdated. */
    fun fetchOrganizationCatalog(context: Context, taskId: UUID?) {
        // Each call makes its own scope, which nothing cancels, so the request runs to the end
        // even if the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            val resp = NetworkDelegate.getOrganizationCatalog(context, esAuthToken)
            // It is a var so that a parse or storage failure can turn a successful response into a
            // failure broadcast.
            var success = resp.success
            try {
                // It uses store and not replace, so organizations that are missing from the
                // catalog stay in the table.
                if (success) store(daoSession.tenantDao, JSONObject(resp.data as String).getJSONArray("organizations"), ::Tenant)
            } catch (e: Exception) {
                Timber.e(e, "Failed to store the organization catalog")
                success = false
            }
            withContext(Dispatchers.Main) {
                sendUpdateBroadcast("RD_Palermo_OrgCatalogUpdated", success = success)
                if (taskId != null) updateTaskFinished(taskId)
            }
        }
    }

    /**
     * Downloads and stores the org's details, broadcasts RD_Palermo_OrgLoaded, and then gets the
     * org's content when the org has it (hasBologna) or is a preview.
     */
    fun fetchOrganizationDetails(orgId: Long, taskId: UUID?) {
        CoroutineScope(Dispatchers.IO).launch {
            // An org that is not stored yet, or has no preview code, is requested with a null
            // previewCode.
            val previewCode = daoSession.tenantDao.load(orgId)?.previewCode
            val resp = NetworkDelegate.getOrganization(this@ESApp, esAuthToken, orgId, previewCode)
            val org = try {
                if (resp.success) parseOrganization(resp.data as String, previewCode) else null
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse organization $orgId")
                null
            }
            withContext(Dispatchers.Main) {
                // Success means parsing returned an org; a failed request and a parse exception
                // both broadcast false.
                sendUpdateBroadcast("RD_Palermo_OrgLoaded", orgId, null, org != null)
                if (taskId != null) updateTaskFinished(taskId)
            }
            // The content fetch runs after the broadcast, still inside this IO coroutine.
            if (org != null && (org.hasBologna == true || !previewCode.isNullOrBlank())) {
                fetchOrgContent(this@ESApp, orgId, previewCode, org.latestLocalContentVersion, org.changesAfterVersion, null)
            }
        }
    }

    /** Stores an org with its menu, announcements, roles, identity sources, list definitions and events. */
    fun parseOrganization(json: String?, previewCode: String?): Tenant? {
        // A null json gives null before anything is stored.
        val obj = JSONObject(json ?: return null)
        // The object is wrapped in an array so that it goes through store's merge. A null
        // previewCode leaves whatever value the merge produced.
        val org = store(daoSession.tenantDao, JSONArray().put(obj), ::Tenant) { it.lastUpdated = Date(); if (previewCode != null) it.previewCode = previewCode }.single()
        val id = org.id
        replace(daoSession.tenantNavMenuItemDao, TenantNavMenuItemDao.Properties.TenantId, id, obj.optJSONArray("menuItems"), ::TenantNavMenuItem)
        replace(daoSession.tenantNavMenuItemGroupDao, TenantNavMenuItemGroupDao.Properties.TenantId, id, obj.optJSONArray("menuItemGroups"),
                ::TenantNavMenuItemGroup)
        // Shortcuts are the org's defaults; once the user has some, they are the user's to change.
        if (daoSession.tenantNavMenuItemShortcutDao.queryBuilder().where(TenantNavMenuItemShortcutDao.Properties.TenantId.eq(id)).count() == 0L) {
            store(daoSession.tenantNavMenuItemShortcutDao, obj.optJSONArray("shortcuts"), ::TenantNavMenuItemShortcut)
        }
        // It uses store and not replace, so alerts that are missing from this response stay
        // stored.
        store(daoSession.tenantAlertDao, obj.optJSONArray("alerts"), ::TenantAlert)
        // Roles have no server key to merge on, so the org's rows are deleted and rebuilt. A
        // missing userRoles array leaves the org with no roles.
        daoSession.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities()
        daoSession.userRoleDao.detachAll()
        val roles = obj.optJSONArray("userRoles") ?: JSONArray()
        // Each string in the array becomes one new row under the org.
        daoSession.userRoleDao.insertInTx((0 until roles.length()).map { UserRole(null, id, null, roles.getString(it)) })
        replace(daoSession.identitySourceDao, IdentitySourceDao.Properties.TenantId, id, obj.optJSONArray("identitySources"), ::IdentitySource)
        replace(daoSession.customListDefinitionDao, CustomListDefinitionDao.Properties.TenantId, id,
                obj.optJSONArray("customListDefinitions"), ::CustomListDefinition)
        // Events are stored and not replaced, so events absent here stay; tenantId is set after
        // the merge, so it always points at this org.
        store(daoSession.eventDao, obj.optJSONArray("events"), ::Event) { it.tenantId = id }
        return org
    }

    /** Stores an event's summary (as org lists and preview codes give it) under the org. */
    fun parseAbbreviatedEvent(obj: JSONObject, orgId: Long): Event? {
        // Without an id, store would insert a new row instead of merging, so the object is
        // skipped.
        if (!obj.has("id")) return null
        // An orgId of zero or less keeps the tenantId that the merge produced.
        return store(daoSession.eventDao, JSONArray().put(obj), ::Event) { if (orgId > 0) it.tenantId = orgId }.singleOrNull()
    }

    /** Stores a whole event: its details and content, replacing the content stored before. */
    fun parseFullEvent(json: JSONObject): Event? = updatingReminders {
        // single() requires the event to come back as exactly one row; its id then owns the
        // replaced content below.
        val event = store(daoSession.eventDao, JSONArray().put(json), ::Event).single()
        val id = event.id
        replace(daoSession.sessionDao, SessionDao.Properties.EventId, id, json.optJSONArray("sessions"), ::Session)
        replace(daoSession.exhibitorDao, ExhibitorDao.Properties.EventId, id, json.optJSONArray("exhibitors"), ::Exhibitor) {
            it.calculateComputedFields()
        }
        replace(daoSession.speakerDao, SpeakerDao.Properties.EventId, id, json.optJSONArray("speakers"), ::Speaker)
        // The link rows are stored and not replaced, so links that are absent from this JSON are
        // not deleted here.
        store(daoSession.sessionSpeakerDao, json.optJSONArray("sessionSpeakers"), ::SessionSpeaker)
        store(daoSession.sessionExhibitorDao, json.optJSONArray("sessionExhibitors"), ::SessionExhibitor)
        replace(daoSession.alertDao, AlertDao.Properties.EventId, id, json.optJSONArray("alerts"), ::Alert)
        replace(daoSession.navMenuItemDao, NavMenuItemDao.Properties.EventId, id, json.optJSONArray("navMenuItems"), ::NavMenuItem)
        replace(daoSession.floorplanDao, FloorplanDao.Properties.EventId, id, json.optJSONArray("floorplans"), ::Floorplan) {
            // Only floorplans without a local file are flagged; the ones that have a path keep the
            // flag the merge gave them.
            if (it.filePath == null) it.needToDownload = true
        }
        json.optJSONObject("terminology")?.let {
            // eventId is set after the merge, so the terminology row is tied to this event even if
            // the JSON says otherwise.
            store(daoSession.eventTerminologyDao, JSONArray().put(it), ::EventTerminology) { t -> t.eventId = id }
        }
        event
    }

    /** Applies a page of the event's update stream: changed rows by collection, and removed ids. */
    fun parseEventUpdateData(eventId: Long, isPreview: Boolean, eventCode: String?, data: String): Unit = updatingReminders {
        val json = JSONObject(data)
        // An event that is not stored throws, and nothing from the page is applied.
        val event = daoSession.eventDao.load(eventId) ?: throw IllegalStateException("Event $eventId is not stored")
        // The fields are merged into the loaded object only; they are saved by the update at the
        // end, together with the version.
        json.optJSONObject("event")?.let { NetworkDelegate.readEntity(daoSession.eventDao, it, event) }
        // Updates use store, never replace: a page only adds or changes rows, and removals come
        // through "removed".
        store(daoSession.sessionDao, json.optJSONArray("sessions"), ::Session)
        store(daoSession.exhibitorDao, json.optJSONArray("exhibitors"), ::Exhibitor) { it.calculateComputedFields() }
        store(daoSession.speakerDao, json.optJSONArray("speakers"), ::Speaker)
        store(daoSession.alertDao, json.optJSONArray("alerts"), ::Alert)
        store(daoSession.navMenuItemDao, json.optJSONArray("navMenuItems"), ::NavMenuItem)
        // Unlike parseFullEvent, every floorplan in an update page is marked for download.
        store(daoSession.floorplanDao, json.optJSONArray("floorplans"), ::Floorplan) { it.needToDownload = true }
        val removed = json.optJSONObject("removed")
        if (removed != null) {
            // This runs after the upserts above, so an id that a page both changes and removes
            // ends up deleted.
            for ((key, dao) in listOf("sessions" to daoSession.sessionDao, "exhibitors" to daoSession.exhibitorDao,
                    "speakers" to daoSession.speakerDao, "alerts" to daoSession.alertDao, "navMenuItems" to daoSession.navMenuItemDao,
                    "floorplans" to daoSession.floorplanDao)) {
                // Collections that have no removed list are skipped.
                val ids = removed.optJSONArray(key) ?: continue
                dao.deleteByKeyInTx((0 until ids.length()).map { ids.getLong(it) })
            }
        }
        if (isPreview) event.previewCode = eventCode
        // A page without lastVersion keeps the stored one.
        event.lastVersion = Tools.optString(json, "lastVersion") ?: event.lastVersion
        event.lastUpdated = Date()
        daoSession.eventDao.update(event)
    }

    /** Stores the org content of one page; the next page, if any, is fetched after it. */
    fun processOrganizationContent(set: PackedOrganizationContentSet) {
        daoSession.customListItemDao.insertOrReplaceInTx(set.items)
        // The deletes come after the upsert, so an id that is in both lists ends up removed.
        daoSession.customListItemDao.deleteByKeyInTx(set.deletedItemIds)
        if (set.hasTagInfo) {
            val groupIds = set.tagGroups.map { it.id }
            // When the page carries tag info, the tenant's groups that are not in it are deleted;
            // tags themselves are only upserted.
            daoSession.tenantTagGroupDao.queryBuilder().where(TenantTagGroupDao.Properties.TenantId.eq(set.tenantId),
                    TenantTagGroupDao.Properties.Id.notIn(groupIds)).buildDelete().executeDeleteWithoutDetachingEntities()
            daoSession.tenantTagGroupDao.detachAll()
            daoSession.tenantTagGroupDao.insertOrReplaceInTx(set.tagGroups)
            daoSession.tenantTagDao.insertOrReplaceInTx(set.tags)
        }
        for ((itemId, links) in set.itemTagRelationships) {
            // Each listed item's tag links are replaced as a whole: the old links are deleted and
            // the page's links are inserted.
            daoSession.tenantCustomListItemTagDao.queryBuilder().where(TenantCustomListItemTagDao.Properties.CustomListItemId.eq(itemId))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
            daoSession.tenantCustomListItemTagDao.detachAll()
            daoSession.tenantCustomListItemTagDao.insertOrReplaceInTx(links)
        }
        daoSession.tenantResourceDao.insertOrReplaceInTx(set.resources)
        // If the org is not stored, the versions are not recorded and no further page is fetched.
        val org = daoSession.tenantDao.load(set.tenantId) ?: return
        // For example, if the page reports no version of its own and the server's latest is v9,
        // the local version becomes v9; if both are null it is unchanged.
        org.latestLocalContentVersion = set.latestVersionInThisPage ?: set.latestVersionOnServer ?: org.latestLocalContentVersion
        org.latestServerContentVersion = set.latestVersionOnServer ?: org.latestServerContentVersion
        daoSession.tenantDao.update(org)
        val next = set.nextPageUrl ?: return
        // The next page is requested with the local version just saved, so each page moves it
        // forward.
        CoroutineScope(Dispatchers.IO).launch {
            fetchOrgContent(this@ESApp, set.tenantId, set.previewCode, org.latestLocalContentVersion, set.changesAfterVersion, next)
        }
    }

    fun parseEventAnnouncements(eventId: Long, announcements: JSONArray) {
        // eventId is set after the merge, and alerts that are missing from the array are not
        // removed.
        store(daoSession.alertDao, announcements, ::Alert) { it.eventId = eventId }
    }

    /** Gets the event's announcements in the background; the result is stored and broadcast. */
    fun fetchEventAnnouncements(eventId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            fetchEventAnnouncementsResult(NetworkDelegate.getEventAnnouncements(this@ESApp, esAuthToken, eventId), eventId)
        }
    }

    /** Fetches the event's details in the background (see the extension of the same name). */
    fun fetchEventDetails(taskId: UUID?, eventId: Long, isPreview: Boolean?, previewCode: String?, lastVersion: String?,
                          notifySuccessFailure: Boolean, catchUpFrom: Int?, caughtUpThrough: String?) {
        // The event is marked on the calling thread before the coroutine starts, so a check right
        // after this call already sees it.
        if (!currentlyUpdatingEvents.contains(eventId)) currentlyUpdatingEvents.add(eventId)
        CoroutineScope(Dispatchers.IO).launch {
            // A null isPreview is passed as false. The arguments are in a different order, so this
            // call goes to the extension function and not back to this method.
            fetchEventDetails(isPreview == true, previewCode, lastVersion, catchUpFrom, caughtUpThrough, eventId, notifySuccessFailure, taskId)
        }
    }

    /** Takes the server's agenda for the event, except for the items changed here and not yet sent. */
    fun updateDataFromReconciliation(resp: AgendaResponse, eventId: Long): Unit = updatingReminders {
        // Items with isModified true hold local changes not yet sent, so they keep their own
        // values.
        val sessions = daoSession.sessionDao.queryBuilder().where(SessionDao.Properties.EventId.eq(eventId)).list().filter { it.isModified != true }
        // Ids missing from the server's map get level 0. For example, with a map of {5 to 1},
        // session 5 gets 1 and session 6 gets 0.
        sessions.forEach { it.interestLevel = resp.interestLevels[it.id] ?: 0 }
        daoSession.sessionDao.updateInTx(sessions)
        val exhibitors = daoSession.exhibitorDao.queryBuilder().where(ExhibitorDao.Properties.EventId.eq(eventId)).list().filter { it.isModified != true }
        exhibitors.forEach { it.interestLevel = resp.interestLevels[it.id] ?: 0 }
        daoSession.exhibitorDao.updateInTx(exhibitors)
        for (appointment in resp.appointments) {
            // unique() expects at most one stored appointment per client identifier.
            val stored = daoSession.appointmentDao.queryBuilder()
                    .where(AppointmentDao.Properties.ClientIdentifier.eq(appointment.clientIdentifier)).unique()
            if (stored?.isModified == true) continue
            // Taking the stored id makes insertOrReplace overwrite that row; with no match, the
            // null id lets a new row be inserted.
            appointment.id = stored?.id
            appointment.eventId = eventId
            daoSession.appointmentDao.insertOrReplace(appointment)
        }
    }

    /** Applies the server's answer to an agenda change: the item is no longer modified, and takes the server's values. */
    fun updateDataFromAgendaUpdate(data: String, kind: String, agendaItemId: Long?, clientIdentifier: UUID?): Unit = updatingReminders {
        val json = JSONObject(data)
        when (kind) {
            "appointment" -> {
                val appointment = daoSession.appointmentDao.queryBuilder()
                        .where(AppointmentDao.Properties.ClientIdentifier.eq(clientIdentifier.toString())).unique() ?: return
                // optLong gives 0 when the answer has no appointmentID.
                appointment.apiId = json.optLong("appointmentID")
                appointment.version = Tools.optString(json, "version") ?: appointment.version
                appointment.isModified = false
                daoSession.appointmentDao.update(appointment)
            }
            "session" -> {
                val session = daoSession.sessionDao.load(agendaItemId ?: return) ?: return
                // When the answer has no interestLevel, the current level (or 0) is kept; the
                // version is likewise kept when it is absent.
                session.interestLevel = json.optInt("interestLevel", session.interestLevel ?: 0)
                session.version = Tools.optString(json, "version") ?: session.version
                session.isModified = false
                daoSession.sessionDao.update(session)
            }
            "exhibitor" -> {
                val exhibitor = daoSession.exhibitorDao.load(agendaItemId ?: return) ?: return
                exhibitor.interestLevel = json.optInt("interestLevel", exhibitor.interestLevel ?: 0)
                exhibitor.version = Tools.optString(json, "version") ?: exhibitor.version
                exhibitor.isModified = false
                daoSession.exhibitorDao.update(exhibitor)
            }
            else -> {
                // Any kind other than the three above is treated as a custom list item id.
                val item = daoSession.customListItemDao.load(agendaItemId ?: return) ?: return
                item.interestLevel = json.optInt("interestLevel", item.interestLevel ?: 0)
                item.version = Tools.optString(json, "version") ?: item.version
                item.isModified = false
                daoSession.customListItemDao.update(item)
            }
        }
    }

    /** Stores the exhibitor's new interest level and sends it to the server. */
    fun updateExhibitorFlag(exhibitorId: Long, eventId: Long, interestLevel: Int) {
        val exhibitor = daoSession.exhibitorDao.load(exhibitorId) ?: return
        exhibitor.interestLevel = interestLevel
        // Marking it modified keeps updateDataFromReconciliation from overwriting the level until
        // the server's answer clears the flag in updateDataFromAgendaUpdate.
        exhibitor.isModified = true
        daoSession.exhibitorDao.update(exhibitor)
        // Without a login or a token the change stays local only, and nothing is sent.
        val token = esAuthToken?.takeIf { ESAccountManager.isLoggedIn(this) }?.authToken ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // A null version is sent as an empty string; the Date records when the change was
            // made.
            updateAgendaItemRemotely(Date(), exhibitorId, interestLevel, eventId, exhibitor.version ?: "", token, "exhibitor")
        }
    }

    /** Sends the event's changed bag items, and stores what comes back, in the background. */
    fun updateEventBag(context: Context, eventId: Long, lastVersion: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The modified items are queried on the IO thread and passed to the overload that
            // takes the list.
            val modified = daoSession.eventBagItemDao.queryBuilder()
                    .where(EventBagItemDao.Properties.EventId.eq(eventId), EventBagItemDao.Properties.IsModified.eq(true)).list()
            updateEventBag(context, eventId, lastVersion, modified)
        }
    }
}
