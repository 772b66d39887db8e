/*
 * Writes the quick tips checkbox value into the advanced options settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

/**
 * Stores the quick-tips flag whenever its checkbox changes.
 */
final class QuickTipsChangeListener implements Preference.OnPreferenceChangeListener {
    private AdvancedOptionsActivity activity;

    QuickTipsChangeListener(AdvancedOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, otherwise the cast throws ClassCastException.
        activity.settings.setShowQuickTips(((Boolean) newValue).booleanValue());
        // Returning true lets the checkbox keep its new state as well as the setting being
        // written.
        return true;
    }
}
