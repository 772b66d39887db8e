/*
 * Attaches a cancel click listener to the button in each tab it is bound to; the listener reaches
 * the activity through this binder's field.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

final class CancelButtonBinder implements ViewBinder {
    final ColorPickerActivity activity;

    CancelButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(View v) {
        ((Button) v).setOnClickListener(new CancelClickListener(this));
    }
}
