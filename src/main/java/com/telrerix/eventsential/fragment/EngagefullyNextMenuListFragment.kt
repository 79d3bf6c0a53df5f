package com.telrerix.eventsential.fragment

class EngagefullyNextMenuListFragment : EngagefullyNextMenuBaseFragment() {
    override fun onOrgUpdated() {
    }
}
