/*
 * Button listener that opens the market listing of the developer's other apps, using the activity
 * held by the initializer at click time.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

/**
 * A click opens the market listing of the developer's other apps.
 */
final class OtherAppsClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    OtherAppsClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        com.google.ads.MarketHelper.openDeveloperApps(initializer.activity);
    }
}
