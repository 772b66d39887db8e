/*
 * Shows one selectable theme as a preference row: a rendered gauge preview next to a radio button.
 * A shared ThemeRadioGroup, set through setRadioGroup, keeps the radio buttons of several rows
 * exclusive and receives palette changes for every row. setRadioGroup must be called before the
 * row's view is built, because onCreateView registers the button with the group. setSelectedTheme
 * and setTheme store their values and re-render the preview only once the view exists. Until then,
 * the values are used when the view is first built.
 */
package net.garvotec.android.gaugebattwidget.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.themes.GaugeHelper;
import net.garvotec.android.gaugebattwidget.themes.GaugeSize;
import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.WidgetStyle;
import net.garvotec.android.gaugebattwidget.themes.presets.DefaultTheme;

public class PainterDisplayingPreference extends Preference {
    /**
     * The style this row stands for; it is registered with the radio group as the button's value
     * and drives the preview painter.
     */
    private WidgetStyle selectedTheme;
    /**
     * Palette used for the preview until setTheme replaces it.
     */
    private Palette theme = new DefaultTheme();
    private boolean showLabel;
    /**
     * Stays null until setTheme is called and is passed as is to render.
     */
    private GaugeSize size;

    /**
     * Built once by onCreateView; getView uses the null check to decide whether to build it or
     * reuse it.
     */
    private LinearLayout container = null;
    private ImageView preview;

    private RadioButton radioButton;
    private ThemeRadioGroup radioGroup;

    /**
     * May stay null; the range getters then fall back to fixed bounds.
     */
    private WidgetPrefs settings;

    /**
     * Creates a painter displaying preference object.
     *
     * @param context see android parent
     */
    public PainterDisplayingPreference(final Context context) {
        super(context);
    }

    /**
     * Constructor needed by Android.
     *
     * @param context see Android parent
     * @param attrs   Android attributes
     */
    public PainterDisplayingPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor needed by Android.
     *
     * @param context  see Android parent
     * @param attrs    Android attributes
     * @param defStyle Android default style
     */
    public PainterDisplayingPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setSettings(final WidgetPrefs settings) {
        this.settings = settings;
    }

    /**
     * Builds a horizontal row whose frame (weight 1) holds the preview on the left and whose radio
     * button (weight 5) sits on the right. Requires radioGroup to be set already, since it is
     * dereferenced here.
     */
    @Override
    protected View onCreateView(final ViewGroup parent) {
        container = new LinearLayout(getContext());
        container.setPadding(5, 5, 5, 5);
        container.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.weight = 5;

        radioButton = new RadioButton(getContext());
        // Maps the new button to this row's style, then checks it if that style is the group's
        // current selection. The change listener is attached only afterwards, so restoring the
        // checked state does not report a selection to the ThemeSelectionListener.
        radioGroup.register(radioButton, selectedTheme);
        radioGroup.updateCheckedStates();
        radioButton.setOnCheckedChangeListener(radioGroup);
        radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        radioButton.setLayoutParams(params);
        radioButton.setPadding(0, 0, 10, 0);
        final LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        previewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        previewParams.leftMargin = 5;
        previewParams.rightMargin = 5;
        final LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        frameParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        frameParams.weight = 1;

        preview = new ImageView(getContext());
        // The painter gets the normal-range bounds from the getters, so with no settings it draws
        // with bottom 20 and top 65.
        preview.setImageBitmap(GaugeHelper.createPainter(
                selectedTheme, theme, getNormalRangeBottom(), getNormalRangeTop(), getContext(), false).render(20, false,
                showLabel, size));
        preview.setPadding(15, 5, 5, 5);
        preview.setLayoutParams(previewParams);
        final FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(frameParams);
        frame.addView(preview);

        container.addView(frame);
        container.addView(radioButton);
        // Gives the row the framework's widget_frame id.
        container.setId(android.R.id.widget_frame);

        return container;
    }

    /**
     * Falls back to 65 when setSettings was never called.
     */
    private int getNormalRangeTop() {
        return settings != null ? settings.getNormalRangeTop() : 65;
    }

    /**
     * Falls back to 20 when setSettings was never called.
     */
    private int getNormalRangeBottom() {
        return settings != null ? settings.getNormalRangeBottom() : 20;
    }

    /**
     * Re-renders and calls notifyChanged only when the preview exists; otherwise the new style is
     * only stored. The button stays registered under the style it was given when the view was
     * built.
     */
    public final void setSelectedTheme(final WidgetStyle selection) {
        selectedTheme = selection;
        if (preview != null) {
            preview.setImageBitmap(GaugeHelper.createPainter(
                    selectedTheme, theme, getNormalRangeBottom(), getNormalRangeTop(), getContext(), false)
                    .render(20, false, showLabel, size));
            notifyChanged();
        }
    }

    /**
     * Ignores convertView and always hands out the same container, building it on the first call.
     */
    @Override
    public View getView(final View convertView, final ViewGroup parent) {
        if (container == null) {
            return onCreateView(parent);
        } else {
            return container;
        }
    }


    public final void setRadioGroup(final ThemeRadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    /**
     * Called for each added row by ThemeRadioGroup.applyTheme; the stored values are also used if
     * the view is built later.
     */
    public final void setTheme(final Palette theme, final boolean showLabel, final GaugeSize size) {
        this.theme = theme;
        this.showLabel = showLabel;
        this.size = size;

        if (preview != null) {
            preview.setImageBitmap(GaugeHelper.createPainter(
                    selectedTheme, theme, getNormalRangeBottom(), getNormalRangeTop(), getContext(), false)
                    .render(20, false, this.showLabel, size));
            notifyChanged();
        }
    }
}
