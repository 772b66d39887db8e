package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

/**
 * A click hands the initializer's activity, as a Context, to an external call.
 */
final class ShowAdClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    ShowAdClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        com.google.ads.MarketHelper.openDeveloperApps(initializer.activity);
    }
}
