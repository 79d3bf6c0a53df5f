/*
 * Implements Airship's notification callbacks by writing one verbose Timber log line for each
 * event; none of the callbacks changes the notification or any app state.
 */
package com.telrerix.eventsential.util

import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import timber.log.Timber

class AirshipNotificationListener : NotificationListener {
    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Timber.v("Notification posted")
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        Timber.v("Notification opened")
        // Returning false reports the open as not handled here, so the SDK's default open handling
        // still applies.
        return false
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        Timber.v("Notification foreground action observed")
        // As with opens, false leaves the foreground button action to the SDK's default handling.
        return false
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.v("Notification background action observed")
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Timber.v("Notification dismissed")
    }
}
