package net.garvotec.android.gaugebattwidget.activity.components;

import com.jjoe64.graphview.GraphViewData;

final class WidgetPreviewPoint extends GraphViewData {
    /**
     * 60L keeps the math in long. For example, 3 hours gives 10,800,000 ms before now.
     */
    public WidgetPreviewPoint(int hoursAgo, int y) {
        super(System.currentTimeMillis() - hoursAgo * 60L * 60 * 1000, y);
    }
}
