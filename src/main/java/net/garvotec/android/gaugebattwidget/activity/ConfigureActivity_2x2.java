/*
 * Configuration screen for the 2x2 battery widget: it fills ConfigureActivity's three hooks with
 * SIZE_2x2, four 2x2 gauge styles and BatteryWidget_2x2, and inherits everything else.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.widget.BatteryWidget_2x2;

public class ConfigureActivity_2x2 extends ConfigureActivity {

    @Override
    protected final WidgetSize getSize() {
        return WidgetSize.SIZE_2x2;
    }

    @Override
    protected final WidgetStyle[] getStyles() {
        return new WidgetStyle[]{
            WidgetStyle.STYLE_2X2_270_DEGRESS_OUTER,
            WidgetStyle.STYLE_2X2_90_DEGRESS,
            WidgetStyle.STYLE_2X2_270_DEGRESS_OUTER_3DBORDER,
            WidgetStyle.STYLE_2X2_90_DEGRESS_3DBORDER,
        };
    }

    @Override
    protected final Class getWidgetClass() {
        return BatteryWidget_2x2.class;
    }

}
