package net.garvotec.android.gaugebattwidget.activity;

/**
 * Reads and writes the status bar icon theme settings.
 */
public interface IconThemeSettings {
    String getTheme();

    void setTheme(String theme);

    String getIconStyle();

    String getIconPackage();
}
