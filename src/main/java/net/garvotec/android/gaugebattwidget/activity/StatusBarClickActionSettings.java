/*
 * Gives click-action code the status bar's on-click action and app through ClickActionSettings,
 * reading and writing StatusBarConfigActivity's widget settings.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Adapts the activity's widget settings to ClickActionSettings; nothing is cached, every call goes
 * straight to the stored preferences.
 */
final class StatusBarClickActionSettings implements ClickActionSettings {
    private StatusBarConfigActivity activity;

    StatusBarClickActionSettings(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getAppClassName() {
        return activity.widgetSettings.getStatusBarOnClickAppClassName();
    }

    @Override
    public final String getAppPackageName() {
        return activity.widgetSettings.getStatusBarOnClickAppPackageName();
    }

    @Override
    public final String getAction() {
        return activity.widgetSettings.getStatusBarOnClickAction();
    }

    @Override
    public final void setAction(final String action) {
        // Only the action is written here; the app's class and package are written by
        // StatusBarAppSelectionCallback.
        activity.widgetSettings.setStatusBarOnClickAction(action);
    }
}
