/*
 * Binder-side dispatcher for the invalidation service. onTransact unpacks each incoming parcel by
 * transaction code and calls registerCallback, unregisterCallback or broadcastInvalidation, which
 * subclasses implement. The constructor attaches this object under the service descriptor, so
 * local queries get it back directly.
 */
package app.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationService;

import app.room.c_2;

public abstract class MultiInstanceInvalidationServiceStub extends Binder implements IMultiInstanceInvalidationService {
    public MultiInstanceInvalidationServiceStub() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 3 are the service methods.
        if (code == 1) {
            // The descriptor written by the caller is checked before any argument is read.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            IBinder binder = data.readStrongBinder();
            // A null binder in the parcel leads to a null callback being passed on.
            MultiInstanceInvalidationCallback callback = null;
            if (binder != null) {
                // Use the local callback directly when in-process, otherwise wrap the remote binder
                IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                if (localInterface != null && localInterface instanceof MultiInstanceInvalidationCallback) {
                    callback = (MultiInstanceInvalidationCallback) localInterface;
                } else {
                    callback = new c_2(binder);
                }
            }
            // Arguments are read in the order the caller wrote them, binder first and then the
            // string. The int result is written after the no-exception marker.
            int v = registerCallback(callback, data.readString());
            reply.writeNoException();
            reply.writeInt(v);
            return true;
        } else if (code == 2) {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            IBinder binder = data.readStrongBinder();
            MultiInstanceInvalidationCallback callback = null;
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                if (localInterface != null && localInterface instanceof MultiInstanceInvalidationCallback) {
                    callback = (MultiInstanceInvalidationCallback) localInterface;
                } else {
                    callback = new c_2(binder);
                }
            }
            int readInt = data.readInt();
            // Unregistering writes no result value, only the no-exception marker.
            unregisterCallback(callback, readInt);
            reply.writeNoException();
            return true;
        } else if (code == 3) {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            int readInt2 = data.readInt();
            String[] createStringArray = data.createStringArray();
            // Nothing at all is written to reply for this code.
            broadcastInvalidation(readInt2, createStringArray);
            return true;
        } else if (code == IBinder.INTERFACE_TRANSACTION) {
            // Interface descriptor query
            reply.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
        } else {
            // Any code not handled above falls back to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
