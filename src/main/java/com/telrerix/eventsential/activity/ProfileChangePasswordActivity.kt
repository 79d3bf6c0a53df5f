package com.telrerix.eventsential.activity

class ProfileChangePasswordActivity : BaseActivity()
