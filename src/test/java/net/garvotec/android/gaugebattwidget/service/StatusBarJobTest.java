/*
 * Exercises UpdateService's status-bar notification for widget id 0 under Robolectric: which icon
 * it shows, the text built from the detail flags, clearing and hiding, and driving an external
 * icon theme over a binder. Most tests call onStartCommand directly with a battery intent and then
 * read notification 1 from the shadow NotificationManager. The remaining-time texts depend on the
 * shared battery history array, which every test fills or clears itself. Starts the service asks
 * for through the app are replayed by runStarts, because Robolectric only records them.
 */
package net.garvotec.android.gaugebattwidget.service;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotec.android.gaugebattwidget.activity.CallbackActivity;
import net.garvotec.android.gaugebattwidget.activity.StatusBarIconStyle;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoStub;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The status-bar notification of UpdateService (widget id 0): icon, text, hide and external themes.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarJobTest {

    private Application app;
    private WidgetPrefs prefs;
    private UpdateService service;

    @Before
    public void setUp() {
        // Celsius is set so the temperature piece reads in ℃, and the history array returned by
        // getRecords is shared by the receiver and every test, so it is emptied before the service
        // is created.
        app = RuntimeEnvironment.getApplication();
        prefs = new WidgetPrefs(app);
        prefs.setTempUnits("C");
        Arrays.fill(BatteryInfoBroadcastReceiver.getRecords(), null);
        service = Robolectric.buildService(UpdateService.class).create().get();
    }

    /**
     * Voltage 4123 is shown as "4.123V" and temperature 273 (tenths of a degree) as "27.3℃", the
     * values the text assertions expect.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 273);
    }

    /** Runs the starts of UpdateService the app has asked for, as the system would (binding also records one). */
    private void runStarts() {
        Intent started;
        // Drains the whole queue; starts of other components are skipped, and each UpdateService
        // start is handed to the one service instance built in setUp.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(UpdateService.class.getName())) {
                service.onStartCommand(started, 0, 1);
            }
        }
    }

    private Notification shown() {
        // Notification id 1 is the one the service posts; this returns null once it has been
        // cancelled or was never posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private Notification update(int level, int status) {
        // Bypasses the broadcast receiver: the battery intent goes straight to onStartCommand, so
        // the notification is rebuilt at once.
        service.onStartCommand(battery(level, status), 0, 1);
        return shown();
    }

    private String text(int level, int status) {
        return update(level, status).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void batteryBroadcastShowsTheLevelIconAndDetails() {
        prefs.setStatusBarOnClickAction("GO_TO_WIFI_CONFIGURATION");
        // The broadcast only reaches the receiver when the main looper idles, and the receiver
        // only asks for a service start, which runStarts then delivers.
        app.sendBroadcast(battery(55, BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        runStarts();

        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        final Notification n = shadowOf(service).getLastForegroundNotification();
        // With the default style the icon is chosen by level, so level 55 gives statusbar_icon_55.
        assertEquals(R.drawable.statusbar_icon_55, n.icon);
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("4.123V, 27.3\u2103, Charging", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The stored click action decides the content intent: GO_TO_WIFI_CONFIGURATION opens the
        // Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(n.contentIntent).getSavedIntent().getAction());

        prefs.setStatusBarIconStyle(StatusBarIconStyle.CIRCLE_BLACK);
        assertEquals(R.drawable.circle_battery_black_55, update(55, BATTERY_STATUS_CHARGING).icon);
        // A level the icon set has no entry for falls back to icon 0.
        assertEquals(R.drawable.circle_battery_black_0, update(101, BatteryManager.BATTERY_STATUS_FULL).icon);

        // requestClear only queues a start; the notification is gone only after runStarts hands it
        // to the service.
        UpdateService.requestClear(app);
        runStarts();
        assertNull(shown());
        update(60, BATTERY_STATUS_CHARGING);
        // With status-bar info switched off, a new battery reading posts no notification at all
        // rather than an empty one.
        prefs.setStatusBarInfo(false);
        assertNull(update(60, BATTERY_STATUS_CHARGING));
    }

    @Test
    public void textPiecesFollowTheDetailFlags() {
        // Pieces appear in the order voltage, temperature, charging label, joined by ", ", and
        // each flag drops only its own piece.
        prefs.setStatusBarVoltage(false);
        assertEquals("27.3\u2103, Charging", text(55, BATTERY_STATUS_CHARGING));
        prefs.setStatusBarTemperature(false);
        assertEquals("Charging", text(55, BATTERY_STATUS_CHARGING));
        // No charging label when not charging or at 100%.
        assertEquals("", text(55, BATTERY_STATUS_DISCHARGING));
        assertEquals("", text(100, BATTERY_STATUS_CHARGING));
        prefs.setStatusBarChargingStatus(false);
        // With remaining time or time of full charge on, a discharging battery shows the word
        // Discharging in place of a time.
        prefs.setStatusBarVoltage(true);
        prefs.setStatusBarRemainingTime(true);
        assertEquals("4.123V, Discharging", text(55, BATTERY_STATUS_DISCHARGING));
        prefs.setStatusBarRemainingTime(false);
        prefs.setTimeOfFullCharge(true);
        assertEquals("4.123V, Discharging", text(55, BATTERY_STATUS_DISCHARGING));
    }

    /**
     * Index 0 is the newest reading; timestamps fall by 600000 ms (10 minutes) per index, and
     * every record carries voltage 4123 and temperature 273.
     */
    private void records(int... levels) {
        final BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();
        Arrays.fill(records, null);
        for (int i = 0; i < levels.length; i++) {
            records[i] = new BatteryLevelRecord(1000000L - 600000L * i, levels[i], -1, 4123, 273, true);
        }
    }

    @Test
    public void remainingTimeTexts() {
        prefs.setStatusBarVoltage(false);
        prefs.setStatusBarTemperature(false);
        prefs.setStatusBarChargingStatus(false);
        prefs.setStatusBarRemainingTime(true);
        records(55);
        // One reading, or a newest reading lower than the one before, gives no rate, so the text
        // stays "Calculating…".
        assertEquals("Calculating\u2026", text(55, BATTERY_STATUS_CHARGING));
        records(55, 56);
        assertEquals("Calculating\u2026", text(55, BATTERY_STATUS_CHARGING));
        records(100, 99);
        assertEquals("Fully charged", text(100, BATTERY_STATUS_DISCHARGING));
        records(91, 90);
        // 90 then 91 is 1 level in 10 minutes; 9 levels remain to 100, so 90 minutes.
        assertEquals("90 min to full charge", text(91, BATTERY_STATUS_CHARGING));
        prefs.setStatusBarRemainingTime(false);
        prefs.setTimeOfFullCharge(true);
        // the clock minute may turn during the call: the text shows the minute before or after it
        final String before = "Charged at " + DateUtils.formatDateTime(app, System.currentTimeMillis() + 5400000L, DateUtils.FORMAT_SHOW_TIME);
        final String shown = text(91, BATTERY_STATUS_CHARGING);
        final String after = "Charged at " + DateUtils.formatDateTime(app, System.currentTimeMillis() + 5400000L, DateUtils.FORMAT_SHOW_TIME);
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        records(55);
        assertEquals("Calculating\u2026", text(55, BATTERY_STATUS_CHARGING));
        records(100, 99);
        assertEquals("Fully charged", text(100, BATTERY_STATUS_DISCHARGING));
    }

    /** An icon theme's service; it hides its local interface so that the app talks to it through the proxy. */
    static final class ThemeService extends StatusBarInfoStub {
        final List<String> calls = new ArrayList<String>();

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void updateStatusBar(String value, String additionalValue, int level, String callbackPackage,
                                    String callbackActivityClass, String callbackServiceClass) {
            calls.add(value + "|" + additionalValue + "|" + level + "|" + callbackPackage + "|" + callbackActivityClass
                    + "|" + callbackServiceClass);
        }

        @Override
        public void refresh() {
            calls.add("refresh");
        }
    }

    @Test
    public void externalThemeIsDrivenOverTheBinder() {
        // Binding to this component returns the test's stub, and the stored EXTERNAL style with
        // the theme's package and service name makes the service bind to it.
        final ComponentName theme = new ComponentName("org.example.theme", "org.example.theme.IconService");
        final ThemeService remote = new ThemeService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setClassName(theme.getPackageName(), theme.getClassName()), theme, remote);
        prefs.setStatusBarIconStyle(StatusBarIconStyle.EXTERNAL);
        prefs.setStatusBarIconPackageName(theme.getPackageName());
        prefs.setStatusBarIconServiceName(theme.getClassName());
        prefs.setStatusBarTemperature(false);

        // Idling the main looper lets the bind connection arrive; both readings must reach the
        // theme in order, each carrying the app name, the text without temperature, the level and
        // the three callback names.
        update(55, BATTERY_STATUS_CHARGING);
        shadowOf(Looper.getMainLooper()).idle();
        update(56, BATTERY_STATUS_CHARGING);
        final String to = "|" + app.getPackageName() + "|" + CallbackActivity.class.getName() + "|"
                + PluginCallbackService.class.getName();
        assertEquals(Arrays.asList("Gauge Battery Widget Pro|4.123V, Charging|55" + to,
                "Gauge Battery Widget Pro|4.123V, Charging|56" + to), remote.calls);
        // While an external theme draws the icon the service posts no notification of its own.
        assertNull(shown());

        remote.calls.clear();
        // Clearing an external theme ends in a single refresh call to that theme's service once
        // the start has been run.
        UpdateService.requestClearExternal(app, theme.getPackageName(), theme.getClassName());
        runStarts();
        assertEquals(Arrays.asList("refresh"), remote.calls);
    }
}
