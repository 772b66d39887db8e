package net.garvotec.android.gaugebattwidget.activity;

/**
 * Implemented by preference activities hosting a widget configuration.
 */
public interface PreferenceHost {

    /**
     * When true, the click action list ignores its restrictions and no donate dialog is shown for
     * allowed actions.
     */
    boolean isSelected();
}
