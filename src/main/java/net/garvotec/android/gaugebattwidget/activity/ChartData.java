/*
 * Holds a chart's data points together with the start and end times they span. Values come only
 * from the three-argument constructor, and the no-argument one leaves series null and both times
 * at 0.
 */
package net.garvotec.android.gaugebattwidget.activity;

public final class ChartData {
	com.jjoe64.graphview.GraphViewData[] series;
	private long startTime;
	private long endTime;

    public ChartData() {
    }

    public ChartData(com.jjoe64.graphview.GraphViewData[] series, long startTime, long endTime) {
        this.series = series;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public com.jjoe64.graphview.GraphViewData[] getSeries() {
        return series;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
