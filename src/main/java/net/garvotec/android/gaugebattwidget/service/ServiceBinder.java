/*
 * Manages one binding from the hosting Service to another service named by package and class name,
 * reusing a single RemoteServiceConnection. When the target is unchanged and connected,
 * bindIfNecessary hands the remote interface straight to the callback. Otherwise it unbinds and
 * binds again, storing the new callback on the connection first.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

/**
 * Holds connection state of one remote {@link android.app.Service}.
 */
final class ServiceBinder {

    private final Service service;
    private RemoteServiceConnection connection = new RemoteServiceConnection();
    private String packageName;
    private String className;

    public ServiceBinder(Service service) {
        this.service = service;
    }

    /**
     * Rebinds service if necessary, binds if service is not currently bound
     */
    public final synchronized void bindIfNecessary(String packageName, String className, final ServiceCallback callback) {

        // A binding is reused only when a name has been recorded and the connection holds a remote
        // interface. A bind still waiting to connect has a null remoteService, so it falls to the
        // else branch and is bound again.
        if ((this.packageName != null || this.className != null) && (this.connection.remoteService != null)) {
            // The class check uses endsWith, so a stored name such as a.b.Foo also matches a
            // request for just Foo.
            if (this.packageName.equals(packageName) && this.className.endsWith(className)) {
                //no need to rebind ,packageName,className stays the same
                callback.onRemoteServiceReady(this.connection.remoteService);
            } else {
                //need to rebind
                this.connection.callback = callback;
                this.service.unbindService(this.connection);
                bindService(packageName, className, callback);
            }
        } else {
            //need to bind for the first time
            bindService(packageName, className, callback);
        }
    }

    private void bindService(String packageName, String className, ServiceCallback callback) {
        final Intent intent = new Intent();
        intent.setClassName(packageName, className);
        this.connection.callback = callback;
        this.service.bindService(intent, this.connection, Service.BIND_AUTO_CREATE);
        // The names are recorded as soon as the bind is requested, before the connection is
        // established.
        this.packageName = packageName;
        this.className = className;
    }

    public final void unbind() {
        if (this.connection != null) {
            try {
                // unbindService throws if the connection is not bound, which is why the call is
                // wrapped and the error only logged.
                this.service.unbindService(this.connection);
            } catch (Exception be) {
                Log.e("n.h.a.g.GaugeBatteryWidget", "Error unregistering service...", be);
            }
        }
    }
}
