/*
 * Adapts the chart medium color setting to ValueAccessor, so generic code can read and write it as
 * an Object without knowing which color it is.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Reads and writes the chart medium colour straight through activity.settings.
 */
final class ChartMediumColorBinding implements ValueAccessor {
    private AdvancedOptionsActivity activity;

    ChartMediumColorBinding(AdvancedOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object getValue() {
        // The value is read from the settings on each call and never cached here.
        return activity.settings.getChartMediumColor();
    }

    @Override
    public final void setValue(Object value) {
        // Callers must pass an Integer. Any other type throws ClassCastException.
        activity.settings.setChartMediumColor((Integer) value);
    }
}
