/*
 * Preference counterpart of the other-apps button. It opens the same developer listing from the
 * configure activity and returns true, which reports the click as handled.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

/**
 * A click opens the market listing of the developer's other apps and reports the click as handled.
 */
final class OtherAppsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private ConfigureActivity activity;

    OtherAppsPreferenceClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        com.google.ads.MarketHelper.openDeveloperApps(activity);
        return true;
    }
}
