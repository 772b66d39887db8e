package net.garvotec.android.gaugebattwidget.service;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.activity.IconThemeSettings;

/**
 * Exposes the widget's click settings from WidgetPrefs through IconThemeSettings, for building the
 * widget's click intent in UpdateService.buildWidgetViews.
 */
final class StatusBarTextProvider implements IconThemeSettings {
    private WidgetPrefs settings;

    StatusBarTextProvider(WidgetPrefs settings) {
        this.settings = settings;
    }

    @Override
    public final String getTheme() {
        return settings.getWidgetOnClickAppClassName();
    }

    @Override
    public final String getIconStyle() {
        return settings.getWidgetOnClickAppPackageName();
    }

    @Override
    public final String getIconPackage() {
        return settings.getWidgetOnClickAction();
    }

    @Override
    public final void setTheme(String name) {

    }
}
