package com.telrerix.eventsential.util

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.telrerix.eventsential.R

/** The app's own branding, for screens that belong to no organization. */
object ProductBranding {
    fun getProductBrandingColor(ctx: Context): Int = ContextCompat.getColor(ctx, R.color.ProductBrandingColor)

    fun getProductBrandingColorDark(ctx: Context): Int = ContextCompat.getColor(ctx, R.color.ProductBrandingColorDark)

    /** Colours a screen's product header with the product's branding. */
    fun setUpProductHeader(ctx: Context, header: View) {
        header.setBackgroundColor(getProductBrandingColor(ctx))
    }
}
