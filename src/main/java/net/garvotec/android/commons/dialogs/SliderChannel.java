/*
 * Couples one color component to a slider: setValue applies the progress to selectedColor, and
 * bindLabel stores the value label in the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

interface SliderChannel {
    void setValue(int v);
    void bindLabel(TextView l);


}
