/*
 * Opens DonateActivity for a result with request code 1024 when the preference is clicked.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.preference.Preference;

final class DonatePreferenceClickListener implements Preference.OnPreferenceClickListener {

    private ConfigureActivity activity;

    DonatePreferenceClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, DonateActivity.class);
        activity.startActivityForResult(intent, 1024);
        // Returning false reports the click as not handled, which leaves the preference's default
        // click handling in place.
        return false;
    }
}
