package net.garvotec.android.gaugebattwidget;

/**
 * Receives the outcome of the license check started by
 * {@link GaugeBatteryWidgetApplication#initActivity}.
 */
public interface LicenseCheckCallback {

    /**
     * Called only when the license check passed; a screen wires itself up from here.
     */
    void onLicenseValid();
}
