package com.telrerix.eventsential.fragment

import android.content.Intent
import android.os.Bundle
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.AboutThisAppActivity
import com.telrerix.eventsential.activity.AccessDeniedActivity
import com.telrerix.eventsential.activity.BaseActivity
import com.telrerix.eventsential.activity.CommunityActivity
import com.telrerix.eventsential.activity.CustomContentListActivity
import com.telrerix.eventsential.activity.DashboardActivity
import com.telrerix.eventsential.activity.DashboardWidgetInfoActivity
import com.telrerix.eventsential.activity.EngagefullyNextAlertListActivity
import com.telrerix.eventsential.activity.EngagefullyNextEventsActivity
import com.telrerix.eventsential.activity.EngagefullyNextMainActivity
import com.telrerix.eventsential.activity.FeedActivity
import com.telrerix.eventsential.activity.HelpActivity
import com.telrerix.eventsential.activity.MessagesListActivity
import com.telrerix.eventsential.activity.MyOrgsActivity
import com.telrerix.eventsential.activity.OrgShortcutInfoActivity
import com.telrerix.eventsential.activity.WebViewActivity
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.model.ContentStash
import com.telrerix.eventsential.model.OrgMenuItemContainer
import com.telrerix.eventsential.util.Analytics
import com.telrerix.eventsential.util.Extensions.appendAuthToken
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools
import timber.log.Timber

/**
 * Base for the organization menu fragments. It holds the menu entries, the user's roles, the group
 * colors and the badge counts that subclasses fill in, and it turns a tapped entry into
 * navigation.
 */
abstract class EngagefullyNextMenuBaseFragment : BaseFragment() {
    protected var eventsBadgeCount: Int = 0
    protected var messagesBadgeCount: Int = 0
    protected var alertsBadgeCount: Int = 0
    protected val navItems: ArrayList<OrgMenuItemContainer> = ArrayList()
    protected val userRoles: HashSet<String> = HashSet()
    protected val groupColors: HashMap<Long, Int> = HashMap()

    /**
     * Prompts the user to add the target nav menu item to the home screen as a shortcut.
     */
    protected fun showShortcutPrompt(item: OrgMenuItemContainer){
        // Group headers are not destinations, so they get no shortcut prompt.
        if (item.isGroup()) {
            //Do nothing for group headers
            return;
        }

        val builder = MultiButtonDialogFragment.newInstance()
        val arg = Bundle()
        arg.putInt("iconId", 0)
        arg.putString("title", getString(R.string.EngagefullyNextAddShortcutDialogTitle))
        arg.putString("message", getString(R.string.EngagefullyNextAddShortcutDialogMessage))
        arg.putString("yesButtonText", getString(R.string.Yes))
        arg.putString("noButtonText", getString(R.string.No))
        builder.arguments = arg
        builder.listener = object : MultiButtonDialogFragmentListener {
            override fun onPositiveActionSelected() {
                // If the fragment is detached there is no activity to build the shortcut with, so
                // a positive tap does nothing.
                val activity = activity ?: return
                try {
                    // A failure to dismiss is only logged, and the shortcut is still added
                    // afterwards.
                    val fragment = parentFragmentManager
                        .findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    if (fragment != null) {
                        fragment.dismiss()
                    }
                } catch (ex: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
                Tools.addEngagefullyNextShortcut(activity, item, null)
            }

            override fun onNegativeActionSelected() {
                try {
                    val fragment = parentFragmentManager
                        .findFragmentByTag("YesNoDialogFragment") as MultiButtonDialogFragment?
                    fragment?.dismiss()
                } catch (ex: Exception) {
                    Timber.w("Could not close dialog fragment")
                }
            }

            override fun onNeutralActionSelected() {
                //Do nothing
            }
        }
        // The tag used here must match the one both listener callbacks look up, or the dialog will
        // not be dismissed.
        builder.show(parentFragmentManager, "YesNoDialogFragment")
    }

    protected fun selectItem(
        container: OrgMenuItemContainer
    ) {
        // Nothing happens unless the host is the main activity, an organization is selected and
        // the container holds an item.
        val activity = activity as? EngagefullyNextMainActivity ?: return
        val selectedOrg = ESApp.instance.selectedOrg ?: return
        val item = container.item ?: return
        // The access check runs before any type or href check, so a locked item never opens its
        // content, whatever its kind.
        if (!container.hasAccess()) {
            //If the user doesn't have access, direct them to the denied access page, where
            //custom instructions from the organization will be provided on how the user might
            //go about gaining access to that content.
            val intent = Intent(activity, AccessDeniedActivity::class.java)
            intent.putExtra("Title", item.name)
            intent.putExtra("Subtitle", selectedOrg.lockedMenuInstructions)
            startActivity(intent)
        } else if (item.itemType != null && (!item.itemType.equals("stock", ignoreCase = true) && !item.itemType.equals("system", ignoreCase = true))) {
            //Custom content types defined by the organization
            if(item.itemType.equals("feed", ignoreCase = true)) {
                // The feed content is passed through ContentStash rather than the intent, so it
                // must be set before the activity starts.
                ContentStash.activeFeedJson = item.content
                val intent = Intent(activity, FeedActivity::class.java)
                // This throws if a feed item has no id.
                intent.putExtra("id", item.id!!)
                startActivity(intent)
            } else if(item.itemType.equals("html", ignoreCase = true)){
                //Display a native HTML-style CMS content type. We'll serve up the content from the ContentStash immediately.
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("ContentType", "HTML")
                intent.putExtra("Title", item.name)
                // As with feeds, the HTML body travels through ContentStash and must be stashed
                // before startActivity.
                ContentStash.activeTextBlob = item.content
                Analytics.logView_htmlContent(ESApp.instance.selectedOrg, null, item.id!!)
                startActivity(intent)
            } else if(item.itemType.equals("url", ignoreCase = true)) {
                val intent = Intent(activity, WebViewActivity::class.java)

                //If this is a gateway URL, append the user's auth token so the destination can authenticate the user
                val targetUrl = if (item.isGateway == true) {
                    // A gateway item with a null href throws here, while a non-gateway item passes
                    // its href unchanged, even when it is null.
                    item.href!!.appendAuthToken(activity)
                } else {
                    item.href
                }

                intent.putExtra("URL", targetUrl)
                intent.putExtra("Title", item.name)
                startActivity(intent)
            } else if (item.itemType.equals("list", ignoreCase = true)){
                //NATIVE USER PROVIDED LIST: the list definition ID identifies the list
                val intent = Intent(activity, CustomContentListActivity::class.java)
                intent.putExtra("id", item.listDefinitionId)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            } else {
                // Unknown custom types are only logged, and the tap has no visible effect.
                Timber.e("Unrecognized custom navigation item type: " + item.itemType)
            }
        } else if(item.href?.equals("screen://events", ignoreCase = true) == true){
            //BUILTIN: events
            if(activity.canSelectNavigationitem(R.id.events)){
                //Transition the current activity to the events
                activity.selectNavigationItem(R.id.events)
            } else {
                //Launch a new activity that displays the events UI
                val intent = Intent(activity, EngagefullyNextEventsActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            }
        } else {
            // Each branch assigns this at most once, and branches that switch tabs in place never
            // assign it.
            val intent: Intent
            // The startsWith checks are case-sensitive and match prefixes, unlike the equals
            // checks, which ignore case and need the whole href.
            if(item.href?.startsWith("screen://conversations") == true){
                //BUILTIN: messages
                //Launch a new activity that displays the messages UI
                intent = Intent(activity, MessagesListActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            } else if(item.href?.equals("screen://announcements", ignoreCase = true) == true){
                //BUILTIN: alerts
                if(activity.canSelectNavigationitem(R.id.alerts)){
                    //Transition the current activity to the alerts
                    activity.selectNavigationItem(R.id.alerts)
                } else {
                    //Launch a new activity that displays the alerts UI
                    intent = Intent(activity, EngagefullyNextAlertListActivity::class.java)
                    intent.putExtra("Name", item.name)
                    startActivity(intent)
                }
            } else if(item.href?.equals("screen://community", ignoreCase = true) == true){
                //BUILTIN: community
                //If the organization's MemberCentric app is installed on the device, jump directly to that app.
                //Otherwise show the community activity.
                var appFound = false
                // Any failure while listing packages leaves appFound false, so the community
                // screen is shown instead.
                try {
                    val pm = activity.packageManager
                    for (info in pm.getInstalledPackages(0)) {
                        if (selectedOrg.memberCentricPackageId == info.packageName) {
                            appFound = true
                            break
                        }
                    }
                } catch (e1: Exception) {
                    Timber.e(e1, "Exception caught while attempting to search for MemberCentric on the device")
                }
                if (appFound) {
                    val appName = selectedOrg.memberCentricAppName
                    val orgAppId = selectedOrg.memberCentricPackageId
                    val tenantCode = selectedOrg.memberCentricTenantCode
                    try {
                        Analytics.logEvent_memberCentric_launched(selectedOrg, null, appName)
                        val packageManager = activity.packageManager
                        if (packageManager != null) {
                            // If the package has no launcher intent, nothing is started and there
                            // is no fallback to the community screen.
                            val intentContinue = packageManager.getLaunchIntentForPackage(orgAppId)
                            if (intentContinue != null) {
                                intentContinue.action = Intent.ACTION_MAIN
                                intentContinue.addCategory(Intent.CATEGORY_LAUNCHER)
                                // NEW_TASK with CLEAR_TASK starts the other app in a fresh task
                                // and discards any task it already had.
                                intentContinue.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                // The tenant code is sent only when it has content, so a blank
                                // value never reaches the other app.
                                if (!tenantCode.isNullOrBlank()) {
                                    intentContinue.putExtra("TenantCode", tenantCode)
                                }
                                startActivity(intentContinue)
                            }
                        }
                    } catch (e2: Exception) {
                        Timber.e(e2, "Unable to launch MemberCentric")
                        // The [AppName] placeholder in the string resource is replaced with the
                        // organization's app name.
                        val error = resources
                            .getString(R.string.ErrorUnableToLaunchMemberCentric)
                            .replace("[AppName]", appName)
                        activity.toast(error)
                    }
                } else {
                    //Jump to the community activity
                    intent = Intent(activity, CommunityActivity::class.java)
                    intent.putExtra("Name", item.name)
                    startActivity(intent)
                }
            } else if(item.href?.equals("screen://about", ignoreCase = true) == true){
                //BUILTIN: about
                intent = Intent(activity, AboutThisAppActivity::class.java)
                intent.putExtra("Name", item.name)
                intent.putExtra("ProductFlavor", "Engagefully")
                startActivity(intent)
            } else if(item.href?.startsWith("screen://dashboard") == true){
                //BUILTIN: dashboard
                //Launch a new activity that displays the dashboard UI
                intent = Intent(activity, DashboardActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            }  else if(item.href?.startsWith("http") == true){
                //Open the web destination in the app's web view
                intent = Intent(activity, WebViewActivity::class.java)

                //If this is a gateway URL, append the user's auth token so the destination can authenticate the user
                val targetUrl = if (item.isGateway == true) {
                    item.href.appendAuthToken(activity)
                } else {
                    item.href
                }

                intent.putExtra("URL", targetUrl)
                intent.putExtra("Title", item.name)
                // Only this branch sets Fit, and the custom "url" type above opens without it.
                intent.putExtra("Fit", true)
                startActivity(intent)
            } else if(item.href?.equals("screen://my-organizations", ignoreCase = true) == true){
                //BUILTIN: my-organizations
                //Launch a new activity that displays the organizations that this user has access to
                intent = Intent(activity, MyOrgsActivity::class.java)
                startActivity(intent)
            } else if(item.href?.equals("screen://widget-dashboard", ignoreCase = true) == true){
                //BUILTIN: widget-dashboard
                //Launch a new activity that displays the user's dashboard widget options
                intent = Intent(activity, DashboardWidgetInfoActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            } else if(item.href?.equals("screen://org-shortcut", ignoreCase = true) == true){
                //BUILTIN: organization-shortcut
                //Launch a new activity that displays the organization shortcut info
                intent = Intent(activity, OrgShortcutInfoActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            } else if(item.href?.equals("screen://help", ignoreCase = true) == true){
                //BUILTIN: help
                intent = Intent(activity, HelpActivity::class.java)
                intent.putExtra("Name", item.name)
                startActivity(intent)
            } else if(item.href?.startsWith("class://") == true){
                //BUILTIN: custom
                //The rest of the href holds the class name of a custom activity in the format "package.subpackage.Class".
                val className = item.href.substring(8)
                try {
                    val overrideClass: Class<*> = Class.forName(className)
                    // The class must have a public no-argument constructor. The instance is used
                    // only to test the type, and any class that is not a BaseActivity is ignored
                    // without a log.
                    val `object` = overrideClass.newInstance()
                    val activityTemp: BaseActivity? = if (`object` is BaseActivity) {
                        `object`
                    } else {
                        null
                    }
                    if (activityTemp != null) {
                        intent = Intent(activity, activityTemp.javaClass)
                        intent.putExtra("Name", item.name)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Unable to instantiate custom class: $className")
                }
            }
        }
    }

    /**
     * Opens the entry whose href exactly matches the host's pending autoSelectMenuItem value. The
     * comparison is case-sensitive, and the first match wins.
     */
    protected fun autoSelectMenuItemIfNecessary() {
        val activity = activity ?: return
        if (activity is EngagefullyNextMainActivity) {
            //If desired, auto select a menu item for the selected organization after the menu has been created
            val autoSelectMenuItemNavActionValue = activity.autoSelectMenuItem
            if (autoSelectMenuItemNavActionValue != null) {

                //Find the matching menu item
                var navItem: OrgMenuItemContainer? = null
                for (check in this.navItems) {
                    if(check.item?.href == autoSelectMenuItemNavActionValue) {
                        navItem = check
                        break
                    }
                }

                if (navItem != null) {
                    // The value is cleared only when a match is found, so it stays pending for a
                    // later menu build. It is cleared before selectItem so the selection runs
                    // once. The menu is built as the fragments resume, when the host can't yet
                    // switch tabs, so the selection waits for that to end.
                    activity.autoSelectMenuItem = null
                    view?.post { selectItem(navItem) }
                }
            }
        }
    }

    abstract fun onOrgUpdated()
}
