/*
 * Callback that receives the ClickAction picked in the action list dialog.
 */
package net.garvotec.android.gaugebattwidget.activity.dialogs;

public interface ActionSelectionListener {
    void onActionSelected(ClickAction selectedAction);
}
