package com.telrerix.eventsential.util

import android.content.Context
import android.content.SharedPreferences
import com.telrerix.eventsential.R

object SettingsManager {
    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    /** The API's base address, ending in '/'. */
    fun getServerUrl(ctx: Context): String = prefs(ctx).getString("ServerUrl", null) ?: ctx.getString(R.string.ServerUrl)

    fun setServerUrl(ctx: Context, url: String) = prefs(ctx).edit().putString("ServerUrl", url).apply()

    fun getInstallReferrer(ctx: Context): String? = prefs(ctx).getString("InstallReferrer", null)

    fun setInstallReferrer(ctx: Context, referrer: String?) = prefs(ctx).edit().putString("InstallReferrer", referrer).apply()

    fun getSessionRemindersEnabled(ctx: Context, eventId: Long): Boolean = prefs(ctx).getBoolean("SessionReminders_$eventId", true)

    /** Whether the account-link warning is still to be shown for the org; dismissing it stores false. */
    fun getOrgAccountLinkAlertStatus(ctx: Context, tenantId: Long): Boolean = prefs(ctx).getBoolean("OrgAccountLinkAlert_$tenantId", true)

    fun setOrgAccountLinkAlertStatus(ctx: Context, tenantId: Long, value: Boolean) =
            prefs(ctx).edit().putBoolean("OrgAccountLinkAlert_$tenantId", value).apply()

    /** Whether the org's menu shows as a list (true) or a grid. */
    fun getEngagefullyNextMenuListStyle(ctx: Context, orgId: Long): Boolean = prefs(ctx).getBoolean("MenuListStyle_$orgId", false)

    fun setEngagefullyNextMenuListStyle(ctx: Context, orgId: Long, listStyle: Boolean) =
            prefs(ctx).edit().putBoolean("MenuListStyle_$orgId", listStyle).apply()
}
