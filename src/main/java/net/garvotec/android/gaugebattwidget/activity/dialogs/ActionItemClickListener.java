/*
 * Turns a tap on a row of the action dialog into a ClickAction and hands it to the owning
 * preference's listener.
 */
package net.garvotec.android.gaugebattwidget.activity.dialogs;

import android.content.DialogInterface;

final class ActionItemClickListener implements DialogInterface.OnClickListener {
    private CustomListPreference preference;
    private ActionListAdapter adapter;

    ActionItemClickListener(CustomListPreference preference, ActionListAdapter adapter) {
        this.preference = preference;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The row index is the adapter position, so getItem yields the enum constant at that
        // place. setActionListener must have been called before any tap.
        preference.actionListener.onActionSelected((ClickAction) adapter.getItem(id));
    }
}
