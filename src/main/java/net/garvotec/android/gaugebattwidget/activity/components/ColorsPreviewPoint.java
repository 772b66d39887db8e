package net.garvotec.android.gaugebattwidget.activity.components;

import com.jjoe64.graphview.GraphViewData;

final class ColorsPreviewPoint extends GraphViewData {
    /**
     * 60L keeps the math in long. For example, 10 hours gives 36,000,000 ms before now.
     */
    public ColorsPreviewPoint(int hoursAgo, int y) {
        super(System.currentTimeMillis() - hoursAgo * 60L * 60 * 1000, y);
    }
}
