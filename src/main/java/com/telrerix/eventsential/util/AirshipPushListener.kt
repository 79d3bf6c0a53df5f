/*
 * Turns incoming Airship pushes into local Android notifications, or into a session invalidation,
 * based on the payload's "type" extra. onPushReceived reads the type and parses optional event and
 * organization IDs, and drops the push unless at least one parses to a nonzero value. It then
 * branches on the type. Each branch that shows something refreshes local data for that type,
 * builds a NotificationCompat notification on a fixed channel, and attaches a PendingIntent from a
 * TaskStackBuilder so that a tap rebuilds a parent back stack under the target activity. All
 * branches meet at one notify call keyed by a fixed per-type ID plus an optional tag, and
 * exceptions are caught and logged rather than passed on.
 */
package com.telrerix.eventsential.util

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.fetchEventMessages
import com.telrerix.eventsential.fetchOrgMessages
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.EventBagBusinessCardsActivity
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.MessagesDetailActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.greendao.TenantSocialProfile
import com.telrerix.eventsential.greendao.dao.TenantSocialProfileDao
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements Airship's PushListener and keeps no state between calls, so each push is handled only
 * from its message, the ESApp singleton and the local database.
 */
class AirshipPushListener : PushListener {
    /**
     * notificationPosted is only logged; whatever the SDK itself posted, this method posts its own
     * notification for the recognized types.
     */
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        Timber.i("Push received. Message: %s; posted: %s", message, notificationPosted)
        // The application context comes from the ESApp singleton rather than from the callback. It
        // is used for resources, intents, data fetches and the notification manager alike.
        val context: Context = ESApp.getInstance().applicationContext

        try {
            // let is inline here, so each bare return below leaves onPushReceived entirely and no
            // notification is posted.
            message.pushBundle.let { bundle: Bundle ->
                //Retrieve the notification type:
                val notificationType: String? = bundle.getString("type")
                // A missing or empty type stops processing before any ID parsing, so even a
                // session invalidation needs this extra.
                if (notificationType.isNullOrEmpty()) {
                    Timber.e("No notification type specified, unable to process.")
                    return
                }

                //Retrieve any potential event and/or organization ID:
                val eventIdString = bundle.getString("eventId")
                val organizationIdString = bundle.getString("organizationId")
                var eventId: Long? = null
                // "0" counts as absent: "42" gives 42, while "0" and "" leave eventId null. "abc"
                // throws NumberFormatException, which is logged and also leaves it null.
                if (!eventIdString.isNullOrEmpty() && eventIdString != "0") {
                    try {
                        eventId = eventIdString.toLong()
                    } catch (e: Exception) {
                        Timber.e("Failed to parse event ID: $eventIdString")
                    }
                }
                var orgId: Long? = null
                // Same rules as the event ID. Parse failures are swallowed so the push can still
                // go on if the other ID is valid.
                if (!organizationIdString.isNullOrEmpty() && organizationIdString != "0") {
                    try {
                        orgId = organizationIdString.toLong()
                    } catch (e: Exception) {
                        Timber.e("Failed to parse organization ID: $organizationIdString")
                    }
                }

                //At least one of the two IDs is required:
                if (null == eventId && null == orgId) {
                    // Past this check at least one of eventId and orgId is non-null, which later
                    // branches rely on when they fall back from one to the other.
                    Timber.e("No event ID or organization ID was found.")
                    return
                }

                //Prepare the notification to be shown:
                val notification: Notification?
                val notificationKey: String?
                val notificationId: Int
                // Type matching ignores case, but the builder is created on a channel named by the
                // raw type string. setChannelId further down replaces it with the fixed name, so a
                // type sent as "PrivateMessage" still lands on the privateMessage channel.
                if (notificationType.equals("privateMessage", true)) {
                    //This is a notification about a new private message between two users
                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, notificationType)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)

                    //Build the notification key from the sender and context IDs:
                    val senderId = bundle.getString("senderId")
                    // The key becomes both the notification tag and the PendingIntent request
                    // code, so each sender in each event or organization gets its own slot. It is
                    // built from the raw ID strings: eventId "42" and senderId "u7" give
                    // "E=42/S=u7", and an eventIdString of "0" still yields "E=0/S=u7". Without a
                    // senderId the key is null.
                    notificationKey = if (!senderId.isNullOrEmpty()) {
                        if (!eventIdString.isNullOrEmpty()) {
                            "E=[eventId]/S=[senderId]"
                                .replace("[eventId]", eventIdString)
                                .replace("[senderId]", senderId)
                        } else if (!organizationIdString.isNullOrEmpty()) {
                            "O=[orgId]/S=[senderId]"
                                .replace("[orgId]", organizationIdString)
                                .replace("[senderId]", senderId)
                        } else "S=[senderId]"
                            .replace("[senderId]", senderId)
                    } else null

                    val alert = message.alert
                    // The alert is split at the first colon followed by whitespace. "Alice: See
                    // you: soon" gives ["Alice", "See you: soon"], while an alert without such a
                    // separator gives one part, so the two-part fallbacks below are skipped.
                    val parts = alert?.split(":\\s".toRegex(), limit = 2)?.toTypedArray()

                    //Determine the title and content:
                    val contentTitle = if (bundle.containsKey("senderName")) {
                        // Explicit senderName and messageText extras win over the parsed alert,
                        // and the parsed alert wins over the generic string resources. A key that
                        // is present but maps to null still yields a null title.
                        bundle.getString("senderName")
                    } else if (null != parts && parts.size == 2) {
                        parts[0]
                    } else {
                        context.getString(R.string.NotificationMessageSingleTitle)
                    }
                    val contentText = if (bundle.containsKey("messageText")) {
                        bundle.getString("messageText")
                    } else if (null != parts && parts.size == 2) {
                        parts[1]
                    } else {
                        context.getString(R.string.NotificationMessageGenericContent)
                    }

                    //Build the notification:
                    mBuilder
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.ic_stat_message)
                        .setPriority(
                            NotificationCompat.PRIORITY_HIGH
                        )
                        .setCategory(
                            NotificationCompat.CATEGORY_MESSAGE
                        )
                        .setChannelId("privateMessage")
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(contentText)
                        )

                    //Determine if we'll need to load an image:
                    var imageUri: String? = null
                    // Without a senderId there is nothing to look up, and the notification has no
                    // large icon.
                    if (!senderId.isNullOrEmpty()) {
                        // The event context takes precedence: when both IDs are present the
                        // picture comes from the event profile. The tenant profile is consulted
                        // only when eventId is null, which by the earlier check means orgId is
                        // set.
                        if (eventId != null) {
                            //Look up the sender's profile:
                            val eventUserProfile = Tools.locateEventUserProfile(
                                ESApp.getInstance().daoSession,
                                eventId,
                                senderId
                            )
                            if (null != eventUserProfile) {
                                imageUri = eventUserProfile.profile.pictureUrl
                            }
                        } else {
                            //Look up the sender's organization profile:
                            val tenantSocialProfile: TenantSocialProfile? =
                                ESApp.getInstance().daoSession.tenantSocialProfileDao.queryBuilder()
                                    .where(
                                        TenantSocialProfileDao.Properties.TenantId.eq(orgId),
                                        TenantSocialProfileDao.Properties.UserId.eq(senderId)
                                    )
                                    .unique()
                            // The query matches the tenant by orgId and the user by senderId; no
                            // match leaves imageUri null.
                            if (null != tenantSocialProfile) {
                                imageUri = tenantSocialProfile.pictureUrl
                            }
                        }
                    }

                    //Attempt to synchronously load the notification's large icon:
                    if (!imageUri.isNullOrEmpty() && imageUri != "null") {
                        // Reached only for a non-empty URL that is not the literal text "null".
                        // Anything thrown while sizing, downloading or transforming is caught
                        // below, so a failed picture never blocks the notification.
                        try {
                            val res = context.resources

                            //Determine the appropriate size of the image to use:
                            val largeIconHeight =
                                res.getDimension(android.R.dimen.notification_large_icon_height)
                                    .toInt()
                            // Both dimensions come from the platform's large-icon dimension
                            // resources, as pixel floats truncated to Int. They size both the
                            // image request and the final bitmap.
                            val largeIconWidth =
                                res.getDimension(android.R.dimen.notification_large_icon_width).toInt()

                            //Build a rounded (oval) transform builder to properly crop the profile picture:
                            val roundedTransformBuilder = RoundedTransformationBuilder()
                            // oval(true) makes the transformation crop the picture to an ellipse,
                            // which is a circle when the image is square.
                            roundedTransformBuilder.oval(true)

                            //Load the notification icon synchronously:
                            PicassoHttp.getInstance(context)?.load(
                                Extensions.withMaxSize(
                                    imageUri,
                                    largeIconWidth,
                                    largeIconHeight
                                )
                            )
                                ?.transform(roundedTransformBuilder.build())
                                ?.get()?.let { bitmap ->
                                    //Add it to the notification
                                    mBuilder.setLargeIcon(
                                        Bitmap.createScaledBitmap(
                                            bitmap,
                                            largeIconWidth,
                                            largeIconHeight,
                                            false
                                        )
                                    )
                                }
                        } catch (e: Exception) {
                            // Picasso's get() blocks the calling thread until the bitmap arrives,
                            // so a slow download delays posting. A failed load lands here and the
                            // notification is built without a large icon. If PicassoHttp returns
                            // null, the safe-call chain quietly skips the icon. A loaded bitmap is
                            // rescaled, unfiltered, to exactly the icon size.
                            Timber.e(e, "Failed to load notification picture")
                        }
                    }

                    //Fetch the new messages:
                    // The fetches suspend, so they run in a coroutine of their own.
                    if (null != eventId) {
                        // The fetch runs in a new IO-dispatcher scope that nothing joins or
                        // cancels, so the notification is posted without waiting for new messages.
                        // The event context wins when both IDs are present.
                        CoroutineScope(Dispatchers.IO).launch { ESApp.getInstance().fetchEventMessages(context, eventId) }
                    } else if (null != orgId) {
                        CoroutineScope(Dispatchers.IO).launch { ESApp.getInstance().fetchOrgMessages(context, orgId) }
                    }

                    //Emulate the back-stack workflow:
                    val backIntent = Intent(context, MessagesDetailActivity::class.java)
                    // A tap opens MessagesDetailActivity for the conversation with senderId, in
                    // the event when there is one and otherwise in the organization. The earlier
                    // ID check guarantees that orgId is non-null in the else branch.
                    if (null != eventId) {
                        backIntent.putExtra("EventID", eventId)
                        backIntent.putExtra("ContextEventID", eventId)
                    } else {
                        backIntent.putExtra("TenantID", orgId)
                        backIntent.putExtra("ContextTenantID", orgId)
                    }
                    backIntent.putExtra("UserID", senderId)
                    backIntent.putExtra("FromNotification", true)

                    // addParentStack inserts the activities declared in the manifest as parents of
                    // the given class, and addNextIntent puts the target on top. Back from the
                    // conversation therefore walks up through the main screen instead of leaving
                    // the app.
                    val stackBuilder = TaskStackBuilder.create(context)
                    if (null != eventId) {
                        stackBuilder.addParentStack(EventMainActivity::class.java)
                    } else {
                        stackBuilder.addParentStack(EngagefullyNextMainActivity::class.java)
                    }
                    stackBuilder.addNextIntent(backIntent)
                    // Request codes follow the key's hash, so different conversations keep
                    // distinct PendingIntents. FLAG_CANCEL_CURRENT discards any existing one with
                    // the same code before creating it anew, and FLAG_IMMUTABLE stops the sender
                    // from filling in the intent. Keyless messages all share request code 0.
                    mBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            if (!notificationKey.isNullOrEmpty()) notificationKey.hashCode() else 0,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                        )
                    )

                    // All private messages share this ID and are told apart only by their tag. A
                    // new message from the same sender in the same context replaces the one shown,
                    // while other senders get their own notifications.
                    notificationId = 999997
                    notification = mBuilder.build()
                } else if (notificationType.equals("announcement", true)) {
                    //Process an event organizer announcement.
                    if (null == eventId) {
                        // Announcements here are event-only; an organization-only push of this
                        // type is dropped.
                        Timber.e("Event ID wasn't found, could not process event announcement push notification")
                        return
                    }
                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, notificationType)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)

                    try {
                        // Called directly, not in a coroutine, before the notification is built. A
                        // failure is logged and the notification still goes out.
                        ESApp.getInstance().fetchEventAnnouncements(eventId)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to retrieve new event announcements")
                    }

                    //Build the notification content:
                    val contentTitle = context.getString(R.string.EventNotificationSingleTitle)
                    // The raw alert is used for both the collapsed and expanded text under a fixed
                    // title. Default priority ranks it below the high-priority private messages.
                    mBuilder
                        .setContentTitle(contentTitle)
                        .setContentText(message.alert)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setPriority(
                            NotificationCompat.PRIORITY_DEFAULT
                        )
                        .setCategory(
                            NotificationCompat.CATEGORY_EMAIL
                        )
                        .setChannelId("announcement")
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(message.alert)
                        )

                    //Emulate back-stack:
                    val backIntent = Intent(context, EventMainActivity::class.java)
                    backIntent.putExtra("EventID", eventId)
                    backIntent.putExtra("ContextEventID", eventId)
                    backIntent.putExtra(
                        "SelectedItemHref",
                        "screen://announcements"
                    )
                    // The announcement ID arrives as a string extra that defaults to empty.
                    // toLongOrNull turns "15" into 15 and turns "" or "x" into null, in which case
                    // InResponseToAlertId is simply not set.
                    val announcementIdString: String = message.getExtra("announcementId", "")
                    val announcementId = announcementIdString.toLongOrNull()
                    if (null != announcementId) {
                        Timber.v("Found embedded announcement ID: %s", announcementId)
                        backIntent.putExtra(
                            "InResponseToAlertId",
                            announcementId
                        )
                    }
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addParentStack(EventMainActivity::class.java)
                    stackBuilder.addNextIntent(backIntent)
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent
                    // that already exists and replaces its extras with these.
                    mBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                    // A fixed ID with a null tag means each new event announcement replaces the
                    // one already shown.
                    notificationId = 999999
                    notification = mBuilder.build()
                    notificationKey = null
                } else if (notificationType.equals("org-announce", true)) {
                    //Process an organization admin announcement.
                    if (null == orgId) {
                        // Organization announcements need orgId; an event-only push of this type
                        // is dropped.
                        Timber.e("Organization ID wasn't found, could not process organization announcement push notification")
                        return
                    }
                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, notificationType)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)

                    try {
                        // Called inline like the event announcement fetch. A failure is logged and
                        // the notification still posts.
                        ESAccountManager.fetchOrganizationAnnouncements(context, orgId)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to fetch organization announcements")
                    }

                    //Build the notification content:
                    val contentTitle: String =
                        context.getString(R.string.OrgNotificationSingleTitle)
                    mBuilder
                        .setContentTitle(contentTitle)
                        .setContentText(message.alert)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setPriority(
                            NotificationCompat.PRIORITY_DEFAULT
                        )
                        .setCategory(
                            NotificationCompat.CATEGORY_EMAIL
                        )
                        .setChannelId("org-announce")
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(message.alert)
                        )

                    //Emulate back-stack:
                    val backIntent =
                        Intent(context, EngagefullyNextMainActivity::class.java)
                    // Targets the organization main screen with the tenant ID in both extras. It
                    // carries the same announcements selection and optional announcement ID as the
                    // event branch.
                    backIntent.putExtra("TenantID", orgId)
                    backIntent.putExtra("ContextTenantID", orgId)
                    backIntent.putExtra(
                        "SelectedItemHref",
                        "screen://announcements"
                    )
                    val announcementIdString: String = message.getExtra("announcementId", "")
                    val announcementId = announcementIdString.toLongOrNull()
                    if (null != announcementId) {
                        Timber.v("Found embedded announcement ID: %s", announcementId)
                        backIntent.putExtra(
                            "InResponseToAlertId",
                            announcementId
                        )
                    }
                    val stackBuilder = TaskStackBuilder.create(context)
                    // The parent stack is taken from EventMainActivity's declared parents, while
                    // the target on top is EngagefullyNextMainActivity.
                    stackBuilder.addParentStack(EventMainActivity::class.java)
                    stackBuilder.addNextIntent(backIntent)
                    mBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                    // A distinct fixed ID, so an organization announcement replaces only the
                    // previous organization announcement.
                    notificationId = 999996
                    notification = mBuilder.build()
                    notificationKey = null
                } else if (notificationType.equals(
                        "invalidateSession",
                        true
                    )
                ) {
                    //Invalidate the local session:
                    Timber.i("Received push signal to invalidate local session")
                    // This branch shows nothing and returns right after invalidating, so the
                    // unrecognized-type log below is not reached. Because the ID check runs first,
                    // the push must also carry a usable event or organization ID to get here.
                    ESAccountManager.invalidateSession(context, "Invalidation via push notification")
                    return
                } else if (notificationType.equals(
                        "registrant-bag",
                        true
                    )
                ) {
                    //Debug notification log:
                    Timber.i("Received push signal to update registrant bag for event %s", eventId)

                    //An event ID is required for this one:
                    if (null == eventId) {
                        // The info line above logs before this check, so a missing ID appears
                        // there as null.
                        Timber.e("Event ID wasn't found, could not process event bag update notification")
                        return
                    }

                    //Build the basic notification:
                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, notificationType)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)

                    //Update the local copy of registrant bag:
                    try {
                        // Refreshes the stored bag for the event before the notification is built.
                        // A failure is logged and the notification is still shown.
                        ESAccountManager.updateEventBag(context, eventId, null, ArrayList())
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to retrieve new event bag content")
                    }

                    //Build the notification content:
                    val contentTitle: String =
                        context.getString(R.string.RegistrantBagNotificationTitle)
                    mBuilder
                        .setContentTitle(contentTitle)
                        .setContentText(message.alert)
                        .setSmallIcon(R.drawable.ic_stat_bag)
                        .setPriority(
                            NotificationCompat.PRIORITY_DEFAULT
                        )
                        .setCategory(
                            NotificationCompat.CATEGORY_SOCIAL
                        )
                        .setChannelId("registrant-bag")
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(message.alert)
                        )

                    //Emulate going up the back-stack:
                    val backIntent = Intent(context, EventBagBusinessCardsActivity::class.java)
                    // A tap opens the business cards screen for the event, with
                    // EventMainActivity's parents underneath.
                    backIntent.putExtra("ContextEventID", eventId)
                    backIntent.putExtra("EventID", eventId)
                    backIntent.putExtra("FromNotification", true)
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addParentStack(EventMainActivity::class.java)
                    stackBuilder.addNextIntent(backIntent)
                    mBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                    // A fixed ID with a null tag, so each bag update replaces the previous bag
                    // notification.
                    notificationId = 999994
                    notification = mBuilder.build()
                    notificationKey = null
                } else if (notificationType.equals(
                        "community-activity",
                        true
                    )
                ) {
                    //Process an organization community forum activity push:
                    if (null == orgId) {
                        // Community activity is organization-only; a push without orgId is
                        // dropped.
                        Timber.e("Organization ID wasn't found, could not process organization community activity push notification")
                        return
                    }
                    val mBuilder: NotificationCompat.Builder =
                        NotificationCompat.Builder(context, notificationType).setDefaults(
                            Notification.DEFAULT_ALL
                        ).setAutoCancel(true)

                    //Build the notification content:
                    mBuilder.setContentTitle(context.getString(R.string.OrgDiscussionNotificationTitle))
                        .setContentText(message.alert)
                        .setSmallIcon(R.drawable.ic_stat_community_activity)
                        .setPriority(
                            NotificationCompat.PRIORITY_DEFAULT
                        )
                        .setCategory(
                            NotificationCompat.CATEGORY_SOCIAL
                        ).setChannelId(
                            "community-activity"
                        )
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(message.alert)
                        )

                    //Emulate back-stack:
                    val backIntent =
                        Intent(context, EngagefullyNextMainActivity::class.java)
                    backIntent.putExtra("TenantID", orgId)
                    backIntent.putExtra("ContextTenantID", orgId)

                    //Build the back-stack:
                    val stackBuilder = TaskStackBuilder.create(context)
                    // The parents of EngagefullyNextMainActivity come first, then the organization
                    // main screen itself with the tenant ID.
                    stackBuilder.addParentStack(EngagefullyNextMainActivity::class.java)
                    stackBuilder.addNextIntent(backIntent)

                    //Optional URL to view inside of the application:
                    val url = message.getExtra("url")
                    // A non-blank url puts WebViewActivity on top of the stack, so a tap opens the
                    // page and Back returns to the organization screen. A blank or missing URL
                    // leaves the main screen as the target.
                    if (!url.isNullOrBlank()) {
                        val webviewIntent = Intent(context, WebViewActivity::class.java)
                        webviewIntent.putExtra("URL", url)
                        stackBuilder.addNextIntent(webviewIntent)
                    }
                    mBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                    // A distinct fixed ID, so community activity pushes replace one another but
                    // not announcements.
                    notificationId = 999992
                    notification = mBuilder.build()
                    notificationKey = null
                } else {
                    // Unknown types fall through with ID 0 and no notification, which the render
                    // check below turns into an error log.
                    notification = null
                    notificationKey = null
                    notificationId = 0
                }

                //Render it:
                if (notificationId > 0 && null != notification) {
                    // notify identifies the slot by the tag and ID pair. Only private messages set
                    // a key, so only they can show several at once; the other types pass a null
                    // tag.
                    NotificationManagerCompat.from(context)
                        .notify(notificationKey, notificationId, notification)
                } else {
                    Timber.e("Unrecognized notification type: %s", notificationType)
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException from any step is logged separately with a permission message.
            // This handler must stay before the general one, which would otherwise catch it first.
            Timber.e(e, "Failed to generate notification because the app doesn't have notification permissions")
        } catch (e: Exception) {
            // Any other failure, including one from building or posting, is logged and swallowed,
            // so the callback never throws to its caller.
            Timber.e(e, "Failed to generate notification")
        }
    }
}
