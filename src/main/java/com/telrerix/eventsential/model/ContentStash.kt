package com.telrerix.eventsential.model

/**
 * Content handed from a menu item to the screen that shows it, too large to travel in an intent.
 */
object ContentStash {
    var activeTextBlob: String? = null
    var activeFeedJson: String? = null
}
