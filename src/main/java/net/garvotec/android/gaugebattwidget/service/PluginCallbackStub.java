/*
 * Binder server side of IPluginCallback. It registers itself under an interface descriptor and
 * turns incoming transactions into calls to the abstract updateBatteryInfo, which
 * PluginCallbackImpl implements.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PluginCallbackStub extends Binder implements IPluginCallback {

    public PluginCallbackStub() {
        // Links this object to the descriptor, so a caller in the same process asking for that
        // descriptor gets this object directly.
        attachInterface(this, "net.garvotec.android.gaugebattwidget.service.IPluginCallbackService");
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("net.garvotec.android.gaugebattwidget.service.IPluginCallbackService");
                return true;
            case FIRST_CALL_TRANSACTION:
                // Throws if the parcel header does not carry the same descriptor string, so a
                // mismatched caller never reaches updateBatteryInfo.
                data.enforceInterface("net.garvotec.android.gaugebattwidget.service.IPluginCallbackService");
                // Java evaluates call arguments left to right, so the ints are read as percent,
                // voltage, temperature, status. The sender must write them in that order.
                int percent = data.readInt();
                updateBatteryInfo(percent, data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
