package com.telrerix.eventsential.fragment

class DashboardFragment : BaseFragment()
