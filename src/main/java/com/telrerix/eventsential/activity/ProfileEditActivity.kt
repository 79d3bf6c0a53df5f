package com.telrerix.eventsential.activity

class ProfileEditActivity : BaseActivity()
