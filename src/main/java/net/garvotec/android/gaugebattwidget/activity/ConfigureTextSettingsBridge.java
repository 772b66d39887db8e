package net.garvotec.android.gaugebattwidget.activity;

/**
 * Routes TextSettingCallback calls into the configure activity's on-click app class and package
 * settings.
 */
final class ConfigureTextSettingsBridge implements TextSettingCallback {

    private ConfigureActivity activity;

    ConfigureTextSettingsBridge(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setAppClassName(String className) {
        activity.widgetSettings.setWidgetOnClickAppClassName(className);
    }

    @Override
    public final void setAppPackageName(String packageName) {
        activity.widgetSettings.setWidgetOnClickAppPackageName(packageName);
    }
}
