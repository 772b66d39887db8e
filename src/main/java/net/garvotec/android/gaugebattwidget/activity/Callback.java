/*
 * A no-argument action; ToastPreferenceClickListener runs one after its toast.
 */
package net.garvotec.android.gaugebattwidget.activity;

interface Callback {

    public void call();
}
