package com.telrerix.eventsential.activity

class OrgShortcutInfoActivity : BaseActivity()
