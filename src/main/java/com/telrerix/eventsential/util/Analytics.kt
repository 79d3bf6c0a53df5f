/*
 * Turns each user action into one info-level log line through Timber. Every public method is a
 * fixed-name wrapper around log, passing the organization, the event or both, and sometimes a
 * detail.
 */
package com.telrerix.eventsential.util

import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.Tenant
import timber.log.Timber

/**
 * Records what the user opens. There is no analytics service here: each event goes to the log.
 */
object Analytics {
    /**
     * A missing organization or event prints as "null", and a missing detail leaves an empty last
     * field, e.g. "Analytics: event_entered org=null event=7 ".
     */
    private fun log(name: String, org: Tenant?, event: Event?, detail: Any? = null) =
            Timber.i("Analytics: %s org=%s event=%s %s", name, org?.id, event?.id, detail ?: "")

    fun logEvent_organization_selected(org: Tenant) = log("organization_selected", org, null)

    fun logEvent_organization_entered(org: Tenant) = log("organization_entered", org, null)

    fun logEvent_event_entered(event: Event) = log("event_entered", null, event)

    fun logEvent_memberCentric_launched(org: Tenant?, event: Event?, appName: String?) = log("memberCentric_launched", org, event, appName)

    fun logView_htmlContent(org: Tenant?, event: Event?, itemId: Long) = log("view_htmlContent", org, event, itemId)

    fun logView_aboutThisApp(org: Tenant?, event: Event?) = log("view_aboutThisApp", org, event)
}
