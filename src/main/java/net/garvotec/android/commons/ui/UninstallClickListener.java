/*
 * Starts the system uninstall screen for the free package named by ProPackageInfo when the dialog
 * button is pressed.
 */
package net.garvotec.android.commons.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UninstallClickListener implements DialogInterface.OnClickListener {
    private ProPackageInfo packageInfo;
    private Context context;

    UninstallClickListener(ProPackageInfo packageInfo, Context context) {
        this.packageInfo = packageInfo;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The "package:" URI with ACTION_DELETE asks the platform to uninstall that package; the
        // user still confirms on the system screen.
        Uri packageURI = Uri.parse("package:" + packageInfo.getFreePackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }
}
