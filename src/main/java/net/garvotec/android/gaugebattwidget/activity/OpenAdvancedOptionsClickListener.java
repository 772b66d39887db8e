/*
 * On click, starts AdvancedOptionsActivity from the initializer's activity; unlike the battery
 * history menu, it passes no hide.some.opts extra and expects no result.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

final class OpenAdvancedOptionsClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    OpenAdvancedOptionsClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(initializer.activity, AdvancedOptionsActivity.class);
        initializer.activity.startActivity(intent);
    }
}
