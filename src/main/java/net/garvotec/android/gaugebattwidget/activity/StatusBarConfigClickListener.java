/*
 * On click, opens StatusBarConfigActivity from the main initializer's activity, with no extras and
 * no result requested.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

final class StatusBarConfigClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    StatusBarConfigClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(initializer.activity, StatusBarConfigActivity.class);
        initializer.activity.startActivity(intent);
    }
}
