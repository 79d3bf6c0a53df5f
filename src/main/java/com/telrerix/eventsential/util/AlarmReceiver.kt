/*
 * Turns session reminder broadcasts into notifications, and re-arms alarms when the exact alarm
 * permission state changes. For a reminder, it uses the session ID extra to load the session,
 * checks the per-event reminder setting, and loads the event for the title. Only after all of that
 * does it build a notification whose tap opens the session detail screen on top of a back stack.
 * Each early exit logs and returns without notifying, and the permission branch calls
 * AlarmScheduler.scheduleAll with no task ID, so no task is marked finished.
 */
package com.telrerix.eventsential.util

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EventMainActivity
import com.telrerix.eventsential.activity.SessionDetailActivity

import timber.log.Timber

/**
 * Alarm Receiver class.
 *
 * Receives the session reminder alarms scheduled by [AlarmScheduler] and shows a notification for the session,
 * unless the user has disabled session reminders for its event.
 *
 * When the exact alarm permission state changes, all alarms are scheduled again.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {

        Timber.v("AlarmReceiver received intent with action ${intent.action}")
        when (intent.action) {
            "com.telrerix.eventsential.SessionReminder" -> {
                // A missing extra yields 0, which the check below treats as no session, so the
                // broadcast is dropped without a log.
                val sessionId = intent.getLongExtra("SessionID", 0L)

                if (sessionId > 0L) {

                    val session = ESApp.instance.daoSession.sessionDao.load(sessionId)

                    // isActive is compared with true because it is nullable; a null flag is
                    // handled like an inactive session and only logged.
                    if (session != null && session.isActive == true) {

                        Timber.i("Session reminder alarm triggered for session ${session.name} ($sessionId)")

                        // The setting is read before the event is loaded, so a suppressed reminder
                        // costs no further database work.
                        if (!SettingsManager.getSessionRemindersEnabled(ctx, session.eventId)) {
                            Timber.i(
                                "Session reminder alarm triggered for session ${session.name} ($sessionId),"
                                    + " but the user has disabled session reminders for that event. Suppressing the notification."
                            )
                            return
                        }

                        val event = ESApp.instance.daoSession.eventDao.load(session.eventId)

                        if (event == null) {
                            Timber.e("Couldn't load event ${session.eventId}, can't display session reminder for session $sessionId")
                            return
                        }

                        val notificationBuilder = NotificationCompat.Builder(ctx, "session-reminder")
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setContentTitle(event.name)
                            .setContentText(
                                ctx.getString(R.string.SessionReminderNotificationMessage).replace("[sessionName]", session.name)
                            )
                            .setSmallIcon(R.drawable.ic_stat_sessionreminder)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_REMINDER)
                            .setChannelId("session-reminder")

                        val destinationIntent = Intent(ctx, SessionDetailActivity::class.java).apply {
                            putExtra("ContextEventID", session.eventId)
                            putExtra("EventID", session.eventId)
                            putExtra("SessionID", session.id)
                            putExtra("FromNotification", true)
                        }

                        val stackBuilder = TaskStackBuilder.create(ctx)
                        stackBuilder.apply {
                            // Puts the manifest-declared parent chain of EventMainActivity beneath
                            // the detail screen, so Back after a notification tap walks that
                            // chain.
                            addParentStack(EventMainActivity::class.java)
                            addNextIntent(destinationIntent)
                            val inFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            // Extras alone don't make PendingIntents distinct, so the session ID
                            // is used as the request code to give each session its own; session 42
                            // gets request code 42, and FLAG_UPDATE_CURRENT refreshes the extras
                            // of an existing one.
                            val resultPendingIntent = getPendingIntent(sessionId.toInt(), inFlags)
                            notificationBuilder.setContentIntent(resultPendingIntent)
                        }

                        val notificationManager = NotificationManagerCompat.from(ctx)
                        val sessionTag = "S=[sessionId]".replace("[sessionId]", sessionId.toString())
                        // Tag and fixed ID together key the notification, so session 42 shows
                        // under tag S=42 and a second reminder for it replaces the first instead
                        // of stacking.
                        notificationManager.notify(sessionTag, 999993, notificationBuilder.build())
                    } else {
                        Timber.w("Session reminder alarm triggered for session ID $sessionId, but the session couldn't be found or is no longer active")
                    }
                }
            }
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                Timber.d("User granted exact alarms permission, re-scheduling all alarms")
                // Every qualifying alarm is set again, so each one switches between exact and
                // inexact scheduling according to the new permission state.
                AlarmScheduler.scheduleAll(ctx, null)
            }
        }
    }
}
