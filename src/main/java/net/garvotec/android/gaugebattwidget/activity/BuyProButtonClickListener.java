/*
 * Wires a buy-pro button to the application's showBuyProDialog, reaching the application through
 * the binder's activity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;

/**
 * A click shows the buy-pro dialog. The application object must be a
 * GaugeBatteryWidgetApplication, or the cast throws.
 */
final class BuyProButtonClickListener implements View.OnClickListener {

    /**
     * binder.activity is read at click time, so the activity current at that moment is the one
     * used.
     */
    private DonateButtonsBinder binder;

    BuyProButtonClickListener(DonateButtonsBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        ((GaugeBatteryWidgetApplication) binder.activity.getApplication()).showBuyProDialog();
    }
}
