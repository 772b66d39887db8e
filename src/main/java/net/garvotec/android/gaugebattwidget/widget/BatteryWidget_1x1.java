package net.garvotec.android.gaugebattwidget.widget;

/**
 * Provider of the 1x1 home screen widget; all work is done by {@link BatteryWidget}.
 */
public class BatteryWidget_1x1 extends BatteryWidget {
}
