/*
 * Handles the opacity slider. It stores the new opacity in the widget settings. It then builds a
 * theme with that opacity and applies it to colorPrefs with the stored percent flag and font size.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

/**
 * When opacity changes, stores it and re-applies the theme with it.
 */
final class OpacityChangeListener implements Preference.OnPreferenceChangeListener {

    /**
     * The configure activity, its settings and colorPrefs are all reached through
     * setupTask.activity at change time.
     */
    private ConfigureSetupTask setupTask;

    OpacityChangeListener(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be an Integer, or the cast throws.
        setupTask.activity.widgetSettings.setBackgroundOpacity(((Integer) newValue).intValue());
        // Opacity is passed straight from newValue, matching the value just stored.
        setupTask.activity.colorPrefs.applyTheme(
                ThemeFactory.createThemeFromSettings(
                        setupTask.activity.widgetSettings,
                        ((Integer) newValue).intValue()),
                setupTask.activity.widgetSettings.isDisplayPercent(),
                setupTask.activity.widgetSettings.getFontSize()
        );
        // Returning true lets the preference keep the new value.
        return true;
    }
}
