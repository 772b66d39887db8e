package net.garvotec.android.gaugebattwidget.service;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.format.DateUtils;
import android.util.Log;

/**
 * Handles battery broadcasts: notifies registered widgets, keeps a newest-first history of battery
 * levels, and forwards the readings to UpdateService.
 */
public class BatteryInfoBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds up to 200 readings with index 0 the newest; the oldest drops off when full. Shared
     * statically and guarded by locking on the array itself.
     */
    private static BatteryLevelRecord[] records = new BatteryLevelRecord[200];

    public static BatteryLevelRecord[] getRecords() {
        // Returns the live array, so callers should synchronize on it while reading.
        return records;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                final String action = intent.getAction();
                if (action.equals(Intent.ACTION_BATTERY_CHANGED) || action.equals(
                        "net.garvotec.android.gaugebattwidget.action.BATTERY_INFO_CHANGED")) {
                    WidgetRegistry.notifyWidgets(new ResourceLookup(this, context, intent));
                    updateWidget(context, intent, 0);
                }
            } else {
                Log.w("n.h.a.g.GaugeBatteryWidget", "onReceive: intent is null!");
            }
        } catch (Exception e) {
            Log.e("n.h.a.g.GaugeBatteryWidget", "Error occurred while receiving BatteryInfoBroadcastReceiver", e);
        }
    }

    /**
     * appWidgetId is sent as EXTRA_APPWIDGET_ID; onReceive always passes 0.
     */
    static void updateWidget(final Context context, final Intent intent, final int appWidgetId) {
        try {
            final Intent serviceIntent = new Intent(context, UpdateService.class);
            serviceIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            final int wLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            final int wStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            final int wVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            final int wTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // Values below 10 are taken as volts and scaled, e.g. 4 becomes 4000; larger values
            // such as 4150 are kept as millivolts.
            final int wVoltageMv = wVoltage < 10 ? 1000 * wVoltage : wVoltage;

            // Battery info reported by a dock
            final int dockBatteryLevel = intent.getIntExtra("dock_level", -1);
            @SuppressWarnings("unused")
            final int dockBatteryStatus = intent.getIntExtra("dock_status", 0);

            // Only STATUS_CHARGING counts; full, discharging and a missing extra all give false.
            final boolean wCharging = (intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING);

            serviceIntent.putExtra(BatteryManager.EXTRA_LEVEL, wLevel);
            serviceIntent.putExtra(BatteryManager.EXTRA_STATUS, wStatus);
            serviceIntent.putExtra(BatteryManager.EXTRA_VOLTAGE, wVoltageMv);
            serviceIntent.putExtra(BatteryManager.EXTRA_TEMPERATURE, wTemperature);
            serviceIntent.putExtra("charging", wCharging);

            synchronized (records) {
                // A reading is stored only when the level changes, so adjacent records always
                // differ in level and each time marks when that level was first seen.
                if (records[0] == null || records[0].level != wLevel) {
                    // shift older records back and store the new one first
                    System.arraycopy(records, 0, records, 1, records.length - 1);
                    records[0] = new BatteryLevelRecord(System.currentTimeMillis(), wLevel, dockBatteryLevel, wVoltageMv,
                                                        wTemperature, wCharging);
                } else {
                    Log.w("n.h.a.g.GaugeBatteryWidget", "Not updating records: " + wLevel);
                }
            }

            context.startService(serviceIntent);
        } catch (Throwable t) {
            Log.e("n.h.a.g.GaugeBatteryWidget", "Error updating widget", t);
        }
    }

    /**
     * This calculates naively remaining battery time.
     * records[0] - last record
     * records[1] - before-last record
     * <p/>
     * Number of records might be acquired by calling getRecords
     *
     * @return estimated time in milliseconds to charge the device to 100% - negative values mean
     *         -1 not enough data, -2 not charging, -3 battery full.
     */
    public static long getRemainingTime() {
        synchronized (records) {
            long result = 0L;

            if (records[0] != null && records[1] != null) {
                final int current = records[0].level;
                final long currentTime = records[0].time;
                int previous = records[1].level;
                long previousTime = records[1].time;

                // Checked first, so a full battery reports -3 even if the level just rose.
                if (current == 100) {
                    result = -3L; // battery full
                } else if (current <= previous) {
                    result = -2L; // not charging
                } else {
                    // how many times battery level rose in range of records; the oldest rise
                    // is used as the starting point
                    int expectedChanges = 0;
                    // Only the rises of the current charge count: the scan stops at the first
                    // drop, and the oldest rise before it becomes the starting point.
                    for (int i = 0; i < records.length - 1; i++) {
                        if (records[i + 1] == null) {
                            break;
                        }
                        final int level = records[i + 1].level;

                        final int recordLevel = records[i].level;
                        if (recordLevel < level) {
                            break;
                        }
                        if (recordLevel > level) {
                            previous = level;
                            previousTime = records[i + 1].time;
                            expectedChanges++;
                        }
                    }

                    // With at most one rise, that rise is records[1] to records[0], already known
                    // to be a rise.
                    if (expectedChanges <= 1) {
                        // fallback to extrapolation
                        previous = records[1].level;
                        previousTime = records[1].time;
                    }

                    final long elapsed = currentTime - previousTime; // total elapsed time
                    final long levelChange = current - previous; // change of battery level
                    // The starting point lies below the current level, so this guards only
                    // against dividing by zero.
                    if (levelChange == 0) {
                        result = -1L; // not enough data
                    } else {
                        // Example: 600000 ms over 2 levels is 300000 ms per level; at 90% that
                        // gives 3000000 ms. Division truncates toward zero.
                        result = (elapsed / levelChange) * (100 - current);
                        // Limit is 10 hours, 36000000 ms.
                        if (result > 10 * DateUtils.HOUR_IN_MILLIS) {
                            // remaining time is too big to be trusted
                            result = -1L;
                        }
                    }
                }
            } else {
                result = -1L; // not enough data
            }

            return result;
        }
    }

}
