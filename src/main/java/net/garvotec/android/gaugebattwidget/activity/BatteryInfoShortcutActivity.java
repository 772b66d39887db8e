/*
 * Shortcut variant whose hooks target BatteryInfoActivity with the info name and icon and log a
 * separate analytics event; the inherited onCreate does the rest.
 */
package net.garvotec.android.gaugebattwidget.activity;

import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.pro.R;

public class BatteryInfoShortcutActivity extends BatteryHistoryShortcutActivity {
    @Override
    protected final int getNameRes() {
        return R.string.battery_info_shortcut_activity_name;
    }

    @Override
    protected final Class getTargetClass() {
        return BatteryInfoActivity.class;
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.shortcut_icon_info;
    }

    @Override
    protected final void initService() {
        Analytics.trackBatteryInfoShortcut();
    }
}
