/*
 * Stores a progress dialog handed over by a ProgressDialogCallback user in the config activity's
 * field, so the activity can reach it later.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.ProgressDialog;

final class ProgressDialogBinding implements ProgressDialogCallback {
    private StatusBarConfigActivity activity;

    ProgressDialogBinding(StatusBarConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setProgressDialog(final ProgressDialog progress) {
        activity.progressDialog = progress;
    }
}
