package com.google.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the developer's market helper that sits in the AdMob package (outside code): opens
 * market pages.
 */
public final class MarketHelper {
    /**
     * Publisher name of the "other apps" listing: the vendor part of the app package.
     */
    private static final String DEVELOPER = "garvotec";

    private MarketHelper() {
    }

    /**
     * Opens the market page of appPackage, tagged with campaignSource as the referrer.
     */
    public static void openAppPage(Context context, String appPackage, String campaignSource) {
        open(context, "market://details?id=" + appPackage + "&referrer=utm_source%3D" + Uri.encode(campaignSource));
    }

    /**
     * Opens the market listing of the developer's other apps.
     */
    public static void openDeveloperApps(Context context) {
        open(context, "market://search?q=pub:" + DEVELOPER);
    }

    private static void open(Context context, String uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
