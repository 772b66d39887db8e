package net.garvotec.android.gaugebattwidget.preferences;

import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;

/**
 * Theme selection observer interface.
 */
public interface ThemeSelectionListener {
    /**
     * This method is called when theme is selected by the user.
     *
     * @param selection theme that was selected
     */
    void onThemeSelected(WidgetStyle selection);
}
