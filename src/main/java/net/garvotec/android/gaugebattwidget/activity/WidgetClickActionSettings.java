package net.garvotec.android.gaugebattwidget.activity;

/**
 * Maps IconThemeSettings onto the widget on-click fields. getTheme reads the class name,
 * getIconStyle the package name, and getIconPackage and setTheme the action.
 */
final class ThemeSettingsAccessor implements IconThemeSettings {

    private ConfigureSetupTask setupTask;

    ThemeSettingsAccessor(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final String getTheme() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAppClassName();
    }

    @Override
    public final String getIconStyle() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAppPackageName();
    }

    @Override
    public final String getIconPackage() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAction();
    }

    @Override
    public final void setTheme(String action) {
        setupTask.activity.widgetSettings.setWidgetOnClickAction(action);
    }
}
