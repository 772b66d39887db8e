/*
 * On click, stores the chosen status bar icon theme in WidgetPrefs, asks UpdateService to clear
 * the icon of the style being replaced, then writes the new style and, for external themes, the
 * provider package and service names. The activity then finishes with RESULT_OK. All six fields
 * are set at construction and only read here.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.service.UpdateService;

final class ApplyIconThemeListener implements View.OnClickListener {

    ApplyIconThemeListener(StatusBarIconThemeDetailActivity activity, String themeName, Boolean builtIn, String iconStyle, String providerName, String serviceName) {
        this.activity = activity;
        this.themeName = themeName;
        this.builtIn = builtIn;
        this.iconStyle = iconStyle;
        this.providerName = providerName;
        this.serviceName = serviceName;
    }

    private StatusBarIconThemeDetailActivity activity;
    private String themeName;
    private Boolean builtIn;
    private String iconStyle;
    private String providerName;
    private String serviceName;

    @Override
    public final void onClick(View view) {
        WidgetPrefs settings = new WidgetPrefs(activity);
        settings.setStatusBarIconThemeName(themeName);
        // builtIn is unboxed here, so a null value would throw a NullPointerException.
        if (builtIn) {
            // The clear requests run before any new value is written, so the package and service
            // names read from settings still belong to the theme being replaced.
            if (settings.getStatusBarIconStyle() == StatusBarIconStyle.EXTERNAL) {
                UpdateService.requestClearExternal(activity, settings.getStatusBarIconPackageName(), settings.getStatusBarIconServiceName());
            }
            // valueOf throws IllegalArgumentException when iconStyle is not the exact name of a
            // StatusBarIconStyle constant.
            settings.setStatusBarIconStyle(StatusBarIconStyle.valueOf(iconStyle));
        } else {
            if (settings.getStatusBarIconStyle() != StatusBarIconStyle.EXTERNAL) {
                UpdateService.requestClear(activity);
            } else {
                UpdateService.requestClearExternal(activity, settings.getStatusBarIconPackageName(), settings.getStatusBarIconServiceName());
            }
            settings.setStatusBarIconStyle(StatusBarIconStyle.EXTERNAL);
            settings.setStatusBarIconPackageName(providerName);
            settings.setStatusBarIconServiceName(serviceName);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
