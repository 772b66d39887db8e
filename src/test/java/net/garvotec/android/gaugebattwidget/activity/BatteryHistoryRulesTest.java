/*
 * Checks the chart view's tick spacing and axis labels, and the estimates in the info table. The
 * tests inject records by calling the receiver directly and then back-dating each record's time.
 * This makes the speeds depend on fixed minute gaps rather than on how long the test takes. info()
 * refills the table from the activity's batteryLevel, charging and the static records. It appends
 * the rating bar's star value, so one string covers rows and quality.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.RatingBar;

import java.util.Arrays;
import java.util.Calendar;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.BatteryInfoBroadcastReceiver;
import net.garvotec.android.gaugebattwidget.service.BatteryLevelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the battery history: tick spacing, axis labels, and the info table's estimates.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryRulesTest {

    /**
     * One minute in milliseconds; spans, ticks and record times are built from it.
     */
    private static final long MIN = 60 * 1000;

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tickIntervalBoundsAndClockLabels() {
        // The second constructor argument selects the clock, "24" or "12", which changes only time
        // labels.
        BatteryHistoryActivity.BatteryHistoryChartView h24 = new BatteryHistoryActivity.BatteryHistoryChartView(app, "24");
        BatteryHistoryActivity.BatteryHistoryChartView h12 = new BatteryHistoryActivity.BatteryHistoryChartView(app, "12");
        // {visible span, tick}: every bound is exclusive
        long[][] ticks = {{5 * MIN - 1, MIN}, {5 * MIN, 5 * MIN}, {30 * MIN - 1, 5 * MIN}, {30 * MIN, 15 * MIN},
                {60 * MIN - 1, 15 * MIN}, {60 * MIN, 30 * MIN}, {120 * MIN - 1, 30 * MIN}, {120 * MIN, 60 * MIN},
                {360 * MIN - 1, 60 * MIN}, {360 * MIN, 120 * MIN}, {480 * MIN - 1, 120 * MIN}, {480 * MIN, 240 * MIN},
                {720 * MIN - 1, 240 * MIN}, {720 * MIN, 360 * MIN}, {1440 * MIN - 1, 360 * MIN}, {1440 * MIN, 1440 * MIN}};
        // Each pair probes just below and exactly at a bound. For example, a 5 min − 1 ms span
        // gets 1 min ticks while a 5 min span gets 5 min ticks. The 1000 ms start only offsets the
        // range; only the span counts.
        for (long[] tick : ticks) {
            assertEquals("span " + tick[0], tick[1], h24.getHorizontalTickIncrement(1000, 1000 + tick[0]), 0);
        }

        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 3, 13, 5);
        // true formats a time value; false prints a level as a plain number, as in "50".
        assertEquals("13:05", h24.formatLabel(time.getTimeInMillis(), true));
        assertEquals("1:05 PM", h12.formatLabel(time.getTimeInMillis(), true));
        assertEquals("50", h12.formatLabel(50, false));
    }

    /** The info table after a refill, with the star count appended. */
    private static String info(BatteryHistoryActivity a) {
        // fillBatteryInfo rebuilds every row, so each call reflects the fields and records at that
        // moment.
        a.fillBatteryInfo(a.infoTable);
        for (int i = 0; i < a.infoTable.getChildCount(); i++) {
            View rating = a.infoTable.getChildAt(i).findViewById(R.id.battery_info_row_rating_id);
            if (rating != null) {
                // The rating row carries the quality stars, e.g. "1.0" for a short run.
                return BatteryHistoryJobTest.texts(a.infoTable) + ((RatingBar) rating).getRating();
            }
        }
        // No rating row means the table lacks the quality row, which fails the test.
        throw new AssertionError();
    }

    /** Records newest first through the app's receiver, then dated minutes before now. */
    private void record(long[] minutesAgo, int newestLevel, boolean charging) {
        // Oldest first into the receiver, so the newest ends at index 0. Levels rise toward the
        // newest when charging and fall when discharging: charging to 40 over five records gives
        // 36, 37, 38, 39, 40.
        Arrays.fill(BatteryInfoBroadcastReceiver.getRecords(), null);
        for (int i = minutesAgo.length - 1; i >= 0; i--) {
            new BatteryInfoBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, newestLevel - (charging ? i : -i))
                    .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING : 0));
        }
        // Times are set after receipt, so records[i] lies minutesAgo[i] minutes plus 20 s before
        // now.
        long now = System.currentTimeMillis();
        BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();
        for (int i = 0; i < minutesAgo.length; i++) {
            records[i].time = now - minutesAgo[i] * MIN - 20000;
        }
    }

    @Test
    public void weightedSpeedQualityAndEstimates() {
        // This class has no @Before, so the test clears the shared records and sets multitouch
        // itself.
        Arrays.fill(BatteryInfoBroadcastReceiver.getRecords(), null);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        BatteryHistoryActivity a = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        // Fields set directly, without a broadcast, so the table reads them as the current state.
        a.batteryLevel = 40;
        a.charging = true;
        // Without records, every estimate shows "---".
        assertTrue(info(a), info(a).contains("Charger plugged in|---|Charging speed (per 1%)|---|Time to full charge|---|"));

        // gaps 1, 1 and 2 min weigh 4, 4 and 2: 72 s per 1 %; the older discharging record ends the run
        record(new long[] {0, 1, 2, 4, 5}, 40, true);
        // The oldest record, 5 minutes ago, stops charging, so the run starts at the record 4
        // minutes ago. The weighted mean is (1·4 + 1·4 + 2·2) / 10 = 1.2 min per 1 %.
        BatteryInfoBroadcastReceiver.getRecords()[4].charging = false;
        String charging = info(a);
        // 60 % left × 72 s = 72 minutes, shown as "In 1 hour".
        assertTrue(charging, charging.contains("Charger plugged in|4 minutes ago|Charging speed (per 1%)|1 min 12 s |Time to full charge|In 1 hour|"));
        assertTrue(charging, charging.endsWith("1.0"));

        // Discharging with only charging records gives no discharge run: all "---" and 0 stars.
        a.charging = false;
        assertTrue(info(a), info(a).contains("Charger unplugged|---|Discharging speed (per 1%)|---|Time to empty|---|"));
        assertTrue(info(a).endsWith("0.0"));

        // more than 10 intervals give full quality; discharging counts down from the level
        record(new long[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, 40, false);
        // Twelve one-minute gaps from level 52 down to 40 give 1 min per 1 %, so 40 % left gives
        // 40 minutes; twelve intervals earn 5.0 stars.
        String discharging = info(a);
        assertTrue(discharging, discharging.contains("Charger unplugged|12 minutes ago|Discharging speed (per 1%)|1 min |Time to empty|In 40 minutes|"));
        assertTrue(discharging.endsWith("5.0"));
    }
}
