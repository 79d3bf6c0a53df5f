package com.telrerix.eventsential.activity

class OrgWidgetOnboardingActivity : BaseActivity()
