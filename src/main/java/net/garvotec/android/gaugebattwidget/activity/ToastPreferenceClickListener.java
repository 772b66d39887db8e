/*
 * On click, shows the given message as a long toast and then runs the callback; returning true
 * marks the click as handled.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.preference.Preference;
import android.widget.Toast;

final class ToastPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private ConfigureActivity activity;
    private int messageId;
    private Callback callback;

    ToastPreferenceClickListener(ConfigureActivity activity, int messageId, Callback callback) {
        this.activity = activity;
        this.messageId = messageId;
        this.callback = callback;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
        // The callback is called on every click, so it must not be null.
        callback.call();

        return true;
    }
}
