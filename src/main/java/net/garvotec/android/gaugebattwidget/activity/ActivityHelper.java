/*
 * Empty final class whose package-private constructor limits its creation to this package.
 */
package net.garvotec.android.gaugebattwidget.activity;

public final class ActivityHelper {

    ActivityHelper() {
    }

}
