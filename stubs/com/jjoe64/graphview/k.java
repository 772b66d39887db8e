package com.jjoe64.graphview;

/**
 * Stand-in for the GraphView library's data series (outside code): a description, the style its
 * area is drawn with and its points, ordered by x.
 */
public class k {
    final String description;
    final b style;
    final l[] values;

    public k(String description, b style, l[] values) {
        this.description = description;
        this.style = style;
        this.values = values;
    }
}
