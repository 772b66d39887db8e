/*
 * Drives the status-bar settings screen and the callback activity under Robolectric and checks
 * what they store and start. The tests and the screen read and write the same stored settings
 * through WidgetPrefs, so a value set before the activity is built shows in its checkboxes. Every
 * change on the screen must also start UpdateService once for widget id 0, and each start is
 * checked as it is taken from the shadow's queue. Dialogs and the activities started for a result
 * are answered through Robolectric shadows, so the result handlers run in the test thread.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.garvotec.android.gaugebattwidget.activity.dialogs.ClickAction;
import net.garvotec.android.gaugebattwidget.service.UpdateService;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The status-bar settings screen and the click trampoline that external icon themes start.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarConfigJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WidgetPrefs prefs = new WidgetPrefs(app);

    /**
     * Finds the list position whose adapter item is the very same Preference object and clicks it,
     * which sends the click through the list the way a user tap would. An unknown key gives a null
     * preference that matches no row, so nothing is clicked.
     */
    private static void click(StatusBarConfigActivity activity, String key) {
        final Preference preference = activity.findPreference(key);
        final ListView list = activity.getListView();
        final ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, i);
            }
        }
    }

    private void assertRedrawRequested() {
        // Takes one start from the queue, so each call checks exactly one redraw; if the screen
        // started no service, started is null and the test fails on the next line.
        final Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void settingsScreenShowsAndStoresTheStatusBarOptions() {
        // These two are set before the activity is built so the checkboxes load them; the other
        // four rows keep their defaults: info, temperature and charging status on, remaining time
        // off.
        prefs.setStatusBarVoltage(false);
        prefs.setTimeOfFullCharge(true);
        final StatusBarConfigActivity activity = Robolectric.buildActivity(StatusBarConfigActivity.class).setup().get();

        final String[] keys = {"statusBarInfo", "showVoltage", "showTemperature", "showChargingStatus",
                "showRemainingTime", "showTimeOfFullCharge"};
        final boolean[] shown = {true, false, true, true, false, true};
        // Each click flips the checkbox, so every stored flag must end as the opposite of its
        // entry in shown, and each click must start exactly one redraw.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], shown[i], ((CheckBoxPreference) activity.findPreference(keys[i])).isChecked());
            click(activity, keys[i]);
            assertRedrawRequested();
        }
        assertFalse(prefs.isStatusBarInfo());
        assertTrue(prefs.isStatusBarVoltage());
        assertFalse(prefs.isStatusBarTemperature());
        assertFalse(prefs.isStatusBarChargingStatus());
        assertTrue(prefs.isStatusBarRemainingTime());
        assertFalse(prefs.isTimeOfFullCharge());

        // Click action dialog, then the app picker it enables.
        assertFalse(activity.findPreference("statusBarOnClickApplication").isEnabled());
        click(activity, "statusBarOnClickAction");
        // Picking the RUN_APP row by its ordinal stores the string RUN_SELECTED_APP, which is not
        // the constant's name, and only then enables the app picker row.
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(ClickAction.RUN_APP.ordinal());
        assertEquals("RUN_SELECTED_APP", prefs.getStatusBarOnClickAction());
        assertRedrawRequested();
        assertTrue(activity.findPreference("statusBarOnClickApplication").isEnabled());

        click(activity, "statusBarOnClickApplication");
        // The picker is an ACTION_PICK_ACTIVITY request for a result; the returned component is
        // split into its package and class name, and the progress dialog is closed once the result
        // has been handled.
        final ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setComponent(new ComponentName("org.example.app", "org.example.app.Main")));
        assertEquals("org.example.app", prefs.getStatusBarOnClickAppPackageName());
        assertEquals("org.example.app.Main", prefs.getStatusBarOnClickAppClassName());
        assertFalse(activity.progressDialog.isShowing());

        // Icon style row: the theme list, and the chosen style after it.
        final Preference style = activity.findPreference("statusBarIconStyle");
        assertEquals("Stock", style.getSummary().toString());
        click(activity, "statusBarIconStyle");
        // The style is written straight to the settings before the theme list returns, with null
        // data, so the summary must be read again from the stored style when the result arrives:
        // "Stock" before, "Circle" for CIRCLE_WHITE.
        final ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StatusBarIconThemeListActivity.class.getName(), list.intent.getComponent().getClassName());
        prefs.setStatusBarIconStyle(StatusBarIconStyle.CIRCLE_WHITE);
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, null);
        assertEquals("Circle", style.getSummary().toString());
    }

    @Test
    public void callbackActivityStartsTheStatusBarClickActionAndFinishes() {
        prefs.setStatusBarOnClickAction("GO_TO_BATTERY_HISTORY");
        // Only create() is run, so the callback activity must read the stored action, start the
        // matching screen and call finish all inside onCreate.
        Activity activity = Robolectric.buildActivity(CallbackActivity.class).create().get();
        assertEquals(BatteryHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
