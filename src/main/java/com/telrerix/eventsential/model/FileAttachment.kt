/*
 * Value type describing a file by optional extension and content type plus a required local Uri.
 */
package com.telrerix.eventsential.model

import android.net.Uri

data class FileAttachment (
    val fileExtension: String?,
    val contentType: String?,
    val localContentUri: Uri
)
