package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class LightnessChannel implements SliderChannel {
    private ColorPickerActivity activity;

    LightnessChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        // Progress sets the HSV value, 0..255 to 0..1. At 0 the result is black whatever the hue
        // and saturation.
        float[] hsv = ColorPickerActivity.toHsv(activity.selectedColor);
        hsv[2] = v / 255f;
        activity.selectedColor = Color.HSVToColor(activity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.lightnessLabel = l;
    }
}
