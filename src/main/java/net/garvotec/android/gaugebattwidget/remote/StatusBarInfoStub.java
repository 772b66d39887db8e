/*
 * Server-side base for the status bar Binder interface. A subclass supplies updateStatusBar and
 * refresh, and onTransact decodes incoming parcels into those calls. asInterface hands clients
 * either the local object or a StatusBarInfoProxy around a remote binder. Callers must use the
 * same descriptor, transaction codes and argument order as onTransact.
 */
package net.garvotec.android.gaugebattwidget.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of the remote service updating status bar information.
 */
public abstract class StatusBarInfoStub extends Binder implements StatusBarInfoService {

    public StatusBarInfoStub() {
        // Registering the descriptor lets queryLocalInterface return this object when the caller
        // is in the same process.
        this.attachInterface(this, "net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static StatusBarInfoService asInterface(final IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        //noinspection DuplicateStringLiteralInspection
        final IInterface iin = obj.queryLocalInterface(
                "net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
        if (((iin != null) && (iin instanceof StatusBarInfoService))) {
            return ((StatusBarInfoService) iin);
        }
        return new StatusBarInfoProxy(obj);
    }

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query with the same string used above.
            case INTERFACE_TRANSACTION: {
                reply.writeString("net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
                return true;
            }

            // update of the status bar info
            case FIRST_CALL_TRANSACTION: {
                // Rejects parcels not started with this descriptor. The arguments are then read
                // strictly in written order: value, additional value, level, callback package,
                // activity class and service class.
                data.enforceInterface("net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
                final String _arg0 = data.readString();
                final String _arg1 = data.readString();
                final int _arg2;
                _arg2 = data.readInt();
                final String _arg3 = data.readString();
                final String _arg4 = data.readString();
                final String _arg5 = data.readString();
                this.updateStatusBar(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                // Signals success to the caller; the reply carries no return value.
                reply.writeNoException();
                return true;
            }

            // refresh of the status bar info
            case FIRST_CALL_TRANSACTION + 1: {
                data.enforceInterface("net.garvotec.android.gaugebattwidget.themes.library.IStatusBarInfoRemoteService");
                this.refresh();
                reply.writeNoException();
                return true;
            }

            default:
                break;
        }
        // Codes not handled here go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
