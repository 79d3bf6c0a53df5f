package com.telrerix.eventsential.activity

class AppLoaderActivity : BaseActivity()
