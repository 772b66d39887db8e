package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

/**
 * Shows the tutorial. Returning true stops the preference from launching an intent of its own.
 */
final class VideoOverviewClickListener implements Preference.OnPreferenceClickListener {
    private ConfigureActivity activity;

    VideoOverviewClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a preference has been clicked.
     *
     * @param preference The preference that was clicked.
     * @return True if the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ConfigureActivity.showTutorial(activity);
        return true;
    }
}
