package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.preference.Preference;

/**
 * Starts a fixed intent on click. Returning true marks the click handled, so the preference does
 * not also launch an intent of its own.
 */
final class StartIntentPreferenceListener implements Preference.OnPreferenceClickListener {
    private ConfigureActivity activity;
    private Intent intent;

    StartIntentPreferenceListener(ConfigureActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Called when a preference has been clicked.
     *
     * @param preference The preference that was clicked.
     * @return True if the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(intent);
        return true;
    }
}
