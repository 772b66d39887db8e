/*
 * Returns a home-screen shortcut to the caller instead of showing any UI. onCreate logs an
 * analytics event through initService, builds the result intent from the target activity, name and
 * icon, sets it as the OK result and finishes. The four protected hooks supply these values, so a
 * subclass changes the shortcut by overriding them.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.pro.R;

public class BatteryHistoryShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initTracking(this);
        initService();

        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, getIconRes());

        Intent intent = new Intent();
        // EXTRA_SHORTCUT_INTENT holds the intent the shortcut launches.
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, getTargetClass()));
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(getNameRes()));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        setResult(RESULT_OK, intent);
        finish();

    }

    protected void initService() {
        Analytics.trackBatteryHistoryShortcut();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.trackStop(this);
    }

    protected int getIconRes() {
        return R.drawable.shortcut_icon_chart;
    }

    protected int getNameRes() {
        return R.string.battery_history_shortcut_activity_name;
    }

    protected Class getTargetClass() {
        return BatteryHistoryActivity.class;
    }
}
