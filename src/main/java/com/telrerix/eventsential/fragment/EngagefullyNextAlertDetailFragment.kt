/*
 * Shows one announcement when it resumes. The id comes from the "AlertID" argument in onCreate,
 * and loadData reads the alert from the database and fills the binding. The first time an unseen
 * alert is shown, it is saved as seen and the org's widgets are refreshed so their counts drop.
 */
package com.telrerix.eventsential.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentEngagefullynextAlertDetailBinding
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools
import timber.log.Timber
import java.text.DateFormat

/**
 * One of the org's announcements (argument "AlertID"): its title, date and text. Showing it marks
 * it seen, so it no longer counts as unread.
 */
class EngagefullyNextAlertDetailFragment : BaseFragment() {
    private var alertId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the id stays 0.
        alertId = arguments?.getLong("AlertID", 0) ?: 0
    }

    private var _binding: FragmentEngagefullynextAlertDetailBinding? = null

    /**
     * The binding is kept for loadData and cleared in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentEngagefullynextAlertDetailBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        super.loadData()
        // Skips everything while there is no view.
        val binding = _binding ?: return
        val app = ESApp.getInstance()
        val alert = app.daoSession.tenantAlertDao.load(alertId)
        // A missing row is logged and shown as a toast, and the fields keep their previous text.
        if (alert == null) {
            Timber.e("Announcement $alertId not found")
            activity?.toast(R.string.ErrorUnableToLoadItem)
            return
        }
        binding.title.text = alert.title
        // An alert with no datestamp shows an empty date.
        binding.date.text = alert.datestamp?.let {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it)
        }
        binding.text.text = Tools.fromHtml(alert.text)

        // A null seen flag counts as unseen. Only the first view writes to the database and
        // refreshes the widgets.
        if (alert.seen != true) {
            alert.seen = true
            app.daoSession.tenantAlertDao.update(alert)
            // The widgets are refreshed with the alert's own tenant, which is not necessarily the
            // selected org.
            app.daoSession.tenantDao.load(alert.tenantId)?.let { Tools.updateWidgets(it) }
        }
    }
}
