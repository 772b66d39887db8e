/*
 * Callback whose only effect is to report to Analytics that the wireless preferences could not be
 * found; it changes no state.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * Records that wireless preferences could not be found.
 */
final class WirelessSettingsNotFoundCallback implements Callback {
    /**
     * Calls the callback.
     */
    @Override
    public final void call() {
        Analytics.trackWirelessPrefsNotFound();
    }
}
