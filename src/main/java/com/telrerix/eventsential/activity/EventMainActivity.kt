package com.telrerix.eventsential.activity

class EventMainActivity : BaseActivity()
