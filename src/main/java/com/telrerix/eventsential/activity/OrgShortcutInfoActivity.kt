/*
 * Shows the shortcut explanation with the selected org's name filled in and the tutorial for
 * adding a shortcut below it, and uses the "Name" extra as the title when it is not blank.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentInfoBinding
import com.telrerix.eventsential.util.Extensions.showText

/** What an organization shortcut is (an item of the org's menu put on its Home tab), and how to add one. */
class OrgShortcutInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Name")
        if (!title.isNullOrBlank()) actionBar?.title = title

        val binding = FragmentInfoBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.fragmentStub), true)
        // Every "[OrgName]" in the message is replaced, and with no selected org it becomes empty
        // text.
        binding.text.text = getString(R.string.OrgShortcutInfoMessage).replace("[OrgName]", ESApp.instance.selectedOrg?.name ?: "")
        binding.details.showText(getString(R.string.EngagefullyNextAddShortcutTutorialMessage))
    }
}
