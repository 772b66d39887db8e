/*
 * Robolectric tests that drive ColorPickerActivity through its views: the RGB sliders and their
 * plus and minus buttons, the hex field with its preview button, the HSV sliders, the
 * recent-colours tab, and the OK, Cancel and Transparent buttons. They check that the code field,
 * each tab's text and preview, the selectedColor field and the result intent all agree. They also
 * check how the allow.transparency, selected.color, allow.recent.colors and recent.color.codes
 * extras change behaviour.
 */
package net.garvotec.android.commons.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.gaugebattwidget.pro.R;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerJobTest {

    /**
     * setup() creates, starts and resumes the activity with the intent's extras in place.
     */
    private static ColorPickerActivity start(final Intent intent) {
        return Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
    }

    /**
     * Slider and button ids repeat under each tab and row, so the lookup narrows from tab to row
     * before the final id.
     */
    private static View in(final ColorPickerActivity a, final int tab, final int row, final int id) {
        return a.findViewById(tab).findViewById(row).findViewById(id);
    }

    private static SeekBar slider(final ColorPickerActivity a, final int tab, final int row) {
        return (SeekBar) in(a, tab, row, R.id.colorPikrSlidrButtonSeekBar);
    }

    private static String code(final ColorPickerActivity a) {
        return a.codeField.getText().toString();
    }

    /**
     * Entering text alone changes nothing; pressing the preview button is what makes the activity
     * parse the field.
     */
    private static void parse(final ColorPickerActivity a, final String text) {
        a.codeField.setText(text);
        a.findViewById(R.id.bPreviewCode).performClick();
    }

    @Test
    public void redSliderStepsAndOkReturnTheColourShownInCodeAndPreview() {
        // With no extras the colour starts as opaque black, the RGB alpha row is hidden, and no
        // rec tab is added.
        final ColorPickerActivity a = start(new Intent());
        assertEquals("#FF000000", code(a));
        assertEquals(View.GONE, a.findViewById(R.id.alphaRgbLayout).getVisibility());
        assertNull(shadowOf(a.tabHost).getSpecByTag("rec"));

        // Red at 255 gives #FFFF0000, and every tab's code text and new-colour preview follow it.
        slider(a, R.id.tabRgb, R.id.seekBarRed).setProgress(255);
        assertEquals("#FFFF0000", code(a));
        for (int tab : new int[]{R.id.tabHsv, R.id.tabRgb, R.id.tabHex}) {
            final View t = a.findViewById(tab);
            assertEquals("#FFFF0000", ((TextView) t.findViewById(R.id.colorPikrTvRGB)).getText().toString());
            assertEquals(0xFFFF0000, ((ColorDrawable) t.findViewById(R.id.colorPikrColorPreviewNew).getBackground()).getColor());
        }

        // Minus on red and plus on blue each move a channel by one: red 0xFF becomes 0xFE and blue
        // 0 becomes 1, giving #FFFE0001, and the blue label shows 1.
        in(a, R.id.tabRgb, R.id.seekBarRed, R.id.colorPikrSlidrButtonMinus).performClick();
        in(a, R.id.tabRgb, R.id.seekBarBlue, R.id.colorPikrSlidrButtonPlus).performClick();
        assertEquals("#FFFE0001", code(a));
        assertEquals("1", a.blueLabel.getText().toString());

        // OK returns the current colour as the selected.color int extra; Cancel gives
        // RESULT_CANCELED and no result intent.
        a.findViewById(R.id.tabRgb).findViewById(R.id.colorPikrButtonOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0xFFFE0001, shadowOf(a).getResultIntent().getIntExtra("selected.color", 0));

        final ColorPickerActivity b = start(new Intent());
        b.findViewById(R.id.tabHex).findViewById(R.id.colorPikrButtonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertNull(shadowOf(b).getResultIntent());
    }

    @Test
    public void hexCodeParsesWithAlphaOnlyWhenTransparencyIsAllowed() {
        // With transparency allowed, an eight-digit code keeps its alpha: 0x80 shows as 128 on the
        // RGB alpha slider. A six-digit code gets alpha FF.
        final ColorPickerActivity t = start(new Intent().putExtra("allow.transparency", true)
                .putExtra("selected.color", 0xFF445566));
        parse(t, "#80112233");
        assertEquals(0x80112233, t.selectedColor);
        assertEquals(128, slider(t, R.id.tabRgb, R.id.seekBarAlphaRgb).getProgress());
        parse(t, "AABBCC");
        assertEquals(0xFFAABBCC, t.selectedColor);
        // Transparent zeroes all four bytes, and the HSV alpha slider follows.
        t.findViewById(R.id.tabHex).findViewById(R.id.colorPikrButtonTransparent).performClick();
        assertEquals("#00000000", code(t));
        assertEquals(0, slider(t, R.id.tabHsv, R.id.alphaHsv).getProgress());

        // Without allow.transparency, the alpha of #80112233 is forced to FF. The five-digit code
        // is rejected: the previous colour stays and the invalid-code toast appears.
        final ColorPickerActivity o = start(new Intent().putExtra("selected.color", 0xFF445566));
        parse(o, "#80112233");
        assertEquals(0xFF112233, o.selectedColor);
        parse(o, "#12345");
        assertEquals(0xFF112233, o.selectedColor);
        assertEquals(o.getString(R.string.invalid_hexa_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slidersConvertBetweenHsvAndRgbOfTheSelectedColour() {
        // For 0xFF3366CC, with channels 51, 102 and 204: value 204 goes straight onto the
        // lightness slider. Saturation (204-51)/204 = 0.75 becomes 0.75*255 = 191.25, shown as
        // 191. Hue 220° becomes 220*255/360 = 155.8, shown as 155.
        final ColorPickerActivity a = start(new Intent().putExtra("selected.color", 0xFF3366CC));
        assertEquals(155, slider(a, R.id.tabHsv, R.id.hue).getProgress());
        assertEquals(191, slider(a, R.id.tabHsv, R.id.saturation).getProgress());
        assertEquals(204, slider(a, R.id.tabHsv, R.id.lightness).getProgress());
        assertEquals("220°", a.hueLabel.getText().toString());

        // each HSV slider rebuilds the colour from the other two channels
        slider(a, R.id.tabHsv, R.id.lightness).setProgress(102);
        // At lightness 102 with S 0.75 and hue 220°, blue is 102 = 0x66, red is 102*0.25 = 25.5,
        // which gives 0x1A, and green is 102*(1-0.75*2/3) = 51 = 0x33.
        assertEquals(0xFF1A3366, a.selectedColor);
        // With saturation 0 every channel equals the value, 0x66.
        slider(a, R.id.tabHsv, R.id.saturation).setProgress(0);
        assertEquals(0xFF666666, a.selectedColor);
        // grey and black keep no hue, so raising a channel again takes the others from their sliders
        slider(a, R.id.tabHsv, R.id.saturation).setProgress(191);
        // The hue now comes from slider 155, 155*360/255 ≈ 218.8° rather than 220°. Green becomes
        // 102*(1-0.749*0.647) ≈ 52.6, giving 0x35, not 0x33.
        assertEquals(0xFF1A3566, a.selectedColor);
        slider(a, R.id.tabHsv, R.id.lightness).setProgress(0);
        assertEquals(0xFF000000, a.selectedColor);
        // Starting again from black, lightness 204 gives blue 204, red about 204*0.251 ≈ 51 = 0x33
        // and green about 204*0.515 ≈ 105 = 0x69.
        slider(a, R.id.tabHsv, R.id.lightness).setProgress(204);
        assertEquals(0xFF3369CC, a.selectedColor);
        // Hue 0 with S 0.75 and V 0.8 puts red at 204 and green and blue at 51.
        a.setSelectedColor(0xFF3366CC);
        slider(a, R.id.tabHsv, R.id.hue).setProgress(0);
        assertEquals(0xFFCC3333, a.selectedColor);
        // After switching to tab index 1, the RGB sliders hold the same channels: red 0xCC and
        // blue 0x33.
        a.tabHost.setCurrentTab(1);
        assertEquals(0xCC, slider(a, R.id.tabRgb, R.id.seekBarRed).getProgress());
        assertEquals(0x33, slider(a, R.id.tabRgb, R.id.seekBarBlue).getProgress());
    }

    @Test
    public void recentTabShowsTheGivenCodesAndAClickReturnsOne() {
        // The codes come as one comma-separated string; both forms, with or without '#', are
        // accepted.
        final ColorPickerActivity a = start(new Intent().putExtra("allow.recent.colors", true)
                .putExtra("recent.color.codes", "FF00FF00,#800000FF"));
        // Robolectric's TabHost shadow keeps the specs but neither draws tabs nor swaps contents
        assertEquals("rec", shadowOf(a.tabHost).getSpecByTag("rec").getTag());
        // The second code fills rectangle 1. Slot 2 stays hidden because only two codes were
        // given.
        final ColorRectangle second = (ColorRectangle) a.findViewById(R.id.recentColorRectangle1);
        assertEquals(0x800000FF, second.getColor());
        assertEquals(View.GONE, a.findViewById(R.id.recentColorRectangle2).getVisibility());
        // Tab index 3 is rec. Clicking a recent rectangle returns that colour at once, moves its
        // code to the front of recent.color.codes without '#', and reports rec as the selected
        // tab.
        a.tabHost.setCurrentTab(3);
        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        final Intent result = shadowOf(a).getResultIntent();
        assertEquals(0x800000FF, result.getIntExtra("selected.color", 0));
        assertEquals("800000FF,FF00FF00", result.getStringExtra("recent.color.codes"));
        assertEquals("rec", result.getStringExtra("selected.tab"));

        // Without recent.color.codes, even the first slot is hidden.
        final ColorPickerActivity none = start(new Intent().putExtra("allow.recent.colors", true));
        assertEquals(View.GONE, none.findViewById(R.id.recentColorRectangle0).getVisibility());
    }

    @Test
    public void recentCodesKeepFirstSeenOrderDropDuplicatesAndHiddenSlots() {
        // encodeRecentColors puts the new colour first, then the visible slots in order, skipping
        // repeats and hidden slots. Here that gives white, black, 80FF0000: the second black and
        // the hidden white slot are dropped, and a null new colour simply leaves the front entry
        // out.
        final ColorPickerActivity a = start(new Intent());
        final ColorRectangle[] slots = new ColorRectangle[4];
        final int[] colors = {0xFF000000, 0x80FF0000, 0xFF000000, 0xFFFFFFFF};
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ColorRectangle(a);
            slots[i].setColor(colors[i]);
        }
        slots[3].setVisibility(View.GONE);
        assertEquals("FFFFFFFF,FF000000,80FF0000", ColorPickerActivity.encodeRecentColors(Color.WHITE, slots));
        assertEquals("FF000000,80FF0000", ColorPickerActivity.encodeRecentColors(null, slots));
    }
}
