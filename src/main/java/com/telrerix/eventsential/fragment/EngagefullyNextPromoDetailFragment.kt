/*
 * Shows one promotion from the local database: its image, its HTML description and an optional
 * action button that opens the promotion's link in a web view. onCreate reads the item id from the
 * arguments, and onResume calls loadData only when that id is non-zero. loadData reads the screen
 * width from the host activity, fetches the promotion lazily through the promo property and binds
 * the views.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.EngagefullyNextPromoDetailActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.databinding.FragmentEngagefullynextPromodetailBinding
import com.telrerix.eventsential.greendao.CustomListItem
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.util.Extensions.appendAuthToken
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Extensions.withMaxSize
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools.fromHtml

import timber.log.Timber

class EngagefullyNextPromoDetailFragment : BaseFragment() {

    private var _binding: FragmentEngagefullynextPromodetailBinding? = null
    private val binding get() = _binding!!

    private var itemId: Long = 0

    /**
     * Cached promotion row; the query runs only while this is null, so a lookup that finds nothing
     * is repeated on every access.
     */
    private var _promo: CustomListItem? = null
    private val promo: CustomListItem?
        get() {
            if (_promo == null) {
                // Matches the id, the selected organization's tenant (0 when none is selected),
                // type "promotion" and active rows only; unique() gives null when no row matches.
                _promo = ESApp.instance.daoSession.customListItemDao.queryBuilder()
                    .where(
                        CustomListItemDao.Properties.Id.eq(itemId),
                        CustomListItemDao.Properties.TenantId.eq(ESApp.instance.selectedOrg?.id ?: 0L),
                        CustomListItemDao.Properties.ItemType.eq("promotion"),
                        CustomListItemDao.Properties.IsActive.eq(true)
                    )
                    .unique()
            }
            return _promo
        }

    private var screenWidthPx = 1080 // Fallback width until the real screen width is read

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)

        arguments?.let {
            // getLong returns 0 when "id" is missing, which makes onResume skip loading.
            itemId = it.getLong("id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEngagefullynextPromodetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-runs on every resume, so the views are rebound each time the screen returns.
        if (itemId != 0L) loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun loadData() {
        // Outside EngagefullyNextPromoDetailActivity nothing is bound, because the screen width
        // comes from that activity.
        val activity = activity as? EngagefullyNextPromoDetailActivity ?: return
        screenWidthPx = activity.screenWidthPx

        // A missing promotion logs, shows a toast and leaves the views empty.
        val promoItem = promo ?: run {
            Timber.e("Failed to load promo content")
            activity.toast(R.string.ErrorUnableToLoadItem)
            return
        }

        // If getInstance gives null, the ?. chain skips the image load; the URL is first passed
        // through withMaxSize with the screen width.
        PicassoHttp.getInstance(activity)?.load(promoItem.detailImageUrl.withMaxSize(screenWidthPx))?.into(binding.image)

        binding.description.text = promoItem.aboutContent.fromHtml()

        // The button is shown only when both the URL and the label are non-blank; otherwise it is
        // hidden.
        if (promoItem.actionUrl.isNullOrBlank() || promoItem.actionLabel.isNullOrBlank()) {
            binding.action.hide()
        } else {
            binding.action.show()
            ViewCompat.setBackgroundTintList(binding.action, ColorStateList.valueOf(brandingColor))
            binding.action.text = promoItem.actionLabel
            binding.action.setOnClickListener {
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    // The URL goes through appendAuthToken before the web view gets it, and the
                    // label becomes the page title.
                    putExtra("URL", promoItem.actionUrl.appendAuthToken(activity))
                    putExtra("Title", promoItem.actionLabel)
                }
                startActivity(intent)
            }
        }

    }

}
