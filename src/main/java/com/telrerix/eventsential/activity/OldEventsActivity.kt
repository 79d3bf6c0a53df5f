package com.telrerix.eventsential.activity

class OldEventsActivity : BaseActivity()
