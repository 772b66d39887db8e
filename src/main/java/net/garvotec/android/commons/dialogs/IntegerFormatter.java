/*
 * Shows slider progress as its plain decimal number; bindSlider uses it by default.
 */
package net.garvotec.android.commons.dialogs;

final class IntegerFormatter implements ValueFormatter {
    @Override
    public final String format(int v) {
        return String.valueOf(v);
    }

}
