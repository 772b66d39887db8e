/*
 * Callback whose only effect is to report to Analytics that the Wi-Fi preferences could not be
 * found; it changes no state.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * Records that Wi-Fi preferences could not be found.
 */
final class WifiSettingsNotFoundCallback implements Callback {
    /**
     * Calls the callback.
     */
    @Override
    public final void call() {
        Analytics.trackWifiPrefsNotFound();
    }
}
