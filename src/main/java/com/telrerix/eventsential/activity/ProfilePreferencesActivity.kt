package com.telrerix.eventsential.activity

class ProfilePreferencesActivity : BaseActivity()
