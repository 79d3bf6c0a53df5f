package com.telrerix.eventsential.model

/**
 * Data model for organization preferences response
 */
data class OrganizationPreferencesResponse(
    var orgId: Long,
    var hasNotifications: Boolean,
    var emailNotificationFrequency: String,
    var pushNotificationFrequency: String
)
