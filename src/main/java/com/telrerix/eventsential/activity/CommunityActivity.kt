/*
 * Builds a toolbar screen for the selected org's community app from the Tenant's member-centric
 * fields, inflating the info layout into the stub. The image, label, message and store button are
 * filled only from fields that are present.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentInfoBinding
import com.telrerix.eventsential.util.Extensions.show
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.PicassoHttp

/**
 * The selected org's community app, for when it isn't installed: its label and icon, and a button
 * to its store page.
 */
class CommunityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Name")
        // The intent's "Name" replaces the toolbar title only when it is not blank.
        if (!title.isNullOrBlank()) actionBar?.title = title

        // With no selected org, the screen keeps just its toolbar and nothing else is inflated.
        val org = ESApp.instance.selectedOrg ?: return
        val binding = FragmentInfoBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.fragmentStub), true)
        if (!org.memberCentricIconUrl.isNullOrBlank()) {
            binding.image.show()
            PicassoHttp.getInstance(this)?.load(org.memberCentricIconUrl)?.into(binding.image)
        }
        val appName = org.memberCentricAppName ?: ""
        // The label falls back to the app name, and that to an empty string, so the text is never
        // null.
        binding.text.text = org.memberCentricLabel ?: appName
        binding.details.showText(getString(R.string.CommunityGetAppMessage).replace("[AppName]", appName).replace("[OrgName]", org.name ?: ""))
        val storeUrl = org.memberCentricPlayStoreUrl
        // The store button stays hidden unless a URL is stored; a tap opens it with ACTION_VIEW.
        if (!storeUrl.isNullOrBlank()) {
            binding.action.show()
            binding.action.text = getString(R.string.CommunityGetAppButton)
            binding.action.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))) }
        }
    }
}
