package com.telrerix.eventsential.fragment

class EngagefullyNextEventsFragment : BaseFragment()
