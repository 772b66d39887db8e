/*
 * Click handler for a donation link. It records the click in analytics, then starts the donation
 * intent that DonateActivity builds for the configured product id.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

final class DonateLinkClickListener implements View.OnClickListener {

    private String productId;
    private DonateActivity activity;

    DonateLinkClickListener(DonateActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void onClick(final View v) {
        Analytics.trackPaypalLinkClicked();
        Intent donationIntent = DonateActivity.createDonationIntent(productId);
        activity.startActivity(donationIntent);
    }
}
