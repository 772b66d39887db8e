/*
 * Maps taps on the battery history quick-action menu to actions by position: 0 opens advanced
 * options for a result, 1 status bar preferences, 2 chart sharing, 3 the donate dialog.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;

final class BatteryHistoryMenuListener implements net.londatiga.android.OnActionItemClickListener {

    private BatteryHistoryActivity activity;

    BatteryHistoryMenuListener(BatteryHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Any other position is ignored.
        switch (position) {
            case 0: {
                Intent intent = new Intent(activity, AdvancedOptionsActivity.class);
                // Unlike the main screen's button, this launch passes hide.some.opts and asks for
                // a result with request code 1.
                intent.putExtra("hide.some.opts", true);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 1: {
                activity.showStatusBarPreferences();
                break;
            }
            case 2: {
                activity.shareChartImage();
                break;
            }
            case 3: {
                DonatorOnlyClickListener.showDonateDialog(activity);
                break;
            }
        }
    }
}
