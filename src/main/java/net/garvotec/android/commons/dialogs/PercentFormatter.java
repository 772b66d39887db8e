/*
 * Maps alpha 0..255 to a truncated percentage: 128 gives "50%" and 255 gives "100%".
 */
package net.garvotec.android.commons.dialogs;

final class PercentFormatter implements ValueFormatter {
    @Override
    public final String format(int v) {
        return Integer.toString((int) (v * 100f / 255f)) + "%";
    }

}
