package com.telrerix.eventsential.activity

class MyOrgsActivity : BaseActivity()
