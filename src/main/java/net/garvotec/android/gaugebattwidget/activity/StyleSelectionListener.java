/*
 * Reacts to a theme choice by storing the new WidgetStyle as the painter style. It then asks the
 * configure activity to update its color preferences for that style, passing the custom-colors
 * flag, the resources and the seek bar preference.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.commons.preferences.SeekBarPreference;
import net.garvotec.android.gaugebattwidget.preferences.ThemeSelectionListener;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;

/**
 * On theme selection, stores the style, then refreshes the style preferences. seekPref is passed
 * so it is refreshed with them.
 */
final class StyleSelectionListener implements ThemeSelectionListener {

    private ConfigureSetupTask setupTask;
    private SeekBarPreference seekPref;

    StyleSelectionListener(ConfigureSetupTask setupTask, SeekBarPreference seekPref) {
        this.setupTask = setupTask;
        this.seekPref = seekPref;
    }

    @Override
    public final void onThemeSelected(WidgetStyle newStyle) {
        // The style is stored first, so the settings already hold newStyle when
        // updateColorPreferences runs.
        setupTask.activity.widgetSettings.setPainterStyle(newStyle);
        setupTask.activity.updateColorPreferences(setupTask.activity.customColorsEnabled,
                setupTask.activity.getResources(), newStyle, seekPref);
    }
}
