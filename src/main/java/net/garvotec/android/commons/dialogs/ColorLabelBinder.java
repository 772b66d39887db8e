/*
 * Writes the color code into a label and picks black or white text from the color's HSV value so
 * the code stays readable on the preview.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

final class ColorLabelBinder implements ViewBinder {
    private String text;
    private int color;

    ColorLabelBinder(ColorPickerActivity activity, String text, int color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final void bind(View v) {
        TextView t = (TextView) v;
        t.setText(text);
        // A value above 0.5 gives black text, otherwise white: Color.BLUE has value 1.0 and gets
        // black, while Color.BLACK has 0 and gets white.
        float lightness = ColorPickerActivity.toHsv(color)[2];
        t.setTextColor(lightness > 0.5 ? Color.BLACK : Color.WHITE);
    }
}
