/*
 * Declares the one Binder-callable method through which a plugin reports battery readings.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.os.IInterface;

public interface IPluginCallback extends IInterface {
    void updateBatteryInfo(int percent, int voltage, int temperature, int status);
}
