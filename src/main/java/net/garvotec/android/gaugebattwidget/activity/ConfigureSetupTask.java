/*
 * Once the license check passes, onLicenseValid shows startup prompts, picks the palette to start
 * from, and fills the ConfigureActivity's preference screen. It adds one preview preference per
 * widget style, loads current values from activity.widgetSettings, and attaches listeners that
 * receive this task so they can reach the activity. The activity's fields widgetSettings,
 * colorPrefs, customColorsEnabled, resultHandled and youMayLike are shared state that is read and
 * written here. It ends by registering the widget id and setting RESULT_OK with that id.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;

import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.preferences.SaveAndClosePreference;
import net.garvotec.android.commons.preferences.SeekBarPreference;
import net.garvotec.android.commons.ui.IfYouLikeThisAppDialog;
import net.garvotec.android.commons.ui.ProPackageInfo;
import net.garvotec.android.commons.ui.QuickTips;
import net.garvotec.android.gaugebattwidget.LicenseCheckCallback;
import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.MotorolaHackDialog;
import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.preferences.PainterDisplayingPreference;
import net.garvotec.android.gaugebattwidget.preferences.ThemeRadioGroup;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.ResourceLookup;
import net.garvotec.android.gaugebattwidget.service.WidgetRegistry;

final class ConfigureSetupTask implements LicenseCheckCallback {
    final ConfigureActivity activity;
    private int widgetId;

    ConfigureSetupTask(ConfigureActivity activity, int widgetId) {
        this.activity = activity;
        this.widgetId = widgetId;
    }

    @Override
    public final void onLicenseValid() {
        // Records whether this dialog appeared, so the later prompts can be skipped.
        boolean motoFired = MotorolaHackDialog.maybeShowMotorolaHack(activity, activity.widgetSettings);
        if (!activity.resultHandled && activity.widgetSettings.isShowQuickTips()) {
            QuickTips.showQuickTips(activity, new DisableFlagListener(this));
            ConfigureActivity.markResultHandled(activity);
        }
        // The short-circuit order matters: the like-this-app dialog is attempted only when neither
        // earlier prompt fired, and promptShown later decides whether the you-may-like screen is
        // launched.
        boolean promptShown = motoFired || activity.resultHandled || IfYouLikeThisAppDialog.showIfYouLikeDialog(activity, new MotorolaHackDialog(activity.widgetSettings), new ThemeFactory(activity.widgetSettings));

        // Computed once here and reused for the color preferences, the colors listener and the
        // decision on removing the donate preference.
        activity.customColorsEnabled = ConfigureActivity.checkUnlocked(activity, activity.widgetSettings);
        Palette palette;
        String colorPaletteName = activity.widgetSettings.getColorPaletteName();
        // Three cases choose the starting palette. A stored name other than "custom" builds that
        // named theme. "custom" on a configured widget builds from the stored colors. "custom" on
        // a new widget falls back to "default". Each case uses the stored background opacity.
        if (!"custom".equals(colorPaletteName)) {
            palette = ThemeFactory.createTheme(activity.widgetSettings.getColorPaletteName(), activity.widgetSettings.getBackgroundOpacity());

            activity.widgetSettings.setColorPalette(colorPaletteName);
            // The second write wins, so in this branch the stored name ends as "custom", and the
            // colors list below reads "custom".
            activity.widgetSettings.setColorPalette("custom");
        } else if (activity.widgetSettings.isConfigured()) {
            palette = ThemeFactory.createThemeFromSettings(activity.widgetSettings, activity.widgetSettings.getBackgroundOpacity());
        } else {
            palette = ThemeFactory.createTheme("default", activity.widgetSettings.getBackgroundOpacity());
        }

        // A widget that is not yet configured is tracked as created, with its size, and is
        // switched to the custom palette.
        if (!activity.widgetSettings.isConfigured()) {
            Analytics.trackWidgetCreated(activity.getSize());
            activity.widgetSettings.setColorPalette("custom");
        }
        Class widgetClass = activity.getWidgetClass();
        activity.widgetSettings.setWidgetClass(widgetClass);
        activity.widgetSettings.setWidgetConfigClass(activity.getClass());
        // Each findPreference result is cast to a concrete type. A missing key throws
        // NullPointerException, and a preference of another type throws ClassCastException.
        PreferenceGroup lafGroup = (PreferenceGroup) activity.findPreference("laf");
        activity.colorPrefs = new ThemeRadioGroup();
        WidgetStyle painterStyles[] = activity.getStyles();
        // Each style gets its own preview preference. It is given the shared settings and the
        // radio group, then added both to the ThemeRadioGroup and to the visible group.
        for (WidgetStyle style : painterStyles) {
            PainterDisplayingPreference stylePreference = new PainterDisplayingPreference(activity);
            stylePreference.setSettings(activity.widgetSettings);
            stylePreference.setSelectedTheme(style);
            stylePreference.setRadioGroup(activity.colorPrefs);
            activity.colorPrefs.addPreference(stylePreference);
            lafGroup.addPreference(stylePreference);
        }
        SeekBarPreference backgroundOpacityPref = (SeekBarPreference) activity.findPreference("backgroundOpacity");
        backgroundOpacityPref.setValue(activity.widgetSettings.getBackgroundOpacity());
        backgroundOpacityPref.setOnPreferenceChangeListener(new OpacityChangeListener(this));
        // Opacity changes and style changes get separate listeners; the style listener also holds
        // the opacity preference.
        activity.colorPrefs.setListener(new StyleSelectionListener(this, backgroundOpacityPref));
        ConfigureActivity.refreshColorPreferences(activity, activity.widgetSettings, activity.customColorsEnabled);
        WidgetStyle selectedStyle = activity.widgetSettings.getPainterStyle();
        // With no stored style the first one offered is used, so getStyles() must return at least
        // one entry or the index throws.
        if (selectedStyle == null) {
            selectedStyle = painterStyles[0];
        }
        // The color preferences are updated for the chosen style before it is selected in the
        // group and written back to settings, so a fallback style from above is saved too.
        activity.updateColorPreferences(activity.customColorsEnabled, activity.getResources(), selectedStyle, backgroundOpacityPref);
        activity.colorPrefs.select(selectedStyle);
        activity.widgetSettings.setPainterStyle(selectedStyle);
        ListPreference colorsPref = (ListPreference) activity.findPreference("colors");
        colorsPref.setValue(activity.widgetSettings.getColorPaletteName());
        // This first pass previews the palette stored in settings. The call after the click-action
        // setup reapplies the palette chosen at the top, and that is the one left shown.
        activity.colorPrefs.applyTheme(activity.widgetSettings.getPalette(), activity.widgetSettings.isDisplayPercent(), activity.widgetSettings.getFontSize());
        colorsPref.setOnPreferenceChangeListener(new ColorPaletteChangeListener(activity, activity.widgetSettings, activity.colorPrefs, activity.customColorsEnabled));
        CheckBoxPreference dpPref = (CheckBoxPreference) activity.findPreference("displayPercent");
        dpPref.setChecked(activity.widgetSettings.isDisplayPercent());
        dpPref.setOnPreferenceChangeListener(new DisplayPercentChangeListener(this));

        ListPreference fontSizePref = (ListPreference) activity.findPreference("percentFontSize");
        String fontSize = activity.widgetSettings.getFontSize().name();
        fontSizePref.setValue(fontSize);
        fontSizePref.setSummary(ResourceLookup.lookupLabel(fontSize, activity.getResources(), R.array.fontSizeKey, R.array.fontSizeValue));

        // Only tall styles can change the font size; for other styles the preference is disabled
        // and gets no listener.
        if (selectedStyle.isTall()) {
            fontSizePref.setOnPreferenceChangeListener(new FontSizePreferenceListener(this, fontSizePref));
        } else {
            fontSizePref.setEnabled(false);
        }
        // Runs the shared click-action setup with the widget-scope preference keys and WIDGET
        // scope.
        WidgetActionHelper.setupPreferences(activity, activity.getPackageManager(), new ProgressDialogSetter(this), "widgetOnClickApplication", "widgetOnClickAction", activity.getResources(), new WidgetClickActionSettings(this), BatteryHistoryMode.WIDGET);
        activity.colorPrefs.applyTheme(palette, activity.widgetSettings.isDisplayPercent(), activity.widgetSettings.getFontSize());
        SaveAndClosePreference saveAndCloseButton = (SaveAndClosePreference) activity.findPreference("saveAndClose");
        saveAndCloseButton.setCloseListener(new SaveAndFinishListener(this));

        Preference rangesPreference = activity.findPreference("gaugeRangeBottom");
        rangesPreference.setSummary(ConfigureActivity.getRangesSummary(activity, activity.widgetSettings.getNormalRangeBottom(), activity.widgetSettings.getNormalRangeTop()));
        rangesPreference.setOnPreferenceClickListener(new RangesPreferenceClickListener(activity, rangesPreference));
        activity.findPreference("configStatusBarIcon").setIntent(new Intent(activity, StatusBarConfigActivity.class));
        ConfigureActivity.setupWirelessSettings(activity);
        ConfigureActivity.setupWifiSettings(activity);
        ConfigureActivity.setupGpsSettings(activity);
        ConfigureActivity.setupTopConsumers(activity);
        ConfigureActivity.setupContact(activity);
        Preference otherAppsPref = activity.findPreference("otherApps");
        otherAppsPref.setOnPreferenceClickListener(new OtherAppsPreferenceClickListener(activity));
        activity.findPreference("twitter").setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/sample_dev")));
        ConfigureActivity.setupAbout(activity);
        Preference paypalPreference = activity.findPreference("paypal");
        // With custom colors enabled, the donate preference is removed from the about category;
        // otherwise it gets a DonatePreferenceClickListener.
        if (activity.customColorsEnabled) {
            PreferenceCategory aboutCategory = (PreferenceCategory) activity.findPreference("aboutCategory");
            aboutCategory.removePreference(paypalPreference);
        } else {
            paypalPreference.setOnPreferenceClickListener(new DonatePreferenceClickListener(activity));
        }
        activity.findPreference("videoOverview").setOnPreferenceClickListener(new VideoOverviewClickListener(activity));
        WidgetRegistry.registerWidget(widgetId);
        PreferenceTitleCleaner.stripTitleSuffixes(activity.isSelected(), activity.findPreference("colorRangesCategory"));
        ProPackageInfo.showFreeAndProInstalledDialog(activity, new ProPackageInfo(activity));
        // The you-may-like screen is launched only when no earlier prompt was shown; its accessor
        // is kept on the activity.
        if (!promptShown) {
            activity.youMayLike = new LongPreferenceAccessor(this);
            YouMayLikeAlsoActivity.launchIfDue(activity, activity.youMayLike, "gbw");
        }
        // The app widget host reads EXTRA_APPWIDGET_ID from the result, so the id passed at
        // construction goes into the RESULT_OK intent.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        activity.setResult(Activity.RESULT_OK, resultValue);
    }
}
