/*
 * A click asks the system to uninstall packageName. The URI is "package:" followed by the name,
 * for example package:com.example.theme, and it is sent with ACTION_DELETE. The result returns to
 * the detail activity with request code 1.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UninstallPackageListener implements View.OnClickListener {
    private StatusBarIconThemeDetailActivity activity;
    private String packageName;

    UninstallPackageListener(StatusBarIconThemeDetailActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        activity.startActivityForResult(uninstallIntent, 1);
    }
}
