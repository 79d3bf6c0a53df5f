/*
 * Shows one stored record's HTML text, then writes its viewed flag back to the database through
 * the shared DaoSession. The announcement lookup runs first, and the beacon message is tried only
 * when it finds nothing; if neither loads, a toast reports the error.
 */
package com.telrerix.eventsential.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.databinding.FragmentEventAlertDetailBinding
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools

/**
 * The text of an event announcement ("AlertID"), or else of a beacon message ("BeaconMessageID"),
 * which is then marked seen or read. The host shows the title.
 */
class EventAlertDetailFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventAlertDetailBinding.inflate(inflater, container, false)
        val session = ESApp.instance.daoSession
        // Without arguments, or without the AlertID key, the id becomes 0, so the lookup asks for
        // key 0.
        val alert = session.alertDao.load(arguments?.getLong("AlertID") ?: 0)
        val message = if (alert == null) session.beaconMessageDao.load(arguments?.getLong("BeaconMessageID") ?: 0) else null
        if (alert != null) {
            binding.text.text = Tools.fromHtml(alert.text)
            alert.seen = true
            // Without this update the new flag would not reach the stored row.
            session.alertDao.update(alert)
        } else if (message != null) {
            binding.text.text = Tools.fromHtml(message.content)
            message.isRead = true
            session.beaconMessageDao.update(message)
        } else {
            inflater.context.toast(R.string.ErrorUnableToLoadItem)
        }
        return binding.root
    }
}
