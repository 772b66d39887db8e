/*
 * Adapts the configuring activity's widget settings to ClickActionSettings. Each getter reads, and
 * setAction writes, the widget on-click fields through setupTask.activity.widgetSettings. That
 * chain is looked up again on every call, so the result always reflects the object it points to at
 * that moment.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Maps ClickActionSettings onto the widget on-click fields.
 */
final class WidgetClickActionSettings implements ClickActionSettings {

    /**
     * Stays null-free only if the constructor gets a task; a null here fails at the first call.
     */
    private ConfigureSetupTask setupTask;

    WidgetClickActionSettings(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final String getAppClassName() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAppClassName();
    }

    @Override
    public final String getAppPackageName() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAppPackageName();
    }

    @Override
    public final String getAction() {
        return setupTask.activity.widgetSettings.getWidgetOnClickAction();
    }

    @Override
    public final void setAction(String action) {
        setupTask.activity.widgetSettings.setWidgetOnClickAction(action);
    }
}
