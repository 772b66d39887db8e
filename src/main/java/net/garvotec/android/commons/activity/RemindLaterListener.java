/*
 * Click handler that ends a YouMayLikeAlsoActivity with RESULT_OK and a true "remindMeLater"
 * extra; handleDialogResult then schedules the next showing four days later.
 */
package net.garvotec.android.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Event handler listening to remind me later button
 */
final class RemindLaterListener implements android.view.View.OnClickListener {
    private YouMayLikeAlsoActivity activity;

    RemindLaterListener(YouMayLikeAlsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The key must match the one handleDialogResult reads.
        Intent result = new Intent();
        result.putExtra("remindMeLater", true);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
