/*
 * Preference screen for the widget's advanced options: it loads the preference XML, seeds each
 * list and checkbox from WidgetPrefs, and attaches a listener to each preference to handle later
 * changes. The three color preferences open a color picker under request codes 2, 3 and 4.
 * onActivityResult looks up the callback and preference stored for the returned code, writes the
 * chosen color and refreshes the preview. The intent extra "hide.some.opts" removes the privacy,
 * other and hacks categories, and their listeners are then never attached.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.commons.preferences.ColorDisplayingPreference;
import net.garvotec.android.gaugebattwidget.activity.components.ColorsPreviewPreference;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.ResourceLookup;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

public class AdvancedOptionsActivity extends net.garvotec.android.gaugebattwidget.activity.AbstractPreferenceActivity {

    /**
     * Built in onCreate and reused by each preview refresh after a color result.
     */
    WidgetPrefs settings;
    ColorsPreviewPreference colorPreview;

    /**
     * Both maps are keyed by the boxed request code: onActivityResult reads a ValueAccessor from
     * colorCallbacks and the matching ColorDisplayingPreference from colorPreferences under the
     * same key.
     */
    Map colorCallbacks = new HashMap();
    Map colorPreferences = new HashMap();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.advanced_preferences);

        settings = new WidgetPrefs(this);

        // Defaults to false, so an intent without the extra keeps every category.
        boolean hideSomeOpts = getIntent().getBooleanExtra("hide.some.opts", false);

        colorPreview = (ColorsPreviewPreference) findPreference("preview");

        // TEMP UoM
        final ListPreference tempUoMListPreference = (ListPreference) findPreference("tempUoM");
        String tempUnits = settings.getTempUnits();
        tempUoMListPreference.setValue(tempUnits);
        // The summary is the label matched to the stored unit through the values and entries
        // arrays, not the raw stored value.
        CharSequence temperatureLabel = ResourceLookup.lookupLabel(tempUnits, getResources(),
                R.array.temperature_uom_values, R.array.temperature_uom_entries);
        tempUoMListPreference.setSummary(temperatureLabel);
        tempUoMListPreference.setOnPreferenceChangeListener(
                new TemperatureUnitChangeListener(this, tempUoMListPreference));

        // CLOCK FORMAT
        final ListPreference clockFormatPreference = (ListPreference) findPreference("clockType");
        String clockStyle = settings.getClockStyle();
        clockFormatPreference.setValue(clockStyle);
        CharSequence clockStyleValue = ResourceLookup.lookupLabel(clockStyle, getResources(),
                R.array.clock_values, R.array.clock_entries);
        clockFormatPreference.setSummary(clockStyleValue);
        ClockFormatChangeListener clockFormatChangeListener = new ClockFormatChangeListener(this, clockFormatPreference);
        clockFormatPreference.setOnPreferenceChangeListener(clockFormatChangeListener);

        // COLORS
        ColorDisplayingPreference highPreference = addColorPreference("highColor", new ChartHighColorBinding(this), 2);
        ColorDisplayingPreference mediumPreference = addColorPreference("mediumColor", new ChartMediumColorBinding(this), 3);
        ColorDisplayingPreference lowPreference = addColorPreference("lowColor", new ChartLowColorBinding(this), 4);
        applyPreviewColors(colorPreview, settings);

        final ListPreference presetPalettesPreference = (ListPreference) findPreference("presetPalettes");
        presetPalettesPreference.setOnPreferenceChangeListener(new PresetColorChangeListener(this,
                lowPreference, highPreference, mediumPreference));

        if (hideSomeOpts) {
            getPreferenceScreen().removePreference(findPreference("prefCatPrivacy"));
            getPreferenceScreen().removePreference(findPreference("prefCatOther"));
            getPreferenceScreen().removePreference(findPreference("prefCatHacks"));
        } else {
            final Preference disableAllAnalytics = findPreference("flurry.disable");
            disableAllAnalytics.setOnPreferenceChangeListener(new NegatedBooleanPrefListener());
            final CheckBoxPreference showQuickTipsPreference = (CheckBoxPreference) findPreference("showQuickTips");
            showQuickTipsPreference.setChecked(settings.isShowQuickTips());
            showQuickTipsPreference.setOnPreferenceChangeListener(new QuickTipsChangeListener(this));

            final CheckBoxPreference motorolaHackPreference = (CheckBoxPreference) findPreference("poll");
            motorolaHackPreference.setChecked(settings.isMotorolaHack());
            // The off-state summary embeds the message from settings in the format string.
            motorolaHackPreference.setSummaryOff(
                    getResources().getString(R.string.prefs_preference_motorola_hack_summary_off,
                            settings.getMotorolaHackMessage())
            );

            motorolaHackPreference.setOnPreferenceChangeListener(new MotorolaHackChangeListener(this));
        }
    }

    /**
     * Reads the three chart colors and the clock style straight from the settings, so the preview
     * reflects stored values rather than the preference widgets.
     */
    static void applyPreviewColors(ColorsPreviewPreference colorPreview, WidgetPrefs wp) {
        colorPreview.setChartColors(wp.getChartHighColor(), wp.getChartMediumColor(), wp.getChartLowColor());
        colorPreview.setClockStyle(wp.getClockStyle());
    }

    private ColorDisplayingPreference addColorPreference(String key, ValueAccessor accessor, int requestCode) {
        ColorDisplayingPreference p = (ColorDisplayingPreference) findPreference(key);
        p.setColor(((Integer) accessor.getValue()));
        p.setOnPreferenceClickListener(new ColorPickerClickListener(this, accessor, requestCode, p));
        return p;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled or failed pick changes nothing, not even the preview.
        if (resultCode == Activity.RESULT_OK) {
            ValueAccessor callback = (ValueAccessor) colorCallbacks.get(requestCode);
            if (callback != null) {
                // Falls back to 0 when the result has no selected-color extra.
                int selectedColor = data.getIntExtra(ColorPickerActivity.SELECTED_COLOR, 0);
                // The accessor stores the color first, then the preference under the same code
                // shows it; the cast below needs a colorPreferences entry for every code in
                // colorCallbacks, or it throws NullPointerException.
                callback.setValue(Integer.valueOf(selectedColor));
                ((ColorDisplayingPreference) colorPreferences.get(requestCode)).setColor(selectedColor);
            }
            // Runs for every OK result, even when no callback matched the code.
            applyPreviewColors(colorPreview, settings);
        }
    }
}
