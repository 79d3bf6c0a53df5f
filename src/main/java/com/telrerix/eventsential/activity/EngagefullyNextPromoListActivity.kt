/*
 * Opens the promotion list. It inflates the fragment-stub layout through view binding, styles the
 * toolbar with the branding color, and commits an EngagefullyNextPromoListFragment with no
 * arguments or tag. The activity finishes on resume when contextInvalid is set, and the home
 * button finishes it too.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityFragmentstubBinding
import com.telrerix.eventsential.fragment.EngagefullyNextPromoListFragment

class EngagefullyNextPromoListActivity : BaseActivity() {

    private lateinit var binding: ActivityFragmentstubBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentstubBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The action bar returned here is not kept, so this class assigns no title.
        setUpActionBar(
            findViewById<Toolbar>(R.id.toolbar),
            brandingColor,
            false
        )

        val fragment = EngagefullyNextPromoListFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentStub, fragment, null)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        if (contextInvalid) {
            finish()
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
