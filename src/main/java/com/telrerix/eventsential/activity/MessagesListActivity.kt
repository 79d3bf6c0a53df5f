package com.telrerix.eventsential.activity

class MessagesListActivity : BaseActivity()
