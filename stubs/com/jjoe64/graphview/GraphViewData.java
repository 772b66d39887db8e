package com.jjoe64.graphview;

/**
 * Stand-in for the GraphView library's data point (outside code): one x/y value of a series.
 */
public class GraphViewData {
    /** The x value. */
    public final double valueX;
    /** The y value. */
    public final double valueY;

    public GraphViewData(double x, double y) {
        this.valueX = x;
        this.valueY = y;
    }
}
