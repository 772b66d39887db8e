package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the AdMob banner view (outside code): an empty view that loads and shows no ad.
 */
public class AdView extends View {

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    /**
     * Loads an ad for the request; the stand-in loads nothing.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Releases the view; the stand-in holds nothing.
     */
    public void destroy() {
    }
}
