/*
 * Hands a progress dialog to whoever implements this callback.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.ProgressDialog;

public interface ProgressDialogCallback {

    void setProgressDialog(ProgressDialog progressDialog);
}
