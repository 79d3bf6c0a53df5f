package com.telrerix.eventsential.layout

import android.animation.LayoutTransition

/**
 * The platform's layout transition, with changes animating within their own parent only unless
 * [animateParentHierarchy] is set.
 */
class SimpleLayoutTransition(animateParentHierarchy: Boolean) : LayoutTransition() {
    init {
        enableTransitionType(CHANGING)
        setAnimateParentHierarchy(animateParentHierarchy)
    }
}
