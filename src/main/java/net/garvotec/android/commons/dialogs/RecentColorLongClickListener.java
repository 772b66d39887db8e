/*
 * A long press loads the slot's color into every editor and switches to the first tab, the HSV
 * tab, for editing instead of returning; returning true marks the long press as handled.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

final class RecentColorLongClickListener implements View.OnLongClickListener {


    private ColorPickerActivity activity;
    private int color;

    RecentColorLongClickListener(ColorPickerActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }


    @Override
    public final boolean onLongClick(View v) {
        activity.setSelectedColor(color);
        activity.tabHost.setCurrentTab(0);
        return true;
    }

}
