/*
 * Attaches an OK click listener to the button in each tab it is bound to; the listener reaches the
 * activity through this binder's field.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

final class OkButtonBinder implements ViewBinder {
    final ColorPickerActivity activity;

    OkButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(View v) {
        ((Button) v).setOnClickListener(new OkClickListener(this));
    }
}
