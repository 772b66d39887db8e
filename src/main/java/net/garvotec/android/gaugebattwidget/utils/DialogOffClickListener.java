/*
 * Dialog button handler that records the don't-ask flag before switching the hack setting off,
 * whatever button index it receives.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.content.DialogInterface;

/**
 * Turns the Motorola hack off.
 */
final class DialogOffClickListener implements DialogInterface.OnClickListener {

    private WidgetPrefs settings;

    DialogOffClickListener(final WidgetPrefs settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        settings.markMotorolaHackDontAsk();
        settings.setMotorolaHack(false);
    }
}
