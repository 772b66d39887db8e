/*
 * Configuration screen for the 1x1 battery widget: it fills the base screen's three hooks with
 * SIZE_1x1, four 1x1 gauge styles and BatteryWidget_1x1, and inherits all preference handling from
 * ConfigureActivity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_1x1;

public class ConfigureActivity_1x1 extends ConfigureActivity {

    @Override
    protected final WidgetSize getSize() {
        return WidgetSize.SIZE_1x1;
    }

    @Override
    protected final WidgetStyle[] getStyles() {
        return new WidgetStyle[]{
            WidgetStyle.STYLE_1X1_90_DEGREES,
            WidgetStyle.STYLE_1X1_270_DEGRESS_OUTER,
            WidgetStyle.STYLE_1X1_90_DEGREES_3DBORDER,
            WidgetStyle.STYLE_1X1_270_DEGRESS_OUTER_3DBORDER,
        };
    }

    @Override
    protected final Class getWidgetClass() {
        return BatteryWidget_1x1.class;
    }
}
