package com.telrerix.eventsential.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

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
}
