/*
 * Drives the green slider: it replaces the green component of the activity's selectedColor with
 * the slider value, keeps red and blue, applies the activity's alpha, and hands the green value
 * label to the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class GreenChannel implements SliderChannel {
    private ColorPickerActivity activity;

    GreenChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        activity.selectedColor = Color.argb(activity.alpha, Color.red(activity.selectedColor), v, Color.blue(activity.selectedColor));
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.greenLabel = l;
    }
}
