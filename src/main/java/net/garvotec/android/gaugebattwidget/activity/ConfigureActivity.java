/*
 * Builds the preference screen that configures one battery widget, chosen by the app-widget id in
 * the launching intent; subclasses supply the size, the style list and the widget class. onCreate
 * loads the preference XML and creates the per-widget WidgetPrefs, then hands the rest of the
 * setup to ConfigureSetupTask through the application. The static helpers let code outside this
 * class reach its private setup methods and package fields. Color preferences open either a color
 * picker or a donator-only notice, depending on customColorsEnabled. Picker results return through
 * onActivityResult and are matched by the request codes in colorRequestCodes. Leaving the screen
 * marks the widget configured and asks UpdateService to redraw it.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotec.android.commons.activity.PromptTimeStore;
import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.commons.preferences.ColorDisplayingPreference;
import net.garvotec.android.commons.preferences.SeekBarPreference;
import net.garvotec.android.gaugebattwidget.GaugeBatteryWidgetApplication;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.preferences.ThemeRadioGroup;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.UpdateService;
import net.garvotec.android.gaugebattwidget.themes.ThemeFactory;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;

/**
 * Base configuration screen for the battery widgets.
 */
public abstract class ConfigureActivity extends AbstractPreferenceActivity implements PreferenceHost {

    /**
     * Theme preview selector; after a picked color is stored, onActivityResult applies to it a
     * theme rebuilt from the current settings.
     */
    ThemeRadioGroup colorPrefs;
    /**
     * Color click handlers by preference key.
     */
    Map colorPickerTargets = new HashMap();
    /**
     * Color picker request codes by preference key.
     */
    Map colorRequestCodes = new HashMap();
    /**
     * Settings of the widget being configured, created in onCreate from the intent's widget id;
     * picked colors and the request-2048 result go through it.
     */
    WidgetPrefs widgetSettings;
    /**
     * Decides the click behavior of every color preference: true opens the picker, false gives the
     * donator-only listener. It is set from the request-1024 result, where any nonzero result code
     * enables it.
     */
    boolean customColorsEnabled;
    /**
     * Holds the background color preference while a bordered style has replaced it at the top of
     * the colors category with a disabled notice; updateColorPreferences puts it back for a
     * borderless style.
     */
    private Preference displacedBackgroundPref;
    /**
     * Passed to WidgetActionHelper when an app selection (request 2048) returns.
     */
    ProgressDialog progressDialog;
    /**
     * Handed to YouMayLikeAlsoActivity when request 10 returns.
     */
    PromptTimeStore youMayLike;
    /**
     * Starts false and is only set to true by markResultHandled.
     */
    boolean resultHandled = false;

    /**
     * Builds the summary text for the battery level ranges.
     */
    static CharSequence getRangesSummary(final ConfigureActivity activity, int rangeBottom, int rangeTop) {
        // Example: rangeBottom=15 and rangeTop=30 give the ranges 0–14, 15–30 and 31–100. The
        // bounds meet without overlapping.
        return activity.getResources().getString(R.string.ranges_summary, 0, rangeBottom - 1, rangeBottom, rangeTop, rangeTop + 1, 100);
    }

    /**
     * The static helpers from here on take the activity as an argument, so code outside this class
     * can reach its private setup methods and package fields.
     */
    static void refreshColorPreferences(final ConfigureActivity activity, WidgetPrefs widgetSettings, boolean customColorsEnabled) {
        activity.setupColorPreferences(widgetSettings, customColorsEnabled);
    }

    /**
     * Returns true so a caller can hand the value straight back as a handled result.
     */
    static boolean markResultHandled(final ConfigureActivity activity) {
        activity.resultHandled = true;
        return true;
    }

    /**
     * Each of the four settings shortcuts opens a system screen when one resolves; when none does,
     * it shows its own message and runs the matching callback.
     */
    static void setupWirelessSettings(final ConfigureActivity activity) {
        activity.setupActivityPreference("wirelessSettings", new Intent(Settings.ACTION_WIRELESS_SETTINGS), R.string.message_standard_android_wireless_settings_not_found, new WirelessSettingsNotFoundCallback());
    }

    static void setupWifiSettings(final ConfigureActivity activity) {
        activity.setupActivityPreference("wifiSettings", new Intent(Settings.ACTION_WIFI_SETTINGS), R.string.message_standard_android_wifi_settings_not_found, new WifiSettingsNotFoundCallback());
    }

    static void setupGpsSettings(final ConfigureActivity activity) {
        activity.setupActivityPreference("gpsSettings", new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), R.string.message_gps_settings_not_found, new GpsSettingsNotFoundCallback());
    }

    static void setupTopConsumers(final ConfigureActivity activity) {
        activity.setupActivityPreference("topBatteryConsumers", new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), R.string.message_top_consumers_not_found, new TopConsumersNotFoundCallback());
    }

    static void setupContact(final ConfigureActivity activity) {
        // Builds a send chooser for feedback mail with a fixed recipient, a fixed subject and an
        // empty body, and attaches it as the contact preference's intent.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "Gauge Battery Widget Feedback");
        email.putExtra(Intent.EXTRA_TEXT, "");
        activity.setPreferenceIntent("contact", Intent.createChooser(email, "Email feedback"));
    }

    static void setupAbout(final ConfigureActivity activity) {
        activity.setPreferenceIntent("about", new Intent(activity, AboutActivity.class));
    }

    /**
     * Returns whether the premium features are unlocked; true when no settings are given.
     */
    public static boolean checkUnlocked(Activity activity, WidgetPrefs config) {
        if (config != null) {
            // With settings present, the result depends only on whether ProFeatures accepts the
            // stored license key.
            return ProFeatures.create(activity).checkLicense(config.getLicenseKey());
        }
        return true;
    }

    public static void showTutorial(final Activity activity) {
        // Opens the tutorial video with ACTION_VIEW on a fixed web address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=w-U6T3xPPcc")));
    }

    /**
     * Refreshes all eight color preferences from the same settings and unlock state; a new color
     * key must also be added here.
     */
    private void setupColorPreferences(WidgetPrefs widgetSettings, boolean customColorsEnabled) {
        setupColorPreference("colorBackground", widgetSettings, customColorsEnabled);
        setupColorPreference("colorDial", widgetSettings, customColorsEnabled);
        setupColorPreference("colorPercent", widgetSettings, customColorsEnabled);
        setupColorPreference("colorHand", widgetSettings, customColorsEnabled);
        setupColorPreference("colorLow", widgetSettings, customColorsEnabled);
        setupColorPreference("colorNormal", widgetSettings, customColorsEnabled);
        setupColorPreference("colorHigh", widgetSettings, customColorsEnabled);
        setupColorPreference("colorCharging", widgetSettings, customColorsEnabled);
    }

    private void setupColorPreference(final String prefId, WidgetPrefs widgetSettings, boolean customColorsEnabled) {
        new ActivityHelper();
        final int color = widgetSettings.getChartColor(prefId);
        final ColorDisplayingPreference colorPref = (ColorDisplayingPreference) findPreference(prefId);
        // Keys missing from the loaded preference XML are skipped without error.
        if (colorPref != null) {
            // The resolved color is shown and also written back under the same key, so the stored
            // value matches what the preference displays.
            colorPref.setColor(color);
            this.widgetSettings.setIntPref(prefId, color);
            // The picker listener gets the key and the current color; when custom colors are
            // locked, the donator-only listener takes its place.
            if (customColorsEnabled) {
                colorPref.setOnPreferenceClickListener(new ConfigureColorPickerClickListener(this, prefId, color));
            } else {
                colorPref.setOnPreferenceClickListener(new DonatorOnlyClickListener(this));
            }
        }
    }

    /**
     * Resolves the intent against installed activities with MATCH_DEFAULT_ONLY. A match makes a
     * click start it; otherwise a click shows toastMessage and runs callback. With no
     * PackageManager, the preference gets no click listener.
     */
    private void setupActivityPreference(final String prefId, final Intent activityIntent,
                                         final int toastMessage, Callback callback) {
        PackageManager packageManager = getPackageManager();
        if (packageManager != null) {
            Preference pref = findPreference(prefId);
            if (packageManager.resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                pref.setOnPreferenceClickListener(new StartIntentPreferenceListener(this, activityIntent));
            } else {
                pref.setOnPreferenceClickListener(new ToastPreferenceClickListener(this, toastMessage, callback));
            }
        }
    }

    /**
     * Switches the colors category between styles with and without a border, and expects its first
     * entry to be either colorBackground or the notice placed there earlier. Example: a bordered
     * style puts the notice on top and keeps colorBackground in displacedBackgroundPref. A later
     * borderless style finds the notice and restores the kept preference. The opacity slider is
     * enabled only for borderless styles.
     */
    protected final void updateColorPreferences(final boolean showTitle, final Resources resources, final WidgetStyle selectedStyle,
                                                final SeekBarPreference alphaPref) {
        PreferenceCategory category = (PreferenceCategory) findPreference("customColorsCategory");
        if (showTitle) {
            category.setTitle(resources.getString(R.string.pref_category_customize_colors_full));
        }

        // The first entry's key tells which of the two states the category is in.
        boolean hasBackgroundColor = category.getPreference(0).getKey().equals("colorBackground");

        if (selectedStyle.hasNoBorder()) {
            if (!hasBackgroundColor) {
                addPreferenceAtTop(category, displacedBackgroundPref);
            }
            alphaPref.setEnabled(true);
        } else {
            if (hasBackgroundColor) {
                Preference warning = new Preference(this);
                warning.setOrder(0);
                // The notice's key differs from colorBackground, which is how the next call
                // recognizes it.
                warning.setKey("x");
                warning.setEnabled(false);
                warning.setTitle(R.string.color_background_title);
                warning.setSummary(R.string.prefs_preference_background_color_does_not_make_sense_summary);
                displacedBackgroundPref = addPreferenceAtTop(category, warning);
            }
            alphaPref.setEnabled(false);
        }
    }

    /**
     * Each subclass returns its fixed size, style list and widget class through these three hooks.
     */
    protected abstract WidgetSize getSize();

    /**
     * Replaces the category's first entry and keeps the others in order, returning the replaced
     * entry. Example: entries A, B, C with P give P, B, C and return A. The category is emptied
     * and refilled from a copied list so that the new entry ends up first.
     */
    private static Preference addPreferenceAtTop(PreferenceCategory category, Preference preference) {
        List prefList = new ArrayList();
        prefList.add(preference);
        for (int i = 1, max = category.getPreferenceCount(); i < max; i++) {
            prefList.add(category.getPreference(i));
        }
        Preference previous = category.getPreference(0);
        category.removeAll();
        for (Preference pref : (List<Preference>) prefList) {
            category.addPreference(pref);
        }
        return previous;
    }

    protected abstract WidgetStyle[] getStyles();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are loaded first because every later findPreference depends on them.
        addPreferencesFromResource(R.xml.preference);

        // Without a widget id extra this falls back to INVALID_APPWIDGET_ID.
        final int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        widgetSettings = new WidgetPrefs(this, appWidgetId);
        GaugeBatteryWidgetApplication app = (GaugeBatteryWidgetApplication) getApplication();
        // The remaining setup runs through ConfigureSetupTask, started by the application's
        // initActivity with these settings.
        app.initActivity(this, widgetSettings, new ConfigureSetupTask(this, appWidgetId));
    }

    protected abstract Class getWidgetClass();

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, the widget is marked configured and redrawn, so changes
        // appear without a separate save step.
        refreshWidget();
    }

    /**
     * Reads the widget id from the intent again and uses a fresh WidgetPrefs for it instead of the
     * widgetSettings field; returns that id.
     */
    final int refreshWidget() {
        final int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        final WidgetPrefs config = new WidgetPrefs(this, appWidgetId);
        config.markConfigured();
        // update the widget..
        requestWidgetUpdate(this, appWidgetId);
        return appWidgetId;
    }

    /**
     * Asks UpdateService to redraw one widget by starting it with the app-widget update action and
     * the widget id as an extra.
     */
    public static void requestWidgetUpdate(Context ctx, int appWidgetId) {
        final Intent intent = new Intent(ctx, UpdateService.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        ctx.startService(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1024, 2048 and 10 are checked first, so a color picker request code equal to one
        // of them would be handled by the wrong branch.
        if (requestCode == 1024) {
            // Any nonzero code, such as 1 or RESULT_OK (-1), unlocks custom colors and 0 locks
            // them; the color listeners are then rebuilt to match.
            customColorsEnabled = resultCode != 0;
            setupColorPreferences(widgetSettings, customColorsEnabled);
        } else if (requestCode == 2048) {
            WidgetActionHelper.onAppSelectedWithId(this, progressDialog, intent,
                new WidgetAppSelectionCallback(this),
                findPreference("widgetOnClickApplication"),
                getResources(), getPackageManager(), widgetSettings.getWidgetId());
        } else if (requestCode == 10) {
            YouMayLikeAlsoActivity.handleDialogResult(resultCode, intent, youMayLike);
        } else if (resultCode == Activity.RESULT_OK) {
            // handle colors here...
            for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) colorRequestCodes).entrySet()) {
                // Every key whose request code equals requestCode gets the picked color; the loop
                // does not stop at the first match.
                if (entry.getValue().intValue() == requestCode) {
                    ColorHolder holder = (ColorHolder) colorPickerTargets.get(entry.getKey());
                    // A result without the selected-color extra stores white.
                    int selectedColor = intent.getIntExtra(ColorPickerActivity.SELECTED_COLOR, Color.WHITE);
                    holder.listener.activity.widgetSettings.setIntPref(holder.listener.key, selectedColor);
                    // After storing, the color preferences are refreshed and the theme preview is
                    // rebuilt from the updated colors, opacity, percent display and font size.
                    holder.listener.activity.setupColorPreferences(holder.listener.activity.widgetSettings, holder.listener.activity.customColorsEnabled);
                    holder.listener.activity.colorPrefs.applyTheme(ThemeFactory.createThemeFromSettings(holder.listener.activity.widgetSettings,
                        holder.listener.activity.widgetSettings.getBackgroundOpacity()), holder.listener.activity.widgetSettings.isDisplayPercent(), holder.listener.activity.widgetSettings.getFontSize());
                }
            }
        }
    }

    private void setPreferenceIntent(final String prefId, final Intent intent) {
        // An intent set on a preference is started by the preference framework when the preference
        // is clicked.
        findPreference(prefId).setIntent(intent);
    }

    @Override
    public final boolean isSelected() {
        return ConfigureActivity.checkUnlocked(this, widgetSettings);
    }
}
