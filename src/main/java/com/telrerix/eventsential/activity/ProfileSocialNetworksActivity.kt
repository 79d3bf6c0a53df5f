package com.telrerix.eventsential.activity

class ProfileSocialNetworksActivity : BaseActivity()
