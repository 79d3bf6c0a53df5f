package com.telrerix.eventsential.activity

class HelpActivity : BaseActivity()
