/*
 * Forwards a click on a custom action-bar view to the activity as an options-item selection and
 * drops clicks that come too close together.
 */
package net.garvotec.android.commons.ui;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

final class ActionItemClickListener implements View.OnClickListener {
    private final SherlockFragmentActivity activity;
    private final MenuItem item;
    /**
     * Starting at Long.MIN_VALUE makes the first click always pass the time check.
     */
    private long lastClickTime = Long.MIN_VALUE;

    public ActionItemClickListener(SherlockFragmentActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // ignore repeated clicks within 200 ms
        if (lastClickTime < System.currentTimeMillis()) {
            activity.onOptionsItemSelected(item);
        }
        // The deadline is pushed forward even when a click is dropped, so a steady burst keeps
        // being suppressed: a click at 1000 fires and sets 1200, a click at 1150 is dropped and
        // sets 1350, and a click at 1300 is dropped too.
        lastClickTime = System.currentTimeMillis() + 200;
    }
}
