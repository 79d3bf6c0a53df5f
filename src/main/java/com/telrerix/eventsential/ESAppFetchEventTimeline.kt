/*
 * Passes the event, optional item, cursor, direction, explicit URL and abandon flag straight to
 * the account manager's timeline pull, then broadcasts a timeline notice with its success flag.
 */
package com.telrerix.eventsential

import android.content.Context
import com.telrerix.eventsential.api.ESAccountManager

suspend fun ESApp.fetchEventTimeline(context: Context, eventId: Long, eventItemId: Long?, timelineCursor: Long?, olderThanCursor: Boolean?, explicitUrl: String?, abandonFetched: Boolean) {
    val r = ESAccountManager.pullTimelineFromAPI(context, eventId, eventItemId, timelineCursor, olderThanCursor, explicitUrl, abandonFetched)

    sendUpdateBroadcast("RD_Palermo_Timeline",
            eventId = eventId,
            success = r.success)
}
