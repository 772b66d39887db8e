/*
 * Stores a newly chosen font size in the widget settings and shows its label as the list
 * preference's summary.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.ResourceLookup;

final class FontSizePreferenceListener implements Preference.OnPreferenceChangeListener {

    private ConfigureSetupTask setupTask;
    private ListPreference fontSizePref;

    FontSizePreferenceListener(ConfigureSetupTask setupTask, ListPreference fontSizePref) {
        this.setupTask = setupTask;
        this.fontSizePref = fontSizePref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = true;

        // ListPreference supplies the chosen entry value as a String.
        final String fontSize = (String) newValue;
        setupTask.activity.widgetSettings.setFontSize(fontSize);
        // The summary shows the label found for this value through the fontSizeKey and
        // fontSizeValue arrays.
        fontSizePref.setSummary(
                ResourceLookup.lookupLabel(
                        fontSize,
                        setupTask.activity.getResources(),
                        R.array.fontSizeKey,
                        R.array.fontSizeValue
                )
        );

        // Always true, so every change is accepted.
        return result;
    }
}
