/*
 * Commits the range chosen in the ranges dialog when its button is pressed. It updates the
 * preference summary, writes the bottom and top values into the widget settings, and then rebuilds
 * the theme from those settings. The theme is reapplied to the color preferences with the current
 * percent display and font size.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.DialogInterface;

import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;

final class ApplySettingsClickListener implements DialogInterface.OnClickListener {

    /**
     * The bottom and top values are read only at click time, so they are whatever the seek bar
     * listeners last stored.
     */
    private RangesPreferenceClickListener ranges;

    ApplySettingsClickListener(RangesPreferenceClickListener ranges) {
        this.ranges = ranges;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // set new summary
        ranges.preference.setSummary(ConfigureActivity.getRangesSummary(ranges.activity, ranges.bottomValue, ranges.topValue));

        // set the values in the widget's prefs state
        ranges.activity.widgetSettings.setNormalRangeTop(ranges.topValue);
        ranges.activity.widgetSettings.setNormalRangeBottom(ranges.bottomValue);

        // apply theme
        ranges.activity.colorPrefs.applyTheme(
                ThemeFactory.createThemeFromSettings(
                        ranges.activity.widgetSettings,
                        ranges.activity.widgetSettings.getBackgroundOpacity()
                ),
                ranges.activity.widgetSettings.isDisplayPercent(),
                ranges.activity.widgetSettings.getFontSize()
        );
    }
}
