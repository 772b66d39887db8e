/*
 * Writes the picked app into StatusBarConfigActivity's status bar on-click settings. The class
 * name and the package name are each written by their own call, and nothing checks that the two
 * belong together.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Stores the app launched by a status bar click. Class name and package name arrive through
 * separate calls.
 */
final class StatusBarAppSelectionCallback implements AppSelectionCallback {

    StatusBarAppSelectionCallback(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Settings are reached through this activity on every call; nothing else is stored here.
     */
    private StatusBarConfigActivity activity;

    /**
     * Sets value of a setting.
     *
     * @param value value to set
     */
    @Override
    public final void setAppClassName(String value) {
        activity.widgetSettings.setStatusBarOnClickAppClassName(value);
    }

    /**
     * Sets value of a setting.
     *
     * @param value value to set
     */
    @Override
    public final void setAppPackageName(String value) {
        activity.widgetSettings.setStatusBarOnClickAppPackageName(value);
    }
}
