/*
 * Adapts the voltage preference to BooleanSetting through the activity's widget settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

final class VoltageSettingBinding implements BooleanSetting {
    private StatusBarConfigActivity activity;

    VoltageSettingBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(final boolean enabled) {
        activity.widgetSettings.setStatusBarVoltage(enabled);
    }

    @Override
    public final boolean getValue() {
        return activity.widgetSettings.isStatusBarVoltage();
    }
}
