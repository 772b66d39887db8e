/*
 * Adapts the full-charge-time preference to BooleanSetting, reading and writing the flag on the
 * activity's widget settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

final class FullChargeTimeSettingBinding implements BooleanSetting {
    private StatusBarConfigActivity activity;

    FullChargeTimeSettingBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(final boolean enabled) {
        activity.widgetSettings.setTimeOfFullCharge(enabled);
    }

    @Override
    public final boolean getValue() {
        return activity.widgetSettings.isTimeOfFullCharge();
    }
}
