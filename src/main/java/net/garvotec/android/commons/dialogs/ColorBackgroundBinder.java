/*
 * Paints a preview frame in one color; updateCodeAndPreview builds a new binder for each color
 * change and binds it in all three editor tabs.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.FrameLayout;

final class ColorBackgroundBinder implements ViewBinder {
    private int color;


    ColorBackgroundBinder(int color) {
        this.color = color;
    }

    @Override
    public final void bind(View v) {
        ((FrameLayout) v).setBackgroundColor(color);
    }
}
