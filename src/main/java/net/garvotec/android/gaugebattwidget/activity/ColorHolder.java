/*
 * Holds one ConfigureColorPickerClickListener, set once by the constructor and never reassigned.
 */
package net.garvotec.android.gaugebattwidget.activity;

public final class ColorHolder {
    ColorHolder(ConfigureColorPickerClickListener listener) {
        this.listener = listener;
    }

    final ConfigureColorPickerClickListener listener;
}
