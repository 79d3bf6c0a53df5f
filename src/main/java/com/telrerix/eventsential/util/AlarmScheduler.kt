/*
 * Keeps system alarms in step with the sessions chosen for reminders in the local database. Each
 * alarm is a broadcast PendingIntent to AlarmReceiver, identified by the session's stored reminder
 * request code, so scheduling and cancelling both depend on that code being saved first and the
 * intent being rebuilt the same way. scheduleAll does bulk upkeep: it frees the codes of ended
 * sessions, hands out fresh codes, and then calls scheduleOne for each upcoming active session
 * with interest level 1. scheduleOne and cancelOne also work on their own, fetching the
 * AlarmManager when none is passed. Failures are logged, not thrown.
 */
package com.telrerix.eventsential.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.greendao.dao.SessionDao

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

import kotlin.random.Random

import timber.log.Timber

/**
 * Schedules and cancels the system alarms used for session reminders.
 *
 * Exact alarms are used when the app may schedule them; otherwise an inexact alarm is set earlier,
 * since it may be delivered late. Each session's alarm is identified by its reminder request code.
 */
object AlarmScheduler {
    fun scheduleAll(ctx: Context, taskId:UUID?) {
        try {
            Timber.v("Scheduling alarms for all selected upcoming sessions")
            val alarmMgr = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Before Android 12 there is no exact alarm permission, so exact alarms are assumed to
            // be allowed.
            var alarmPermissionSystemSettingGranted = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmPermissionSystemSettingGranted = alarmMgr.canScheduleExactAlarms()
            }

            val sessionsDao = ESApp.instance.daoSession.sessionDao
            val now = Date()

            // Remove unneeded RequestCodes
            val sessionsNeedingRequestCodeRemoved =
                sessionsDao.queryBuilder().where(
                    SessionDao.Properties.EndTime.lt(now),
                    SessionDao.Properties.ReminderRequestCode.isNotNull)
                    .list()
            for (eachSession in sessionsNeedingRequestCodeRemoved) {
                eachSession.reminderRequestCode = null
            }
            // An ended session's alarm has no further use, so its code is released here and may be
            // handed out again later.
            sessionsDao.updateInTx(sessionsNeedingRequestCodeRemoved)
            Timber.v("Cleared ${sessionsNeedingRequestCodeRemoved.size} obsolete session reminder alarm request codes")

            // Make a list of the remaining existing request codes, to avoid collisions with newly generated request codes
            val existingRequestCodes = mutableSetOf<Int?>()
            val remainingsessionsWithRequestCodes =
                sessionsDao.queryBuilder().where(
                    SessionDao.Properties.ReminderRequestCode.isNotNull)
                    .list()
            existingRequestCodes.addAll(remainingsessionsWithRequestCodes.map {
                it.reminderRequestCode
            })

            // These are upcoming active sessions at interest level 1 that still lack a code;
            // giving them codes in bulk here spares scheduleOne below a database query for each
            // one.
            val needIndividuallyGeneratedRequestCodeSessions =
                sessionsDao.queryBuilder().where(
                    SessionDao.Properties.StartTime.gt(now),
                    SessionDao.Properties.IsActive.eq(true),
                    SessionDao.Properties.InterestLevel.eq(1),
                    SessionDao.Properties.ReminderRequestCode.isNull)
                    .list()

            for (eachSession in needIndividuallyGeneratedRequestCodeSessions) {
                eachSession.reminderRequestCode = generateRequestCode(eachSession, existingRequestCodes)
            }
            // Codes are stored before any alarm is set, because cancelOne later rebuilds the same
            // PendingIntent from the stored code.
            sessionsDao.updateInTx(needIndividuallyGeneratedRequestCodeSessions)

            // Create/update Alarms for upcoming active sessions with interest level 1
            val sessionsToScheduleAlarmsFor =
                sessionsDao.queryBuilder().where(
                    SessionDao.Properties.StartTime.gt(now),
                    SessionDao.Properties.IsActive.eq(true),
                    SessionDao.Properties.InterestLevel.eq(1))
                    .list()

            for (eachSession in sessionsToScheduleAlarmsFor) {
                scheduleOne(ctx, eachSession, alarmPermissionSystemSettingGranted, alarmMgr, null)
            }
        }
        catch(ex: Exception) {
            Timber.e(ex, "Exception caught while trying to schedule alarms for all sessions")
        }

        //Mark the running task as finished in the app global
        if (taskId != null) {
            ESApp.instance.updateTaskFinished(taskId)
        }
    }

    /**
     * Schedules a reminder alarm for the session: exact when allowed, otherwise inexact.
     */
    fun scheduleOne(ctx: Context, session :Session, canScheduleExactAlarms: Boolean, alarmMgr: AlarmManager?, existingRequestCodes: Set<Int?>?) {
        try {
            // A session that has already started gets neither a code nor an alarm.
            if (session.getStartTime() < Date()) {
                Timber.d("Session ${session.getName()} has already started, so we won't schedule a reminder for it.")
                return
            }

            Timber.v("Attempting to make new scheduled alarm for session ${session.getName()}")

            // Get a request code for this session
            if (session.getReminderRequestCode() == null) {
                val requestCode = generateRequestCode(session, existingRequestCodes)
                session.setReminderRequestCode(requestCode)
                // Saving the new code before the alarm is set lets a later cancelOne rebuild the
                // same PendingIntent.
                ESApp.instance.daoSession.sessionDao.update(session)
                Timber.d("Session ${session.name} didn't have a request code, so it was assigned a new one ($requestCode)")
            }

            val alarmMgr = alarmMgr ?: ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = getPendingIntentForSession(ctx, session)

            // Exact alarms go off ten minutes before the session starts.
            val calPrecise = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calPrecise.timeInMillis = session.getStartTime().getTime()
            calPrecise.add(Calendar.MINUTE, -10)
            val exactTime = calPrecise.timeInMillis

            // Inexact alarms are set twenty minutes before the session starts, since they may be delivered late.
            val calInexact = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calInexact.timeInMillis = session.getStartTime().getTime()
            calInexact.add(Calendar.MINUTE, -20)
            val inexactTime = calInexact.timeInMillis

            if (canScheduleExactAlarms) {
                try {
                    // RTC_WAKEUP uses wall-clock time and wakes the device, and the AllowWhileIdle
                    // variants may fire during Doze.
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, exactTime, alarmIntent)
                    Timber.v("Scheduled exact alarm for session ${session.getName()} at ${calPrecise.getTime()}")
                } catch (secEx: SecurityException) {
                    //The canScheduleExactAlarms value is probably incorrect, so try an inexact alarm instead
                    Timber.e("Tried to set an exact alarm, but received a SecurityException. Trying to schedule an inexact alarm instead...")
                    alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, inexactTime, alarmIntent)
                    Timber.v("Scheduled inexact alarm for session ${session.getName()} at ${calInexact.getTime()}")
                }
            }
            else {
                alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, inexactTime, alarmIntent)
                Timber.v("Scheduled inexact alarm for session ${session.getName()} at ${calInexact.getTime()}")
            }
        }
        catch(ex: Exception) {
            Timber.e(ex, "Exception caught while trying to schedule an alarm for session ${session.getName()}")
        }
    }

    fun cancelAll(ctx: Context) {
        try {
            Timber.v("Attempting to cancel all existing alarms")
            val alarmMgr = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val allSessions = ESApp.instance.daoSession.sessionDao.queryBuilder().where(
                SessionDao.Properties.ReminderRequestCode.isNotNull).list()
            for (eachSession in allSessions) {
                // Codes stay stored after cancelling, so a later scheduleAll reuses them instead
                // of generating new ones.
                cancelOne(ctx, eachSession, alarmMgr)
            }
        }
        catch(ex: Exception) {
            Timber.e(ex, "Exception caught while trying to cancel all existing alarms")
        }
    }

    //Cancel any potentially existing alarm for this Session. This method is convenient to call in cases where
    //you aren't sure if there's an extant reminder, and you always want to clear it if it exists anyway
    fun cancelOne(ctx: Context, session :Session, alarmMgr: AlarmManager?) {
        // The PendingIntent is keyed on the request code, so without a stored code it cannot be
        // rebuilt to match anything.
        if (session.getReminderRequestCode() == null) {
            Timber.v("Session ${session.getName()} doesn't have a request code set, so no need to cancel it.")
            return
        }

        try {
            Timber.v("Attempting to cancel scheduled alarm for session ${session.getName()}")
            val alarmMgr = alarmMgr ?: ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = getPendingIntentForSession(ctx, session)
            // Cancelling matches on the request code plus an intent equal in action and component,
            // ignoring extras, which is why the intent is rebuilt exactly as it was when
            // scheduling.
            alarmMgr.cancel(pendingIntent)
        }
        catch(ex: Exception) {
            Timber.e(ex, "Exception caught while trying to cancel an alarm for session ${session.getName()}")
        }
    }

    private fun getPendingIntentForSession(ctx: Context, session :Session) : PendingIntent {
        val innerIntent = getInnerIntentForSession(ctx, session)
        // Android 12 and later require an explicit mutability flag; FLAG_UPDATE_CURRENT swaps in
        // the current extras when a matching PendingIntent already exists.
        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        return PendingIntent.getBroadcast(
            ctx,
            session.getReminderRequestCode(),
            innerIntent,
            pendingIntentFlags)
    }

    private fun getInnerIntentForSession(ctx: Context, session :Session) : Intent {
        val result = Intent(ctx, AlarmReceiver::class.java)
        // AlarmReceiver dispatches on this action string, so the two must match exactly.
        result.setAction("com.telrerix.eventsential.SessionReminder")
        result.putExtra("SessionID", session.id)
        return result
    }

    /**
     * When no set is passed, every code stored in the database is excluded, at the cost of one
     * query per call; the loop keeps drawing until it hits a code outside that set, and since
     * result starts as null the first pass always draws.
     */
    private fun generateRequestCode(session: Session, existingRequestCodes: Set<Int?>?) : Int {
        var result:Int? = null
        val requestCodesToExclude = mutableSetOf<Int?>()
        if (existingRequestCodes != null) {
            requestCodesToExclude.addAll(existingRequestCodes)
        }
        else {
            val existingSessionsWithRequestCodes = ESApp.instance.daoSession.sessionDao.queryBuilder().where(
                SessionDao.Properties.ReminderRequestCode.isNotNull).list()
            requestCodesToExclude.addAll(existingSessionsWithRequestCodes.map{it.reminderRequestCode})
        }

        while (result == null || requestCodesToExclude.contains(result)) {
            // Draws from 10000 up to Int.MAX_VALUE - 1, because the upper bound is exclusive.
            result = Random.nextInt(10000, Int.MAX_VALUE)
        }
        Timber.v("Generated request code $result for session ${session.getName()}")
        return result
    }
}
