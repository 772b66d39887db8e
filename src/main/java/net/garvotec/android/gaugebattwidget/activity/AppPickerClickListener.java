/*
 * Handles a click on the app-choosing preference. It shows an indeterminate please-wait dialog and
 * hands it to the ProgressDialogCallback so it can be dismissed later. It then starts the system
 * activity picker, limited to launcher entries.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Opens the system activity picker over the launcher apps. The picked app comes back to the
 * parent's onActivityResult with request code 2048, which also dismisses the progress dialog.
 */
final class AppPickerClickListener implements Preference.OnPreferenceClickListener {
    private PreferenceHost parent;
    private ProgressDialogCallback dialog;
    private Resources resources;

    AppPickerClickListener(PreferenceHost parent, ProgressDialogCallback dialog, Resources resources) {
        this.parent = parent;
        this.dialog = dialog;
        this.resources = resources;
    }

    /**
     * Called when a preference has been clicked.
     *
     * @param preference The preference that was clicked.
     * @return True if the click was handled.
     */
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // The host must be an Activity as well as a PreferenceHost, or this cast throws
        // ClassCastException.
        final Activity activity = (Activity) parent;
        // The picker can take a while to list the apps, so a progress dialog covers the wait.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.please_wait), true);
        dialog.setProgressDialog(progressDialog);

        // The MAIN and LAUNCHER intent, passed as EXTRA_INTENT, limits the picker to activities
        // that appear in the launcher.
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
        // The result handler recognises the picked app by request code 2048, so this code must
        // match it.
        activity.startActivityForResult(pickIntent, 2048);
        return true;
    }
}
