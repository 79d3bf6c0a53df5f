package com.telrerix.eventsential.activity

class WebViewActivity : BaseActivity()
