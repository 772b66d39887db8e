/*
 * Notified when the user confirms a ticked dialog checkbox.
 */
package net.garvotec.android.commons.ui;

public interface ConfirmCallback {
    void onConfirm();
}
