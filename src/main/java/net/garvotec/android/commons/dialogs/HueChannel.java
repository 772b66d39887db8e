/*
 * Drives the hue slider: it converts selectedColor to HSV, replaces the hue with the slider value
 * scaled from 0..255 to degrees, and rebuilds the color with the activity's alpha.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class HueChannel implements SliderChannel {
    private ColorPickerActivity activity;

    HueChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        float[] hsv = ColorPickerActivity.toHsv(activity.selectedColor);
        // Example: progress 127 gives 360*127/255, about 179.3 degrees.
        hsv[0] = 360f * v / 255f;
        activity.selectedColor = Color.HSVToColor(activity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.hueLabel = l;
    }
}
