/*
 * Starts the update service once the system reports boot completion, addressing it by an explicit
 * component built from this package's name, and logs an error for any other action.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.i("n.h.a.g.GaugeBatteryWidget", "Boot completed, starting service " + UpdateService.class);
            final ComponentName serviceName = new ComponentName(context.getPackageName(), UpdateService.class.getName());
            // startService returns null when no matching service can be found, so the check below
            // is the only sign that the start failed; nothing is retried.
            final ComponentName retServiceName = context.startService(new Intent().setComponent(serviceName));
            if (retServiceName == null) {
                Log.e("n.h.a.g.GaugeBatteryWidget", "Could not start service " + serviceName.toString());
            }
        } else {
            Log.e("n.h.a.g.GaugeBatteryWidget", "Received unexpected intent " + intent.toString());
        }
    }
}
