/*
 * Fills the base configuration screen's three hooks for the 2x1 widget with the SIZE_2x1 size,
 * four 2x1 styles and its widget class; all preference handling and widget refreshing come from
 * ConfigureActivity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_2x1;

/**
 * The configuration screen for the {@link BatteryWidget_2x1} widget.
 */
public class ConfigureActivity_2x1 extends ConfigureActivity {

    @Override
    protected final WidgetSize getSize() {
        return WidgetSize.SIZE_2x1;
    }

    @Override
    protected final WidgetStyle[] getStyles() {
        return new WidgetStyle[]{
            WidgetStyle.STYLE_2x1,
            WidgetStyle.STYLE_2x1_CLASSIC,
            WidgetStyle.STYLE_2x1_3DBORDER,
            WidgetStyle.STYLE_2x1_CLASSIC_3DBORDER,
        };
    }

    @Override
    protected final Class getWidgetClass() {
        return BatteryWidget_2x1.class;
    }
}
