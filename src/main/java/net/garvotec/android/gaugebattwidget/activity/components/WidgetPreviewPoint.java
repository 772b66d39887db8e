package net.garvotec.android.gaugebattwidget.activity.components;

import android.text.format.DateUtils;

import com.jjoe64.graphview.GraphViewData;

final class WidgetPreviewPoint extends GraphViewData {
    /**
     * HOUR_IN_MILLIS keeps the math in long. For example, 3 hours gives 10,800,000 ms before now.
     */
    public WidgetPreviewPoint(int hoursAgo, int y) {
        super(System.currentTimeMillis() - hoursAgo * DateUtils.HOUR_IN_MILLIS, y);
    }
}
