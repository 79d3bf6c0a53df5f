/*
 * Builds a text block for a social profile from loose fields: the name first, bold in HTML, then
 * title, company, labelled email and phone, and notes, each after a line break.
 */
package com.telrerix.eventsential.export

import android.content.Context

import com.telrerix.eventsential.R
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.Extensions.appendLinebreak

class SocialProfileExporter(val context: Context) {

    /**
     * generates a text representation of this profile
     */
    fun export(name: String?, title: String?, company: String?,
               email: String?, phone: String?, notes: String?,
               textFormat: TextFormat,
               stringBuilder: StringBuilder?
    ): StringBuilder {
        // Appends to the given builder or to a new one, and returns it.
        val sb = stringBuilder ?: StringBuilder()

        if (textFormat == TextFormat.HTML)
            // The name is appended without a check, so StringBuilder writes a null name as "null".
            sb.append("<b>").append(name).append("</b>")
        else
            sb.append(name)

        // Null or blank fields are skipped together with their break, so missing fields leave no
        // empty lines.
        if (title != null && !title.isBlank()) {
            sb.appendLinebreak(textFormat)
            sb.append(title)
        }

        if (company != null && !company.isBlank()) {
            sb.appendLinebreak(textFormat)
            sb.append(company)
        }

        if (email != null && !email.isBlank()) {
            sb.appendLinebreak(textFormat)
            sb.append(context.getString(R.string.SocialProfileEmail)).append(": ").append(email)
        }

        if (phone != null && !phone.isBlank()) {
            sb.appendLinebreak(textFormat)
            sb.append(context.getString(R.string.SocialProfilePhone)).append(": ").append(phone)
        }

        if (notes != null && !notes.isBlank()) {
            sb.appendLinebreak(textFormat)
            sb.append(notes)
        }

        return sb
    }
}
