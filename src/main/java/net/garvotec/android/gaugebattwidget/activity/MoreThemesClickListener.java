/*
 * Sends a VIEW intent for a market search on the themes package name, started from the theme list
 * activity.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a market search for downloadable icon themes. An installed theme shows up in the list by
 * itself, since the list refreshes on package changes.
 */
final class MoreThemesClickListener implements View.OnClickListener {
    private StatusBarIconThemeListActivity activity;

    MoreThemesClickListener(StatusBarIconThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Themes are built on the theme library under this package name (see StatusBarInfoStub).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=net.garvotec.android.gaugebattwidget.themes"));
        // The activity is used only to start the intent; the listener keeps nothing else.
        activity.startActivity(intent);
    }
}
