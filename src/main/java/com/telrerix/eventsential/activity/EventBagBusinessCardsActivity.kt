/*
 * Shows the event's business cards from the local database at once, through an ArrayAdapter that
 * puts each card's name and its notes or content into a two-line row. An IO coroutine then calls
 * updateEventBag with the event's last bag version. Back on the main thread, it reloads the list
 * from the database. showCards depends on adapter and eventId being set first in onCreate.
 */
package com.telrerix.eventsential.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityToolbarListBinding
import com.telrerix.eventsential.greendao.EventBagItem
import com.telrerix.eventsential.greendao.dao.EventBagItemDao
import com.telrerix.eventsential.updateEventBag
import com.telrerix.eventsential.util.Extensions.showText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The business cards in the user's bag for the event ("EventID"): shown as stored, then again once
 * the bag has been refreshed from the server.
 */
class EventBagBusinessCardsActivity : BaseActivity() {
    private lateinit var binding: ActivityToolbarListBinding
    private lateinit var adapter: ArrayAdapter<EventBagItem>
    private var eventId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (contextInvalid) {
            finish()
            return
        }
        eventId = intent.getLongExtra("EventID", 0)
        setUpActionBar(binding.toolbar, brandingColor, false)?.setTitle(R.string.EventBusinessCardsTitle)
        adapter = object : ArrayAdapter<EventBagItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // super.getView inflates or recycles the row and fills text1 from the item's
                // toString; both lines are then overwritten with the card's own fields.
                val row = super.getView(position, convertView, parent)
                val item = getItem(position)!!
                row.findViewById<TextView>(android.R.id.text1).text = item.name
                // Notes are preferred; content is shown only when notes is null.
                row.findViewById<TextView>(android.R.id.text2).showText(item.notes ?: item.content)
                return row
            }
        }
        binding.list.adapter = adapter
        showCards()

        val app = ESApp.instance
        // Null when the event row is missing or has no bag version yet.
        val lastVersion = app.daoSession.eventDao.load(eventId)?.lastEventBagVersion
        CoroutineScope(Dispatchers.IO).launch {
            app.updateEventBag(app, eventId, lastVersion, ArrayList())
            // The screen may have closed during the refresh, so the list is only touched while the
            // activity still exists.
            withContext(Dispatchers.Main) { if (!isDestroyed) showCards() }
        }
    }

    private fun showCards() {
        adapter.clear()
        // Rows whose isActive is null count as active; only an explicit false is left out. Newest
        // AddedOn comes first.
        adapter.addAll(ESApp.instance.daoSession.eventBagItemDao.queryBuilder()
                .where(EventBagItemDao.Properties.EventId.eq(eventId), EventBagItemDao.Properties.Type.eq("BusinessCard"))
                .orderDesc(EventBagItemDao.Properties.AddedOn).list().filter { it.isActive != false })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
