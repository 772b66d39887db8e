/*
 * On click, starts BatteryHistoryActivity from the main initializer's activity as a plain launch,
 * with no extras and no result expected.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

final class OpenBatteryHistoryClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    OpenBatteryHistoryClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(initializer.activity, BatteryHistoryActivity.class);
        initializer.activity.startActivity(intent);
    }
}
