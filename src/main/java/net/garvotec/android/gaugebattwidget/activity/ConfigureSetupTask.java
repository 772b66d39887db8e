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

/**
 * Builds the widget configuration screen once the license is valid. It ends by returning the
 * widget id as the activity result.
 */
final class ConfigureSetupTask implements LicenseCheckCallback {
    final ConfigureActivity activity;
    private int widgetId;

    ConfigureSetupTask(ConfigureActivity activity, int widgetId) {
        this.activity = activity;
        this.widgetId = widgetId;
    }

    @Override
    public final void onLicenseValid() {
        // At most one prompt appears per launch. Each later prompt is skipped if an earlier one
        // fired or a result is already being handled.
        boolean _motoFired = MotorolaHackDialog.maybeShowMotorolaHack(activity, activity.widgetSettings);
        if (!activity.resultHandled && activity.widgetSettings.isShowQuickTips()) {
            QuickTips.showQuickTips(activity, new DisableFlagListener(this));
            ConfigureActivity.markResultHandled(activity);
        }
        // Short-circuit: the like dialog is tried only when nothing above fired. The outcome also
        // decides the final "you may like" launch.
        boolean promptShown = _motoFired || activity.resultHandled || IfYouLikeThisAppDialog.showIfYouLikeDialog(activity, new MotorolaHackDialog(activity.widgetSettings), new ThemeFactory(activity.widgetSettings));

        // Unlock state controls custom colors, opacity editing and whether the donation entry is
        // shown.
        activity.customColorsEnabled = ConfigureActivity.checkUnlocked(activity, activity.widgetSettings);
        Palette _palette;
        String _colorPaletteName = activity.widgetSettings.getColorPaletteName();
        // A named palette is expanded into colors, and the stored name ends up as "custom", so
        // later edits start from those colors.
        if (!"custom".equals(_colorPaletteName)) {
            _palette = ThemeFactory.createTheme(activity.widgetSettings.getColorPaletteName(), activity.widgetSettings.getBackgroundOpacity());

            activity.widgetSettings.setColorPalette(_colorPaletteName);
            activity.widgetSettings.setColorPalette("custom");
        } else if (activity.widgetSettings.isConfigured()) {
            _palette = ThemeFactory.createThemeFromSettings(activity.widgetSettings, activity.widgetSettings.getBackgroundOpacity());
        } else {
            _palette = ThemeFactory.createTheme("default", activity.widgetSettings.getBackgroundOpacity());
        }

        // First configuration of this widget: tracking starts and the palette is marked custom.
        if (!activity.widgetSettings.isConfigured()) {
            Analytics.trackWidgetCreated(activity.getSize());
            activity.widgetSettings.setColorPalette("custom");
        }
        Class _widgetClass = activity.getWidgetClass();
        activity.widgetSettings.setWidgetClass(_widgetClass);
        activity.widgetSettings.setWidgetConfigClass(activity.getClass());
        PreferenceGroup _lafGroup = (PreferenceGroup) activity.findPreference("laf");
        // Every style gets a preference that joins both this shared group and the "laf" category.
        activity.colorPrefs = new ThemeRadioGroup();
        WidgetStyle _painterStyles[] = activity.getStyles();
        for (WidgetStyle style : _painterStyles) {
            PainterDisplayingPreference stylePreference = new PainterDisplayingPreference(activity);
            stylePreference.setSettings(activity.widgetSettings);
            stylePreference.setSelectedTheme(style);
            stylePreference.setRadioGroup(activity.colorPrefs);
            activity.colorPrefs.addPreference(stylePreference);
            _lafGroup.addPreference(stylePreference);
        }
        SeekBarPreference _backgroundOpacityPref = (SeekBarPreference) activity.findPreference("backgroundOpacity");
        _backgroundOpacityPref.setValue(activity.widgetSettings.getBackgroundOpacity());
        // The group listener also receives the opacity preference, so changing style can update
        // it.
        _backgroundOpacityPref.setOnPreferenceChangeListener(new IntPreferenceListener(this));
        activity.colorPrefs.setListener(new SeekBarPreferenceListener(this, _backgroundOpacityPref));
        ConfigureActivity.refreshColorPreferences(activity, activity.widgetSettings, activity.customColorsEnabled);
        WidgetStyle _selectedStyle = activity.widgetSettings.getPainterStyle();
        // With no stored style, the first entry of getStyles() is used, so that array must not be
        // empty.
        if (_selectedStyle == null) {
            _selectedStyle = _painterStyles[0];
        }
        activity.updateColorPreferences(activity.customColorsEnabled, activity.getResources(), _selectedStyle, _backgroundOpacityPref);
        activity.colorPrefs.select(_selectedStyle);
        // Written back so a defaulted style is persisted too.
        activity.widgetSettings.setPainterStyle(_selectedStyle);
        ListPreference _colorsPref = (ListPreference) activity.findPreference("colors");
        _colorsPref.setValue(activity.widgetSettings.getColorPaletteName());
        // applyTheme runs twice. This call uses the stored palette; the later one uses the palette
        // resolved above and is applied last.
        activity.colorPrefs.applyTheme(activity.widgetSettings.getPalette(), activity.widgetSettings.isDisplayPercent(), activity.widgetSettings.getFontSize());
        _colorsPref.setOnPreferenceChangeListener(new CustomValuePreferenceListener(activity, activity.widgetSettings, activity.colorPrefs, activity.customColorsEnabled));
        CheckBoxPreference _dpPref = (CheckBoxPreference) activity.findPreference("displayPercent");
        _dpPref.setChecked(activity.widgetSettings.isDisplayPercent());
        _dpPref.setOnPreferenceChangeListener(new BooleanPreferenceListener(this));

        ListPreference _fontSizePref = (ListPreference) activity.findPreference("percentFontSize");
        String _fontSize = activity.widgetSettings.getFontSize().name();
        _fontSizePref.setValue(_fontSize);
        _fontSizePref.setSummary(ResourceLookup.lookupLabel(_fontSize, activity.getResources(), R.array.fontSizeKey, R.array.fontSizeValue));

        // Font size is editable only for tall styles. Other styles leave the preference disabled,
        // showing the current size as its summary.
        if (_selectedStyle.isTall()) {
            _fontSizePref.setOnPreferenceChangeListener(new FontSizePreferenceListener(this, _fontSizePref));
        } else {
            _fontSizePref.setEnabled(false);
        }
        // Widget scope: click actions are checked against their widget permission.
        WidgetActionHelper.setupPreferences(activity, activity.getPackageManager(), new ProgressDialogSetter(this), "widgetOnClickApplication", "widgetOnClickAction", activity.getResources(), new WidgetClickActionSettings(this), BatteryHistoryMode.WIDGET);
        activity.colorPrefs.applyTheme(_palette, activity.widgetSettings.isDisplayPercent(), activity.widgetSettings.getFontSize());
        SaveAndClosePreference _saveAndCloseButton = (SaveAndClosePreference) activity.findPreference("saveAndClose");
        _saveAndCloseButton.setCloseListener(new SaveAndFinishListener(this));

        Preference _rangesPreference = activity.findPreference("gaugeRangeBottom");
        _rangesPreference.setSummary(ConfigureActivity.getRangesSummary(activity, activity.widgetSettings.getNormalRangeBottom(), activity.widgetSettings.getNormalRangeTop()));
        _rangesPreference.setOnPreferenceClickListener(new RangesPreferenceClickListener(activity, _rangesPreference));
        activity.findPreference("configStatusBarIcon").setIntent(new Intent(activity, StatusBarConfigActivity.class));
        ConfigureActivity.setupWirelessSettings(activity);
        ConfigureActivity.setupWifiSettings(activity);
        ConfigureActivity.setupGpsSettings(activity);
        ConfigureActivity.setupTopConsumers(activity);
        ConfigureActivity.setupContact(activity);
        Preference _otherAppsPref = activity.findPreference("otherApps");
        _otherAppsPref.setOnPreferenceClickListener(new AdsPreferenceClickListener(activity));
        activity.findPreference("twitter").setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/sample_dev")));
        ConfigureActivity.setupAbout(activity);
        Preference _paypalPreference = activity.findPreference("paypal");
        // Unlocked users lose the donation entry; everyone else gets its click handler.
        if (activity.customColorsEnabled) {
            PreferenceCategory _aboutCategory = (PreferenceCategory) activity.findPreference("aboutCategory");
            _aboutCategory.removePreference(_paypalPreference);
        } else {
            _paypalPreference.setOnPreferenceClickListener(new DonatePreferenceClickListener(activity));
        }
        activity.findPreference("videoOverview").setOnPreferenceClickListener(new VideoOverviewClickListener(activity));
        WidgetRegistry.registerWidget(widgetId);
        PreferenceTitleCleaner.stripTitleSuffixes(activity.isSelected(), activity.findPreference("colorRangesCategory"));
        ProPackageInfo.showFreeAndProInstalledDialog(activity, new ProPackageInfo(activity));
        // Launched only when no earlier prompt fired during this launch.
        if (!promptShown) {
            activity.youMayLike = new LongPreferenceAccessor(this);
            YouMayLikeAlsoActivity.launchIfDue(activity, activity.youMayLike, "gbw");
        }
        Intent _resultValue = new Intent();
        // An app widget host only keeps the widget if the configuration activity returns RESULT_OK
        // (-1) with "appWidgetId".
        _resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        activity.setResult(Activity.RESULT_OK, _resultValue);
    }
}
