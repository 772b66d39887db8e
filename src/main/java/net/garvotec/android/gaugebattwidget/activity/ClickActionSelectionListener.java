/*
 * Receives the click action picked in a CustomListPreference and either applies it to the given
 * scope or shows the donate dialog instead. Applying writes the action key to ClickActionSettings,
 * updates the list summary and the app picker's enabled state, and requests a widget update.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.preference.Preference;

import net.garvotec.android.gaugebattwidget.activity.dialogs.ClickAction;
import net.garvotec.android.gaugebattwidget.activity.dialogs.CustomListPreference;

final class ClickActionSelectionListener implements net.garvotec.android.gaugebattwidget.activity.dialogs.ActionSelectionListener {
    private PreferenceHost parent;
    private BatteryHistoryMode scope;
    private Preference preference;
    private ClickActionSettings actionSettings;
    private CustomListPreference listPreference;

    ClickActionSelectionListener(PreferenceHost parent, BatteryHistoryMode scope, Preference preference, ClickActionSettings actionSettings, CustomListPreference listPreference) {
        this.parent = parent;
        this.scope = scope;
        this.preference = preference;
        this.actionSettings = actionSettings;
        this.listPreference = listPreference;
    }

    /**
     * Action was selected and this callback is called to inform the user what the user has selected.
     *
     * @param clickAction action which has been selected
     */
    @Override
    public final void onActionSelected(ClickAction clickAction) {
        boolean _hack = false;
        // The donate dialog replaces the change only when the host is not selected and the action
        // is allowed for the current scope, checked through isWidgetAllowed for WIDGET and
        // isStatusBarAllowed for STATUS_BAR. Any other scope, or a selected host, always applies
        // the choice.
        if (!parent.isSelected()) {
            if ((scope == BatteryHistoryMode.WIDGET && clickAction.isWidgetAllowed()) || (scope == BatteryHistoryMode.STATUS_BAR && clickAction.isStatusBarAllowed())) {
                _hack = true;
            }
        }
        if (!_hack) {
            // Only RUN_SELECTED_APP needs an application, so the picker preference is enabled just
            // for that key.
            preference.setEnabled(clickAction.getKey().equals("RUN_SELECTED_APP"));
            actionSettings.setAction(clickAction.getKey());
            listPreference.setSummary(clickAction.getTitleRes());
            // parent must be an Activity for this cast and the one in the else branch to succeed.
            ConfigureActivity.requestWidgetUpdate((Activity) parent, 0);
        } else {
            DonatorOnlyClickListener.showDonateDialog((Activity) parent);
        }
    }
}
