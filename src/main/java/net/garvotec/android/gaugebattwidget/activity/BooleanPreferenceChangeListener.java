package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.preference.Preference;

/**
 * Stores a checkbox value through the callback, then requests a widget update.
 */
final class BooleanPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    private BooleanSetting callback;
    private Activity activity;

    BooleanPreferenceChangeListener(BooleanSetting callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Called when a preference is about to change its value.
     *
     * @param preference The changed preference.
     * @param newValue   The new value that the preference will be
     *                   changed to.
     * @return True to accept the change or false to stay with the original
     * value.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, or the cast throws ClassCastException. Returning true lets
        // the preference keep the new value.
        callback.setValue(((Boolean) newValue).booleanValue());
        ConfigureActivity.requestWidgetUpdate(activity, 0);
        return true;
    }
}
