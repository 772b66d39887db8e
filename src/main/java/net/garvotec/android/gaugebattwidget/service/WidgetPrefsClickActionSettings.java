/*
 * Exposes the widget's on-click settings from WidgetPrefs as ClickActionSettings. Each getter
 * passes straight through to the matching WidgetPrefs field on every call, and setAction leaves
 * WidgetPrefs unchanged.
 */
package net.garvotec.android.gaugebattwidget.service;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.activity.ClickActionSettings;

/**
 * Exposes the widget's click settings from WidgetPrefs through ClickActionSettings, for building the
 * widget's click intent in UpdateService.buildWidgetViews.
 */
final class WidgetPrefsClickActionSettings implements ClickActionSettings {
    /**
     * Kept as given and never replaced; a null here fails at the first getter call.
     */
    private WidgetPrefs settings;

    WidgetPrefsClickActionSettings(WidgetPrefs settings) {
        this.settings = settings;
    }

    @Override
    public final String getAppClassName() {
        return settings.getWidgetOnClickAppClassName();
    }

    @Override
    public final String getAppPackageName() {
        return settings.getWidgetOnClickAppPackageName();
    }

    @Override
    public final String getAction() {
        return settings.getWidgetOnClickAction();
    }

    @Override
    public final void setAction(String name) {

    }
}
