/*
 * Saves the status-bar info toggle and asks for a widget update when the preference changes.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

final class StatusBarToggleChangeListener implements Preference.OnPreferenceChangeListener {
    private StatusBarConfigActivity activity;

    StatusBarToggleChangeListener(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // The cast assumes a checkbox-style preference that delivers a Boolean.
        activity.widgetSettings.setStatusBarInfo((Boolean) newValue);
        ConfigureActivity.requestWidgetUpdate(activity, 0);
        // Returning true lets the preference store the new value.
        return true;
    }
}
