/*
 * Binder client that turns each StatusBarInfoService call into a synchronous transaction on the
 * remote IBinder. Each method obtains a request and a reply Parcel, writes the interface token and
 * then the arguments, calls transact, and rethrows any exception the remote side wrote into the
 * reply. Both parcels are recycled in finally, whether or not the call throws. The transaction
 * code tells the methods apart: FIRST_CALL_TRANSACTION is updateStatusBar and the next code is
 * refresh.
 */
package net.garvotec.android.gaugebattwidget.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the remote service updating status bar information; marshals each call the way
 * {@link StatusBarInfoStub#onTransact} reads it.
 */
final class StatusBarInfoProxy implements StatusBarInfoService {

    private final IBinder remote;

    StatusBarInfoProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void updateStatusBar(final String value,
                                final String additionalValue,
                                final int level,
                                final String callbackPackage,
                                final String callbackActivityClass,
                                final String callbackServiceClass)
            throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            // The token goes ahead of every argument, and refresh writes the same descriptor.
            data.writeInterfaceToken("net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
            // Two strings, one int, then three strings: the order the stub reads them in.
            data.writeString(value);
            data.writeString(additionalValue);
            data.writeInt(level);
            data.writeString(callbackPackage);
            data.writeString(callbackActivityClass);
            data.writeString(callbackServiceClass);
            // Flag 0 makes this a two-way call that blocks until the remote side replies.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception the remote side recorded in the reply, so remote failures
            // surface to the caller here.
            reply.readException();
        } finally {
            // Returns both parcels to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void refresh() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
            // This code selects refresh; the parcel carries only the token, with no arguments.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
