/*
 * Walks the widget configuration screen as a launcher starts it, with ACTION_APPWIDGET_CONFIGURE
 * and a widget id. It supplies the start, idle and click helpers that ConfigureRulesTest reuses.
 * Settings are read back through a separate WidgetPrefs for the same id, so the assertions check
 * what was stored, not only what the screen shows. Saving must finish with RESULT_OK carrying the
 * id and start UpdateService for that widget.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.UpdateService;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The widget configuration screen as the host starts it: pick a style, set the ranges, save.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureJobTest {

    /**
     * setup() runs create through resume; idle() then runs the work the screen posted during setup
     * before any test touches it.
     */
    static ActivityController<? extends ConfigureActivity> start(Class<? extends ConfigureActivity> screen, int widgetId) {
        final ActivityController<? extends ConfigureActivity> controller = Robolectric.buildActivity(screen,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
        // Without this, preferences filled by posted tasks would not yet be present.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of the preference as the list does. */
    static void click(ConfigureActivity activity, Preference preference) {
        // Matches the adapter item by identity, so only this exact Preference is clicked. No match
        // clicks nothing.
        final ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // performItemClick goes through the list's item-click path, as a tap on the row
                // would.
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void configuresTheWidgetAndReturnsItsId() {
        final ConfigureActivity activity = start(ConfigureActivity_2x1.class, 7).get();
        // A second WidgetPrefs for id 7 reads the same stored settings the screen writes.
        final WidgetPrefs stored = new WidgetPrefs(activity, 7);
        final PreferenceGroup laf = (PreferenceGroup) activity.findPreference("laf");
        // The "laf" group holds four style rows; index 2 is the 3D-bordered style.
        assertEquals(4, laf.getPreferenceCount());
        final ListView list = activity.getListView();
        // The row is built by getView: child 0 wraps the preview image and child 1 is the
        // clickable part that selects the style.
        final ViewGroup bordered = (ViewGroup) laf.getPreference(2).getView(null, list);
        assertNotNull(((ImageView) ((ViewGroup) bordered.getChildAt(0)).getChildAt(0)).getDrawable());

        bordered.getChildAt(1).performClick();
        // Bordered styles also disable the background opacity preference.
        assertEquals(WidgetStyle.STYLE_2x1_3DBORDER, stored.getPainterStyle());
        assertFalse(activity.findPreference("backgroundOpacity").isEnabled());

        final Preference ranges = activity.findPreference("gaugeRangeBottom");
        click(activity, ranges);
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        final SeekBar bottom = (SeekBar) dialog.findViewById(R.id.rangeBottomSeekBar);
        // The bottom slider opens at the stored bottom of 20.
        assertEquals(20, bottom.getProgress());
        ((SeekBar) dialog.findViewById(R.id.rangeTopSeekBar)).setProgress(80);
        bottom.setProgress(30);
        // The positive button stores both values, and the summary lists three bands. The outer
        // bands end one below the bottom and one above the top: 0–29, 30–80, 81–100.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(30, stored.getNormalRangeBottom());
        assertEquals(80, stored.getNormalRangeTop());
        assertEquals(activity.getString(R.string.ranges_summary, 0, 29, 30, 80, 81, 100), ranges.getSummary());

        final Preference save = activity.findPreference("saveAndClose");
        ((ViewGroup) save.getView(null, list)).getChildAt(0).performClick();
        // Child 0 of the save row finishes the screen and marks the widget configured.
        assertTrue(activity.isFinishing());
        assertTrue(stored.isConfigured());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // UpdateService is started for widget 7 so the widget redraws with the new settings.
        final Intent update = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals(7, update.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }
}
