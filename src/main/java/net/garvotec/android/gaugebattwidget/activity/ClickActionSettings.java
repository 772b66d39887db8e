/*
 * Reads a click action's stored key and chosen app. Only the action can be written through this
 * interface; the app's class and package are read-only here.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Reads and writes the settings of a click action: its key and the selected app's package and class.
 */
public interface ClickActionSettings {
    String getAppClassName();

    void setAction(String action);

    String getAppPackageName();

    String getAction();
}
