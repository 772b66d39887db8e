/*
 * Turns the text in the color picker's code field into the picker's selected color when the hex
 * tab's button is clicked, or shows a toast when the text does not parse.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Parses the code typed on the hex tab and makes it the selected color. Accepts "#AARRGGBB",
 * "#RRGGBB" and the same codes without "#"; anything else only shows a toast.
 */
final class HexColorClickListener implements View.OnClickListener {
    private ColorPickerActivity activity;

    HexColorClickListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String text = activity.codeField.getText().toString().trim();
        // A bare code gets its "#", like the recent color codes do.
        final String code = text.startsWith("#") ? text : "#" + text;
        try {
            // Color.parseColor throws IllegalArgumentException for a code it cannot read, which is
            // caught below; for example "#80FF0000" yields alpha 0x80 and "#FF0000" yields alpha
            // 0xFF.
            int color = Color.parseColor(code);
            // Without transparency alpha stays 0xFF, whatever the code says.
            if (activity.allowTransparency) {
                activity.alpha = Color.alpha(color);
            } else {
                // The parsed red, green and blue are kept but the alpha is replaced by
                // activity.alpha; for example "#80FF0000" with an alpha of 255 becomes 0xFFFF0000.
                color = Color.argb(activity.alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            activity.setSelectedColor(color);
        } catch (IllegalArgumentException e) {
            Toast.makeText(activity, R.string.invalid_hexa_code, Toast.LENGTH_SHORT).show();
        }
    }
}
