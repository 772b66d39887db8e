package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * The preference is stored inverted: checking it disables Analytics.
 */
final class NegatedBooleanPrefListener implements Preference.OnPreferenceChangeListener {
    NegatedBooleanPrefListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // value must be a Boolean. A null value throws NullPointerException.
        Analytics.setEnabled(!((Boolean) value).booleanValue());
        return true;
    }
}
