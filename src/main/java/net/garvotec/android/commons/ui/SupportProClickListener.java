/*
 * Opens the store page of the pro variant, with a "pleasesupport" marker, when its view is
 * clicked.
 */
package net.garvotec.android.commons.ui;

import android.content.Context;
import android.view.View;

import com.google.ads.MarketHelper;

final class SupportProClickListener implements View.OnClickListener {
    private Context context;

    SupportProClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Appends ".pro" to the running package; the rating dialog wires this only outside the pro
        // package.
        MarketHelper.openAppPage(context, context.getPackageName() + ".pro", "pleasesupport");
    }
}
