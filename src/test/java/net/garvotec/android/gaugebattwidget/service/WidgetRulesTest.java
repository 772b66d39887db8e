/*
 * Checks the rules UpdateService and BatteryInfoBroadcastReceiver rest on, without a running
 * widget. The battery history is one array shared with the receiver; each test empties it first,
 * and remaining() fills it by hand newest first to drive getRemainingTime. Negative results are
 * codes: -1 for no estimate, -2 for not charging, -3 for full. The formatters, the Motorola read
 * at service creation and the plug-in binder transaction are each checked on their own.
 */
package net.garvotec.android.gaugebattwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Parcel;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

/**
 * The rules the widget job rests on: battery history, remaining time, value formats, the Motorola read and the
 * plug-in transaction.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the receiver's own history array, so filling it here changes what getRemainingTime
     * reads; it is locked while cleared because it is shared.
     */
    private final BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();

    @Before
    public void clearHistory() {
        synchronized (records) {
            Arrays.fill(records, null);
        }
    }

    private void reading(int level) {
        new BatteryInfoBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
    }

    /** Fills the history newest first, one reading each 10 minutes, and returns the remaining time. */
    private long remaining(int... levels) {
        clearHistory();
        for (int i = 0; i < levels.length; i++) {
            // Index 0 is the newest reading at minute 1000, and each older one is 10 minutes
            // earlier.
            records[i] = new BatteryLevelRecord(Duration.ofMinutes(1000 - 10 * i).toMillis(), levels[i], -1, 4000, 300, true);
        }
        return BatteryInfoBroadcastReceiver.getRemainingTime();
    }

    @Test
    public void historyAddsOnlyChangedLevelsAndKeeps200NewestFirst() {
        reading(50);
        // A reading with the same level as the newest record is not added.
        reading(50);
        assertNull(records[1]);
        // Levels cycle 2..100,1..; no two in a row are equal, so all 251 readings are added but
        // only the newest 200 are kept, and index 199 holds reading 51 (level 52).
        for (int i = 1; i <= 250; i++) {
            reading(i % 100 + 1);
        }
        assertEquals(250 % 100 + 1, records[0].level);
        assertEquals(249 % 100 + 1, records[1].level);
        assertEquals(51 % 100 + 1, records[199].level);
    }

    @Test
    public void remainingTime() {
        assertEquals("no data", -1L, remaining());
        assertEquals("one reading", -1L, remaining(60));
        assertEquals("not charging", -2L, remaining(50, 60));
        assertEquals("full", -3L, remaining(100, 99));
        // from the oldest rise of the series: 10 levels in 30 minutes, 40 levels to go
        assertEquals(Duration.ofMinutes(120).toMillis(), remaining(60, 55, 55, 50, 70));
        // plugged in again at 50 after draining from 60: the earlier charge is not the start
        assertEquals(Duration.ofMinutes(480).toMillis(), remaining(52, 51, 50, 55, 60, 59, 58));
        // 1 level in 10 minutes with 89 to go is 890 minutes, beyond the limit, so no estimate.
        assertEquals("over 10 hours", -1L, remaining(11, 10));
    }

    @Test
    public void voltageAndTemperatureFormats() {
        assertEquals("4.123V", UpdateService.formatVoltage(4123));
        // A small value such as 4 is shown as whole volts, 4123 as millivolts; 0, 10 and 10000 get
        // the placeholder.
        assertEquals("4.0V", UpdateService.formatVoltage(4));
        for (int voltage : new int[]{0, 10, 10000}) {
            assertEquals("-.---V", UpdateService.formatVoltage(voltage));
        }
        assertEquals("27.3\u2103", UpdateService.formatTemperature(273, "C"));
        // 27.3℃ times 9/5 plus 32 gives 81.14℉.
        assertEquals("81.14\u2109", UpdateService.formatTemperature(273, "F"));
        for (int temperature : new int[]{0, -201, 1001}) {
            assertEquals("--.-\u2103", UpdateService.formatTemperature(temperature, "C"));
        }
        for (int temperature : new int[]{0, -178, 940}) {
            assertEquals("--.-\u2109", UpdateService.formatTemperature(temperature, "F"));
        }
    }

    @Test
    public void motorolaHackWithoutChargeCounterStoresErrorAndHidesStatusBarInfo() {
        final WidgetPrefs prefs = new WidgetPrefs(app);
        prefs.setMotorolaHack(true);
        // Creating the service with the Motorola read on and no charge_counter file must store the
        // error text and switch status-bar info off.
        Robolectric.buildService(UpdateService.class).create();
        assertEquals("charge_counter file doesn't exist", prefs.getMotorolaHackMessage());
        assertFalse(prefs.isStatusBarInfo());
    }

    @Test
    public void pluginTransactionBroadcastsBatteryInfo() throws Exception {
        final IBinder binder = Robolectric.buildService(PluginCallbackService.class).create().get().onBind(new Intent());
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken("net.garvotec.android.gaugebattwidget.service.IPluginCallbackService");
        data.writeInt(55);
        data.writeInt(4100);
        data.writeInt(310);
        data.writeInt(BatteryManager.BATTERY_STATUS_FULL);
        final Parcel reply = Parcel.obtain();
        // readException throws if the service wrote an exception into the reply, so a failing call
        // fails the test here.
        binder.transact(1, data, reply, 0);
        reply.readException();
        final List<Intent> sent = shadowOf(app).getBroadcastIntents();
        final Intent info = sent.get(sent.size() - 1);
        assertEquals("net.garvotec.android.gaugebattwidget.action.BATTERY_INFO_CHANGED", info.getAction());
        // The last broadcast must carry the four values unchanged; 5 is
        // BatteryManager.BATTERY_STATUS_FULL.
        assertEquals("55 4100 310 5", info.getIntExtra("level", 0) + " " + info.getIntExtra("voltage", 0) + " "
                + info.getIntExtra("temperature", 0) + " " + info.getIntExtra("status", 0));

    }
}
