package com.telrerix.eventsential.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.R
import com.telrerix.eventsential.model.ContentStash

/**
 * Shows a web page ("URL") under the title "Title", or, with "ContentType" = "HTML", the HTML that
 * the caller put in ContentStash.activeTextBlob. "Fit" zooms the page out to the screen's width.
 */
class WebViewActivity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Title")
        if (!title.isNullOrBlank()) actionBar?.title = title

        val webView: WebView = layoutInflater.inflate(R.layout.fragment_webview, findViewById<ViewGroup>(R.id.fragmentStub), true)
                .findViewById(R.id.webView)
        // Links open in this view rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (intent.getBooleanExtra("Fit", false)) {
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
        }
        if (intent.getStringExtra("ContentType") == "HTML") {
            webView.loadDataWithBaseURL(null, ContentStash.activeTextBlob ?: "", "text/html", "utf-8", null)
        } else {
            intent.getStringExtra("URL")?.let { webView.loadUrl(it) }
        }
    }
}
