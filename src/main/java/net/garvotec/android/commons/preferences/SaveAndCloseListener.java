/*
 * Callback with one method, run each time the save and close button is pressed.
 */
package net.garvotec.android.commons.preferences;

/**
 * Called when the save and close button of a {@link SaveAndClosePreference} is pressed.
 */
public interface SaveAndCloseListener {

    void onClose();
}
