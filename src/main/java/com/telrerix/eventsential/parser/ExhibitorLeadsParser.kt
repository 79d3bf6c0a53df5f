/*
 * Turns one page of exhibitor-lead JSON into a PackedExhibitorLeadSet by streaming through an
 * android.util.JsonReader positioned before the root object. readJsonStream walks the root object
 * and hands the "items" array to readLeads, which builds one ExhibitorLead per array element; the
 * paging fields lastVersion and nextPageURL are kept alongside. Both methods follow the same
 * rules. Keys match case-insensitively, a JSON null leaves the field at its default, and unknown
 * keys are logged and skipped, so extra server fields don't stop the parse.
 */
package com.telrerix.eventsential.parser

import android.util.JsonReader
import android.util.JsonToken

import com.telrerix.eventsential.greendao.ExhibitorLead
import com.telrerix.eventsential.model.PackedExhibitorLeadSet
import com.telrerix.eventsential.util.Tools

import java.io.IOException

import timber.log.Timber

class ExhibitorLeadsParser {
    @Throws(IOException::class)
    fun readJsonStream(eventId: Long, reader: JsonReader): PackedExhibitorLeadSet {
        val leads = ArrayList<ExhibitorLead>()
        var lastVersion: String? = null
        var nextPageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            // The null must be consumed with nextNull before moving on; otherwise the next
            // nextName call would meet the pending value and the reader would throw.
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (key.equals("items", ignoreCase = true))
                // addAll rather than assignment, so a repeated items key appends to the earlier
                // leads instead of replacing them; for the two string keys the last occurrence
                // wins.
                leads.addAll(readLeads(reader))
            else if (key.equals("lastVersion", ignoreCase = true))
                lastVersion = reader.nextString()
            else if (key.equals("nextPageURL", ignoreCase = true))
                nextPageUrl = reader.nextString()
            else {
                Timber.w("Unrecognized key '" + key + "' in exhibitor leads root; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        return PackedExhibitorLeadSet(eventId, leads, lastVersion, nextPageUrl)
    }

    @Throws(IOException::class)
    private fun readLeads(reader: JsonReader): List<ExhibitorLead> {
        val leads = ArrayList<ExhibitorLead>()

        reader.beginArray()
        while (reader.hasNext()) {
            // A fresh lead per array element; fields whose key is missing or null keep whatever
            // ExhibitorLead's constructor gave them.
            val lead = ExhibitorLead()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                if (reader.peek() === JsonToken.NULL) {
                    reader.nextNull()
                    continue
                }

                if (key.equals("id", ignoreCase = true))
                    lead.id = reader.nextLong()
                else if (key.equals("eventID", ignoreCase = true))
                    lead.eventId = reader.nextLong()
                else if (key.equals("exhibitorID", ignoreCase = true))
                    lead.exhibitorId = reader.nextLong()
                else if (key.equals("givenName", ignoreCase = true))
                    lead.givenName = reader.nextString()
                else if (key.equals("familyName", ignoreCase = true))
                    lead.familyName = reader.nextString()
                else if (key.equals("title", ignoreCase = true))
                    lead.title = reader.nextString()
                else if (key.equals("organization", ignoreCase = true))
                    lead.organization = reader.nextString()
                else if (key.equals("websiteURL", ignoreCase = true))
                    lead.websiteUrl = reader.nextString()
                else if (key.equals("phoneNumber", ignoreCase = true))
                    lead.phoneNumber = reader.nextString()
                else if (key.equals("emailAddress", ignoreCase = true))
                    lead.emailAddress = reader.nextString()
                else if (key.equals("address1", ignoreCase = true))
                    lead.address1 = reader.nextString()
                else if (key.equals("address2", ignoreCase = true))
                    lead.address2 = reader.nextString()
                else if (key.equals("city", ignoreCase = true))
                    lead.city = reader.nextString()
                else if (key.equals("region", ignoreCase = true))
                    lead.region = reader.nextString()
                else if (key.equals("postalCode", ignoreCase = true))
                    lead.postalCode = reader.nextString()
                else if (key.equals("country", ignoreCase = true))
                    lead.country = reader.nextString()
                else if (key.equals("custom1", ignoreCase = true))
                    lead.custom1 = reader.nextString()
                else if (key.equals("custom2", ignoreCase = true))
                    lead.custom2 = reader.nextString()
                else if (key.equals("notes", ignoreCase = true))
                    lead.notes = reader.nextString()
                else if (key.equals("originatedOn", ignoreCase = true))
                    // Uses the one-argument parseDateString with no try/catch, so anything it
                    // throws leaves the whole readJsonStream call, unlike the guarded date fields
                    // in the leaderboard and messages parsers.
                    lead.originatedOn = Tools.parseDateString(reader.nextString())
                else if (key.equals("version", ignoreCase = true))
                    lead.version = reader.nextString()
                else {
                    Timber.w("Unrecognized key '" + key + "' in exhibitor lead; skipping")
                    reader.skipValue()
                }
            }
            reader.endObject()
            // Each element yields exactly one lead even if its object is empty, e.g. [{}, {"id":
            // 5}] gives two leads, the first with all default fields.
            leads.add(lead)
        }
        reader.endArray()

        return leads
    }
}
