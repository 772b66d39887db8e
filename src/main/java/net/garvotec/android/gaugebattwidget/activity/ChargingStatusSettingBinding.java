/*
 * Adapts the charging-status preference to the BooleanSetting interface by reading and writing the
 * flag through the activity's shared widget settings at each call.
 */
package net.garvotec.android.gaugebattwidget.activity;

final class ChargingStatusSettingBinding implements BooleanSetting {
    private StatusBarConfigActivity activity;

    ChargingStatusSettingBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(final boolean enabled) {
        activity.widgetSettings.setStatusBarChargingStatus(enabled);
    }

    @Override
    public final boolean getValue() {
        return activity.widgetSettings.isStatusBarChargingStatus();
    }
}
