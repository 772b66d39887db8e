/*
 * Click handler that ends a YouMayLikeAlsoActivity with RESULT_OK and a true "dontShowThisAgain"
 * extra, which handleDialogResult turns into a stored next invocation of -1.
 */
package net.garvotec.android.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Event handler listening to don't show again button.
 */
final class DontShowListener implements android.view.View.OnClickListener {
    private YouMayLikeAlsoActivity activity;

    DontShowListener(YouMayLikeAlsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The key must match the one handleDialogResult reads, and the result is set before finish
        // so that the caller receives it.
        Intent result = new Intent();
        result.putExtra("dontShowThisAgain", true);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
