package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

import net.garvotec.android.commons.preferences.ColorDisplayingPreference;

final class PresetColorChangeListener implements Preference.OnPreferenceChangeListener {
    private AdvancedOptionsActivity activity;
    private ColorDisplayingPreference lowColorPref;
    private ColorDisplayingPreference highColorPref;
    private ColorDisplayingPreference mediumColorPref;

    PresetColorChangeListener(AdvancedOptionsActivity activity, ColorDisplayingPreference lowColorPref, ColorDisplayingPreference highColorPref, ColorDisplayingPreference mediumColorPref) {
        this.activity = activity;
        this.lowColorPref = lowColorPref;
        this.highColorPref = highColorPref;
        this.mediumColorPref = mediumColorPref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value's string form has to match a BackgroundTheme name exactly.
        BackgroundTheme theme = BackgroundTheme.valueOf(newValue.toString());
        activity.settings.setChartHighColor(Integer.valueOf(theme.getStartColor()));
        activity.settings.setChartMediumColor(Integer.valueOf(theme.getCenterColor()));
        activity.settings.setChartLowColor(Integer.valueOf(theme.getEndColor()));
        // Each swatch gets the color just saved for its level, so end goes to low and start goes
        // to high.
        lowColorPref.setColor(theme.getEndColor());
        highColorPref.setColor(theme.getStartColor());
        mediumColorPref.setColor(theme.getCenterColor());
        AdvancedOptionsActivity.applyPreviewColors(activity.colorPreview, activity.settings);
        return true;
    }
}
