package net.garvotec.android.gaugebattwidget.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirms the license key typed into the dialog's text field.
 */
final class CustomNameDialogListener implements DialogInterface.OnClickListener {
    private UnlockDialogClickListener settings;
    private EditText input;

    CustomNameDialogListener(UnlockDialogClickListener settings, EditText input) {
        this.settings = settings;
        this.input = input;
    }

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
        // The key is stored before showDonatorInfo runs, because it receives this same
        // settings object. Request 1024 is finished afterwards.
        settings.settings.setLicenseKey(input.getText().toString());
        settings.activity.showDonatorInfo(settings.settings, settings.keyStore);
        settings.activity.finishActivity(1024);
    }
}
