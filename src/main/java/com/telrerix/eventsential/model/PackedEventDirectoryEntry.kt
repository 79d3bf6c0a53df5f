/*
 * Pairs one stored directory entry with its list of social external identities.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.EventDirectoryEntry
import com.telrerix.eventsential.greendao.SocialExternalIdentity

class PackedEventDirectoryEntry(
        var directoryEntry: EventDirectoryEntry,
        var externalIdentities: List<SocialExternalIdentity>
)
