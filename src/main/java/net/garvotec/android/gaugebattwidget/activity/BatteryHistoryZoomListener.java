/*
 * Forwards zoom button presses to the activity's graph view, zooming in or out; visibility changes
 * of the zoom controls are ignored.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.widget.ZoomButtonsController;

final class BatteryHistoryZoomListener implements ZoomButtonsController.OnZoomListener {

    private BatteryHistoryActivity activity;

    BatteryHistoryZoomListener(BatteryHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing needs doing when the controls show or hide.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onZoom(boolean zoomIn) {
        if (zoomIn) {
            activity.graphView.zoomIn();
        } else {
            activity.graphView.zoomOut();
        }
    }
}
