/*
 * Runs the color picker screen: it reads a starting color, the transparency and recent-color flags
 * and the recent-color list from the intent or from saved state, builds HSV, RGB, hex and optional
 * recent tabs, and wires each slider to a channel that rewrites the shared selectedColor. Every
 * editor reads and writes selectedColor and alpha on this activity. setSelectedColor pushes a
 * color back into all sliders, labels and previews with listenerEnabled off, so those moves do not
 * feed back into the channels. The OK, cancel and recent-color handlers set the activity result
 * and finish, and onSaveInstanceState stores the same keys for recreation.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.gaugebattwidget.pro.R;

@SuppressWarnings({"CallToNativeMethodWhileLocked", "MethodWithTooExceptionsDeclared", "ThisEscapedInObjectConstruction"})
public class ColorPickerActivity extends Activity {

    // Extra and state key for the color as an ARGB int; the caller passes the start color under it
    // and gets the picked color back under it.
    public static final String SELECTED_COLOR = "selected.color";
    // Both allow keys are read from the intent on first start and from saved state afterwards, and
    // both default to false.
    private static final String ALLOW_TRANSPARENCY = "allow.transparency";
    private static final String ALLOW_RECENT_COLORS = "allow.recent.colors";
    // Key for the comma-separated list of recent color codes, read on start and returned with the
    // result.
    public static final String RECENT_COLOR_CODES = "recent.color.codes";

    // There is one slot per id, so at most nine recent colors are shown; any further codes in the
    // list are ignored.
    private static int[] recentRectangleIds = new int[]{
            R.id.recentColorRectangle0,
            R.id.recentColorRectangle1,
            R.id.recentColorRectangle2,
            R.id.recentColorRectangle3,
            R.id.recentColorRectangle4,
            R.id.recentColorRectangle5,
            R.id.recentColorRectangle6,
            R.id.recentColorRectangle7,
            R.id.recentColorRectangle8,
    };

    static final String SELECTED_TAB = "selected.tab";

    // The order must match the order in which onCreate adds the tabs, because a tab's index is
    // used to look up its tag when saving state or returning the result.
    static String[] tabTags = new String[]{"hsv", "rgb", "hex", "rec"};

    TabHost tabHost;

    // These label fields are filled by each channel's bindLabel during bindSlider and are written
    // by the update* methods.
    TextView hueLabel;
    TextView saturationLabel;
    TextView lightnessLabel;
    TextView redLabel;
    TextView greenLabel;
    TextView blueLabel;
    TextView hsvAlphaLabel;
    TextView rgbAlphaLabel;
    SeekBar hueSeekBar;
    SeekBar saturationSeekBar;
    private SeekBar lightnessSeekBar;
    private SeekBar redSeekBar;
    private SeekBar greenSeekBar;
    private SeekBar blueSeekBar;
    private SeekBar rgbAlphaSeekBar;
    private SeekBar hsvAlphaSeekBar;

    EditText codeField;
    private Button previewButton;

    // Working ARGB color; channels rewrite it on slider moves, and OK or a recent-color tap
    // returns it.
    int selectedColor;
    // Alpha from 0 to 255 that every channel applies when it rebuilds selectedColor; it is 0xFF
    // when transparency is not allowed.
    int alpha;

    boolean allowTransparency;

    // When false, slider changes skip their channel, as SliderChangeListener checks.
    boolean listenerEnabled = true;

    private boolean allowRecentColors;

    private ValueFormatter alphaFormatter;
    // Stays null when recent colors are not allowed; encodeRecentColors accepts null.
    ColorRectangle[] recentRectangles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker_layout);
        Intent intent = getIntent();

        // Saved state wins over the intent, so a recreated screen keeps the user's edits rather
        // than the starting color.
        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getInt(SELECTED_COLOR, Color.BLACK);
            allowTransparency = savedInstanceState.getBoolean(ALLOW_TRANSPARENCY, false);
            allowRecentColors = savedInstanceState.getBoolean(ALLOW_RECENT_COLORS, false);
        } else {
            selectedColor = intent.getIntExtra(SELECTED_COLOR, Color.BLACK);
            allowTransparency = intent.getBooleanExtra(ALLOW_TRANSPARENCY, false);
            allowRecentColors = intent.getBooleanExtra(ALLOW_RECENT_COLORS, false);
        }

        if (!allowTransparency) {
            // Forcing full opacity here keeps every channel-built color opaque, even if the start
            // color had a lower alpha.
            alpha = 0xFF;
        } else {
            alpha = Color.alpha(selectedColor);
        }

        tabHost = (TabHost) findViewById(R.id.tabhost);
        // setup() must run before addTab on a TabHost found by id.
        tabHost.setup();

        TabHost.TabSpec spec1 = tabHost.newTabSpec("hsv");
        spec1.setContent(R.id.tabHsv);
        spec1.setIndicator(getResources().getText(R.string.color_picker_tab_hsv),
                getResources().getDrawable(R.drawable.hsv32));
        tabHost.addTab(spec1);

        TabHost.TabSpec spec2 = tabHost.newTabSpec("rgb");
        spec2.setContent(R.id.tabRgb);
        spec2.setIndicator(getResources().getText(R.string.color_picker_tab_rgb),
                getResources().getDrawable(R.drawable.rgb32));
        tabHost.addTab(spec2);

        TabHost.TabSpec spec3 = tabHost.newTabSpec("hex");
        spec3.setContent(R.id.tabHex);
        spec3.setIndicator(getResources().getText(R.string.color_picker_tab_hex),
                getResources().getDrawable(R.drawable.hex32));
        tabHost.addTab(spec3);

        // The recent tab is added fourth, so its index 3 matches "rec" in tabTags.
        if (allowRecentColors) {
            TabHost.TabSpec spec4 = tabHost.newTabSpec("rec");
            spec4.setContent(R.id.tabRecentColors);
            spec4.setIndicator(getResources().getText(R.string.color_picker_tab_recent_colors),
                    getResources().getDrawable(R.drawable.recent32));
            tabHost.addTab(spec4);

            // Saved state holds the visible slots, which onSaveInstanceState writes without a
            // selected color.
            String colorCodesString = savedInstanceState != null ? savedInstanceState.getString(RECENT_COLOR_CODES) : intent.getStringExtra(RECENT_COLOR_CODES);
            // Codes are comma separated, as written by encodeRecentColors. A bare hex code such as
            // "FF00FF00" gets a "#" prefix, and any other string goes to Color.parseColor
            // unchanged. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse. A missing or empty list gives no codes, so every slot is hidden.
            String[] recentColorCodes = colorCodesString == null || colorCodesString.length() == 0 ? new String[0] : colorCodesString.split(",");
            recentRectangles = new ColorRectangle[recentRectangleIds.length];
            // Slots are filled from the first code on, and slots past the end of the list are set
            // to GONE so they take no space.
            for (int i = 0; i < recentRectangleIds.length; i++) {
                ColorRectangle colorRectangle = (ColorRectangle) findViewById(recentRectangleIds[i]);
                recentRectangles[i] = colorRectangle;
                if (i < recentColorCodes.length) {
                    colorRectangle.setVisibility(View.VISIBLE);
                    int argbColor;
                    if (recentColorCodes[i].matches("[a-f0-9A-F]+")) {
                        argbColor = Color.parseColor("#" + recentColorCodes[i]);
                    } else {
                        argbColor = Color.parseColor(recentColorCodes[i]);
                    }
                    colorRectangle.setColor(argbColor);
                    // A tap returns this color at once, while a long press loads it for editing.
                    colorRectangle.setOnClickListener(new RecentColorClickListener(this, argbColor));
                    colorRectangle.setOnLongClickListener(new RecentColorLongClickListener(this, argbColor));
                } else {
                    colorRectangle.setVisibility(View.GONE);
                }
            }
        } else {
            // Without recent colors, the slots and the long-press hint are hidden, and
            // recentRectangles stays null.
            for (int id : recentRectangleIds) {
                findViewById(id).setVisibility(View.GONE);
            }
            findViewById(R.id.colorPickerLongPressToEditTxt).setVisibility(View.GONE);
        }

        //codees department
        codeField = (EditText) findViewById(R.id.etCode);
        previewButton = (Button) findViewById(R.id.bPreviewCode);
        previewButton.setOnClickListener(new HexColorClickListener(this));

        //HSV
        hueSeekBar = bindSlider(R.id.hue, R.id.hueTvNum, new DegreeFormatter(), new HueChannel(this));
        // The saturation and lightness labels show the raw 0..255 progress through the default
        // IntegerFormatter.
        saturationSeekBar = bindSlider(R.id.saturation, R.id.saturationTvNum, new SaturationChannel(this));
        lightnessSeekBar = bindSlider(R.id.lightness, R.id.lightnessTvNum, new LightnessChannel(this));

        //RGB
        redSeekBar = bindSlider(R.id.seekBarRed, R.id.redTvNum, new RedChannel(this));
        greenSeekBar = bindSlider(R.id.seekBarGreen, R.id.greenTvNum, new GreenChannel(this));
        blueSeekBar = bindSlider(R.id.seekBarBlue, R.id.blueTvNum, new BlueChannel(this));
        // One PercentFormatter serves both alpha sliders and the labels written by updateRgbAlpha
        // and updateHsvAlpha.
        alphaFormatter = new PercentFormatter();
        rgbAlphaSeekBar = bindSlider(R.id.seekBarAlphaRgb, R.id.alphaRgbTvNum, alphaFormatter, new RgbAlphaChannel(this));
        hsvAlphaSeekBar = bindSlider(R.id.alphaHsv, R.id.alphaHsvTvNum, alphaFormatter, new HsvAlphaChannel(this));

        // The alpha rows are hidden when transparency is off, to match the fixed alpha of 0xFF.
        if (!allowTransparency) {
            hideViews(R.id.alphaHsvLayout, R.id.alphaHsv);
            hideViews(R.id.alphaRgbLayout, R.id.seekBarAlphaRgb);
        }

        // The OK, cancel and transparent buttons appear in each of the three editor tabs, so each
        // binder runs once per tab.
        bindInTabs(R.id.colorPikrButtonOK, new OkButtonBinder(this));
        bindInTabs(R.id.colorPikrButtonCancel, new CancelButtonBinder(this));
        bindInTabs(R.id.colorPikrButtonTransparent, new TransparentButtonBinder(this));

        // Plus and minus buttons step each slider by one within its range.
        bindStepButtons(R.id.tabRgb, R.id.seekBarRed, R.id.seekBarGreen, R.id.seekBarBlue, R.id.seekBarAlphaRgb);
        bindStepButtons(R.id.tabHsv, R.id.hue, R.id.saturation, R.id.lightness, R.id.alphaHsv);

        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        // This must run after every bindSlider call, since the update* methods write the label
        // fields that bindLabel sets.
        setSelectedColor(selectedColor);

        String selectedTab = savedInstanceState != null ? savedInstanceState.getString(SELECTED_TAB) : intent.getStringExtra(SELECTED_TAB);
        // The tab change listener is already registered, so a switch here refreshes the restored
        // tab's controls.
        tabHost.setCurrentTab(tabIndex(selectedTab));
    }

    // Maps a tab tag to its index in tabTags. null or an unknown tag gives 0, the HSV tab.
    private static int tabIndex(String tabId) {
        if (tabId == null) {
            return 0;
        }
        for (int i = 0; i < tabTags.length; i++) {
            if (tabId.equals(tabTags[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Encodes visible colors identified by <strong>selectedColor</strong> and <strong>recentRectangles</strong>
     * into a single string that {@link net.garvotec.android.commons.dialogs.ColorPickerActivity} can read back.
     * <p/>
     * The resulting strings looks like '000000FF,000000D1,00000090,000000FF' etc.
     *
     * @param selectedColor     selected color added first to the list (may be {@code null})
     * @param recentRectangles  {@link net.garvotec.android.commons.components.ColorRectangle} components
     *                          containing recently selected colors (may be {@code null})
     * @return encoded values of recently selected colors
     */
    static String encodeRecentColors(Integer selectedColor, ColorRectangle[] recentRectangles) {
        // LinkedHashSet keeps first-seen order and drops repeats, so the selected color leads and
        // a copy of it in a slot is not listed twice. Example: with RED selected and slots showing
        // RED and BLUE, the result is "FFFF0000,FF0000FF".
        LinkedHashSet<String> recentSet = new LinkedHashSet<String>();
        if (selectedColor != null) {
            addColorCode(selectedColor.intValue(), recentSet);
        }
        if (recentRectangles != null) {
            for (ColorRectangle r : recentRectangles) {
                // Hidden slots hold no color to keep, so only visible slots are encoded.
                if (r != null && r.getVisibility() == View.VISIBLE) {
                    addColorCode(r.getColor(), recentSet);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String cc : recentSet) {
            sb.append(cc);
            sb.append(",");
        }
        // Removes the trailing comma; with no colors the result is the empty string, which
        // onCreate reads as no codes.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private static void addColorCode(int color, Set<String> recentSet) {
        // Writes eight uppercase hex digits including alpha, with no '#'; onCreate adds the '#'
        // back when it parses the code.
        recentSet.add(String.format("%08X", color));
    }

    // Gives plain integer labels to sliders that need no special formatter.
    private SeekBar bindSlider(int rowId, int labelId, SliderChannel channel) {
        return bindSlider(rowId, labelId, new IntegerFormatter(), channel);
    }

    // rowId is the row container holding the seek bar, and labelId is the id of the value
    // label. The channel registers that label with the activity so the update* methods can write
    // it.
    private SeekBar bindSlider(int rowId, int labelId, ValueFormatter formatter, SliderChannel channel) {
        // Each slider row contains a seek bar with the shared id colorPikrSlidrButtonSeekBar, so
        // the seek bar is looked up inside rowId rather than across the whole layout.
        TextView label = (TextView) findViewById(labelId);
        View slidrButtonContainer = findViewById(rowId);
        SeekBar seekBar = (SeekBar) slidrButtonContainer.findViewById(R.id.colorPikrSlidrButtonSeekBar);
        seekBar.setOnSeekBarChangeListener(new SliderChangeListener(this, channel, label, formatter));
        // Registers the label on the activity so the update* methods can reach it.
        channel.bindLabel(label);
        return seekBar;
    }

    // Rows are looked up inside the tab container because each row reuses the same child ids for
    // its plus, minus and seek bar views.
    private void bindStepButtons(int tab, int... rowIds) {
        View tabContainer = findViewById(tab);
        for (int rowId : rowIds) {
            LinearLayout slidrButtonContainer = (LinearLayout) tabContainer.findViewById(rowId);
            Button plus = (Button) slidrButtonContainer.findViewById(R.id.colorPikrSlidrButtonPlus);
            Button minus = (Button) slidrButtonContainer.findViewById(R.id.colorPikrSlidrButtonMinus);
            SeekBar seek = (SeekBar) slidrButtonContainer.findViewById(R.id.colorPikrSlidrButtonSeekBar);
            plus.setOnClickListener(new PlusClickListener(seek));
            minus.setOnClickListener(new MinusClickListener(seek));
        }
    }

    private void hideViews(int layoutId, int seekBarId) {
        View parent = findViewById(layoutId);
        parent.setVisibility(View.GONE);
        View v = findViewById(seekBarId);
        // The seek bar id may not be found; the null check skips it in that case.
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    private void bindInTabs(int res, ViewBinder binder) {
        // Only the three editor tabs are visited; each lookup finds that tab's copy of the shared
        // id.
        View tabContainer = findViewById(R.id.tabHsv);
        binder.bind(tabContainer.findViewById(res));
        tabContainer = findViewById(R.id.tabRgb);
        binder.bind(tabContainer.findViewById(res));
        tabContainer = findViewById(R.id.tabHex);
        binder.bind(tabContainer.findViewById(res));
    }

    void updateLightness(float[] hsv) {
        // Progress rounds while the label truncates: a value of 0.5 gives progress 128 but label
        // 127.
        lightnessSeekBar.setProgress((int) (0.5f + hsv[2] * 255f));
        int lightness = (int) (hsv[2] * 255f);
        lightnessLabel.setText(Integer.toString(lightness));
    }

    final void updateSaturation(float[] hsv) {
        saturationSeekBar.setProgress((int) (0.5f + hsv[1] * 255f));
        int saturation = (int) (hsv[1] * 255f);
        saturationLabel.setText(Integer.toString(saturation));
    }

    void updateRed(int value) {
        redSeekBar.setProgress(value);
        redLabel.setText(Integer.toString(value));
    }

    final void updateGreen(int value) {
        greenSeekBar.setProgress(value);
        greenLabel.setText(Integer.toString(value));
    }

    final void updateBlue(int value) {
        blueSeekBar.setProgress(value);
        blueLabel.setText(Integer.toString(value));
    }

    final void updateRgbAlpha(int value) {
        rgbAlphaSeekBar.setProgress(value);
        rgbAlphaLabel.setText(alphaFormatter.format(value));
    }

    final void updateHsvAlpha(int value) {
        hsvAlphaSeekBar.setProgress(value);
        hsvAlphaLabel.setText(alphaFormatter.format(value));
    }

    void updateHue(float[] hsv) {
        int hue = (int) (hsv[0]);
        // Hue is truncated to whole degrees and then scaled to 0..255: 180.6 degrees becomes 180,
        // and 180*255/360 = 127.5 gives progress 127.
        hueSeekBar.setProgress((int) (hue * 255 / 360f));
        hueLabel.setText(String.format("%d\u00B0", hue));
    }

    static float[] toHsv(int color) {
        float[] hsv = new float[3];
        // Returns a new array holding hue in degrees, then saturation and value from 0 to 1, so
        // callers can change it freely.
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    final void updateCodeAndPreview(int selectedColor) {
        // Example: Color.RED gives "#FFFF0000".
        String code = "#" + String.format("%08X", selectedColor);
        codeField.setText(code);
        // New binders carry this color, so each tab's code label and preview are redrawn.
        bindInTabs(R.id.colorPikrTvRGB, new ColorLabelBinder(this, code, selectedColor));
        bindInTabs(R.id.colorPikrColorPreviewNew, new ColorBackgroundBinder(selectedColor));
    }

    public final void setSelectedColor(int color) {
        selectedColor = color;
        // Disabling listeners stops each setProgress below from running its channel, which would
        // rebuild selectedColor from rounded slider values and drift away from the requested
        // color.
        listenerEnabled = false;
        float[] hsv = toHsv(color);
        updateHue(hsv);
        updateLightness(hsv);
        updateSaturation(hsv);
        updateRed(Color.red(color));
        updateGreen(Color.green(color));
        updateBlue(Color.blue(color));
        updateCodeAndPreview(color);
        // The alpha sliders take the activity's alpha field, not the color's own alpha.
        updateRgbAlpha(alpha);
        updateHsvAlpha(alpha);
        listenerEnabled = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Recent colors are saved without a selected color, so restoring shows exactly the slots
        // that were visible.
        outState.putInt(SELECTED_COLOR, selectedColor);
        outState.putBoolean(ALLOW_TRANSPARENCY, allowTransparency);
        outState.putBoolean(ALLOW_RECENT_COLORS, allowRecentColors);
        outState.putString(RECENT_COLOR_CODES, ColorPickerActivity.encodeRecentColors(null, recentRectangles));
        // The tab tag is looked up by index in tabTags, which relies on the tabs being added in
        // that order.
        outState.putString(SELECTED_TAB, tabTags[tabHost.getCurrentTab()]);
    }
}
