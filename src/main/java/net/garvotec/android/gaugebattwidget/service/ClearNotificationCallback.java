/*
 * Asks an external status bar service to refresh once its binder connects. The package and service
 * names are kept only for the warning that is logged when refresh() throws a RemoteException. A
 * null service is logged, and no error is rethrown.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.os.RemoteException;
import android.util.Log;

import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoService;

final class ClearNotificationCallback implements ServiceCallback {
    private String packageName;
    private String serviceName;

    ClearNotificationCallback(String packageName, String serviceName) {
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    @Override
    public final void onRemoteServiceReady(StatusBarInfoService remoteService) {
        try {
            if (remoteService != null) {
                // UpdateService.clearExternalNotification hands this callback to
                // externalConnector.bindIfNecessary, so this call is the whole clear request.
                remoteService.refresh();
            } else {
                Log.w("n.h.a.g.GaugeBatteryWidget", "clearExternalNotification - iStatusBarInfoRemoteService is null!!!");
            }
        } catch (RemoteException ex) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Error showing status bar notification " + packageName + "/" + serviceName, ex);
        }
    }
}
