/*
 * Wires the transparent button in each tab to a click listener when the activity allows
 * transparency, and hides the button with GONE otherwise.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

final class TransparentButtonBinder implements ViewBinder {
    final ColorPickerActivity activity;

    TransparentButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(View v) {
        Button b = (Button) v;
        if (activity.allowTransparency) {
            b.setOnClickListener(new TransparentClickListener(this));
        } else {
            b.setVisibility(View.GONE);
        }
    }
}
