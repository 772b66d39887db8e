/*
 * On click, ends the picker with RESULT_CANCELED and no result intent, so the caller gets no color
 * back; the activity comes from the binder that created this listener.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private CancelButtonBinder binder;


    CancelClickListener(CancelButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        binder.activity.setResult(Activity.RESULT_CANCELED);
        binder.activity.finish();
    }
}
