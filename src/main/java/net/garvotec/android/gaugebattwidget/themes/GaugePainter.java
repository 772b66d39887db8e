package net.garvotec.android.gaugebattwidget.themes;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Holds an optional background drawable that subclasses draw in place of their own background.
 */
public abstract class GaugePainter {
    
    private Drawable background;

    /**
     * Renders entire composite for specified percentage.
     *
     * @param percentage     percentage to render
     * @param showPercentage whether to show percentage text
     * @param charging       whether the battery is charging
     * @param gaugeSize      size of the gauge to render
     * @return bitmap to draw to widget rv
     */
    public abstract Bitmap render(final int percentage, final boolean charging,
                                  final boolean showPercentage, final GaugeSize gaugeSize);

    /**
     * Sets palette of colors which will be used by this painter.
     *
     * @param p palette
     */
    public abstract void setPalette(Palette p);

    /**
     * Sets drawable to serve as background of the bitmap returned from
     * {@link #render(int, boolean, boolean, GaugeSize)}.
     *
     * @param otherBackground drawable serving as background for painter.
     */
    public final void setBackground(final Drawable otherBackground) {
        this.background = otherBackground;
    }

    /**
     * Null until setBackground is given a drawable. BatteryGaugePainter then falls back to its
     * rounded rectangle.
     */
    protected final Drawable getBackground() {
        return background;
    }
}
