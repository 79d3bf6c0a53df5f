package com.telrerix.eventsential.activity

class AccountLogoutActivity : BaseActivity()
