/*
 * Drives the saturation slider: it sets the HSV saturation to the progress divided by 255 and
 * rebuilds selectedColor with the activity's alpha.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class SaturationChannel implements SliderChannel {
    private ColorPickerActivity activity;

    SaturationChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        float[] hsv = ColorPickerActivity.toHsv(activity.selectedColor);
        // Grey keeps no hue, so it comes from the hue slider then.
        if (hsv[1] == 0) {
            // Otherwise raising saturation from a grey, for which colorToHSV reports hue 0, would
            // always move toward red.
            hsv[0] = 360f * activity.hueSeekBar.getProgress() / 255f;
        }
        hsv[1] = v / 255f;
        activity.selectedColor = Color.HSVToColor(activity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.saturationLabel = l;
    }
}
