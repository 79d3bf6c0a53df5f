/*
 * Turns sessions into shareable HTML or plain text, and into a calendar edit intent. Every text
 * method takes an optional StringBuilder and returns the one it wrote to, so results can be
 * chained into one text. The list methods sort sessions by start time, then name, and pass each
 * one to the single-session method with the same builder.
 */
package com.telrerix.eventsential.export

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.Extensions.appendLinebreak
import com.telrerix.eventsential.util.Tools

import java.text.DateFormat

class SessionExporter(val context: Context) {

    /**
     * Generates a text representation of a Session
     */
    fun export(item: Session, textFormat: TextFormat, stringBuilder: StringBuilder?, dateFormat: DateFormat?, timeFormat: DateFormat?): StringBuilder {
        // A null builder starts new text; a given builder is appended to after whatever it already
        // holds.
        var stringBuilder = stringBuilder ?: StringBuilder()
        // The defaults are the full date style and the short time style for the default locale.
        val dateFormat = dateFormat ?: DateFormat.getDateInstance(DateFormat.FULL)
        val timeFormat = timeFormat ?: DateFormat.getTimeInstance(DateFormat.SHORT)


        when(textFormat) {
            TextFormat.HTML -> {
                stringBuilder.append("<b>").append(item.name).append("</b>")

                // Add Parent Session
                if (item.parent != null && !item.parent.name.isNullOrBlank() && item.parent.name != "null") {
                    // The parent line appears only when a parent exists and its name is neither
                    // blank nor the text "null"; it gets a line break on each side.
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append("<i>").append(context.getString(R.string.ParentSessionIdentifier).replace("[parentSessionName]", item.parent.name)).append("</i>")
                    stringBuilder.appendLinebreak(textFormat)

                }

                // Add date and times
                item.startTime?.let {
                    // Date and start time share one line, and the end time is appended to that
                    // line, giving date, start, dash, end.
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(dateFormat.format(it)).append(" ")
                        .append(Tools.fromHtml(timeFormat.format(it)))
                }

                // Add end time
                item.endTime?.let {
                    // Without a start time, the end time follows the previous text directly, with
                    // its leading dash.
                    stringBuilder.append(Tools.fromHtml(" &ndash; ")).append(timeFormat.format(it))
                }

                if (!item.location.isNullOrBlank()) {
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(item.location)
                }

                if (!item.aboutContent.isNullOrBlank()) {
                    stringBuilder.appendLinebreak(textFormat)
                    // The HTML branch keeps the about text as it is, while the plain branch passes
                    // it through Tools.fromHtml first.
                    stringBuilder.append(item.aboutContent)
                }

                // Add related custom items
                if (!item.relatedCustomItemIds.isNullOrBlank()) {
                    // CustomListItemExporter appends the related items to this builder, and the
                    // builder it returns is used from here on.
                    stringBuilder.appendLinebreak(textFormat)
                    val customListExporter = CustomListItemExporter(context)
                    stringBuilder = customListExporter.exportRelatedItems(item.relatedCustomItemIds, textFormat, stringBuilder)
                }
            }
            else -> {
                stringBuilder.append(item.name)

                // Add Parent Session
                if (item.parent != null && !item.parent.name.isNullOrBlank() && item.parent.name != "null") {
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(context.getString(R.string.ParentSessionIdentifier).replace("[parentSessionName]", item.parent.name))
                    stringBuilder.appendLinebreak(textFormat)

                }

                // Add date and times
                item.startTime?.let {
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(dateFormat.format(it)).append(" ")
                        .append(timeFormat.format(it))
                }

                // Add end time
                item.endTime?.let {
                    stringBuilder.append(" -- ").append(timeFormat.format(it))
                }

                if (!item.location.isNullOrBlank()) {
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(item.location)
                }

                if (!item.aboutContent.isNullOrBlank()) {
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(Tools.fromHtml(item.aboutContent).toString())
                }

                // Add related custom items
                if (!item.relatedCustomItemIds.isNullOrBlank()) {
                    stringBuilder.appendLinebreak(textFormat)
                    val customListExporter = CustomListItemExporter(context)
                    stringBuilder = customListExporter.exportRelatedItems(item.relatedCustomItemIds, textFormat, stringBuilder)
                }
            }
        }

        return stringBuilder
    }

    /**
     * Generates a text representation of a list of Session items, sorted by start time and name
     */
    fun export(items: List<Session>, textFormat: TextFormat, stringBuilder: StringBuilder?, dateFormat: DateFormat?, timeFormat: DateFormat?): StringBuilder {
        // Defaults are resolved once here, so every session in the list is formatted with the same
        // instances.
        var stringBuilder = stringBuilder ?: StringBuilder()
        val dateFormat = dateFormat ?: DateFormat.getDateInstance(DateFormat.FULL)
        val timeFormat = timeFormat ?: DateFormat.getTimeInstance(DateFormat.SHORT)
        
        // compareValues ranks null below any value, so sessions without a start time come first;
        // equal times are ordered by name, and sortedWith is stable. For example, 10:00 "B", 10:00
        // "A" and null "C" give C, A, B.
        val sorted = items.sortedWith(compareBy({ it.startTime }, { it.name }))

        // A blank line goes between two sessions, so each one starts on a line of its own.
        sorted.forEachIndexed { index, session ->
            if (index > 0) stringBuilder.appendLinebreak(textFormat).appendLinebreak(textFormat)
            stringBuilder = export(session, textFormat, stringBuilder, dateFormat, timeFormat)
        }

        return stringBuilder
    }

    fun exportNotes(item: Session, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        val stringBuilder = stringBuilder ?: StringBuilder()

        if (!item.notes.isNullOrBlank()) {
            when (textFormat) {
                TextFormat.HTML -> {
                    // Each HTML entry is one paragraph: the bold name, an optional italic parent
                    // line, a break, then the notes.
                    stringBuilder.append("<p><b>")
                    stringBuilder.append(item.name).append("</b>")

                    if (!item.parent?.name.isNullOrBlank() && item.parent.name != "null") {
                        stringBuilder.appendLinebreak(textFormat)
                        stringBuilder.append("<i>").append(context.getString(R.string.ParentSessionIdentifier).replace("[parentSessionName]", item.parent.name)).append("</i>")
                    }
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(item.notes)
                    stringBuilder.append("</p>")
                }
                else -> {
                    // Plain entries begin and end with a line break, and the parent goes in
                    // parentheses on the name line.
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(item.name)

                    if (item.parent != null && !item.parent.name.isNullOrBlank() && item.parent.name != "null") {
                        stringBuilder.append(" (").append(context.getString(R.string.ParentSessionIdentifier).replace("[parentSessionName]", item.parent.name)).append(")")
                    }
                    stringBuilder.appendLinebreak(textFormat)
                    stringBuilder.append(item.notes)
                    stringBuilder.appendLinebreak(textFormat)
                }
            }
        }

        return stringBuilder
    }

    /**
     * Generates a text representation of the notes of a list of Session items, skipping items without notes
     */
    fun exportNotes(items: List<Session>, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        var stringBuilder = stringBuilder ?: StringBuilder()

        // Sessions with blank notes are dropped before sorting; the single-session call would skip
        // them anyway.
        val filtered = items.filter { !it.notes.isNullOrBlank() }

        val sorted = filtered.sortedWith(compareBy({ it.startTime }, { it.name }))

        // No separator is added here; each entry's paragraph or line breaks divide the items.
        sorted.forEach { session ->
            stringBuilder = exportNotes(session, textFormat, stringBuilder)
        }

        return stringBuilder
    }

    /**
     * Generate an intent that may be used to launch a native calendar edit interface with pre-filled values
     */
    fun exportCalendarEvent(item: Session): Intent {
        // ACTION_EDIT on the event item type asks a calendar app to open its editor prefilled with
        // the extras below.
        val calendarIntent = Intent()
        calendarIntent.action = Intent.ACTION_EDIT
        calendarIntent.type = "vnd.android.cursor.item/event"

        // Add name

        if (!item.name.isNullOrBlank() && item.name != "null") {
            // The title is added only for a name that is neither blank nor "null", converted
            // through Tools.fromHtml.
            calendarIntent.putExtra(CalendarContract.Events.TITLE, Tools.fromHtml(item.name).toString())
        }

        // Add start and end times

        if (item.startTime != null) {
            // Start and end are passed as epoch milliseconds from Date.getTime, and each is set
            // only when present.
            calendarIntent.putExtra("beginTime", item.startTime!!.time)
        }

        if (item.endTime != null) {
            calendarIntent.putExtra("endTime", item.endTime!!.time)
        }

        // Add location
        if (!item.location.isNullOrBlank() && item.location != "null") {
            calendarIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, Tools.fromHtml(item.location).toString())
        }

        // Add description

        var calendarEventDescription = ""

        if (!item.aboutContent.isNullOrBlank() && item.aboutContent != "null") {
            calendarEventDescription = item.aboutContent
        }

        if (!item.notes.isNullOrBlank()) {
            // The blank-line separator is added only after about text: about "A" and notes "B"
            // give "A\n\nB", and notes alone give "B".
            if (!calendarEventDescription.isBlank()) {
                calendarEventDescription += "\n\n"
            }

            calendarEventDescription += item.notes
        }

        if (calendarEventDescription.isNotBlank()) {
            // With neither part present, no description extra is set.
            calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, calendarEventDescription)
        }

        return calendarIntent
    }
}
