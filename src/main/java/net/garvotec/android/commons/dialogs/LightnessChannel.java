/*
 * Drives the lightness slider: it sets the HSV value component to the progress divided by 255 and
 * rebuilds selectedColor with the activity's alpha.
 */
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
        float[] hsv = ColorPickerActivity.toHsv(activity.selectedColor);
        // Black keeps no hue or saturation, so both come from their sliders then.
        if (hsv[2] == 0) {
            // Without this, raising lightness from black would always give a grey, since
            // colorToHSV reports hue and saturation 0 for black.
            hsv[0] = 360f * activity.hueSeekBar.getProgress() / 255f;
            hsv[1] = activity.saturationSeekBar.getProgress() / 255f;
        }
        // Example: progress 128 gives a value of about 0.502.
        hsv[2] = v / 255f;
        activity.selectedColor = Color.HSVToColor(activity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.lightnessLabel = l;
    }
}
