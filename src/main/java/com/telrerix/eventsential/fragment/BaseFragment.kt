package com.telrerix.eventsential.fragment

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.activity.BaseActivity
import com.telrerix.eventsential.util.ProductBranding

/** The base of the app's fragments: branding, and loadData, which subclasses call when they show. */
open class BaseFragment : Fragment() {
    /** The host screen's colour; before the fragment is attached, the selected org's or the product's. */
    val brandingColor: Int
        get() = (activity as? BaseActivity)?.brandingColor ?: ESApp.instance.selectedOrg?.brandingColor
                ?: ProductBranding.getProductBrandingColor(ESApp.instance)

    val brandingCsl: ColorStateList get() = ColorStateList.valueOf(brandingColor)

    open fun loadData() {
    }
}
