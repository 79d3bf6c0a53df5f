package com.telrerix.eventsential.fragment

class EngagefullyNextAlertsFragment : BaseFragment()
