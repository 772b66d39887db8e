/*
 * Click handler for a promoted app's image, title and text that opens that app's market page
 * through MarketHelper, passing a tagged campaign source.
 */
package net.garvotec.android.commons.activity;

import android.view.View;

import com.google.ads.MarketHelper;

/**
 * Listener responsible for launching market activity upon click
 * of promotion.
 */
final class PromoClickListener implements View.OnClickListener {
    private YouMayLikeAlsoActivity activity;
    private String appPackage;
    private String campaignSource;

    PromoClickListener(YouMayLikeAlsoActivity activity, String appPackage, String campaignSource) {
        this.activity = activity;
        this.appPackage = appPackage;
        this.campaignSource = campaignSource;
    }

    @Override
    public final void onClick(View v) {
        // The "_youmaylike" suffix marks the visit as coming from this screen; a null campaign
        // source becomes "null_youmaylike" through string concatenation.
        MarketHelper.openAppPage(activity, appPackage, campaignSource + "_youmaylike");
    }
}
