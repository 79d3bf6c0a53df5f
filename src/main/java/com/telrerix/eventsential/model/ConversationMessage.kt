/*
 * Pairs a message with its send status.
 */
package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.Message

class ConversationMessage {

    enum class Status {PENDING, SUCCESSFUL, FAILED}

    var message : Message?
    var status : Status?

    constructor (message: Message) {
        this.message = message
        // Without an explicit status, the message counts as SUCCESSFUL.
        this.status = Status.SUCCESSFUL
    }

    constructor (message: Message, status: Status) {
        this.message = message
        this.status = status
    }
}
