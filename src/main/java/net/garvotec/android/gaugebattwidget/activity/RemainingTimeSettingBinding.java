/*
 * Adapts the remaining-time preference to BooleanSetting through the activity's widget settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

final class RemainingTimeSettingBinding implements BooleanSetting {
    private StatusBarConfigActivity activity;

    RemainingTimeSettingBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(final boolean enabled) {
        activity.widgetSettings.setStatusBarRemainingTime(enabled);
    }

    @Override
    public final boolean getValue() {
        return activity.widgetSettings.isStatusBarRemainingTime();
    }
}
