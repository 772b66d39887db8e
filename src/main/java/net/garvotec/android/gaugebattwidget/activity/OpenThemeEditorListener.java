/*
 * A click only shows the donate dialog for the detail activity through DonatorOnlyClickListener;
 * no other screen is started here.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

final class OpenThemeEditorListener implements View.OnClickListener {

    OpenThemeEditorListener(StatusBarIconThemeDetailActivity activity) {
        this.activity = activity;
    }

    private StatusBarIconThemeDetailActivity activity;

    @Override
    public final void onClick(View view) {
        DonatorOnlyClickListener.showDonateDialog(activity);
    }
}
