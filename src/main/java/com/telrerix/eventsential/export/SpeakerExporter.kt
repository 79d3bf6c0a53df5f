/*
 * Appends a speaker's contact card to a StringBuilder: the full name, bold in HTML, then title,
 * company, labelled phone, website, email and Twitter handle, and two unlabelled custom fields.
 * Each field comes after a line break and only when it is not null or blank.
 */
package com.telrerix.eventsential.export

import android.content.Context

import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.Speaker
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.Extensions.appendLinebreak

class SpeakerExporter(val context: Context) {

    /**
     * Adds a text representation of a speaker to a StringBuilder
     */
    fun export(s: Speaker, textFormat: TextFormat, stringBuilder: StringBuilder?): StringBuilder {
        // A null builder starts new text; the builder written to is returned.
        val stringBuilder = stringBuilder ?: StringBuilder()

        if (textFormat == TextFormat.HTML) {
            // Null name parts become empty strings while the space between them stays, so a
            // speaker with only a last name starts with a space.
            stringBuilder.append("<b>").append(s.firstName ?: "").append(" ").append(s.lastName ?: "").append("</b>")
        } else {
            stringBuilder.append(s.firstName ?: "").append(" ").append(s.lastName ?: "")
        }

        if (!s.title.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(s.title)
        }

        if (!s.company.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(s.company)
        }

        if (!s.phone.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(context.getString(R.string.SocialProfilePhone)).append(": ").append(s.phone)
        }

        if (!s.websiteUrl.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(context.getString(R.string.SocialProfileWebsite)).append(": ").append(s.websiteUrl)
        }

        if (!s.email.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(context.getString(R.string.SocialProfileEmail)).append(": ").append(s.email)
        }

        if (!s.twitter.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            // The Twitter label comes from the ExhibitorTwitter resource.
            stringBuilder.append(context.getString(R.string.ExhibitorTwitter)).append(": ").append(s.twitter)
        }

        if (!s.custom1.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            // custom1 and custom2 are written without a label.
            stringBuilder.append(s.custom1)
        }

        if (!s.custom2.isNullOrBlank()) {
            stringBuilder.appendLinebreak(textFormat)
            stringBuilder.append(s.custom2)
        }

        return stringBuilder
    }
}
