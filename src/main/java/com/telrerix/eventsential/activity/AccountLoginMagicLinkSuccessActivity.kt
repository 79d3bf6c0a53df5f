package com.telrerix.eventsential.activity

class AccountLoginMagicLinkSuccessActivity : BaseActivity()
