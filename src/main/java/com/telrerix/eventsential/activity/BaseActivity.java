package com.telrerix.eventsential.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

import com.telrerix.eventsential.ESApp;
import com.telrerix.eventsential.api.ESAccountManager;
import com.telrerix.eventsential.greendao.Event;
import com.telrerix.eventsential.greendao.Tenant;
import com.telrerix.eventsential.model.ESAuthToken;
import com.telrerix.eventsential.util.ProductBranding;

/**
 * The base of the app's screens. A screen opened for an org or event ("ContextTenantID",
 * "ContextEventID") selects it when the app has lost its selection; contextInvalid is true when
 * that org or event can't be found, and such screens close. Once the session has been invalidated,
 * any screen but the log-in ones opens the relogin prompt when it comes to the front.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean contextInvalid;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ESApp app = ESApp.getInstance();
        long tenantId = getIntent().getLongExtra("ContextTenantID", 0);
        if (tenantId > 0 && (app.getSelectedOrg() == null || app.getSelectedOrg().getId() != tenantId)) {
            Tenant org = app.getDaoSession().getTenantDao().load(tenantId);
            app.setSelectedOrg(org);
            contextInvalid = org == null;
        }
        long eventId = getIntent().getLongExtra("ContextEventID", 0);
        if (eventId > 0 && (app.getSelectedEvent() == null || app.getSelectedEvent().getId() != eventId)) {
            Event event = app.getDaoSession().getEventDao().load(eventId);
            app.setSelectedEvent(event);
            contextInvalid = contextInvalid || event == null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ESAuthToken token = ESAccountManager.INSTANCE.getAuthToken(this);
        if (token == null || !token.isInvalidated() || this instanceof AccountLoginBaseActivity
                || this instanceof AccountLoginPasswordActivity) {
            return;
        }
        ESApp app = ESApp.getInstance();
        // One prompt, however many screens come to the front while it shows.
        Intent intent = new Intent(this, AccountLoginChooserActivity.class).putExtra("IsReloginPrompt", true)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (app.getSelectedOrg() != null) intent.putExtra("TenantID", (long) app.getSelectedOrg().getId());
        if (app.getSelectedEvent() != null) intent.putExtra("EventID", (long) app.getSelectedEvent().getId());
        startActivity(intent);
    }

    public boolean getContextInvalid() {
        return contextInvalid;
    }

    /** The selected event's colour on event screens, else the selected org's, else the product's. */
    public int getBrandingColor() {
        ESApp app = ESApp.getInstance();
        Event event = app.getSelectedEvent();
        if (getIntent().hasExtra("ContextEventID") && event != null && event.getBrandingColor() != null) {
            return event.getBrandingColor();
        }
        Tenant org = app.getSelectedOrg();
        if (org != null && org.getBrandingColor() != null) {
            return org.getBrandingColor();
        }
        return ProductBranding.INSTANCE.getProductBrandingColor(this);
    }

    /** Makes the toolbar the action bar, in the given colour, with Up (a close icon when [close]). */
    public ActionBar setUpActionBar(Toolbar toolbar, int color, boolean close) {
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(color);
        int textColor = ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
        toolbar.setTitleTextColor(textColor);
        toolbar.setSubtitleTextColor(textColor);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (close) actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        }
        return actionBar;
    }

    public void setUpStatusBar(int color) {
        getWindow().setStatusBarColor(color);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
    }
}
