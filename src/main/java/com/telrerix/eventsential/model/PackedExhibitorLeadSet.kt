/*
 * Exhibitor leads for one event, with a version marker and the next page URL.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.ExhibitorLead

class PackedExhibitorLeadSet(

        var eventId: Long,
        var leads: List<ExhibitorLead>,
        var lastVersion: String?,
        var nextPageUrl: String?
)
