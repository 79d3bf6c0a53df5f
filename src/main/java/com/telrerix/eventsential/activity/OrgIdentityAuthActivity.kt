package com.telrerix.eventsential.activity

class OrgIdentityAuthActivity : BaseActivity()
