/*
 * Copies each battery broadcast's extras into fields of the battery history activity and derives
 * the charging flag. It redraws the chart only when the level changes and refills the info table
 * every time. A null intent is ignored.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryStatusReceiver extends BroadcastReceiver {

    private BatteryHistoryActivity activity;

    BatteryStatusReceiver(BatteryHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing level extra reads as -1.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            activity.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            activity.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // A missing temperature or plugged extra leaves -100000 in that field.
            activity.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -100000);
            activity.batteryType = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            activity.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            activity.powerSource = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -100000);
            // charging is derived from batteryStatus, which holds the status extra read above.
            activity.charging = activity.batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING;

            // Changes to voltage, temperature or the other values alone skip the chart redraw;
            // only a new level triggers it.
            if (level != activity.batteryLevel) {
                activity.batteryLevel = level;
                activity.refreshChart();
            }

            // Runs after the fields above are set, so the table shows this broadcast's values.
            activity.fillBatteryInfo(activity.infoTable);
        }
    }
}
