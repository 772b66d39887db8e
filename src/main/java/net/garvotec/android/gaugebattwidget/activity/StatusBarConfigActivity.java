/*
 * Builds the status-bar settings screen, with the info toggle, the icon style, the click action
 * and five display checkboxes all backed by one WidgetPrefs. bindCheckBoxPreference wires each
 * checkbox to a BooleanSetting binding: the binding supplies the initial value and receives
 * changes through BooleanPreferenceChangeListener. Results from the app picker (2048) and the icon
 * theme list (1) refresh the icon style summary.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;

public class StatusBarConfigActivity extends AbstractPreferenceActivity implements PreferenceHost {

    WidgetPrefs widgetSettings;
    ProgressDialog progressDialog;
    private Preference iconStylePref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are loaded first because every findPreference below depends on them.
        addPreferencesFromResource(R.xml.status_bar_preference);

        widgetSettings = new WidgetPrefs(this);
        ConfigureActivity.checkUnlocked(this, widgetSettings);

        CheckBoxPreference statusBarInfo = (CheckBoxPreference) findPreference("statusBarInfo");
        statusBarInfo.setChecked(widgetSettings.isStatusBarInfo());
        // Turning the status bar info on or off is handled by StatusBarToggleChangeListener.
        statusBarInfo.setOnPreferenceChangeListener(new StatusBarToggleChangeListener(this));

        iconStylePref = findPreference("statusBarIconStyle");
        updateIconStyleSummary();

        iconStylePref.setOnPreferenceClickListener(new IconThemeListClickListener(this));

        // WidgetActionHelper wires the click-application and click-action preferences for the
        // status bar, using BatteryHistoryMode.STATUS_BAR.
        WidgetActionHelper.setupPreferences(this, getPackageManager(),
            new ProgressDialogBinding(this),
            "statusBarOnClickApplication", "statusBarOnClickAction",
            getResources(),
            new StatusBarClickActionSettings(this), BatteryHistoryMode.STATUS_BAR);

        bindCheckBoxPreference(this, "showVoltage", new VoltageSettingBinding(this));
        bindCheckBoxPreference(this, "showTemperature", new TemperatureSettingBinding(this));
        bindCheckBoxPreference(this, "showChargingStatus", new ChargingStatusSettingBinding(this));
        bindCheckBoxPreference(this, "showRemainingTime", new RemainingTimeSettingBinding(this));
        bindCheckBoxPreference(this, "showTimeOfFullCharge", new FullChargeTimeSettingBinding(this));
    }

    /**
     * An EXTERNAL style shows the stored icon theme name as the summary; any other style shows its
     * own title resource.
     */
    private void updateIconStyleSummary() {
        StatusBarIconStyle style = widgetSettings.getStatusBarIconStyle();
        if (style == StatusBarIconStyle.EXTERNAL) {
            iconStylePref.setSummary(widgetSettings.getStatusBarIconThemeName());
        } else {
            iconStylePref.setSummary(style.getTitleResId());
        }
    }

    /**
     * The checkbox starts at the binding's current value, and later changes go to
     * BooleanPreferenceChangeListener with the same binding.
     */
    private void bindCheckBoxPreference(Activity activity, String key, BooleanSetting setting) {
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(key);

        checkBoxPreference.setChecked(setting.getValue());
        checkBoxPreference.setOnPreferenceChangeListener(new BooleanPreferenceChangeListener(setting, activity));
    }

    @Override
    public final boolean isSelected() {
        return ConfigureActivity.checkUnlocked(this, widgetSettings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An app selection result also refreshes the icon summary before the chosen app is passed
        // to WidgetActionHelper.
        if (requestCode == 2048) {
            updateIconStyleSummary();
            WidgetActionHelper.onAppSelected(this, progressDialog, data,
                new StatusBarAppSelectionCallback(this),
                findPreference("statusBarOnClickApplication"),
                getResources(),
                getPackageManager());
        }
        // Request 1 is the icon theme list, which may have changed the style.
        if (requestCode == 1) {
            updateIconStyleSummary();
        }
    }
}
