/*
 * Value type pairing a FileAttachment with two non-null URL strings: an authorized upload URL and
 * a file URL.
 */
package com.telrerix.eventsential.model

data class FileAttachmentUploadUrl (
    val attachment: FileAttachment,
    val authorizedUploadUrl: String,
    val fileUrl: String
)
