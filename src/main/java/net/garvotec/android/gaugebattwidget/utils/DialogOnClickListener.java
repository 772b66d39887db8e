/*
 * Counterpart to the off handler: it records the don't-ask flag and then enables the hack setting,
 * ignoring the clicked button index.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.content.DialogInterface;

final class DialogOnClickListener implements DialogInterface.OnClickListener {

    private WidgetPrefs settings;

    DialogOnClickListener(final WidgetPrefs settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        settings.markMotorolaHackDontAsk();
        settings.setMotorolaHack(true);
    }
}
