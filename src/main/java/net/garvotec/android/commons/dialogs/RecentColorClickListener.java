/*
 * A tap on a recent-color slot picks that color and closes the picker at once, returning the same
 * RESULT_OK extras as the OK button without any further editing.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class RecentColorClickListener implements View.OnClickListener {

    private ColorPickerActivity activity;
    private int color;

    RecentColorClickListener(ColorPickerActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void onClick(View v) {
        // setSelectedColor runs first, so selectedColor holds this color when the extras are built
        // and it leads the returned recent list.
        activity.setSelectedColor(color);
        Intent result = new Intent();
        result.putExtra(ColorPickerActivity.SELECTED_COLOR, activity.selectedColor);
        result.putExtra(ColorPickerActivity.RECENT_COLOR_CODES, ColorPickerActivity.encodeRecentColors(activity.selectedColor, activity.recentRectangles));
        result.putExtra(ColorPickerActivity.SELECTED_TAB, ColorPickerActivity.tabTags[activity.tabHost.getCurrentTab()]);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

}
