/*
 * Adapts the temperature preference to BooleanSetting through the activity's widget settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

final class TemperatureSettingBinding implements BooleanSetting {
    private StatusBarConfigActivity activity;

    TemperatureSettingBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(final boolean enabled) {
        activity.widgetSettings.setStatusBarTemperature(enabled);
    }

    @Override
    public final boolean getValue() {
        return activity.widgetSettings.isStatusBarTemperature();
    }
}
