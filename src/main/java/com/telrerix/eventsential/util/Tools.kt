package com.telrerix.eventsential.util

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.TenantAlert
import com.telrerix.eventsential.greendao.TenantNavMenuItemShortcut
import com.telrerix.eventsential.greendao.dao.DaoSession
import com.telrerix.eventsential.greendao.dao.EventDao
import com.telrerix.eventsential.greendao.dao.EventDirectoryEntryDao
import com.telrerix.eventsential.greendao.dao.MessageDao
import com.telrerix.eventsential.greendao.dao.SocialProfileDao
import com.telrerix.eventsential.greendao.dao.TenantAlertDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemShortcutDao
import com.telrerix.eventsential.greendao.dao.UserRoleDao
import com.telrerix.eventsential.greendao.dao.WidgetDao
import com.telrerix.eventsential.model.EventUserProfile
import com.telrerix.eventsential.model.GroupedListItem
import com.telrerix.eventsential.model.GroupedListItemType
import com.telrerix.eventsential.model.OrgMenuItemContainer
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object Tools {
    private val isoDate = Regex("""(\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2})(?:\.(\d+))?(Z|[+-]\d{2}:?\d{2})?""")

    /** Parses an ISO-8601 date from the API (UTC unless it names an offset); throws on anything else. */
    fun parseDateString(dateString: String): Date {
        return parseDateString(dateString, null, Date())
    }

    /** As above; [timeZone] applies when the string names no offset (null means UTC). [now] is the time of parsing. */
    @Suppress("UNUSED_PARAMETER")
    fun parseDateString(dateString: String, timeZone: TimeZone?, now: Date): Date {
        val match = isoDate.matchEntire(dateString.trim()) ?: throw ParseException("Unparseable date: \"$dateString\"", 0)
        val (dateTime, fraction, zone) = match.destructured
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = when {
            zone.isEmpty() -> timeZone ?: TimeZone.getTimeZone("UTC")
            zone == "Z" -> TimeZone.getTimeZone("UTC")
            else -> TimeZone.getTimeZone("GMT" + zone)
        }
        format.isLenient = false
        val millis = fraction.padEnd(3, '0').take(3).toLong()
        return Date(format.parse(dateTime)!!.time + millis)
    }

    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmName("fromHtmlOf")
    fun String?.fromHtml(): Spanned = fromHtml(this)

    fun trim(text: String?): CharSequence = text?.trim() ?: ""

    fun parseHexColor(hex: String?, default: Int): Int {
        if (hex.isNullOrBlank()) return default
        return try {
            Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    /** A lighter shade of the colour: its hue with the given saturation and value (HSV). */
    fun generateColorShade(color: Int, saturation: Float = 0.08f, value: Float = 1f): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] = saturation
        hsv[2] = value
        return Color.HSVToColor(hsv)
    }

    fun optString(obj: JSONObject, key: String): String? = if (obj.isNull(key)) null else obj.optString(key)

    fun optString(array: JSONArray, index: Int): String? = if (array.isNull(index)) null else array.optString(index)

    fun getScreenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

    @JvmName("getScreenWidthOf")
    fun Context.getScreenWidth(): Int = getScreenWidth(this)

    fun convertDipsIntoPx(ctx: Context, dips: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips.toFloat(), ctx.resources.displayMetrics).toInt()

    /** The flags for registering the app's own broadcast receivers. */
    fun generateReceiverFlags(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else 0

    fun generatePrivacyPolicyUrl(ctx: Context): String =
            SettingsManager.getServerUrl(ctx) + "privacy-policy?lang=" + Locale.getDefault().language

    /** The drawable name of a menu icon: "Calendar-Star" is ic_menu_calendar_star (ic_calendar_star outside menus). */
    fun getIconName(icon: String, isMenuIcon: Boolean): String =
            (if (isMenuIcon) "ic_menu_" else "ic_") + icon.lowercase(Locale.ENGLISH).replace(Regex("[^a-z0-9]+"), "_")

    /**
     * The event's dates (in its time zone) and place, as HTML. Style 1 is one line for cards; other
     * styles put the place on its own line.
     */
    fun generateDateAndLocationStringForEvent(ctx: Context, formatter: Formatter, event: Event, style: Int): String {
        val start = event.startDate?.time ?: return Html.escapeHtml(listOfNotNull(event.venue, event.locality).joinToString(", "))
        val end = event.endDate?.time ?: start
        val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        val dates = DateUtils.formatDateRange(ctx, formatter, start, end, flags, event.generateTimeZone().id).toString()
        val place = listOfNotNull(event.venue?.takeIf { it.isNotBlank() }, event.locality?.takeIf { it.isNotBlank() }).joinToString(", ")
        if (place.isEmpty()) return Html.escapeHtml(dates)
        return Html.escapeHtml(dates) + (if (style == 1) " &#8226; " else "<br/>") + Html.escapeHtml(place)
    }

    /** Closes the list's last group: a lone first item becomes the only one, a middle one the last. */
    fun <T> terminatePreviousGroupIfNecessary(list: MutableList<GroupedListItem<T>>) {
        val last = list.lastOrNull() ?: return
        if (last.type == GroupedListItemType.FIRST_IN_GROUP) last.type = GroupedListItemType.ONLY_ITEM_IN_GROUP
        else if (last.type == GroupedListItemType.MIDDLE_OF_GROUP) last.type = GroupedListItemType.LAST_IN_GROUP
    }

    /** Rounds a grouped row's top and bottom and shows its divider, by its place in the group. */
    fun setGroupedListItemViews(type: GroupedListItemType, backgroundTop: View, backgroundBottom: View, divider: View, topPadding: View) {
        val first = type == GroupedListItemType.FIRST_IN_GROUP || type == GroupedListItemType.ONLY_ITEM_IN_GROUP
        val last = type == GroupedListItemType.LAST_IN_GROUP || type == GroupedListItemType.ONLY_ITEM_IN_GROUP
        backgroundTop.visibility = if (first) View.VISIBLE else View.GONE
        topPadding.visibility = if (first) View.VISIBLE else View.GONE
        backgroundBottom.visibility = if (last) View.VISIBLE else View.GONE
        divider.visibility = if (last || type == GroupedListItemType.NOT_IN_GROUP) View.GONE else View.VISIBLE
    }

    /** Whether the app can open a menu item of this type and href. */
    fun supportedTenantNavMenuItem(itemType: String?, href: String?): Boolean = when (itemType?.lowercase(Locale.ENGLISH)) {
        "html", "url", "feed", "list" -> true
        "stock", null -> href != null && (href.startsWith("screen://") || href.startsWith("http") || href.startsWith("class://"))
        else -> false
    }

    /** Puts the menu item among the org's shortcuts on Home, after the others. */
    fun addEngagefullyNextShortcut(activity: FragmentActivity?, item: OrgMenuItemContainer, taskId: UUID?) {
        val menuItem = item.item ?: return
        val dao = ESApp.instance.daoSession.tenantNavMenuItemShortcutDao
        val last = dao.queryBuilder().where(TenantNavMenuItemShortcutDao.Properties.TenantId.eq(menuItem.tenantId))
                .orderDesc(TenantNavMenuItemShortcutDao.Properties.SortOrder).limit(1).unique()
        dao.insertOrReplace(TenantNavMenuItemShortcut(menuItem.id, menuItem.tenantId, (last?.sortOrder ?: 0) + 1))
        if (taskId != null) ESApp.instance.updateTaskFinished(taskId)
    }

    /** Unseen active announcements of the org that the user's roles let them see. */
    fun calculateOrgAlertsBadgeCount(org: Tenant): Int {
        val roles = ESApp.instance.daoSession.userRoleDao.queryBuilder().where(UserRoleDao.Properties.TenantId.eq(org.id)).list()
                .map { it.roleId }.toSet()
        val qb = ESApp.instance.daoSession.tenantAlertDao.queryBuilder()
        // An alert never opened has no Seen value, which "<> 1" would leave out.
        return qb.where(TenantAlertDao.Properties.TenantId.eq(org.id), TenantAlertDao.Properties.IsActive.eq(true),
                qb.or(TenantAlertDao.Properties.Seen.isNull, TenantAlertDao.Properties.Seen.eq(false))).list()
                .count { canSeeAlert(it, roles) }
    }

    /** An announcement whose accessRequirements (a JSON array of role ids) is not empty needs one of those [roles]. */
    fun canSeeAlert(alert: TenantAlert, roles: Set<String>): Boolean {
        val requirements = alert.accessRequirements ?: return true
        return try {
            val array = JSONArray(requirements)
            array.length() == 0 || (0 until array.length()).any { roles.contains(optString(array, it)) }
        } catch (ex: Exception) {
            Timber.e(ex, "Unreadable access requirements of announcement ${alert.id}")
            false
        }
    }

    /** Unread messages of the org's own conversations. */
    fun calculateOrgMessagesBadgeCount(org: Tenant): Int = ESApp.instance.daoSession.messageDao.queryBuilder()
            .where(MessageDao.Properties.TenantId.eq(org.id), MessageDao.Properties.EventId.isNull)
            .whereOr(MessageDao.Properties.IsRead.isNull, MessageDao.Properties.IsRead.eq(false)).count().toInt()

    /** Unread messages of the conversations in the org's events. */
    fun calculateOrgEventsBadgeCount(org: Tenant): Int {
        val eventIds = ESApp.instance.daoSession.eventDao.queryBuilder().where(EventDao.Properties.TenantId.eq(org.id)).list().map { it.id }
        return ESApp.instance.daoSession.messageDao.queryBuilder()
                .where(MessageDao.Properties.EventId.`in`(eventIds))
                .whereOr(MessageDao.Properties.IsRead.isNull, MessageDao.Properties.IsRead.eq(false)).count().toInt()
    }

    /** Asks the org's home-screen widgets to redraw (their badges may have changed). */
    fun updateWidgets(org: Tenant) {
        val app = ESApp.instance
        val ids = app.daoSession.widgetDao.queryBuilder().where(WidgetDao.Properties.TenantId.eq(org.id)).list().map { it.id.toInt() }
        if (ids.isEmpty()) return
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids.toIntArray()))
    }

    /** The person's directory entry at the event, or one made from their social profile there. */
    fun locateEventUserProfile(daoSession: DaoSession, eventId: Long, userId: String): EventUserProfile? {
        val entry = daoSession.eventDirectoryEntryDao.queryBuilder().where(EventDirectoryEntryDao.Properties.EventId.eq(eventId),
                EventDirectoryEntryDao.Properties.Id.eq(userId)).unique()
        if (entry != null) return EventUserProfile(entry)
        val social = daoSession.socialProfileDao.queryBuilder().where(SocialProfileDao.Properties.EventId.eq(eventId),
                SocialProfileDao.Properties.UserId.eq(userId)).limit(1).unique() ?: return null
        return EventUserProfile(social)
    }
}
