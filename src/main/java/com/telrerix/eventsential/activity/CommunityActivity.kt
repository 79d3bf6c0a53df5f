package com.telrerix.eventsential.activity

class CommunityActivity : BaseActivity()
