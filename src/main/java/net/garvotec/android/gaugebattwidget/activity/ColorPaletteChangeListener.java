/*
 * Reacts to a change of a color value on the configure screen. It stores newValue as the palette
 * and then sets the stored palette to custom. Next it builds a theme from the current settings and
 * opacity and applies it through the theme group with the stored percent flag and font size.
 * Finally it refreshes the color preferences.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.preferences.ThemeRadioGroup;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

/**
 * When a colour value changes, updates the palette setting, re-applies the theme, then refreshes
 * the colour preferences.
 */
final class ColorPaletteChangeListener implements Preference.OnPreferenceChangeListener {

    /**
     * Passed to the static refreshColorPreferences helper on every change.
     */
    private ConfigureActivity activity;
    private WidgetPrefs widgetSettings;
    private boolean colorsEnabled;
    private ThemeRadioGroup themeGroup;

    ColorPaletteChangeListener(ConfigureActivity activity, WidgetPrefs widgetSettings, ThemeRadioGroup themeGroup, boolean colorsEnabled) {
        this.activity = activity;
        this.widgetSettings = widgetSettings;
        this.themeGroup = themeGroup;
        this.colorsEnabled = colorsEnabled;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value changes nothing, but it is still accepted because true is returned.
        if (newValue != null) {
            // newValue must be a String, or the cast throws ClassCastException.
            widgetSettings.setColorPalette((String) newValue);
            widgetSettings.setColorPalette("custom");

            //apply colors
            themeGroup.applyTheme(
                    ThemeFactory.createThemeFromSettings(
                            widgetSettings,
                            widgetSettings.getBackgroundOpacity()
                    ),
                    widgetSettings.isDisplayPercent(),
                    widgetSettings.getFontSize()
            );
            // Runs after applyTheme. colorsEnabled is fixed when the listener is built, so later
            // changes to it are not seen here.
            ConfigureActivity.refreshColorPreferences(
                    activity,
                    widgetSettings,
                    colorsEnabled
            );

        }
        // Returning true lets the preference keep newValue as well.
        return true;
    }
}
