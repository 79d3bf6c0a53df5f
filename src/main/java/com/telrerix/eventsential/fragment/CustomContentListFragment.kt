package com.telrerix.eventsential.fragment

class CustomContentListFragment : BaseFragment()
