/*
 * Opens AccessDeniedFragment in the stub layout under a toolbar in the branding color, passing it
 * the intent's Title and Subtitle; its navigation button closes the screen.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.R
import com.telrerix.eventsential.fragment.AccessDeniedFragment

/** Tells the user that the item named by "Title" is locked, with the instructions in "Subtitle". */
class AccessDeniedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragmentstub)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val actionBar = setUpActionBar(toolbar, brandingColor, false)
        toolbar.setNavigationOnClickListener { finish() }
        val title = intent.getStringExtra("Title")
        // A blank or missing title keeps the action bar's default title.
        if (!title.isNullOrBlank()) actionBar?.title = title

        val fragment = AccessDeniedFragment()
        fragment.arguments = Bundle().apply {
            putString("Title", title)
            putString("Subtitle", intent.getStringExtra("Subtitle"))
        }
        // Since replace is used, a recreated activity shows a new fragment in place of the
        // restored one.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentStub, fragment).commit()
    }
}
