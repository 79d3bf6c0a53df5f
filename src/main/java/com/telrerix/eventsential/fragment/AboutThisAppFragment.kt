/*
 * Shows a bundled HTML "about" page in a WebView and, outside production builds, offers a menu
 * action that shares the stored diagnostic events as plain text. onCreate reads the
 * "ProductFlavor" argument before onCreateView uses it to pick one of two raw HTML resources. The
 * page text has a version placeholder filled in before it is loaded. onStart logs an analytics
 * view event each time the fragment becomes visible.
 */
package com.telrerix.eventsential.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.dao.DiagnosticEventDao
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions
import timber.log.Timber

/**
 * Displays a WebView with information on the app.
 */
class AboutThisAppFragment : BaseFragment() {
    private lateinit var wv: WebView
    /**
     * This default is kept when there are no arguments or no "ProductFlavor" key; only a
     * case-insensitive "Eventsential" selects the other page.
     */
    private var productFlavor = "Engagefully"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would never run, so the diagnostic item could not
        // appear.
        setHasOptionsMenu(true)

        arguments?.let {
            productFlavor = it.getString("ProductFlavor", "Engagefully")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no container, an empty plain View is returned and wv is never assigned; nothing
        // else in this class reads wv.
        if(container == null) {
            return View(activity)
        }
        val layout = inflater.inflate(R.layout.fragment_webview, container, false)

        wv = layout.findViewById(R.id.webView)

        //Load the HTML text:
        try {
            val inputStream = resources.openRawResource(
                if(productFlavor.equals("Eventsential", ignoreCase=true))
                    R.raw.about_eventsential
                else
                    R.raw.about_engagefully
            )
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            val text = String(buffer)
            inputStream.close()
            val version = "2023.v5.2 (5520001)"
            // Every "{version}" token in the HTML is replaced; a page without the token loads
            // unchanged.
            val filledText = text.replace("{version}", version)
            // The asset base URL lets relative links and images in the HTML resolve under
            // android_asset/about_html.
            wv.loadDataWithBaseURL("file:///android_asset/about_html/", filledText, "text/html", "utf-8", null)
        }
        catch(e: Exception) {
            // On failure the layout is still returned, with an empty WebView.
            Timber.e(e, "Failed to load About This App text")
        }

        return layout
    }

    override fun onStart() {
        super.onStart()
        Analytics.logView_aboutThisApp(ESApp.instance.selectedOrg, ESApp.instance.selectedEvent)
    }

    private fun exportDiagnosticInfo() {
        val diagnosticInfo = StringBuilder()
        // Events are sorted oldest first, one line each as "timestamp: message", with "unknown"
        // for a null timestamp; an empty table yields empty text.
        ESApp.instance.daoSession.diagnosticEventDao.queryBuilder()
            .orderAsc(DiagnosticEventDao.Properties.Timestamp).list().forEach {
            diagnosticInfo.append(it.timestamp?.toString() ?: "unknown")
                .append(": ")
                .append(it.message)
                .append("\n")
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, "$diagnosticInfo")
        try {
            // Any exception from launching the chooser is logged and shown as a toast, but only if
            // the fragment still has an activity.
            startActivity(Intent.createChooser(sendIntent, "Export diagnostic info"))
        } catch (e: Exception) {
            Timber.e(e, "Failed to export diagnostic info")
            activity?.let {
                Extensions.toast(it, R.string.ErrorExportTooLargeFatal)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The export item is inflated only in non-production builds, so the exportDiagnosticInfo
        // branch below is reachable only there.
        if(!ESApp.instance.isProduction) {
            inflater.inflate(R.menu.diagnostic_info, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exportDiagnosticInfo -> {
                exportDiagnosticInfo()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
