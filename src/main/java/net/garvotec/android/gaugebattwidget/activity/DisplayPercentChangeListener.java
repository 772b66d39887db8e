/*
 * Handles the display-percent toggle. It writes the new flag into the configure activity's widget
 * settings. It then builds a theme from those settings and the stored opacity and applies it to
 * colorPrefs with the flag and the stored font size.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

/**
 * When the toggle changes, stores the display-percent flag and re-applies the theme with it.
 */
final class DisplayPercentChangeListener implements Preference.OnPreferenceChangeListener {

    private ConfigureSetupTask setupTask;

    DisplayPercentChangeListener(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, or the cast throws.
        setupTask.activity.widgetSettings.setDisplayPercent(((Boolean) newValue).booleanValue());
        // The flag given to applyTheme is read from newValue again, the same value just stored.
        setupTask.activity.colorPrefs.applyTheme(
                ThemeFactory.createThemeFromSettings(
                        setupTask.activity.widgetSettings,
                        setupTask.activity.widgetSettings.getBackgroundOpacity()),
                ((Boolean) newValue).booleanValue(),
                setupTask.activity.widgetSettings.getFontSize()
        );
        // Returning true lets the preference keep the new value.
        return true;
    }
}
