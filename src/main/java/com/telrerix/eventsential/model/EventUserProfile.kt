/*
 * Presents a directory entry as a user profile, built either from a full entry or from a social
 * profile. isStub records which constructor was used, so callers can tell a converted social
 * profile from a real entry.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.EventDirectoryEntry
import com.telrerix.eventsential.greendao.SocialProfile

class EventUserProfile {
    lateinit var profile: EventDirectoryEntry
    var isStub: Boolean = false

    constructor(directoryEntry: EventDirectoryEntry) {
        profile = directoryEntry
        isStub = false
    }

    constructor(stubProfile: SocialProfile) {
        // Fields a social profile lacks are passed as null, and the third argument is fixed to the
        // text "Profile".
        profile = EventDirectoryEntry(
                stubProfile.userId,
                stubProfile.eventId,
                "Profile",
                stubProfile.emailAddress,
                stubProfile.emailHash,
                stubProfile.givenName,
                stubProfile.familyName,
                stubProfile.title,
                stubProfile.company,
                null,
                null,
                stubProfile.pictureUrl,
                null,
                null,
                null,
                stubProfile.messagingOption,
                stubProfile.hideEmail,
                stubProfile.alternateIds,
                null,
                null)
        isStub = true
    }

    /**
     * Delegates to the wrapped entry, so printing a profile prints the entry.
     */
    override fun toString(): String = profile.toString()
}
