/*
 * Parses the stashed feed JSON into FeedItem entries once, in onCreate, and lists them as a title
 * plus a line with the date and summary. A tapped entry opens in WebViewActivity. The toolbar
 * title is the name of the tenant menu item given by "id", when one loads. The parsed list is
 * shared by the adapter and the click listener, so their positions match.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.model.FeedItem
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools
import com.telrerix.eventsential.util.TwoLineAdapter
import org.json.JSONObject
import timber.log.Timber
import java.text.DateFormat

/**
 * The entries of a feed menu item ("id"), whose content the caller put in
 * ContentStash.activeFeedJson: an object with its entries under "items". An entry opens its link,
 * or else its content, in the web view.
 */
class FeedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        ESApp.instance.daoSession.tenantNavMenuItemDao.load(intent.getLongExtra("id", 0))?.name?.let { actionBar?.title = it }

        // A missing stash or a missing "items" array gives an empty list with no toast; only an
        // exception, such as one from malformed JSON, logs the error, shows the toast and falls
        // back to an empty list.
        val items = try {
            parseFeed(ContentStash.activeFeedJson)
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse the feed")
            toast(R.string.ErrorUnableToLoadItem)
            emptyList()
        }
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val listView = TwoLineAdapter.listView(this)
        listView.adapter = TwoLineAdapter(this, items) { item, title, detail ->
            title.text = item.title
            // An HTML summary is reduced to plain text and trimmed so it fits the single detail
            // line.
            val summary = if (item.summaryIsHtml) Tools.fromHtml(item.summary).toString().trim() else item.summary
            // Null parts are dropped: an entry with a date and a summary shows "date · summary",
            // and an entry with neither passes an empty string to showText.
            detail.showText(listOfNotNull(item.publishDate?.let { dateFormat.format(it) }, summary).joinToString(" · "))
        }
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> open(items[position]) }
        findViewById<ViewGroup>(R.id.fragmentStub).addView(listView)
    }

    private fun open(item: FeedItem) {
        val intent = Intent(this, WebViewActivity::class.java).putExtra("Title", item.title)
        // A non-blank link wins. Content is used only when there is no link, and an entry with
        // neither opens nothing.
        if (!item.link.isNullOrBlank()) {
            intent.putExtra("URL", item.link)
        } else if (!item.content.isNullOrBlank()) {
            // Plain content is HTML-escaped so it shows as text, and it is handed over through
            // ContentStash rather than as an extra; the web view gets no URL in this case.
            ContentStash.activeTextBlob = if (item.contentIsHtml) item.content else TextUtils.htmlEncode(item.content)
            intent.putExtra("ContentType", "HTML")
        } else {
            return
        }
        startActivity(intent)
    }

    private fun parseFeed(json: String?): List<FeedItem> {
        // Entries are read by index, and an entry that is not an object makes getJSONObject throw,
        // which the caller catches.
        val items = JSONObject(json ?: return emptyList()).optJSONArray("items") ?: return emptyList()
        return (0 until items.length()).map {
            val o = items.getJSONObject(it)
            // publishDate is parsed only when present, and missing flags read as false through
            // optBoolean.
            FeedItem(Tools.optString(o, "id"), Tools.optString(o, "title"), Tools.optString(o, "publishDate")?.let { d -> Tools.parseDateString(d) },
                    Tools.optString(o, "summary"), o.optBoolean("summaryIsHtml"), Tools.optString(o, "link"), Tools.optString(o, "content"),
                    o.optBoolean("contentIsHtml"))
        }
    }
}
