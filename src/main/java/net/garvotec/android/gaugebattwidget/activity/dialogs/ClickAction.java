/*
 * Defines each selectable on-click action with a stored key, a title and icon resource, and two
 * flags that the action list adapter reads for its mode. Declaration order is also the order of
 * rows in the dialog and of the indices mapped back when a row is selected.
 */
package net.garvotec.android.gaugebattwidget.activity.dialogs;

import net.garvotec.android.gaugebattwidget.pro.R;

public enum ClickAction {
    /**
     * Stored keys do not always equal the constant names: SHOW_BATTERY_HISTORY_CHART stores
     * GO_TO_BATTERY_HISTORY, so lookups must use getKey, not name().
     */
    SHOW_BATTERY_HISTORY_CHART("GO_TO_BATTERY_HISTORY", R.string.on_click_action_charging_chart, R.drawable.on_click_action_chart, false, false),
    SHOW_BATTERY_INFO("ON_CLICK_ACTION_BATTERY_INFO", R.string.on_click_action_battery_info, R.drawable.on_click_action_info, false, false),
    SHOW_CONFIG_DIALOG("GO_TO_CONFIGURATION_DIALOG", R.string.on_click_action_show_config_dialog, R.drawable.on_click_action_settings, false, true),
    GO_TO_WIRELESS_CONFIGURATION_ACTIVITY("GO_TO_WIRELESS_CONFIGURATION", R.string.on_click_action_wireless_config, R.drawable.on_click_action_wireless_settings, true, false),
    GO_TO_WIFI_CONFIGURATION_ACTIVITY("GO_TO_WIFI_CONFIGURATION", R.string.on_click_action_wifi_config, R.drawable.on_click_action_wireless_settings, true, false),
    DO_NOTHING("DO_NOTHING", R.string.on_click_action_do_nothing, R.drawable.on_click_action_do_nothing, true, true),
    GO_TO_TOP_BATTERY_CONSUMERS("GO_TO_TOP_BATTERY_CONSUMERS", R.string.on_click_action_top_battery_consumers, R.drawable.on_click_action_battery_consumers, true, true),
    GO_TO_SECURITY_SETTING("GO_TO_SECURITY_SETTINGS", R.string.on_click_action_security_settings, R.drawable.on_click_action_gps, true, true),
    RUN_APP("RUN_SELECTED_APP", R.string.on_click_action_run_app, R.drawable.on_click_action_run, true, true);


    private final int titleRes;
    private final String key;
    /**
     * Checked by ActionListAdapter only when its mode is WIDGET.
     */
    private final boolean widgetAllowed;
    /**
     * Checked by ActionListAdapter only when its mode is STATUS_BAR.
     */
    private final boolean statusBarAllowed;
    private final int iconRes;

    ClickAction(String key, int titleRes, int iconRes, boolean widgetAllowed, boolean statusBarAllowed) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.widgetAllowed = widgetAllowed;
        this.statusBarAllowed = statusBarAllowed;
    }

    public final String getKey() {
        return key;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final boolean isWidgetAllowed() {
        return widgetAllowed;
    }

    public final boolean isStatusBarAllowed() {
        return statusBarAllowed;
    }

    public final int getIconRes() {
        return iconRes;
    }

    /**
     * Searches linearly by stored key and returns 0 when nothing matches, including for a null
     * key, since equals(null) is false for every stored key.
     */
    public static int getTitleResForKey(String key) {
        int result = 0;
        for (ClickAction action : ClickAction.values()) {
            if (action.key.equals(key)) {
                result = action.titleRes;
                break;
            }
        }
        return result;
    }
}
