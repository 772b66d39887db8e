/*
 * A DialogPreference whose dialog lists the ClickAction choices and reports the chosen one to an
 * ActionSelectionListener. Mode and ignoreRestrictions are plain fields read when the dialog is
 * prepared, so set them before it opens.
 */
package net.garvotec.android.gaugebattwidget.activity.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import net.garvotec.android.gaugebattwidget.activity.BatteryHistoryMode;
import net.garvotec.android.gaugebattwidget.pro.R;

public class CustomListPreference extends DialogPreference {
    ActionSelectionListener actionListener;
    /**
     * Null until setMode is called; while null, neither mode check in the adapter matches.
     */
    private BatteryHistoryMode mode;
    private boolean ignoreRestrictions;

    public CustomListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // A new adapter is built each time the dialog opens, so it always uses the latest mode and
        // flag.
        final ActionListAdapter adapter = new ActionListAdapter(
                getContext(),
                ignoreRestrictions, mode);
        builder.setAdapter(adapter, new ActionItemClickListener(this, adapter))
                .setCancelable(true)
                .setTitle(R.string.prefs_preference_onclick_action_title);
    }

    public final void setActionListener(ActionSelectionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setMode(BatteryHistoryMode mode) {
        this.mode = mode;
    }

    public final void setIgnoreRestrictions(boolean ignoreRestrictions) {
        this.ignoreRestrictions = ignoreRestrictions;
    }
}
