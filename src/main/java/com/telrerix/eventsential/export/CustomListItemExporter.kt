package com.telrerix.eventsential.export

import android.content.Context
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.model.TextFormat
import com.telrerix.eventsential.util.Extensions.appendLinebreak
import com.telrerix.eventsential.util.Tools

/** Exports custom list items, as a session's related content. */
class CustomListItemExporter(private val context: Context) {
    /** Appends each stored item named in [ids] (comma-separated): its name, and its text under it. */
    fun exportRelatedItems(ids: String, textFormat: TextFormat, sb: StringBuilder): StringBuilder {
        val dao = ESApp.instance.daoSession.customListItemDao
        val items = ids.split(",").mapNotNull { it.trim().toLongOrNull() }.mapNotNull { dao.load(it) }
        for ((index, item) in items.withIndex()) {
            if (index > 0) sb.appendLinebreak(textFormat)
            if (textFormat == TextFormat.HTML) sb.append("<b>").append(item.name ?: "").append("</b>") else sb.append(item.name ?: "")
            if (!item.aboutContent.isNullOrBlank()) {
                sb.appendLinebreak(textFormat)
                sb.append(if (textFormat == TextFormat.HTML) item.aboutContent else Tools.fromHtml(item.aboutContent).toString())
            }
        }
        return sb
    }
}
