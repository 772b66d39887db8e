/*
 * Confirms the pick: it returns RESULT_OK with the selected color, the recent-color list with that
 * color first, and the current tab tag, then closes the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
    private OkButtonBinder binder;

    OkClickListener(OkButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        final ColorPickerActivity activity = binder.activity;
        Intent result = new Intent();
        result.putExtra(ColorPickerActivity.SELECTED_COLOR, activity.selectedColor);
        // encodeRecentColors drops repeats, so choosing a color already in a slot moves it to the
        // front instead of listing it twice.
        result.putExtra(ColorPickerActivity.RECENT_COLOR_CODES, ColorPickerActivity.encodeRecentColors(activity.selectedColor, activity.recentRectangles));
        result.putExtra(ColorPickerActivity.SELECTED_TAB, ColorPickerActivity.tabTags[activity.tabHost.getCurrentTab()]);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
