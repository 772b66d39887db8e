/*
 * Drives the blue slider: it replaces the blue component of the activity's selectedColor with the
 * slider value, keeps red and green, applies the activity's alpha, and hands the blue value label
 * to the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class BlueChannel implements SliderChannel {
    private ColorPickerActivity activity;

    BlueChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        activity.selectedColor = Color.argb(activity.alpha, Color.red(activity.selectedColor), Color.green(activity.selectedColor), v);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.blueLabel = l;
    }
}
