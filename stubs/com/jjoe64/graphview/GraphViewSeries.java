package com.jjoe64.graphview;

/**
 * Stand-in for the GraphView library's data series (outside code): a description, the style its
 * area is drawn with and its points, ordered by x.
 */
public class GraphViewSeries {
    final String description;
    final GraphViewSeriesStyle style;
    final GraphViewData[] values;

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values) {
        this.description = description;
        this.style = style;
        this.values = values;
    }
}
