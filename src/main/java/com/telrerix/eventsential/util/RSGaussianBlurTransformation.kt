/*
 * Acts as a Picasso transformation. transform copies the source into a mutable ARGB_8888 bitmap,
 * blurs from that copy into a second allocation and writes the result back into the copy. It then
 * recycles the source, as Picasso requires when a transformation returns a new bitmap.
 */
package com.telrerix.eventsential.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.squareup.picasso.Transformation

/** Blurs an image with RenderScript's Gaussian blur (radius 1 to 25). */
@Suppress("DEPRECATION")
class RSGaussianBlurTransformation(private val context: Context, radius: Int) : Transformation {
    /**
     * Clamped to the range the intrinsic blur accepts, e.g. 40 becomes 25 and 0 becomes 1.
     */
    private val radius = radius.coerceIn(1, 25)

    override fun transform(source: Bitmap): Bitmap {
        val blurred = source.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        try {
            val input = Allocation.createFromBitmap(rs, blurred)
            val output = Allocation.createTyped(rs, input.type)
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius.toFloat())
            script.setInput(input)
            script.forEach(output)
            // Writes the blurred pixels back into the copy, which is the bitmap returned.
            output.copyTo(blurred)
        } finally {
            // Destroys the RenderScript context even if the blur throws.
            rs.destroy()
        }
        source.recycle()
        return blurred
    }

    /**
     * The key holds the clamped radius, so Picasso caches each blur strength apart, and radii that
     * clamp to the same value share one entry.
     */
    override fun key(): String = "RSGaussianBlur($radius)"
}
