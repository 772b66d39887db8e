/*
 * Binder interface with two calls: updateStatusBar passes two strings, a level and three callback
 * names, and refresh takes no arguments.
 */
package net.garvotec.android.gaugebattwidget.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusBarInfoService extends IInterface {

    void updateStatusBar(String value,
                         String additionalValue,
                         int level,
                         String callbackPackage,
                         String callbackActivityClass,
                         String callbackServiceClass)
            throws RemoteException;

    void refresh() throws RemoteException;
}
