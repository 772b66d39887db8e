/*
 * Holds the StatusBarInfoService proxy for one binding. onServiceConnected wraps the binder and
 * runs the callback if one is set, and onServiceDisconnected drops the proxy.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoService;
import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoStub;

final class RemoteServiceConnection implements ServiceConnection {

    public StatusBarInfoService remoteService;
    /**
     * This is not cleared after it runs, so every later onServiceConnected, such as a reconnect,
     * runs it again with the new proxy.
     */
    public ServiceCallback callback;

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The dead binder is dropped, so the next bindIfNecessary binds again.
        remoteService = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = StatusBarInfoStub.asInterface(service);
        if (this.callback != null) {
            callback.onRemoteServiceReady(remoteService);
        }
    }
}
