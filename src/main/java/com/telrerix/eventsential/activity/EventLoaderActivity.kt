package com.telrerix.eventsential.activity

class EventLoaderActivity : BaseActivity()
