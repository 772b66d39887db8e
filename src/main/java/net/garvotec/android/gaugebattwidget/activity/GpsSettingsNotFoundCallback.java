/*
 * Reports to Analytics that GPS settings were not found; it has no state and no other effect.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * Records that GPS settings could not be found.
 */
final class GpsSettingsNotFoundCallback implements Callback {
    /**
     * Calls the callback.
     */
    @Override
    public final void call() {
        Analytics.trackGpsSettingsNotFound();
    }
}
