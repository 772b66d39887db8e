/*
 * Three gauge sizes, each carrying a scale factor from 0.75 to 1.25, read through getScale.
 */
package net.garvotec.android.gaugebattwidget.themes;

public enum GaugeSize {
    SMALL(0.75f), MEDIUM(1.0f), BIG(1.25f);

    private float scale;


    GaugeSize(final float scale) {
        this.scale = scale;
    }

    public final float getScale() {
        return scale;
    }
}
