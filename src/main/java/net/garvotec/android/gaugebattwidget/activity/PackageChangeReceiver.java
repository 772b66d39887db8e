/*
 * Keeps the theme list current while apps are installed or removed. An activity registers the
 * receiver with a listener, the shared package filter delivers package broadcasts, and add or
 * remove events make the listener's activity rebuild its list. A non-null context marks it as
 * registered, so register and unregister must alternate.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver {


    // Package change events callbacks

    private Context context;
    private WidgetActionHelper listener;
    PackageChangeReceiver() {
        super();
    }
    public final void register(final Context ctx, WidgetActionHelper listener) {
        if (context != null) {
            // Registering twice would attach the same receiver again, so it is refused.
            throw new IllegalStateException("Already registered");
        }
        context = ctx;
        context.registerReceiver(this, StatusBarIconThemeListActivity.packageChangeFilter);
        this.listener = listener;
    }

    public final void unregister() {
        if (context == null) {
            // Unregistering without a prior register would fail inside Android, so it is rejected
            // here first.
            throw new IllegalStateException("Not registered");
        }
        context.unregisterReceiver(this);
        context = null;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // The filter also delivers PACKAGE_CHANGED, but only additions and removals trigger a
        // rebuild.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            listener.activity.populateThemeList();
        }
    }
}
