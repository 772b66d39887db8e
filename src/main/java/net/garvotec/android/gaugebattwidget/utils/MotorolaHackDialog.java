/*
 * Decides whether to offer the charge-counter option by reading the first line of the kernel file
 * /sys/class/power_supply/battery/charge_counter. A dialog is shown only when the user has not
 * opted out and the value parses to 0 through 115. When the probe fails or is out of range, the
 * don't-ask flag is stored so later calls skip the probe. As a DontShowAgainCallback it marks the
 * quick-tip flag in the WidgetPrefs it holds.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;

import net.garvotec.android.gaugebattwidget.prefs.DontShowAgainCallback;
import net.garvotec.android.gaugebattwidget.pro.R;

public class MotorolaHackDialog implements DontShowAgainCallback {

    /**
     * Leaves settings null, so disableQuickTips needs an instance from the other constructor.
     */
    public MotorolaHackDialog() {
    }

    private WidgetPrefs settings;

    public MotorolaHackDialog(WidgetPrefs settings) {
        this.settings = settings;
    }

    /**
     * Any failure (missing file, null line, non-numeric text) lands in the catch and yields false.
     * For example a line of 50 gives true, and 200 or -1 gives false.
     */
    private static boolean isChargeCounterSupported() {
        boolean result = false;
        try {
            FileReader fileReader = new FileReader("/sys/class/power_supply/battery/charge_counter");
            BufferedReader reader = new BufferedReader(fileReader, 50);
            String line = reader.readLine();
            reader.close();
            int chargeCounter = Integer.valueOf(line);
            result = (chargeCounter >=0 && chargeCounter <=115);
        } catch (Exception e) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Error detecting motorola hack. Hack will be disabled", e);
            result = false;
        }
        return result;
    }

    /**
     * Offers the Motorola charge counter hack when the device seems to need it.
     *
     * @param activity activity to display the message from
     * @param settings widget preferences
     * @return true if the dialog was shown, false otherwise (no need to show dialog).
     */
    public static boolean maybeShowMotorolaHack(Activity activity, WidgetPrefs settings) {

        if (!settings.isMotorolaHackDontAsk()) {
            // Only reached while the don't-ask flag is unset, so the file is probed at most until
            // it first fails the check.
            if (isChargeCounterSupported()) {

                LayoutInflater li = activity.getLayoutInflater();
                View v = li.inflate(R.layout.motorola_hack, null);

                new AlertDialog.Builder(activity)
                        .setView(v)
                        .setIcon(android.R.drawable.ic_menu_more)
                        .setPositiveButton(R.string.motorola_hack_explanation_button_enable, new DialogOnClickListener(settings))
                        .setNeutralButton(R.string.motorola_hack_explanation_button_dont_enable, new DialogOffClickListener(settings))
                        .show();
                return true;
            }
            // An unsupported counter is remembered, so later calls return false at once without
            // reading the file.
            settings.markMotorolaHackDontAsk();
        }
        return false;
    }

    /**
     * Sets the global dontShowIfYouLikeAgain flag through the stored settings.
     */
    public final void disableQuickTips() {
        settings.markDontShowAgain();
    }

}
