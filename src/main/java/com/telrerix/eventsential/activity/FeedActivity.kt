package com.telrerix.eventsential.activity

class FeedActivity : BaseActivity()
