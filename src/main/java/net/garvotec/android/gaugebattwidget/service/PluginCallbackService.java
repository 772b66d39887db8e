/*
 * Runs as a sticky started service, so the system may recreate it after killing it, and hands each
 * bind request the one binder built around this instance.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PluginCallbackService extends Service {

    private IBinder binder = new PluginCallbackImpl(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
