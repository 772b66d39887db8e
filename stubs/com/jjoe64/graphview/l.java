package com.jjoe64.graphview;

/**
 * Stand-in for the GraphView library's data point (outside code): one x/y value of a series.
 */
public class l {
    /** The x value. */
    public final double a;
    /** The y value. */
    public final double b;

    public l(double x, double y) {
        this.a = x;
        this.b = y;
    }
}
