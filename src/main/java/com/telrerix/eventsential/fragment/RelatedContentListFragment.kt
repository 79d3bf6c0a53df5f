/*
 * Shared base for lists of related content. It inflates the common list layout, holds the binding
 * only while the view exists, and calls loadData on every resume. Its exhibitor helper renders an
 * exhibitor to HTML, puts that text in ContentStash and opens WebViewActivity to display it.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.databinding.FragmentRelatedContentListBinding
import com.telrerix.eventsential.export.ExhibitorExporter
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.model.TextFormat

/** Base of the lists of content related to an item (such as a session's exhibitors): reloaded each time it shows. */
open class RelatedContentListFragment : BaseFragment() {
    private var _binding: FragmentRelatedContentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so subclasses may use it only
     * while the view exists.
     */
    protected val binding get() = _binding!!
    protected var unselected: Drawable? = null
    protected var selected: Drawable? = null
    protected var disclosureDrawable: Drawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRelatedContentListBinding.inflate(inflater, container, false)
        disclosureDrawable = AppCompatResources.getDrawable(inflater.context, R.drawable.ic_disclosure)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the exhibitor's details as HTML. */
    protected fun openExhibitorDetails(exhibitorId: Long) {
        // Returns quietly when detached from an activity or when no exhibitor has that id.
        val ctx = activity ?: return
        val exhibitor = ESApp.instance.daoSession.exhibitorDao.load(exhibitorId) ?: return
        // The HTML travels through ContentStash, not the Intent, so it must be set before the
        // activity starts.
        ContentStash.activeTextBlob = ExhibitorExporter(ctx).export(exhibitor, TextFormat.HTML, null).toString()
        startActivity(Intent(ctx, WebViewActivity::class.java).putExtra("ContentType", "HTML").putExtra("Title", exhibitor.name))
    }
}
