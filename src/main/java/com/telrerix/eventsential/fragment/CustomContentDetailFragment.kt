/*
 * Shows one stored custom list item in the fragment_info layout. On each resume, loadData loads
 * the item by the id argument, shows the first available image, renders the HTML text, fills the
 * details with the lines from fields and sets up the action button. The binding exists only
 * between onCreateView and onDestroyView, and binding throws outside that span. fields draws
 * labels, the time zone and whether to hide times from the item's list definition.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.databinding.FragmentInfoBinding
import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.util.Extensions.appendAuthToken
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools
import timber.log.Timber
import java.util.Formatter
import java.util.TimeZone

/**
 * One custom list item ("id"): its image, its text, its fields (the list's custom fields, its
 * times, website, phone and email) and its action button, which opens the action in the web view.
 */
class CustomContentDetailFragment : BaseFragment() {
    private var _binding: FragmentInfoBinding? = null
    private val binding get() = _binding!!
    /**
     * This is 0 when there are no arguments or no "id" key, and that value is then looked up like
     * any other id.
     */
    private var itemId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = arguments?.getLong("id") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes to the stored item made while another screen
        // was in front.
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the views go. After this, binding throws until onCreateView
        // runs again.
        _binding = null
    }

    override fun loadData() {
        // Does nothing while the fragment is detached.
        val ctx = activity ?: return
        // A missing item is logged and reported in a toast, and the views are left as they were.
        val item = ESApp.instance.daoSession.customListItemDao.load(itemId) ?: run {
            Timber.e("Failed to load custom list item $itemId")
            ctx.toast(R.string.ErrorUnableToLoadItem)
            return
        }
        // Picks the first non-blank URL in the order detail, photo, logo. For example, with a
        // blank detail URL and a set photo URL, the photo is shown.
        val imageUrl = listOf(item.detailImageUrl, item.photoImageUrl, item.logoImageUrl).firstOrNull { !it.isNullOrBlank() }
        if (imageUrl != null) {
            binding.image.show()
            // The screen width is passed to withMaxSize for the request. If PicassoHttp gives no
            // instance, no image is loaded.
            PicassoHttp.getInstance(ctx)?.load(imageUrl.withMaxSize(Tools.getScreenWidth(ctx)))?.into(binding.image)
        }
        binding.text.text = Tools.fromHtml(item.aboutContent)
        binding.details.showText(fields(item).joinToString("\n"))

        // The button is set up only when both the URL and the label are non-blank.
        if (!item.actionUrl.isNullOrBlank() && !item.actionLabel.isNullOrBlank()) {
            binding.action.show()
            ViewCompat.setBackgroundTintList(binding.action, ColorStateList.valueOf(brandingColor))
            binding.action.text = item.actionLabel
            binding.action.setOnClickListener {
                // The click handler uses the item loaded in this pass and opens its URL, with
                // appendAuthToken applied, in WebViewActivity.
                startActivity(Intent(ctx, WebViewActivity::class.java)
                        .putExtra("URL", item.actionUrl.appendAuthToken(ctx))
                        .putExtra("Title", item.actionLabel))
            }
        }
    }

    /** The item's filled fields, one a line, each after its label. */
    private fun fields(item: CustomListItem): List<String> {
        // loadData has already checked activity, so a context is available when this runs from
        // there.
        val ctx = requireContext()
        val definition = item.listDefinitionId?.let { ESApp.instance.daoSession.customListDefinitionDao.load(it) }
        val lines = ArrayList<String>()
        // Blank values are skipped. A blank label gives the value alone, and otherwise the line
        // reads "label: value", for example "Room: 12".
        fun add(label: String?, value: String?) {
            if (!value.isNullOrBlank()) lines.add(if (label.isNullOrBlank()) value else "$label: $value")
        }
        add(definition?.custom1Label, item.custom1)
        add(definition?.custom2Label, item.custom2)
        val start = item.startTime
        if (start != null) {
            // Uses the item's override zone, then the definition's default zone, then the device
            // zone. An unrecognised zone id resolves to GMT in java.util.TimeZone.
            val zone = (item.overrideTimeZone ?: definition?.defaultTimeZone)?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
            // When the definition hides time components, only the date and year are shown.
            val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                    (if (definition?.hideTimeComponents == true) 0 else DateUtils.FORMAT_SHOW_TIME)
            // With no end time, the start doubles as the end and a single moment is shown. A fresh
            // Formatter is needed because formatDateRange appends to it.
            add(null, DateUtils.formatDateRange(ctx, Formatter(), start.time, (item.endTime ?: start).time, flags, zone.id).toString())
        }
        // Website, phone and email come last, under fixed labels, after the list's own fields and
        // the time.
        add(getString(R.string.SocialProfileWebsite), item.websiteUrl)
        add(getString(R.string.SocialProfilePhone), item.phone)
        add(getString(R.string.SocialProfileEmail), item.email)
        return lines
    }
}
