package com.telrerix.eventsential.fragment

class EventAlertDetailFragment : BaseFragment()
