/*
 * Reports to Analytics that no top battery consumers screen was found; it has no state and no
 * other effect.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * Records that no top battery consumers screen could be found.
 */
final class TopConsumersNotFoundCallback implements Callback {
    /**
     * Calls the callback.
     */
    @Override
    public final void call() {
        Analytics.trackTopConsumersNotFound();
    }
}
