package com.telrerix.eventsential.activity

class AccessDeniedActivity : BaseActivity()
