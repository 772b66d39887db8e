/*
 * Sets up an inflated donate view: the buy-pro button and the second donate button each get a
 * listener built with this binder, and those listeners reach the activity through the binder's
 * field.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.commons.ui.ViewInitializer;
import net.garvotec.android.gaugebattwidget.pro.R;

final class DonateButtonsBinder implements ViewInitializer {
    DonateButtonsBinder(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public final void initView(View view) {
        view.findViewById(R.id.ddbBuyPro).setOnClickListener(new BuyProButtonClickListener(this));
        view.findViewById(R.id.ddbPayPal).setOnClickListener(new DonateClickListener(this));
    }
}
