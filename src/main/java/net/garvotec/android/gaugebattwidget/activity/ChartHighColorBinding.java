/*
 * Adapts the chart high color setting to ValueAccessor, so generic code can read and write it as
 * an Object without knowing which color it is.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Reads and writes the chart high colour straight through activity.settings.
 */
final class ChartHighColorBinding implements ValueAccessor {
    private AdvancedOptionsActivity activity;

    ChartHighColorBinding(AdvancedOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object getValue() {
        // The value is read from the settings on each call and never cached here.
        return activity.settings.getChartHighColor();
    }

    @Override
    public final void setValue(Object value) {
        // Callers must pass an Integer. Any other type throws ClassCastException.
        activity.settings.setChartHighColor((Integer) value);
    }
}
