/*
 * Positive-button handler for the rating dialog: when the user has ticked the "don't show again"
 * box, it asks the callback to disable quick tips.
 */
package net.garvotec.android.commons.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import net.garvotec.android.gaugebattwidget.prefs.DontShowAgainCallback;

final class CheckBoxCallbackListener implements DialogInterface.OnClickListener {
    private CheckBox checkBox;
    private DontShowAgainCallback callback;

    CheckBoxCallbackListener(CheckBox checkBox, DontShowAgainCallback callback) {
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null callback is allowed; in that case the checkbox is hidden by the dialog builder
        // and nothing is called.
        if (checkBox.isChecked() && callback != null) {
            callback.disableQuickTips();
        }
    }
}
