/*
 * Turns each battery report that arrives from a plugin into a broadcast Intent, sent through the
 * owning PluginCallbackService. Receivers read the values under the standard BatteryManager extra
 * keys.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.content.Intent;
import android.os.BatteryManager;

final class PluginCallbackImpl extends PluginCallbackStub {

    private PluginCallbackService service;

    PluginCallbackImpl(PluginCallbackService service) {
        this.service = service;
    }

    public final void updateBatteryInfo(int levelPercent, int voltageMillis, int temperatureCelcius, int status) {
        final Intent intent = new Intent();
        intent.setAction("net.garvotec.android.gaugebattwidget.action.BATTERY_INFO_CHANGED");
        intent.putExtra(BatteryManager.EXTRA_LEVEL, levelPercent);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, voltageMillis);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperatureCelcius);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        // The broadcast is sent from the service's context. The service is set once in the
        // constructor, so it must not be null when a report arrives.
        service.sendBroadcast(intent);
    }
}
