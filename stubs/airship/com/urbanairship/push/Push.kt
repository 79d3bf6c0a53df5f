/*
 * Stand-in for the push half of the Airship SDK (com.urbanairship.push), which no public registry
 * serves. It holds only what the app calls: the listener interfaces, the push message with its
 * payload, and the push manager the app registers its listeners with. No push service is behind
 * it: a push "arrives" when something hands a message to PushManager.deliver, as Airship's
 * service would on a device.
 */
package com.urbanairship.push

import android.os.Bundle

/** A push as it arrived: its payload bundle, its alert text, and its other keys as extras. */
class PushMessage(val pushBundle: Bundle) {
    val alert: String? get() = pushBundle.getString(EXTRA_ALERT)

    fun getExtra(key: String): String? = pushBundle.getString(key)

    fun getExtra(key: String, defaultValue: String): String = pushBundle.getString(key) ?: defaultValue

    override fun toString(): String = "PushMessage(alert=$alert, keys=${pushBundle.keySet()})"

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
    }
}

interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

/** A notification the SDK posted for a push. */
class NotificationInfo(val message: PushMessage, val notificationId: Int, val notificationTag: String?)

/** A button on a posted notification. */
class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)

    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean

    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean

    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)

    fun onNotificationDismissed(notificationInfo: NotificationInfo)
}

/** Where the app registers for pushes; deliver hands an arrived push to each listener. */
class PushManager {
    private val pushListeners = ArrayList<PushListener>()
    var notificationListener: NotificationListener? = null

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    fun deliver(message: PushMessage) {
        for (listener in pushListeners) listener.onPushReceived(message, false)
    }
}
