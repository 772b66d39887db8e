/*
 * A click records a troubleshooting event with Analytics, then starts whatever activity handles
 * ACTION_VIEW for the FAQ web page.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

final class FaqClickListener implements View.OnClickListener {
    FaqClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    private AboutActivity activity;

    @Override
    public final void onClick(View view) {
        Analytics.trackTroubleshooting();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/faq.html")));
    }
}
