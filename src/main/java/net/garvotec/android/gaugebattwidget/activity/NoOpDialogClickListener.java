/*
 * A dialog click listener whose onClick does nothing at all.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
