/*
 * Stores the app picked for a widget click in the configure activity's widget settings. The class
 * name and the package name come through separate calls, and each is written at once.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Routes AppSelectionCallback calls into the configure activity's on-click app class and package
 * settings.
 */
final class WidgetAppSelectionCallback implements AppSelectionCallback {

    /**
     * Settings are looked up through this activity on every call.
     */
    private ConfigureActivity activity;

    WidgetAppSelectionCallback(ConfigureActivity activity) {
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
