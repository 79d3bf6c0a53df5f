package com.telrerix.eventsential.activity

class MessagesDetailActivity : BaseActivity()
