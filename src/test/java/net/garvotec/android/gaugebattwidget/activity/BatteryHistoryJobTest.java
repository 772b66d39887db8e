/*
 * Drives the battery history and battery info screens end to end under Robolectric. Sticky battery
 * broadcasts pass through UpdateService into the receiver's shared record array. The tests then
 * read the chart text, the info table, the drawn path, the options popup, the share flow and the
 * shortcut results. The array returned by BatteryInfoBroadcastReceiver.getRecords() is static
 * state seen by every test, which is why it is cleared before each one. Record times come from the
 * real wall clock, so the broadcast loop sleeps between deliveries.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.BatteryInfoBroadcastReceiver;
import net.garvotec.android.gaugebattwidget.service.BatteryLevelRecord;
import net.garvotec.android.gaugebattwidget.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The battery history job: chart, note, info overlay, options popup, share, zoom and shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryJobTest {

    /**
     * Application context shared by every test; sticky broadcasts sent through it reach whatever
     * receiver UpdateService registered.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, because the record array is static and a test's records would
     * otherwise show up in the next test's "not enough data" check and info rows.
     */
    @Before
    public void clearRecords() {
        // a phone: pinch zoom, so the screen adds no zoom buttons (Robolectric's ZoomButtonsController is inert)
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        // Arrays.fill clears the slots but keeps the same array object, which the receiver and
        // both screens keep reading through getRecords().
        Arrays.fill(BatteryInfoBroadcastReceiver.getRecords(), null);
    }

    /**
     * Builds a complete ACTION_BATTERY_CHANGED intent. Charging gives status CHARGING with AC
     * plugged; otherwise it gives DISCHARGING with plug 0. Voltage 4123 is in millivolts, the
     * platform's unit, which the info table shows as "4.123V".
     */
    private static Intent battery(int level, boolean charging) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123).putExtra(BatteryManager.EXTRA_TEMPERATURE, 281);
    }

    /** Visible texts under a view, '|'-separated. */
    static String texts(View v) {
        // A hidden or gone view yields "" for itself and its whole subtree, so notes or rows that
        // are not visible never match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView adds its text plus '|', which is why expectations read as label|value
        // pairs such as "Current level|50%".
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        // Depth-first in child order, so the string follows layout order; for a view that is not a
        // ViewGroup the loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /**
     * Runs every task queued on the paused main looper, such as broadcast deliveries and posted UI
     * updates, so the assertions that follow see their effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyChartInfoAndZoomFromBatteryBroadcasts() throws InterruptedException {
        // setup() runs create through resume; with the array cleared, the chart space shows the
        // not-enough-data note.
        BatteryHistoryActivity history = Robolectric.buildActivity(BatteryHistoryActivity.class).setup().get();
        String note = app.getString(R.string.battery_history_not_enough_data);
        assertTrue(texts(history.findViewById(R.id.chartSpace)).contains(note));

        // the screen asks UpdateService for an update; the service registers the app's battery receiver
        Robolectric.buildService(UpdateService.class, shadowOf(history).getNextStartedService()).create().startCommand(0, 1);
        // Levels 48, 49 and 50 while charging; idle() delivers each broadcast before the next, so
        // the receiver stores one record per level.
        for (int level = 48; level <= 50; level++) {
            app.sendStickyBroadcast(battery(level, true));
            idle();
            // records are stamped with the wall clock: each gets its own millisecond, and so does "now"
            Thread.sleep(2);
        }
        // With three records the note is gone.
        assertTrue(!texts(history.findViewById(R.id.chartSpace)).contains(note));
        // The info button fills history.infoTable from the newest record.
        history.findViewById(R.id.batteryHistoryInfo).performClick();
        String info = texts(history.infoTable);
        // "AC charger" comes from the AC plug extra, "Good" from the health extra and "Li-ion"
        // from the technology extra.
        for (String row : new String[] {"Current level|50%", "AC charger", "Health|Good", "Voltage|4.123V", "Li-ion"}) {
            assertTrue(info, info.contains(row));
        }

        // BatteryInfoActivity can be held as a BatteryHistoryActivity, so it shares the chart and
        // its chart space shows the info rows directly.
        BatteryHistoryActivity infoScreen = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        assertTrue(texts(infoScreen.findViewById(R.id.chartSpace)).contains("Current level|50%"));
        // Records are kept newest first: records[0] holds level 50 and records[2] holds level 48.
        // The viewport therefore starts at the oldest time and spans oldest to newest, at least 4
        // ms given the sleeps.
        BatteryLevelRecord[] records = BatteryInfoBroadcastReceiver.getRecords();
        assertEquals(records[2].time, infoScreen.graphView.getViewportStart(), 0);
        assertEquals(records[0].time - records[2].time, infoScreen.graphView.getViewportSize(), 0);

        // one point per record, oldest first, then "now" at the newest level
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888));
        // The view has no size until laid out; 320 by 400 matches the bitmap it draws into.
        infoScreen.graphView.layout(0, 0, 320, 400);
        infoScreen.graphView.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Only the first drawn path is read, and its first and last points are left out of the
        // check.
        List<ShadowPath.Point> points = ((ShadowLegacyPath) Shadow.extract(drawn.getDrawnPath(0))).getPoints();
        List<ShadowPath.Point> line = points.subList(1, points.size() - 1);
        assertEquals(4, line.size());
        // X strictly increases, so the points run oldest to newest.
        for (int i = 1; i < 4; i++) {
            assertTrue(line.get(i).getX() > line.get(i - 1).getX());
        }
        // Canvas y grows downward, so level 49 (line[1]) sits lower than level 50 (line[2]), and
        // "now" (line[3]) repeats level 50's y.
        assertTrue(line.get(1).getY() > line.get(2).getY());
        assertEquals(line.get(2).getY(), line.get(3).getY(), 0);

        // what the zoom buttons call
        double size = infoScreen.graphView.getViewportSize();
        // onZoom(true) halves the viewport size and onZoom(false) doubles it back; the 0.5 ms
        // tolerance allows for rounding.
        new BatteryHistoryZoomListener(infoScreen).onZoom(true);
        assertEquals(size / 2, infoScreen.graphView.getViewportSize(), 0.5);
        new BatteryHistoryZoomListener(infoScreen).onZoom(false);
        assertEquals(size, infoScreen.graphView.getViewportSize(), 0.5);
    }

    @Test
    public void optionsPopupEntriesAndShare() {
        BatteryHistoryActivity a = Robolectric.buildActivity(BatteryHistoryActivity.class).setup().get();
        a.findViewById(R.id.batteryHistoryOptions).performClick();
        // The options button opens a PopupWindow whose content view holds one clickable row per
        // entry, in the asserted order.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Appearance|Status bar preferences|Share chart|", texts(rows));

        // Appearance starts AdvancedOptionsActivity for result with request code 1 and sets the
        // "hide.some.opts" flag.
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult appearance = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, appearance.requestCode);
        assertEquals(AdvancedOptionsActivity.class.getName(), appearance.intent.getComponent().getClassName());
        assertTrue(appearance.intent.getBooleanExtra("hide.some.opts", false));
        // a clock change made there shows on the open chart once Appearance returns
        AdvancedOptionsActivity options = Robolectric.buildActivity(AdvancedOptionsActivity.class, appearance.intent).setup().get();
        // Entry 1 of "clockType" is the 12-hour clock, as the "6:00 PM" label below shows.
        AdvancedOptionsJobTest.choose(options, "clockType", 1);
        // Even a RESULT_CANCELED return makes the chart reread the clock setting.
        shadowOf(a).receiveResult(appearance.intent, Activity.RESULT_CANCELED, null);
        Calendar evening = Calendar.getInstance();
        evening.set(2026, Calendar.MARCH, 3, 18, 0);
        // true asks for a time-axis label, so 18:00 is printed in 12-hour form.
        assertEquals("6:00 PM", ((BatteryHistoryActivity.BatteryHistoryChartView) a.graphView).formatLabel(evening.getTimeInMillis(), true));
        // Status bar preferences is started without a result.
        rows.getChildAt(1).performClick();
        assertEquals(StatusBarConfigActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // share: a JPEG into the media store, offered through a chooser
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The chart is expected at media-store id 1; the stream registered there captures the JPEG
        // bytes the share writes.
        Uri first = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(first, jpeg);
        // The share's AsyncTask now runs inline; idle() then delivers the posted step that starts
        // the chooser.
        rows.getChildAt(2).performClick();
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent must carry the JPEG type and the same URI that received the bytes.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(first, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);

        // a failed write (the second image) shows the error toast and starts nothing
        shadowOf(a).clearNextStartedActivities();
        // The second share goes to id 2, and this stream throws on close, so the write fails only
        // after the bytes are written.
        shadowOf(a.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException();
            }
        });
        rows.getChildAt(2).performClick();
        idle();
        assertEquals(app.getString(R.string.battery_history_sharing_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shortcutsReturnTheirScreens() {
        assertShortcut(BatteryHistoryShortcutActivity.class, BatteryHistoryActivity.class,
                R.string.battery_history_shortcut_activity_name, R.drawable.shortcut_icon_chart);
        assertShortcut(BatteryInfoShortcutActivity.class, BatteryInfoActivity.class,
                R.string.battery_info_shortcut_activity_name, R.drawable.shortcut_icon_info);
        // Exactly two activities answer ACTION_CREATE_SHORTCUT: the two checked above.
        assertEquals(2, app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0).size());
    }

    /**
     * Starts the shortcut activity as a launcher would. It must finish at once with RESULT_OK and
     * a result holding the target screen's intent, the name string and the icon resource.
     */
    private void assertShortcut(Class<? extends Activity> shortcut, Class<?> screen, int name, int icon) {
        Activity a = Robolectric.buildActivity(shortcut, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(screen.getName(), ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertEquals(app.getString(name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource iconResource = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is compared by its full resource name, the form a ShortcutIconResource holds.
        assertEquals(app.getResources().getResourceName(icon), iconResource.resourceName);
    }
}
