/*
 * Maps slider progress 0..255 to whole degrees 0..360, truncating, so 128 gives "180°".
 */
package net.garvotec.android.commons.dialogs;

final class DegreeFormatter implements ValueFormatter {
    @Override
    public final String format(int v) {
        return Integer.toString((int) (v * 360f / 255f)) + '\u00B0';
    }
}
