/*
 * Groups the views of a header: its image, an optional app bar, and three decoration sets
 * (ribbons, geometric, scalloped), each with a container, a decoration and a mask or background
 * image.
 */
package com.telrerix.eventsential.model

import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout

data class DynamicHeaderViewHolder(
        var appBarLayout : AppBarLayout?,
        var headerImage : ImageView,
        var ribbonsContainer : FrameLayout,
        var ribbonsDecoration : ImageView,
        var ribbonsMask : ImageView,
        var geometricContainer : FrameLayout,
        var geometricDecoration : ImageView,
        var geometricBackground : ImageView,
        var scallopedContainer : FrameLayout,
        var scallopedDecoration : ImageView,
        var scallopedMask : ImageView
)
