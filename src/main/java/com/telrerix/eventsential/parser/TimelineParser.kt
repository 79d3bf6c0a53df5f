package com.telrerix.eventsential.parser

import android.util.JsonReader
import android.util.JsonToken
import com.telrerix.eventsential.greendao.SocialProfile
import com.telrerix.eventsential.greendao.TimelineComment
import com.telrerix.eventsential.greendao.TimelineLike
import com.telrerix.eventsential.greendao.TimelinePost
import com.telrerix.eventsential.model.PackedTimelinePost
import com.telrerix.eventsential.model.PackedTimelinePostSet
import com.telrerix.eventsential.util.Tools
import java.io.IOException
import java.util.Date
import timber.log.Timber

class TimelineParser {
    @Throws(IOException::class)
    fun readJsonStream(reader: JsonReader): PackedTimelinePostSet {
        // Variables for assision in processing
        val posts = ArrayList<PackedTimelinePost>()
        // Shared with readPost, which appends each post's embedded "poster" here, so this list
        // collects root and per-post profiles in arrival order with no de-duplication.
        val posters = ArrayList<SocialProfile>()

        // Object to be constructed and returned
        val packedPostSet = PackedTimelinePostSet()

        // Parse the root JSONObject {}
        reader.beginObject()
        // Keys match case-insensitively, and "posters" and "posts" may come in either order
        // because both only append.
        while (reader.hasNext()) {
            val key = reader.nextName()

            // Handle nulls of any type
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            // Parse the posters array
            if (key.equals("posters", ignoreCase = true)) {
                // Parse the array
                reader.beginArray()
                while (reader.hasNext()) {
                    posters.add(readProfile(reader))
                }
                reader.endArray()
            } else if (key.equals("posts", ignoreCase = true)) {
                // Parse the array
                reader.beginArray()
                while (reader.hasNext()) {
                    // The posters list is passed in so profiles embedded in posts land in the same
                    // collection as the root "posters" array.
                    posts.add(readPost(reader, posters))
                }
                reader.endArray()
            } else if (key.equals("metadata", ignoreCase = true)) {
                reader.beginObject()
                while (reader.hasNext()) {
                    // Get the key name
                    val metaKey = reader.nextName()

                    // Handle nulls of any type
                    if (reader.peek() === JsonToken.NULL) {
                        reader.nextNull()
                        continue
                    }

                    // Determine which key/value pair we are processing and store it in its corresponding slot
                    if (metaKey.equals("eventID", ignoreCase = true)) {
                        // Bad numbers or type mismatches here and in the other next* calls are not
                        // caught, so one bad value aborts the whole parse.
                        packedPostSet.eventId = reader.nextLong()
                    } else if (metaKey.equals("pageSize", ignoreCase = true)) {
                        packedPostSet.pageSize = reader.nextInt()
                    } else if (metaKey.equals("cursor", ignoreCase = true)) {
                        packedPostSet.cursor = reader.nextLong()
                    } else if (metaKey.equals("discontinuity", ignoreCase = true)) {
                        packedPostSet.discontinuity = reader.nextLong()
                    } else if (metaKey.equals("nextPageURL", ignoreCase = true)) {
                        packedPostSet.nextPageUrl = reader.nextString()
                    } else {
                        //We encountered a value we did not expect
                        Timber.w("Unrecognized key '$metaKey' in metadata element; skipping")
                        reader.skipValue()
                    }
                }
                reader.endObject()
            } else if (key.equals("removedPostIDs", ignoreCase = true)) {
                // The set drops duplicate IDs, and removedPostIds is assigned only when this key
                // is present and non-null.
                val removedPostIDs = HashSet<String>()

                // Parse the removedPostIDs array
                reader.beginArray()
                while (reader.hasNext()) {
                    removedPostIDs.add(reader.nextString())
                }
                reader.endArray()
                packedPostSet.removedPostIds = removedPostIDs
            } else {
                //We encountered a value we did not expect
                Timber.w("Unrecognized key '$key' in root element; skipping")
                // skipValue consumes the whole value, nested objects and arrays included, which
                // keeps the reader aligned on the next key.
                reader.skipValue()
            }
        }
        reader.endObject()

        // Attach the sub-element lists
        packedPostSet.posts = posts
        // Attached after parsing ends, so this includes profiles that readPost collected from
        // embedded "poster" objects.
        packedPostSet.posters = posters

        // Return the assembled object
        return packedPostSet
    }

    @Throws(IOException::class)
    fun readPost(
        reader: JsonReader, posters: ArrayList<SocialProfile>
    ): PackedTimelinePost {
        // Variables for assision in processing
        val mainPost = TimelinePost()
        val comments = ArrayList<TimelineComment>()
        val likes = ArrayList<TimelineLike>()

        // Object to be constructed and returned assembe
        val post = PackedTimelinePost(mainPost, comments, likes, 0)

        // Parse the post JSONObject {}
        reader.beginObject()
        while (reader.hasNext()) {
            // Retrieve next item in the object
            val key = reader.nextName()

            // Handle nulls of any type
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            // Determine which key/value pair we are processing and store it in its corresponding slot
            if (key.equals("id", ignoreCase = true)) {
                mainPost.id = reader.nextString()
            } else if (key.equals("eventID", ignoreCase = true)) {
                mainPost.eventId = reader.nextLong()
            } else if (key.equals("poster", ignoreCase = true)) {
                // The profile goes only to the shared list; the post's userId still comes from
                // "posterID".
                posters.add(readProfile(reader))
            } else if (key.equals("posterID", ignoreCase = true)) {
                mainPost.userId = reader.nextString()
            } else if (key.equals("content", ignoreCase = true)) {
                mainPost.content = reader.nextString()
            } else if (key.equals("photoURL", ignoreCase = true)) {
                mainPost.photoUrl = reader.nextString()
            } else if (key.equals("eventItem", ignoreCase = true)) { //Entered the eventItem sub-object
                reader.beginObject()
                while (reader.hasNext()) {
                    // Retrieve the key for the next item in the object
                    val innerKey = reader.nextName()

                    // Handle nulls of any type
                    if (reader.peek() === JsonToken.NULL) {
                        reader.nextNull()
                        continue
                    }

                    // Determine which key/value pair we are processing and store it in its corresponding slot
                    if (innerKey.equals("id", ignoreCase = true)) {
                        mainPost.eventItemId = reader.nextLong()
                    } else if (innerKey.equals("name", ignoreCase = true)) {
                        mainPost.eventItemName = reader.nextString()
                    } else if (innerKey.equals("type", ignoreCase = true)) {
                        mainPost.eventItemType = reader.nextString()
                    } else {
                        //We encountered a value we did not expect
                        Timber.w("Unrecognized key '$innerKey' in timeline post " + "(eventItem sub-object); skipping")
                        reader.skipValue()
                    }
                }
                reader.endObject()
            } else if (key.equals("timestamp", ignoreCase = true)) {
                mainPost.timestamp = reader.nextLong()
            } else if (key.equals("postedOn", ignoreCase = true)) {
                try {
                    // nextString() consumes the token before parsing, so a bad date only leaves
                    // postedOn unset and the reader stays in step.
                    mainPost.postedOn = Tools.parseDateString(reader.nextString(), null, Date())
                } catch (e: Exception) {
                    Timber.e(e, "Error attempting to parse postedOn")
                }
            } else if (key.equals("latestContentOn", ignoreCase = true)) {
                try {
                    // Same as postedOn: the value is consumed first, and a parse failure leaves
                    // latestContentOn unset.
                    mainPost.latestContentOn =
                        Tools.parseDateString(reader.nextString(), null, Date())
                } catch (e: Exception) {
                    Timber.e(e, "Error attempting to parse latestContentOn")
                }
            } else if (key.equals("commentsCount", ignoreCase = true)) {
                mainPost.commentsCount = reader.nextInt()
            } else if (key.equals("comments", ignoreCase = true)) {
                reader.beginArray()
                while (reader.hasNext()) {
                    comments.add(readComment(reader))
                } //End parsing the comments array
                reader.endArray()
            } else if (key.equals("likesCount", ignoreCase = true)) {
                mainPost.likesCount = reader.nextInt()
            } else if (key.equals("likerIDs", ignoreCase = true)) { //Entered the likerIDs array
                reader.beginArray()
                while (reader.hasNext()) {
                    // Each liker ID becomes one TimelineLike; its post id is filled in after the
                    // object closes.
                    likes.add(TimelineLike(null, null, reader.nextString()))
                }
                reader.endArray()
            } else if (key.equals("likedByUser", ignoreCase = true)) {
                mainPost.likedByUser = reader.nextBoolean()
            } else if (key.equals("isRemoved", ignoreCase = true)) {
                mainPost.isRemoved = reader.nextBoolean()
            } else {
                //We encountered a value we did not expect
                Timber.w("Unrecognized key '$key' in timeline post; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()

        // Update likes with the timeline post id
        for (likeEntity in likes) {
            // The post id is set only after the whole object is read, because "id" may come after
            // "likerIDs" in the JSON. If "id" is absent or null, each like gets the post's default
            // id.
            likeEntity.timelinePostId = mainPost.id
        }
        return post
    }

    @Throws(IOException::class)
    private fun readProfile(reader: JsonReader): SocialProfile {
        // Variables for assision in processing
        val profile = SocialProfile()

        // Set the type for this profile
        profile.type = "Profile"

        // Parse the poster JSONObject {}
        reader.beginObject()
        while (reader.hasNext()) {
            // Get key name
            val key = reader.nextName()

            // Handle nulls of any type
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            // Determine which key/value pair we are processing and store it in its corresponding slot
            if (key.equals("userID", ignoreCase = true)) {
                profile.userId = reader.nextString()
                // The profile id always mirrors userId, so two profiles with the same userID share
                // an id.
                profile.id = profile.userId
            } else if (key.equals("eventID", ignoreCase = true)) {
                profile.eventId = reader.nextLong()
            } else if (key.equals("organizationID", ignoreCase = true)) {
                // Known key that is skipped on purpose, so it is not logged as unrecognized.
                reader.skipValue()
            } else if (key.equals("givenName", ignoreCase = true)) {
                profile.givenName = reader.nextString()
            } else if (key.equals("familyName", ignoreCase = true)) {
                profile.familyName = reader.nextString()
            } else if (key.equals("title", ignoreCase = true)) {
                profile.title = reader.nextString()
            } else if (key.equals("organization", ignoreCase = true)) {
                profile.company = reader.nextString()
            } else if (key.equals("pictureURL", ignoreCase = true)) {
                profile.pictureUrl = reader.nextString()
            } else if (key.equals("messagingOption", ignoreCase = true)) {
                profile.messagingOption = reader.nextBoolean()
            } else if (key.equals("emailHash", ignoreCase = true)) {
                profile.emailHash = reader.nextString()
            } else {
                //We encountered a value we did not expect
                Timber.w("Unrecognized key '$key' in timeline embedded profile; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()
        return profile
    }

    @Throws(IOException::class)
    private fun readComment(reader: JsonReader): TimelineComment {
        // Variables for assision in processing
        val comment = TimelineComment()

        // Parse the comment JSONObject {}
        reader.beginObject()
        while (reader.hasNext()) {
            // Get key name
            val key = reader.nextName()

            // Handle nulls of any type
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                continue
            }

            // Determine which key/value pair we are processing and store it in its corresponding slot
            if (key.equals("id", ignoreCase = true)) {
                comment.id = reader.nextString()
            } else if (key.equals("postID", ignoreCase = true)) {
                // A comment takes its post id from its own "postID" field, unlike likes, which
                // inherit the enclosing post's id.
                comment.timelinePostId = reader.nextString()
            } else if (key.equals("eventID", ignoreCase = true)) {
                // "eventID" and "organizationID" are skipped without a warning, unlike unknown
                // keys.
                reader.skipValue()
            } else if (key.equals("organizationID", ignoreCase = true)) {
                reader.skipValue()
            } else if (key.equals("posterID", ignoreCase = true)) {
                comment.userId = reader.nextString()
            } else if (key.equals("content", ignoreCase = true)) {
                comment.content = reader.nextString()
            } else if (key.equals("postedOn", ignoreCase = true)) {
                try {
                    // nextString() runs before the date parse, so a parse failure leaves postedOn
                    // unset and the reader stays in step.
                    comment.postedOn = Tools.parseDateString(reader.nextString(), null, Date())
                } catch (e: Exception) {
                    Timber.e(e, "Error attempting to parse postedOn")
                }
            } else if (key.equals("isRemoved", ignoreCase = true)) {
                comment.isRemoved = reader.nextBoolean()
            } else {
                //We encountered a value we did not expect
                Timber.w("Unrecognized key '$key' in timeline comment; skipping")
                reader.skipValue()
            }
        }
        reader.endObject()
        return comment
    }
}
