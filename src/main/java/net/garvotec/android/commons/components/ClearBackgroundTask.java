package net.garvotec.android.commons.components;

import android.os.AsyncTask;

/**
 * Background task clearing the touch highlight of an {@link ActionBarView} after a short delay.
 */
final class ClearBackgroundTask extends AsyncTask<Object, Object, Object> {
    private ActionBarView view = null;

    ClearBackgroundTask(ActionBarView view) {
        super();
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        try {
            // The delay runs off the UI thread. An interruption only ends it early.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // onPostExecute runs on the UI thread. Clearing also removes any background set before the
        // touch.
        view.setBackgroundDrawable(null);
    }
}
