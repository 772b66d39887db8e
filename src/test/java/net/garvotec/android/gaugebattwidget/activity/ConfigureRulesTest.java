/*
 * Checks the configuration screen's finer rules. Bordered styles swap the background colour row
 * and lock opacity, and the two range sliders never cross. A click action decides whether the app
 * picker is enabled, and colour and palette choices are stored. The small widget's toggles,
 * setting links and leaving without Save are also covered. Each test opens its own screen with
 * ConfigureJobTest.start for a distinct widget id and reads stored values through
 * activity.widgetSettings.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static net.garvotec.android.gaugebattwidget.activity.ConfigureJobTest.click;
import static net.garvotec.android.gaugebattwidget.activity.ConfigureJobTest.idle;
import static net.garvotec.android.gaugebattwidget.activity.ConfigureJobTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.commons.preferences.SeekBarPreference;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.themes.presets.ColdTheme;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigureRulesTest {

    @Test
    public void borderedStylesSwapTheBackgroundRowAndLockOpacity() {
        // Widget id 3 on the 2x1 screen.
        final ConfigureActivity activity = start(ConfigureActivity_2x1.class, 3).get();
        final PreferenceCategory colors = (PreferenceCategory) activity.findPreference("customColorsCategory");
        final SeekBarPreference opacity = (SeekBarPreference) activity.findPreference("backgroundOpacity");
        final View row = opacity.getView(null, activity.getListView());
        final SeekBar bar = (SeekBar) row.findViewById(android.R.id.progress);
        // A single D-pad step moves the opacity slider, after which the stored opacity reads 55.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(55, activity.widgetSettings.getBackgroundOpacity());

        // Applying the same bordered style twice must still leave eight rows, so a repeated call
        // replaces the background row instead of adding another.
        for (int i = 0; i < 2; i++) {
            activity.updateColorPreferences(true, activity.getResources(), WidgetStyle.STYLE_2x1_CLASSIC_3DBORDER, opacity);
        }
        assertEquals(8, colors.getPreferenceCount());
        // With a bordered style the first colour row is keyed "x" in place of "colorBackground".
        assertEquals("x", colors.getPreference(0).getKey());
        assertEquals("colorDial", colors.getPreference(1).getKey());
        // Passing the old row back to getView rebinds it, so the same SeekBar now shows the
        // disabled state.
        opacity.getView(row, activity.getListView());
        assertFalse(bar.isEnabled());

        // Returning to the plain classic style restores the "colorBackground" row and re-enables
        // opacity.
        activity.updateColorPreferences(true, activity.getResources(), WidgetStyle.STYLE_2x1_CLASSIC, opacity);
        assertEquals(8, colors.getPreferenceCount());
        assertEquals("colorBackground", colors.getPreference(0).getKey());
        assertTrue(opacity.isEnabled());
    }

    @Test
    public void rangeSlidersKeepBottomBelowTop() {
        final ConfigureActivity activity = start(ConfigureActivity_2x1.class, 3).get();
        // The ranges click listener keeps the preference it belongs to, which is used to click
        // that row.
        final RangesPreferenceClickListener ranges = (RangesPreferenceClickListener)
                activity.findPreference("gaugeRangeBottom").getOnPreferenceClickListener();
        click(activity, ranges.preference);
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        final SeekBar bottom = (SeekBar) dialog.findViewById(R.id.rangeBottomSeekBar);
        final SeekBar top = (SeekBar) dialog.findViewById(R.id.rangeTopSeekBar);
        final ImageView preview = (ImageView) dialog.findViewById(R.id.imagePreviewId);
        final Object before = preview.getDrawable();
        // Moving bottom to 70 pushes top to 71, one above it, updates the top label and swaps in a
        // new preview drawable.
        bottom.setProgress(70);
        assertEquals(71, top.getProgress());
        assertEquals("71%", ((TextView) dialog.findViewById(R.id.rangeTopLabel)).getText().toString());
        assertNotSame(before, preview.getDrawable());
        // Moving top to 10 pulls bottom down to 9, so bottom stays strictly below top.
        top.setProgress(10);
        assertEquals(9, bottom.getProgress());

        // The negative button discards the slider moves: stored values stay at 20 and 65.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(20, activity.widgetSettings.getNormalRangeBottom());
        assertEquals(65, activity.widgetSettings.getNormalRangeTop());
    }

    @Test
    public void clickActionAndAppPickerAreApplied() {
        final ConfigureActivity activity = start(ConfigureActivity_2x1.class, 4).get();
        final Preference action = activity.findPreference("widgetOnClickAction");
        final Preference app = activity.findPreference("widgetOnClickApplication");
        final String[] keys = {"DO_NOTHING", "RUN_SELECTED_APP"};
        for (int i = 0; i < keys.length; i++) {
            click(activity, action);
            final ListView actions = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
            assertEquals(9, actions.getAdapter().getCount());
            // The action dialog has nine entries; position 5 + 3·i picks entry 5 (DO_NOTHING) and
            // entry 8 (RUN_SELECTED_APP).
            actions.performItemClick(null, 5 + 3 * i, 0);
            assertEquals(keys[i], activity.widgetSettings.getWidgetOnClickAction());
            // The application row is enabled only when the action is RUN_SELECTED_APP.
            assertEquals(i == 1, app.isEnabled());
        }
        assertEquals(activity.getString(R.string.on_click_action_run_app), action.getSummary());

        // With an app action set, tapping the application row starts ACTION_PICK_ACTIVITY over
        // launcher activities with request code 2048 and shows a wait dialog.
        click(activity, app);
        final ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2048, pick.requestCode);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.intent.getAction());
        assertTrue(((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).hasCategory(Intent.CATEGORY_LAUNCHER));
        final Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The picked component's package and class are stored, the wait dialog closes and the
        // summary shows that app's label.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setComponent(new ComponentName(activity, MainActivity.class)));
        assertFalse(wait.isShowing());
        assertEquals(activity.getPackageName(), activity.widgetSettings.getWidgetOnClickAppPackageName());
        assertEquals(MainActivity.class.getName(), activity.widgetSettings.getWidgetOnClickAppClassName());
        assertEquals(activity.getString(R.string.app_name), app.getSummary().toString());
    }

    @Test
    public void colourRowsAndPalettesStoreTheirColours() {
        final ConfigureActivity activity = start(ConfigureActivity_2x1.class, 5).get();
        final WidgetPrefs stored = activity.widgetSettings;
        final Preference hand = activity.findPreference("colorHand");
        // The colour picker receives the current colour in "selected.color".
        final int old = stored.getChartColor("colorHand");
        click(activity, hand);
        final ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(old, pick.intent.getIntExtra("selected.color", 0));
        // A cancelled pick keeps the old colour; an OK result stores the returned one.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(old, stored.getChartColor("colorHand"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected.color", 0xff123456));
        assertEquals(0xff123456, stored.getChartColor("colorHand"));
        // The row's widget frame holds a ColorRectangle that is redrawn in the new colour.
        final ViewGroup frame = (ViewGroup) hand.getView(null, activity.getListView()).findViewById(android.R.id.widget_frame);
        assertEquals(0xff123456, ((ColorRectangle) frame.getChildAt(0)).getColor());

        click(activity, activity.findPreference("colors"));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(new ColdTheme().getColor(PaintRole.DIAL_HAND) | 0xff000000, stored.getChartColor("colorHand"));
        assertEquals("custom", stored.getColorPaletteName());
    }

    @Test
    public void smallScreenTogglesLinksAndLeaving() {
        // Only Wi-Fi settings gets a resolver entry, so its link starts an activity while wireless
        // settings finds none.
        final ResolveInfo wifi = new ResolveInfo();
        wifi.activityInfo = new ActivityInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), wifi);
        final ActivityController<? extends ConfigureActivity> screen = start(ConfigureActivity_1x1.class, 6);
        final ConfigureActivity activity = screen.get();
        final ShadowActivity shadow = shadowOf(activity);
        // The 1x1 screen starts with percent font size disabled, and one click on displayPercent
        // turns percent display off.
        assertFalse(activity.findPreference("percentFontSize").isEnabled());
        click(activity, activity.findPreference("displayPercent"));
        assertFalse(activity.widgetSettings.isDisplayPercent());

        click(activity, activity.findPreference("wifiSettings"));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        click(activity, activity.findPreference("wirelessSettings"));
        // With no wireless settings activity, the not-found toast shows and nothing is started.
        assertEquals(activity.getString(R.string.message_standard_android_wireless_settings_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        click(activity, activity.findPreference("about"));
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Leaving through pause and stop, without Save, still marks widget 6 configured and starts
        // the update service with its id.
        screen.pause().stop();
        assertTrue(new WidgetPrefs(activity, 6).isConfigured());
        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
        assertEquals(6, shadowOf(activity.getApplication()).getNextStartedService().getIntExtra("appWidgetId", 0));
    }
}
