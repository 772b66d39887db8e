/*
 * Sets alpha to 0 before setSelectedColor, because setSelectedColor pushes the activity's alpha,
 * not the color's, into both alpha sliders; the selection becomes Color.TRANSPARENT with every
 * component zero.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;

final class TransparentClickListener implements View.OnClickListener {
    private TransparentButtonBinder binder;

    TransparentClickListener(TransparentButtonBinder binder) {
        this.binder = binder;
    }


    @Override
    public final void onClick(View v) {
        binder.activity.alpha = 0;
        binder.activity.setSelectedColor(Color.TRANSPARENT);
    }
}
