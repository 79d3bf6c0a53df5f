/*
 * Four fixed header styles, ordered by declaration.
 */
package com.telrerix.eventsential.model

enum class HeaderTheme private constructor() {
    CLASSIC, RIBBONS, SCALLOPED, GEOMETRIC
}
