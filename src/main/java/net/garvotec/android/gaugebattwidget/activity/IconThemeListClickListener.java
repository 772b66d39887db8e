/*
 * Opens the status-bar icon theme list when its preference is clicked.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.preference.Preference;

final class IconThemeListClickListener implements Preference.OnPreferenceClickListener {
    private StatusBarConfigActivity activity;

    IconThemeListClickListener(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Intent intent = new Intent(activity, StatusBarIconThemeListActivity.class);
        // Request code 1 is what the calling activity's result handler recognises.
        activity.startActivityForResult(intent, 1);
        return true;
    }
}
