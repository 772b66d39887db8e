package net.garvotec.android.gaugebattwidget.prefs;

/**
 * Called when the user ticks "don't show again" in a start-up dialog.
 */
public interface DontShowAgainCallback {

    /**
     * Stops the dialog from being offered again.
     */
    void disableQuickTips();
}
