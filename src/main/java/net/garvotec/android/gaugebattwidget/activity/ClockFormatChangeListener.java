/*
 * Saves a newly chosen clock style to the activity's settings, shows the style's label as the
 * list's summary, and redraws the color preview in that style.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.ResourceLookup;

final class ClockFormatChangeListener implements Preference.OnPreferenceChangeListener {
    private AdvancedOptionsActivity activity;
    private ListPreference preference;

    ClockFormatChangeListener(AdvancedOptionsActivity activity, ListPreference listPreference) {
        this.activity = activity;
        preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preferenceChanged, Object newValue) {
        String value = (String) newValue;
        activity.settings.setClockStyle(value);
        // The summary label is looked up from the stored value using the clock_values and
        // clock_entries arrays.
        preference.setSummary(ResourceLookup.lookupLabel(value, activity.getResources(), R.array.clock_values, R.array.clock_entries));
        activity.colorPreview.setClockStyle(value);
        // Returning true lets Android keep the new value in the preference.
        return true;
    }
}
