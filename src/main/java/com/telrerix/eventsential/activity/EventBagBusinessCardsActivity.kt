package com.telrerix.eventsential.activity

class EventBagBusinessCardsActivity : BaseActivity()
