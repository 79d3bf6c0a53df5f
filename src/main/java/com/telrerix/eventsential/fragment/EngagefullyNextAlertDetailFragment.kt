package com.telrerix.eventsential.fragment

class EngagefullyNextAlertDetailFragment : BaseFragment()
