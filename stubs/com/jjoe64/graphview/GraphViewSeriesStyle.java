package com.jjoe64.graphview;

import android.graphics.Paint;

/**
 * Stand-in for the GraphView library's series style (outside code): gives the paint that fills a
 * series.
 */
public interface GraphViewSeriesStyle {
    /**
     * @param maxHeight height of the drawing area in pixels, for gradients that span it
     */
    Paint getPaint(float maxHeight);
}
