/*
 * Streams a messaging sync response into a PackedConversationSet: a list of PackedConversation
 * objects plus a root currentThrough marker. readJsonStream reads the root, readConversations
 * walks the conversations array, readConversation fills one conversation by flattening the
 * otherParty sub-object onto it and collecting its messages, and readMessage builds each Message.
 * Each level matches keys case-insensitively, consumes JSON nulls so the field keeps its default,
 * and skips keys it does not handle.
 */
package com.telrerix.eventsential.parser

import android.util.JsonReader
import android.util.JsonToken

import com.telrerix.eventsential.greendao.Message
import com.telrerix.eventsential.model.PackedConversation
import com.telrerix.eventsential.model.PackedConversationSet
import com.telrerix.eventsential.util.Tools

import java.io.IOException
import java.util.Date

import timber.log.Timber

class MessagesParser {
    @Throws(IOException::class)
    fun readJsonStream(reader: JsonReader): PackedConversationSet {
        val conversations = ArrayList<PackedConversation>()
        // Null unless the root has a non-null currentThrough; each conversation also carries its
        // own currentThrough, read separately in readConversation.
        var currentThrough: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (name.equals("currentThrough", ignoreCase = true))
                currentThrough = reader.nextLong()
            else if (name.equals("conversations", ignoreCase = true))
                // addAll appends, so a repeated conversations key extends the list; unknown root
                // keys fall to a bare skipValue with no Timber warning, unlike the nested levels.
                conversations.addAll(readConversations(reader))
            else
                reader.skipValue()
        }
        reader.endObject()

        return PackedConversationSet(conversations, currentThrough)
    }

    @Throws(IOException::class)
    private fun readConversations(reader: JsonReader): MutableList<PackedConversation> {
        val conversations = ArrayList<PackedConversation>()
        reader.beginArray()
        while (reader.hasNext())
            // readConversation consumes one whole object per call, so hasNext returning false
            // means the array is exhausted and endArray can close it.
            conversations.add(readConversation(reader))
        reader.endArray()
        return conversations
    }

    @Throws(IOException::class)
    private fun readConversation(reader: JsonReader): PackedConversation {
        val conversation = PackedConversation()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (key.equals("eventID", ignoreCase = true))
                conversation.eventId = reader.nextLong()
            else if (key.equals("organizationID", ignoreCase = true))
                conversation.tenantId = reader.nextLong()
            else if (key.equals("otherPartyID", ignoreCase = true))
                // The other user's id comes from this conversation-level key; inside otherParty
                // the userID is skipped.
                conversation.otherUserId = reader.nextString()
            else if (key.equals("otherParty", ignoreCase = true)) {
                reader.beginObject()
                while (reader.hasNext()) {
                    val otherKey = reader.nextName()
                    if (reader.peek() === JsonToken.NULL) {
                        reader.nextNull()
                        continue
                    }

                    if (otherKey.equals("userID", ignoreCase = true))
                        // userID, eventID and organizationID inside otherParty are consumed but
                        // not stored; the conversation's ids come from its own top-level keys.
                        // Listing them keeps them out of the warning branch.
                        reader.skipValue()
                    else if (otherKey.equals("emailHash", ignoreCase = true))
                        conversation.otherUserEmailHash = reader.nextString()
                    else if (otherKey.equals("givenName", ignoreCase = true))
                        conversation.otherUserGivenName = reader.nextString()
                    else if (otherKey.equals("familyName", ignoreCase = true))
                        conversation.otherUserFamilyName = reader.nextString()
                    else if (otherKey.equals("title", ignoreCase = true))
                        conversation.otherUserTitle = reader.nextString()
                    else if (otherKey.equals("organization", ignoreCase = true))
                        conversation.otherUserOrganization = reader.nextString()
                    else if (otherKey.equals("pictureURL", ignoreCase = true))
                        conversation.otherUserPictureUrl = reader.nextString()
                    else if (otherKey.equals("messagingOption", ignoreCase = true))
                        conversation.otherUserMessagingOption = reader.nextBoolean()
                    else if (otherKey.equals("eventID", ignoreCase = true))
                        reader.skipValue()
                    else if (otherKey.equals("organizationID", ignoreCase = true))
                        reader.skipValue()
                    else {
                        Timber.w("Unrecognized key '" + otherKey + "' in conversation element (otherParty sub-object); skipping")
                        reader.skipValue()
                    }
                }
                reader.endObject()
            } else if (key.equals("currentThrough", ignoreCase = true))
                // currentThrough, nextPageURL and discontinuity are stored per conversation as
                // read; nothing here compares them with the root currentThrough.
                conversation.currentThrough = reader.nextLong()
            else if (key.equals("nextPageURL", ignoreCase = true))
                conversation.nextPageUrl = reader.nextString()
            else if (key.equals("discontinuity", ignoreCase = true))
                conversation.discontinuity = reader.nextLong()
            else if (key.equals("messages", ignoreCase = true)) {
                // A fresh list per messages key, assigned after all elements are read, so a
                // repeated messages key replaces rather than appends; an empty array gives an
                // empty list.
                reader.beginArray()
                val messages = ArrayList<Message>()
                while (reader.hasNext())
                    messages.add(readMessage(reader))
                conversation.messages = messages
                reader.endArray()
            } else {
                Timber.w("Unrecognized key '" + key + "' in conversation element; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()
        return conversation
    }

    @Throws(IOException::class)
    private fun readMessage(reader: JsonReader): Message {
        val message = Message()
        // No JSON key sets isRead, so every message built here starts unread whatever the payload
        // holds.
        message.isRead = false

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            if (key.equals("id", ignoreCase = true))
                // Message ids are strings here, whereas tenantId and eventId are read as longs.
                message.id = reader.nextString()
            else if (key.equals("otherPartyID", ignoreCase = true))
                message.otherPartyId = reader.nextString()
            else if (key.equals("isOutgoing", ignoreCase = true))
                message.isOutgoing = reader.nextBoolean()
            else if (key.equals("organizationID", ignoreCase = true))
                message.tenantId = reader.nextLong()
            else if (key.equals("eventID", ignoreCase = true))
                message.eventId = reader.nextLong()
            else if (key.equals("content", ignoreCase = true))
                message.content = reader.nextString()
            else if (key.equals("sentOn", ignoreCase = true))
                try {
                    // nextString runs before the parse, so a parse failure is only logged: sentOn
                    // keeps its previous value and the loop resumes at the next key.
                    message.sentOn = Tools.parseDateString(reader.nextString(), null, Date())
                } catch (e: Exception) {
                    Timber.e(e, "Error attempting to parse sentOn")
                }
            else if (key.equals("timestamp", ignoreCase = true))
                // timestamp is read as a raw long next to the parsed sentOn date; the two are
                // stored independently.
                message.timestamp = reader.nextLong()
            else {
                Timber.w("Unrecognized key '" + key + "' in message; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        return message
    }
}
