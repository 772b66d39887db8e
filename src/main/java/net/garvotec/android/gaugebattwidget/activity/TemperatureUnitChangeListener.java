package net.garvotec.android.gaugebattwidget.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.ResourceLookup;

final class TemperatureUnitChangeListener implements Preference.OnPreferenceChangeListener {
    private AdvancedOptionsActivity activity;
    private ListPreference preference;

    TemperatureUnitChangeListener(AdvancedOptionsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preferenceChanged, Object newValue) {
        activity.settings.setTempUnits((String) newValue);
        // The label is looked up from the value using the temperature_uom_values and
        // temperature_uom_entries arrays.
        this.preference.setSummary(ResourceLookup.lookupLabel((String) newValue, activity.getResources(), R.array.temperature_uom_values, R.array.temperature_uom_entries));
        ConfigureActivity.requestWidgetUpdate(activity, 0);
        return true;
    }
}
