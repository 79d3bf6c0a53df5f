/*
 * Turns exhibitor records into text, as HTML or another TextFormat, and appends it to a
 * StringBuilder that the caller passes in or a new one. The single-item export writes the name,
 * then each non-blank field, with Extensions.appendLinebreak called before each field. The list
 * form sorts by name and passes one builder through repeated single calls. Notes export works the
 * same way but covers only exhibitors whose notes are non-blank, so its output can be chained onto
 * a builder shared with other exporters.
 */
package com.telrerix.eventsential.export

import android.content.Context
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.Exhibitor
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.Extensions

class ExhibitorExporter(val context: Context) {

    /**
     * Returns the builder it was given when that is non-null, so callers can accumulate output. A
     * null or blank field is skipped along with its line break, so an exhibitor with only a name
     * yields just the name, bolded in HTML.
     */
    fun export(item: Exhibitor, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        val sb = stringBuilder ?: StringBuilder()
        if (textFormat == TextFormat.HTML) {
            sb.append("<b>").append(item.name).append("</b>")
        } else {
            sb.append(item.name)
        }
        // Optional fields follow in a fixed order, and each adds its break before itself, so
        // nothing is appended after the last field written.
        if (!item.booth.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(item.booth)
        }
        if (!item.aboutContent.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(item.aboutContent)
        }
        if (!item.url.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            // The website and email headings are joined directly to the value, while the phone,
            // fax and social lines below put ": " between heading and value.
            sb.append(context.getString(R.string.ExhibitorWebsiteHeading)).append(item.url)
        }
        if (!item.email.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorEmailHeading)).append(item.email)
        }
        if (!item.phone.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorPhoneHeading)).append(": ").append(item.phone)
        }
        if (!item.fax.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorFaxHeading)).append(": ").append(item.fax)
        }
        if (!item.facebookUrl.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorFacebook)).append(": ").append(item.facebookUrl)
        }
        if (!item.linkedinUrl.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorLinkedIn)).append(": ").append(item.linkedinUrl)
        }
        if (!item.twitterUrl.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorTwitter)).append(": ").append(item.twitterUrl)
        }
        if (!item.youtubeUrl.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(context.getString(R.string.ExhibitorYouTube)).append(": ").append(item.youtubeUrl)
        }
        if (!item.custom1.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(item.custom1)
        }
        if (!item.custom2.isNullOrBlank()) {
            Extensions.appendLinebreak(sb, textFormat)
            sb.append(item.custom2)
        }
        return sb
    }

    /**
     * sortedBy returns a new list, so the caller's list keeps its order, and exhibitors with equal
     * names stay in their input order.
     */
    fun export(items: List<Exhibitor>, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        var sb = stringBuilder ?: StringBuilder()
        for (item in items.sortedBy { it.name }) {
            sb = export(item, textFormat, sb)
        }
        return sb
    }

    /**
     * Blank notes produce nothing. HTML puts each exhibitor in its own paragraph with a bold name;
     * other formats append break, name, break, notes, break.
     */
    fun exportNotes(item: Exhibitor, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        val sb = stringBuilder ?: StringBuilder()
        if (!item.notes.isNullOrBlank()) {
            when (textFormat) {
                TextFormat.HTML -> {
                    sb.append("<p><b>")
                    sb.append(item.name).append("</b>")
                    Extensions.appendLinebreak(sb, textFormat)
                    sb.append(item.notes)
                    sb.append("</p>")
                } else -> {
                    Extensions.appendLinebreak(sb, textFormat)
                    sb.append(item.name)
                    Extensions.appendLinebreak(sb, textFormat)
                    sb.append(item.notes)
                    Extensions.appendLinebreak(sb, textFormat)
                }
            }
        }
        return sb
    }

    fun exportNotes(items: List<Exhibitor>, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        var sb = stringBuilder ?: StringBuilder()
        // Filtering first means only exhibitors with notes are sorted, although exportNotes checks
        // the notes again itself.
        for (item in items.filter { !it.notes.isNullOrBlank() }.sortedBy { it.name }) {
            sb = exportNotes(item, textFormat, sb)
        }
        return sb
    }
}
