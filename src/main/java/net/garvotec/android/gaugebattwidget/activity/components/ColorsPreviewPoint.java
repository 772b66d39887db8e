package net.garvotec.android.gaugebattwidget.activity.components;

import android.text.format.DateUtils;

import com.jjoe64.graphview.GraphViewData;

final class ColorsPreviewPoint extends GraphViewData {
    /**
     * HOUR_IN_MILLIS keeps the math in long. For example, 10 hours gives 36,000,000 ms before now.
     */
    public ColorsPreviewPoint(int hoursAgo, int y) {
        super(System.currentTimeMillis() - hoursAgo * DateUtils.HOUR_IN_MILLIS, y);
    }
}
