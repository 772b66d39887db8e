package net.garvotec.android.gaugebattwidget.activity;

import android.content.DialogInterface;

/**
 * For dialog buttons that only need to close the dialog. An AlertDialog dismisses itself after a
 * button click.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link android.content.DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do_nothing
    }
}
