package com.telrerix.eventsential.util

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.model.TextFormat

/**
 * View, Context and String helpers, each in two forms: as an extension and as a plain call on
 * this object.
 */
object Extensions {
    @JvmName("hideView")
    fun View.hide() {
        visibility = View.GONE
    }

    fun hide(v: View) = v.hide()

    @JvmName("showView")
    fun View.show() {
        visibility = View.VISIBLE
    }

    fun show(v: View) = v.show()

    @JvmName("makeViewInvisible")
    fun View.makeInvisible() {
        visibility = View.INVISIBLE
    }

    fun makeInvisible(v: View) = v.makeInvisible()

    fun View.isVisible(): Boolean = visibility == View.VISIBLE

    fun View.showIf(condition: Boolean) = if (condition) show() else hide()

    @JvmName("showViewIfNot")
    fun View.showIfNot(condition: Boolean) = showIf(!condition)

    fun showIfNot(v: View, condition: Boolean) = v.showIfNot(condition)

    /** Shows the text, or hides the view when there is none. */
    @JvmName("showTextInView")
    fun TextView.showText(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            hide()
        } else {
            this.text = text
            show()
        }
    }

    fun showText(v: TextView, text: CharSequence?) = v.showText(text)

    @JvmName("hideKeyboardOf")
    fun View.hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    fun hideKeyboard(v: View) = v.hideKeyboard()

    @JvmName("toastResource")
    fun Context.toast(resId: Int, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, length).show()

    @JvmName("toastText")
    fun Context.toast(text: String, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, length).show()

    fun toast(ctx: Context, resId: Int, length: Int = Toast.LENGTH_SHORT) = ctx.toast(resId, length)

    fun toast(ctx: Context, text: String, length: Int = Toast.LENGTH_SHORT) = ctx.toast(text, length)

    /** The image URL asking the server for an image no wider (and higher) than the given pixels. */
    fun withMaxSize(url: String?, width: Int, height: Int = width): String? {
        if (url.isNullOrBlank()) return url
        return Uri.parse(url).buildUpon().appendQueryParameter("maxWidth", width.toString())
                .appendQueryParameter("maxHeight", height.toString()).build().toString()
    }

    @JvmName("withMaxSizeOf")
    fun String?.withMaxSize(maxPx: Int): String? = withMaxSize(this, maxPx, maxPx)

    /** The URL with the user's auth token added, for gateway pages that sign the user in. */
    fun String?.appendAuthToken(ctx: Context): String {
        val url = this ?: ""
        val token = ESAccountManager.getAuthToken(ctx)
        if (url.isBlank() || !ESAccountManager.isLoggedIn(ctx) || token == null) return url
        return Uri.parse(url).buildUpon().appendQueryParameter("token", token.authToken).build().toString()
    }

    /** Shows the menu icon of that name (see Tools.getIconName), or none. */
    fun ImageView.loadMenuIcon(iconName: String?, isMenuIcon: Boolean) {
        val id = if (iconName == null) 0 else resources.getIdentifier(Tools.getIconName(iconName, isMenuIcon), "drawable", context.packageName)
        setImageDrawable(if (id == 0) null else AppCompatResources.getDrawable(context, id))
    }

    @JvmName("appendLinebreakTo")
    fun StringBuilder.appendLinebreak(textFormat: TextFormat): StringBuilder =
            append(if (textFormat == TextFormat.HTML) "<br/>" else "\n")

    fun appendLinebreak(sb: StringBuilder, textFormat: TextFormat): StringBuilder = sb.appendLinebreak(textFormat)
}
