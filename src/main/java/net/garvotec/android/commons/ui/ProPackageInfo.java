/*
 * Derives the free and pro package names from the running package. It offers to uninstall the free
 * app when the pro app runs while the free one is still installed. The dialog's positive button
 * starts the system uninstall screen through UninstallClickListener, and its negative button
 * cancels.
 */
package net.garvotec.android.commons.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import net.garvotec.android.gaugebattwidget.pro.R;

public final class ProPackageInfo {
    private String freePackageName;
    private String proPackageName;

    /**
     * Leaves both names null; showFreeAndProInstalledDialog then finds no match and returns false.
     */
    public ProPackageInfo() {
    }

    /**
     * The package manager throws NameNotFoundException for a package that is not installed, and
     * that is turned into false.
     */
    private static boolean isPackageInstalled(Context context, String freePackageName) {
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(freePackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the dialog only when running as the pro package with the free package also present. It
     * is not cancelable, so the user must press one of the two buttons; the result tells whether
     * it was shown.
     */
    public static boolean showFreeAndProInstalledDialog(Context context, ProPackageInfo packageInfo) {
        if (context.getPackageName().equals(packageInfo.proPackageName) && ProPackageInfo.isPackageInstalled(context, packageInfo.freePackageName)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.both_free_and_pro_installed_body)
                    .setTitle(R.string.both_free_and_pro_installed_title)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setCancelable(false)
                    .setPositiveButton(R.string.app_status_reporter_take_me_to_uninstall_page, new UninstallClickListener(packageInfo, context))
                    .setNegativeButton(R.string.app_status_reporter_cancel, new CancelClickListener());
            final AlertDialog alert = builder.create();
            alert.show();
            return true;
        }
        return false;
    }

    public ProPackageInfo(Context context) {
        final String packageName = context.getPackageName();
        // "a.b.pro" gives free "a.b" and pro "a.b.pro", and "a.b" gives the same pair, so either
        // build derives identical names.
        this.freePackageName = packageName.endsWith(".pro") ? packageName.substring(0, packageName.length() - 4) : packageName;
        this.proPackageName = this.freePackageName + ".pro";
    }

    public final String getFreePackageName() {
        return freePackageName;
    }
}
