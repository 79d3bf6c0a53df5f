package com.telrerix.eventsential.fragment

class CustomContentDetailFragment : BaseFragment()
