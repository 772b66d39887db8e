/*
 * Drives the RGB tab's alpha slider: it stores the value as the activity's alpha and rebuilds
 * selectedColor with that alpha.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

final class RgbAlphaChannel implements SliderChannel {

    private ColorPickerActivity activity;

    RgbAlphaChannel(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setValue(int v) {
        activity.alpha = v;
        activity.selectedColor = Color.argb(v, Color.red(activity.selectedColor), Color.green(activity.selectedColor), Color.blue(activity.selectedColor));
        // setSelectedColor moves every slider, including the HSV tab's alpha slider, with
        // listenerEnabled off, so those moves do not call back into channels.
        activity.setSelectedColor(activity.selectedColor);
    }

    @Override
    public final void bindLabel(TextView l) {
        activity.rgbAlphaLabel = l;
    }
}
