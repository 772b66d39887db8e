package com.jjoe64.graphview;

import android.graphics.Paint;

/**
 * Stand-in for the GraphView library's paint factory (outside code).
 */
public final class a {
    private a() {
    }

    /**
     * An anti-aliased paint of the given colour.
     */
    public static Paint a(int color) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }
}
