package net.garvotec.android.gaugebattwidget.activity;

/**
 * Abstraction for reading / writing values from / into Object.
 */
interface ValueAccessor {

    /**
     * The value is untyped, so callers must know and cast the concrete type.
     */
    Object getValue();

    /**
     * @param value value which should be set
     */
    void setValue(Object value);
}
