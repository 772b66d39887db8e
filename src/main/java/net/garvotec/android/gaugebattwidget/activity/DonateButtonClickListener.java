/*
 * Button handler on the donate screen that asks the application object to show its buy-pro dialog.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;

final class DonateButtonClickListener implements View.OnClickListener {
    private DonateActivity activity;

    DonateButtonClickListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ((GaugeBatteryWidgetApplication) activity.getApplication()).showBuyProDialog();
    }
}
