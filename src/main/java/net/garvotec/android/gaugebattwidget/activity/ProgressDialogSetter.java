/*
 * Stores the given progress dialog in the setup task's activity, replacing any dialog previously
 * held in that field.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.ProgressDialog;

final class ProgressDialogSetter implements ProgressDialogCallback {

    private ConfigureSetupTask setupTask;

    ProgressDialogSetter(ConfigureSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final void setProgressDialog(ProgressDialog progressDialog) {
        setupTask.activity.progressDialog = progressDialog;
    }
}
