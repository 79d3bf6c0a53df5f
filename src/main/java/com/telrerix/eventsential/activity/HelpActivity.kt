/*
 * Shows a fixed help text with one button that opens ContactUsActivity, and uses the "Name" extra
 * as the title when it is not blank.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentInfoBinding
import com.telrerix.eventsential.util.Extensions.show

/** Help: it offers to contact us. */
class HelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Name")
        if (!title.isNullOrBlank()) actionBar?.title = title

        // Inflated straight into the stub with attachToParent set to true, so no addView is
        // needed; the action button is made visible and given its label and click here.
        val binding = FragmentInfoBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.fragmentStub), true)
        binding.text.setText(R.string.HelpContactUsHeadingYearRound)
        binding.action.show()
        binding.action.setText(R.string.HelpContactUsButton)
        binding.action.setOnClickListener { startActivity(Intent(this, ContactUsActivity::class.java)) }
    }
}
