package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

/**
 * A click hands the activity to an external call and reports the click as handled.
 */
final class AdsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private ConfigureActivity activity;

    AdsPreferenceClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        com.google.ads.MarketHelper.openDeveloperApps(activity);
        return true;
    }
}
