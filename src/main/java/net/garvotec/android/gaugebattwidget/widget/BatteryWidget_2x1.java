package net.garvotec.android.gaugebattwidget.widget;

/**
 * Provider of the 2x1 home screen widget; all work is done by {@link BatteryWidget}.
 */
public class BatteryWidget_2x1 extends BatteryWidget {
}
