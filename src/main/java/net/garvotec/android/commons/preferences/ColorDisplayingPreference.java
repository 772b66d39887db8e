/*
 * Shows a color preference as a square swatch. onCreateView puts a ColorRectangle in the row's
 * widget frame, and onBindView paints it with the stored color. setColor stores a new color and
 * triggers a rebind through notifyChanged.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.garvotec.android.commons.components.ColorRectangle;

/**
 * Preference row showing its color as a {@link ColorRectangle} in the widget frame. Clicks are left
 * to the listener set on the preference.
 */
public class ColorDisplayingPreference extends Preference {

    /**
     * ARGB color painted on the swatch; it is 0 until setColor is called.
     */
    private int color;

    /**
     * Constructor needed by Android.
     *
     * @param context see Android parent
     * @param attrs   Android attributes
     */
    public ColorDisplayingPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        final View view = super.onCreateView(parent);
        // The standard row hides its widget frame when no widget layout is set, so it is shown
        // again once the swatch is in.
        final ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        // Converts 30 density-independent pixels to pixels; at density 1.5 the swatch is 45 by 45
        // pixels.
        final int size = (int) (30 * getContext().getResources().getDisplayMetrics().density);
        widgetFrame.addView(new ColorRectangle(getContext()), new ViewGroup.LayoutParams(size, size));
        widgetFrame.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        // onBindView relies on the swatch being the frame's first child, as added in onCreateView.
        final ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        ((ColorRectangle) widgetFrame.getChildAt(0)).setColor(color);
    }

    /**
     * Stores the ARGB color and redraws the swatch.
     */
    public final void setColor(final int color) {
        this.color = color;
        notifyChanged();
    }
}
