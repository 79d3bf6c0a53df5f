package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.TenantSocialProfile

/**
 * Container object with either an [EventUserProfile] or a [TenantSocialProfile], used in the social module
 */
class SocialProfileContainer {
    /**
     * Exactly one profile is set, chosen by the constructor used; the other is null, and userId
     * comes from the set one.
     */
    val eventProfile: EventUserProfile?
    val orgProfile: TenantSocialProfile?
    val userId: String?

    constructor(eventProfile: EventUserProfile) {
        this.eventProfile = eventProfile
        orgProfile = null
        userId = eventProfile.profile.id
    }

    constructor(orgProfile: TenantSocialProfile) {
        this.orgProfile = orgProfile
        eventProfile = null
        userId = orgProfile.userId
    }
}
