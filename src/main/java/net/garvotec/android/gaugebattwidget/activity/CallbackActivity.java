/*
 * A screen with no layout of its own: it reads the stored status-bar click action, starts the
 * intent WidgetActionHelper builds for it, then closes.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.os.Bundle;

import net.garvotec.android.commons.ui.QuickTips;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

public class CallbackActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WidgetPrefs widgetSettings = new WidgetPrefs(this);
        startActivity(WidgetActionHelper.createActionIntent(this, new QuickTips(widgetSettings), null, 0, widgetSettings.getStatusBarOnClickAction()));
        // Finishing right after startActivity ends this activity once the chosen action has been
        // started.
        finish();
    }
}
