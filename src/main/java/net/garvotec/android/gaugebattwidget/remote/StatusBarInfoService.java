package net.garvotec.android.gaugebattwidget.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusBarInfoService extends IInterface {

    /**
     * Parameter order must stay in step with the order the stub reads them from the parcel.
     */
    void updateStatusBar(String value,
                         String additionalValue,
                         int gravRes,
                         String themeId,
                         String widgetActivityPackage,
                         String widgetActivityClassName)
            throws RemoteException;

    /**
     * Dispatched as FIRST_CALL_TRANSACTION + 1 by the stub.
     */
    void refresh() throws RemoteException;
}
