/*
 * Shows a person's avatar as two stacked views that both fill the frame: a picture view drawn over
 * a view of white, centred initials. The initials disc shows through wherever no image has loaded.
 * Each setAvatar call rebuilds the disc, recomputes the initials, resets the picture's shape and
 * clears it before an optional Picasso load, so a reused view never keeps the previous person's
 * image.
 */
package com.telrerix.eventsential.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.telrerix.eventsential.util.PicassoHttp

/**
 * A person's picture, over their initials on a disc of the given colour (shown until, or instead
 * of, the picture).
 */
class AvatarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val initials = TextView(context)
    private val picture = RoundedImageView(context)

    init {
        initials.gravity = Gravity.CENTER
        initials.setTextColor(Color.WHITE)
        addView(initials, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        picture.scaleType = ImageView.ScaleType.CENTER_CROP
        // Added after the initials so it is drawn above them; while it has no drawable it draws
        // nothing and the disc stays visible.
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAvatar(url: String?, givenName: String?, familyName: String?, color: Int, square: Boolean) =
            setAvatar(url, givenName, familyName, 0, color, square)

    /** [initialsTextSizePx] 0 keeps the default size; [square] gives rounded corners instead of a circle. */
    fun setAvatar(url: String?, givenName: String?, familyName: String?, initialsTextSizePx: Int, color: Int, square: Boolean) {
        val disc = GradientDrawable()
        disc.setColor(color)
        // Square avatars get 8dp corners converted to pixels, e.g. 16px at density 2.0; the
        // picture below uses the same radius so both layers line up.
        if (square) disc.cornerRadius = 8 * resources.displayMetrics.density else disc.shape = GradientDrawable.OVAL
        initials.background = disc
        // Takes the first non-blank character of each non-null name, upper-cased: "ada" and "
        // lovelace" give "AL"; a null or blank name adds nothing, so with neither the text is
        // empty.
        initials.text = listOfNotNull(givenName, familyName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
        // At 0 or below the text keeps its current size, which may be one set by an earlier call.
        if (initialsTextSizePx > 0) initials.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialsTextSizePx.toFloat())
        picture.isOval = !square
        picture.cornerRadius = if (square) 8 * resources.displayMetrics.density else 0f
        // Cleared first so a recycled view shows the initials, not an old picture, while the new
        // one loads or when there is no URL.
        picture.setImageDrawable(null)
        // If Picasso could not be set up, getInstance gives null and only the initials show.
        if (!url.isNullOrBlank()) PicassoHttp.getInstance(context)?.load(url)?.into(picture)
    }
}
