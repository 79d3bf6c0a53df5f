/*
 * Builds one Picasso from the application context on the first request and returns that same
 * instance to every later caller; @Synchronized stops concurrent first calls from building two.
 */
package com.telrerix.eventsential.util

import android.content.Context
import com.squareup.picasso.Picasso
import timber.log.Timber

/** The app's one Picasso, for loading images over HTTP. */
object PicassoHttp {
    private var picasso: Picasso? = null

    @Synchronized
    fun getInstance(ctx: Context): Picasso? {
        if (picasso == null) {
            // A failed build is logged and left null, so the next call tries again and callers
            // must handle null.
            picasso = try {
                Picasso.Builder(ctx.applicationContext).build()
            } catch (e: Exception) {
                Timber.e(e, "Unable to set up image loading")
                null
            }
        }
        return picasso
    }
}
