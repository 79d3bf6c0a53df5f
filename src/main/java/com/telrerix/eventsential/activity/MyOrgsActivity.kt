/*
 * Lists the organizations marked active in the SelectedTenant table, sorted by name, as one visual
 * group in a RecyclerView. The list is rebuilt in onResume, so an org added through OrgAddActivity
 * appears on return. Each row's group type is passed to Tools.setGroupedListItemViews with the
 * row's background and divider views, and a tap opens OrgLoaderActivity for that tenant.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.ActivityMyorgsBinding
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.dao.SelectedTenantDao
import com.telrerix.eventsential.model.GroupedListItem
import com.telrerix.eventsential.model.GroupedListItemType
import com.telrerix.eventsential.util.Extensions
import com.telrerix.eventsential.util.PicassoHttp
import com.telrerix.eventsential.util.Tools

/** The user's organizations: one opens it through the org loader; "add" opens the search for another. */
class MyOrgsActivity : BaseActivity() {
    private lateinit var binding: ActivityMyorgsBinding
    /**
     * Shared with OrgsAdapter; it is rebuilt in onResume before the adapter is notified.
     */
    private val orgs = ArrayList<GroupedListItem<Tenant>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyorgsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpStatusBar(brandingColor)
        setUpActionBar(binding.toolbar, brandingColor, false)?.title = getString(R.string.MyOrgsTitle)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = OrgsAdapter()
        binding.add.setOnClickListener { startActivity(Intent(this, OrgAddActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        val session = ESApp.getInstance().daoSession
        orgs.clear()
        // Selections whose tenant no longer loads are dropped. The first row gets FIRST_IN_GROUP
        // and every later one MIDDLE_OF_GROUP, so three orgs give FIRST, MIDDLE, MIDDLE before the
        // list goes through Tools.terminatePreviousGroupIfNecessary.
        session.selectedTenantDao.queryBuilder().where(SelectedTenantDao.Properties.IsActive.eq(true)).list()
                .mapNotNull { session.tenantDao.load(it.tenantId) }.sortedBy { it.name }
                .forEach { orgs.add(GroupedListItem(if (orgs.isEmpty()) GroupedListItemType.FIRST_IN_GROUP else GroupedListItemType.MIDDLE_OF_GROUP, it)) }
        Tools.terminatePreviousGroupIfNecessary(orgs)
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up button is handled here, and other items go to the superclass.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        finish()
        return true
    }

    private inner class OrgsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_myorgs, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = orgs[position]
            val view = holder.itemView
            // The type set in onResume is applied to this row's top and bottom backgrounds,
            // divider and top padding through Tools.setGroupedListItemViews.
            Tools.setGroupedListItemViews(item.type, view.findViewById(R.id.backgroundTop), view.findViewById(R.id.backgroundBottom),
                    view.findViewById(R.id.divider), view.findViewById(R.id.topPadding))
            view.findViewById<TextView>(R.id.name).text = item.item.name
            val icon = view.findViewById<RoundedImageView>(R.id.icon)
            // Without an icon URL the image view is made invisible. Otherwise Picasso loads the
            // icon, and nothing loads when getInstance returns null.
            if (item.item.iconUrl.isNullOrBlank()) Extensions.makeInvisible(icon)
            else PicassoHttp.getInstance(this@MyOrgsActivity)?.load(item.item.iconUrl)?.into(icon)
            // The click captures this row's tenant, and each bind sets it again, so recycled views
            // open the right org.
            view.setOnClickListener {
                startActivity(Intent(this@MyOrgsActivity, OrgLoaderActivity::class.java).putExtra("TenantID", item.item.id))
            }
        }

        override fun getItemCount() = orgs.size
    }
}
