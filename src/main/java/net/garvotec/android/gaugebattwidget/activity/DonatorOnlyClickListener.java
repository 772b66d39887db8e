/*
 * Gates donator-only preferences. A click opens the donate dialog unless the host reports that the
 * feature is unlocked. The static helper lets other listeners show the same dialog.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.preference.Preference;

import net.garvotec.android.commons.ui.QuickTips;
import net.garvotec.android.gaugebattwidget.pro.R;

public final class DonatorOnlyClickListener implements Preference.OnPreferenceClickListener {

    /**
     * Must also be an Activity, because it is cast to one when the dialog is shown.
     */
    private PreferenceHost donatorHost;

    public DonatorOnlyClickListener(PreferenceHost donatorHost) {
        this.donatorHost = donatorHost;
    }

    @Override
    public final boolean onPreferenceClick(Preference arg0) {
        if (!donatorHost.isSelected()) {
            showDonateDialog((Activity) donatorHost);
        }
        // Consumes the click whether or not the dialog appeared.
        return true;
    }

    /**
     * Shows the quick-tips dialog with the donate layout, whose buttons are wired up by
     * DonateButtonsBinder.
     */
    public static void showDonateDialog(final Activity activity) {
        QuickTips.showQuickTipsDialog(activity, R.string.donate_dialog_this_feature_is_donator_only_header, R.layout.donate, null, new DonateButtonsBinder(activity));
    }
}
