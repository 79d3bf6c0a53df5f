package com.telrerix.eventsential.activity

class SessionDetailActivity : BaseActivity()
