/*
 * Drives the red slider: it replaces the red component of the activity's selectedColor with the
 * slider value, keeps green and blue, applies the activity's alpha, and hands the red value label
 * to the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class RedChannel implements SliderChannel {

    private ColorPickerActivity activity;

    RedChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        activity.selectedColor = Color.argb(activity.alpha, v, Color.green(activity.selectedColor), Color.blue(activity.selectedColor));
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.redLabel = l;
    }
}
