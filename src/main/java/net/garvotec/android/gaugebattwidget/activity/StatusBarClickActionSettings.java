package net.garvotec.android.gaugebattwidget.activity;

/**
 * Adapts the activity's widget settings to IconThemeSettings; nothing is cached, every call goes
 * straight to the stored preferences.
 */
final class StatusBarIconThemeSettingsBinding implements IconThemeSettings {
    private StatusBarConfigActivity activity;

    StatusBarIconThemeSettingsBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getTheme() {
        return activity.widgetSettings.getStatusBarOnClickAppClassName();
    }

    @Override
    public final String getIconStyle() {
        return activity.widgetSettings.getStatusBarOnClickAppPackageName();
    }

    @Override
    public final String getIconPackage() {
        return activity.widgetSettings.getStatusBarOnClickAction();
    }

    @Override
    public final void setTheme(final String action) {
        activity.widgetSettings.setStatusBarOnClickAction(action);
    }
}
