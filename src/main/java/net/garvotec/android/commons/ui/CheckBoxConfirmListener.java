/*
 * Positive-button handler for the quick-tips dialog: it calls onConfirm only when the checkbox is
 * ticked and a callback is present.
 */
package net.garvotec.android.commons.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class CheckBoxConfirmListener implements DialogInterface.OnClickListener {
    private CheckBox checkBox;
    private ConfirmCallback callback;

    CheckBoxConfirmListener(CheckBox checkBox, ConfirmCallback callback) {
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked() && callback != null) {
            callback.onConfirm();
        }
    }
}
