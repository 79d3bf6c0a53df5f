/*
 * Names the two formats in which text can be given.
 */
package com.telrerix.eventsential.model

enum class TextFormat {
    PLAINTEXT,
    HTML
}
