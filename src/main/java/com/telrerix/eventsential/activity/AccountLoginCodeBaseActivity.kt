package com.telrerix.eventsential.activity

open class AccountLoginCodeBaseActivity : AccountLoginBaseActivity() {
    enum class LoginType { ACCESS_CODE, MAGIC_LINK }

    var isReloginPrompt: Boolean
        @JvmName("getIsReloginPromptProperty") get() = isReloginPrompt()
        @JvmName("setIsReloginPromptProperty") set(value) = setReloginPrompt(value)

    protected fun doLogin(code: String, type: LoginType) {
    }
}
