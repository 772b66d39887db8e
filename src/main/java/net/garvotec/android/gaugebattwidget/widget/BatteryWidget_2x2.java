package net.garvotec.android.gaugebattwidget.widget;

/**
 * Provider of the 2x2 home screen widget; all work is done by {@link BatteryWidget}.
 */
public class BatteryWidget_2x2 extends BatteryWidget {
}
