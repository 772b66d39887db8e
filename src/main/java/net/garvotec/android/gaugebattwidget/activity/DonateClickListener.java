/*
 * On click, builds a donation intent from the Android ID, read through the binder activity's
 * content resolver, and starts it from that activity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.gaugebattwidget.utils.ProFeatures;

final class DonateClickListener implements View.OnClickListener {

    private DonateButtonsBinder binder;

    DonateClickListener(DonateButtonsBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = DonateActivity.createDonationIntent(ProFeatures.getAndroidId(binder.activity.getContentResolver()));
        binder.activity.startActivity(intent);
    }
}
