package com.telrerix.eventsential.fragment

class DashboardWidgetInfoFragment : BaseFragment()
