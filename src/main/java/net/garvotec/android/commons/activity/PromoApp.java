/*
 * Holds one promoted app as three final values set once in the constructor: the id of the view
 * that shows it, its free package name and its pro package name.
 */
package net.garvotec.android.commons.activity;

/**
 * One promoted application: the view showing it and its free and pro package names.
 */
final class PromoApp {
    final int viewId;
    final String packageName;
    final String proPackageName;

    PromoApp(int viewId, String packageName, String proPackageName) {
        this.viewId = viewId;
        this.packageName = packageName;
        this.proPackageName = proPackageName;
    }
}
