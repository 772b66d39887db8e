package com.jjoe64.graphview;

import android.graphics.Paint;

/**
 * Stand-in for the GraphView library's paint factory (outside code).
 */
public final class PaintFactory {
    private PaintFactory() {
    }

    /**
     * An anti-aliased paint of the given colour.
     */
    public static Paint createPaint(int color) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }
}
