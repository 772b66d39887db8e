/*
 * Robolectric tests of AdvancedOptionsActivity. They cover chart colours edited through the real
 * ColorPickerActivity, palette presets, the unit and clock lists, the analytics, quick-tips and
 * poll switches, and the hide.some.opts extra. Helpers click a preference, pick a list item from
 * its dialog, and draw the preview preference's chart on a 400x300 canvas. The gradient colours
 * and the drawn text can then be inspected. Most choices are checked three ways: the stored
 * WidgetPrefs value, the row or summary shown, and the preview.
 */
package net.garvotec.android.gaugebattwidget.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.service.UpdateService;
import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdvancedOptionsJobTest {

    /**
     * The flag sets hide.some.opts; the last test shows that true removes the privacy, other and
     * hacks entries.
     */
    private static AdvancedOptionsActivity start(final boolean hide) {
        final Intent intent = new Intent().putExtra("hide.some.opts", hide);
        return Robolectric.buildActivity(AdvancedOptionsActivity.class, intent).setup().get();
    }

    /**
     * Goes through performClick with the preference screen, as a tap does, so list dialogs open
     * and checkboxes toggle.
     */
    private static void click(final AdvancedOptionsActivity a, final String key) {
        a.findPreference(key).performClick(a.getPreferenceScreen());
    }

    /**
     * Opens the list dialog and clicks the entry at index, counting from 0 in the list's order.
     */
    static void choose(final AdvancedOptionsActivity a, final String key, final int index) {
        click(a, key);
        final AlertDialog dialog = (AlertDialog) ((ListPreference) a.findPreference(key)).getDialog();
        shadowOf(dialog).clickOnItem(index);
        // the list posts its dismiss to the dialog's view, whose handler Robolectric leaves unset
        dialog.dismiss();
        // Runs what the click posted, so change listeners have finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowCanvas drawPreview(final AdvancedOptionsActivity a) {
        // getView with a null convertView builds a fresh row each time; its first child is taken
        // as the chart view.
        final ViewGroup row = (ViewGroup) a.findPreference("preview").getView(null, new FrameLayout(a));
        final View chart = row.getChildAt(0);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    private static int[] previewColors(final AdvancedOptionsActivity a) {
        // Reads the first drawn path's LinearGradient. Its three colours come from the private
        // mColorLongs field and are converted back to ARGB ints in start, center, end order.
        final LinearGradient g = (LinearGradient) drawPreview(a).getDrawnPathPaint(0).getShader();
        final long[] c = ReflectionHelpers.getField(g, "mColorLongs");
        return new int[]{Color.toArgb(c[0]), Color.toArgb(c[1]), Color.toArgb(c[2])};
    }

    private static int rowColor(final AdvancedOptionsActivity a, final String key) {
        final View row = a.findPreference(key).getView(null, new FrameLayout(a));
        // The row's widget_frame holds a ColorRectangle that shows the stored colour.
        return ((ColorRectangle) ((ViewGroup) row.findViewById(android.R.id.widget_frame)).getChildAt(0)).getColor();
    }

    @Test
    public void chartColourPickedInThePickerIsStoredAndShownInRowAndPreview() {
        final AdvancedOptionsActivity a = start(false);
        // Clicking a colour row starts the picker for result, passing the current medium colour
        // 0x70FFFF00 and allowing transparency.
        click(a, "mediumColor");
        final Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ColorPickerActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(0x70FFFF00, request.getIntExtra("selected.color", 0));
        assertTrue(request.getBooleanExtra("allow.transparency", false));

        // Runs the real picker on that same intent: it enters #80123456, previews and confirms,
        // then hands the result back to the options screen.
        final ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, request).setup().get();
        ((android.widget.EditText) picker.findViewById(R.id.etCode)).setText("#80123456");
        picker.findViewById(R.id.bPreviewCode).performClick();
        picker.findViewById(R.id.tabHsv).findViewById(R.id.colorPikrButtonOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The 0x80 alpha survives because the request allowed transparency. The preview puts
        // medium in the centre, between the high and low colours.
        assertEquals(0x80123456, a.settings.getChartMediumColor());
        assertEquals(0x80123456, rowColor(a, "mediumColor"));
        assertArrayEquals(new int[]{0x7000FF00, 0x80123456, 0x70FF0000}, previewColors(a));

        // a cancelled picker changes nothing
        click(a, "highColor");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // High keeps 0x7000FF00.
        assertEquals(0x7000FF00, a.settings.getChartHighColor());
    }

    @Test
    public void presetStoresItsStartCenterAndEndAsHighMediumAndLow() {
        final AdvancedOptionsActivity a = start(false);
        choose(a, "presetPalettes", 1); // MONUMENT_VALLEY: start, center, end
        // The preset's start, center and end go to high, medium and low, and the rows and the
        // preview show the same three values.
        final int[] want = {0x20ffd800, 0xc1562200, 0xeb212100};
        assertArrayEquals(want, new int[]{a.settings.getChartHighColor(), a.settings.getChartMediumColor(),
                a.settings.getChartLowColor()});
        assertArrayEquals(want, new int[]{rowColor(a, "highColor"), rowColor(a, "mediumColor"), rowColor(a, "lowColor")});
        assertArrayEquals(want, previewColors(a));
    }

    @Test
    public void unitAndClockChoicesAreStoredShownAndFollowed() {
        // Celsius is stored before start, so the first summary can be checked.
        new WidgetPrefs(RuntimeEnvironment.getApplication()).setTempUnits("C");
        final AdvancedOptionsActivity a = start(false);
        assertEquals("Celsius (°C)", a.findPreference("tempUoM").getSummary().toString());
        // Item 1 is Fahrenheit. Choosing it stores F, updates the summary and starts UpdateService
        // with ACTION_APPWIDGET_UPDATE.
        choose(a, "tempUoM", 1);
        assertEquals("F", a.settings.getTempUnits());
        assertEquals("Fahrenheit (°F)", a.findPreference("tempUoM").getSummary().toString());
        final Intent redraw = shadowOf(a.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), redraw.getComponent().getClassName());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, redraw.getAction());

        // The 24-hour preview draws no AM/PM text; after choosing item 1 it draws some.
        assertEquals(0, countAmPm(drawPreview(a)));
        choose(a, "clockType", 1);
        assertEquals("12", a.settings.getClockStyle());
        assertEquals("12-hour", a.findPreference("clockType").getSummary().toString());
        assertTrue(countAmPm(drawPreview(a)) > 0);
    }

    /**
     * matches needs the whole string to match, so this counts drawn strings that end in AM or PM.
     */
    private static int countAmPm(final ShadowCanvas canvas) {
        int n = 0;
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (canvas.getDrawnTextEvent(i).text.toString().matches(".*[AP]M")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void analyticsQuickTipsAndMotorolaOptionsAndTheirHiding() {
        final AdvancedOptionsActivity a = start(false);
        // The tick is stored in the default shared preferences, and after it trackStop logs
        // nothing under the EasyTracker tag.
        click(a, "flurry.disable");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("flurry.disable", false));
        ShadowLog.clear();
        Analytics.trackStop(a);
        assertTrue(ShadowLog.getLogsForTag("EasyTracker").isEmpty());

        click(a, "showQuickTips");
        // One click turns quick tips off, so they were on at start.
        assertEquals(false, a.settings.isShowQuickTips());
        // A freshly started screen shows the stored hack message in the poll box's unchecked
        // summary.
        a.settings.setMotorolaHackMessage("no charge counter");
        final AdvancedOptionsActivity b = start(false);
        final CheckBoxPreference poll = (CheckBoxPreference) b.findPreference("poll");
        assertTrue(poll.getSummaryOff().toString().contains("no charge counter"));
        click(b, "poll");
        assertTrue(b.settings.isMotorolaHack());

        // With hide.some.opts true, findPreference returns null for these keys, so the entries are
        // removed rather than hidden.
        final AdvancedOptionsActivity hidden = start(true);
        for (String key : new String[]{"prefCatPrivacy", "prefCatOther", "prefCatHacks", "flurry.disable", "poll"}) {
            assertNull(key, hidden.findPreference(key));
        }
    }
}
