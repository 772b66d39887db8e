/*
 * History screen that opens with the battery info overlay shown.
 */
package net.garvotec.android.gaugebattwidget.activity;

public class BatteryInfoActivity extends BatteryHistoryActivity {

    @Override
    protected final boolean isInfoMode() {
        return true;
    }
}
