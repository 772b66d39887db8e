/*
 * Turns a stored palette name into a Palette. A preset name maps to its preset class, and the name
 * "custom" builds a DefaultPalette from eight colors kept in WidgetPrefs. All three factory
 * methods are static and ignore the instance field. An instance built with settings answers
 * isDueForPrompt, which records a timestamp on its first call and reports when a day has passed.
 */
package net.garvotec.android.gaugebattwidget.themes;

import android.text.format.DateUtils;
import android.util.Log;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.themes.presets.ArmyTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.ColdTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.DefaultTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.FlagTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.GrayscaleTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.JamaicaTheme;
import net.garvotec.android.gaugebattwidget.themes.presets.RobsGrayscaleTheme;

/**
 * Factory for colors used by given theme.
 */
public final class ThemeFactory {
    /**
     * Settings used by this factory to determine installation timestamp and information whether user
     * doesn't want to see the dialog anymore.
     */
    private WidgetPrefs settings;

    /**
     * Returns null for an unknown name after logging a warning, and applies the alpha only when a
     * palette was found. For example, "cold" with alpha 128 yields a ColdTheme with background
     * alpha 128.
     */
    public static Palette createTheme(final String val, final int alpha) {
        final Palette result = createThemeByName(val);
        if (result == null) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Unknown value to decode " + val);
        } else {
            result.setBackgroundAlpha(alpha);
        }
        return result;
    }

    /**
     * Matches seven exact, case-sensitive names, each producing a new instance. Any other name,
     * including "custom", yields null, and a null name throws on equals.
     */
    public static Palette createThemeByName(final String val) {
        Palette theme = null;


        if (val.equals("cold")) {
            theme = new ColdTheme();
        } else if (val.equals("default")) {
            theme = new DefaultTheme();
        } else if (val.equals("flag")) {
            theme = new FlagTheme();
        } else if (val.equals("jamaica")) {
            theme = new JamaicaTheme();
        } else if (val.equals("grayscale")) {
            theme = new GrayscaleTheme();
        } else if (val.equals("army")) {
            theme = new ArmyTheme();
        } else if (val.equals("robsgrayscale")) {
            theme = new RobsGrayscaleTheme();
        }

        return theme;
    }

    /**
     * "custom" fills all eight paint roles, including BACKGROUND, from stored colors. Any other
     * name goes through createTheme and so can yield null.
     */
    public static Palette createThemeFromSettings(final WidgetPrefs settings, final int backgroundAlpha) {
        Palette theme;
        if (settings.getColorPaletteName().equals("custom")) {
            theme = new DefaultPalette();
            theme.putColor(PaintRole.BACKGROUND, settings.getChartColor("colorBackground"));
            theme.putColor(PaintRole.PERCENTAGE, settings.getChartColor("colorPercent"));
            theme.putColor(PaintRole.DIAL, settings.getChartColor("colorDial"));
            theme.putColor(PaintRole.DIAL_HAND, settings.getChartColor("colorHand"));
            theme.putColor(PaintRole.HIGH, settings.getChartColor("colorHigh"));
            theme.putColor(PaintRole.MEDIUM, settings.getChartColor("colorNormal"));
            theme.putColor(PaintRole.LOW, settings.getChartColor("colorLow"));
            theme.putColor(PaintRole.CHARGING, settings.getChartColor("colorCharging"));
            theme.setBackgroundAlpha(backgroundAlpha);
        } else {
            theme = createTheme(settings.getColorPaletteName(), backgroundAlpha);
        }
        return theme;
    }


    /**
     * Leaves settings null, so this instance must not call isDueForPrompt.
     */
    public ThemeFactory() {
    }

    public ThemeFactory(final WidgetPrefs settings) {
        this.settings = settings;
    }

    /**
     * Checks whether prompt is due. Records the installation time on the first call.
     *
     * @return true if the prompt should be displayed
     */
    public final boolean isDueForPrompt() {
        // Once the user has opted out, this always returns false. The first call sees the
        // Long.MIN_VALUE sentinel, stores the current time and returns false. Later calls compare
        // against that stored time: recorded at T, a call at T+25h returns true and a call at
        // T+23h returns false. The stored time is never reset here, so the prompt stays due until
        // the opt-out flag is set.
        if (!settings.isDontShowIfYouLikeAgain()) {
            if (settings.getTimeOfInstallation() == Long.MIN_VALUE) {
                settings.setTimeOfInstallation(System.currentTimeMillis());
            } else {
                // The prompt becomes due once more than 24 hours have passed since the recorded
                // time.
                if (settings.getTimeOfInstallation() + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()) {
                    return true;
                }
            }
        }

        return false;
    }
}
