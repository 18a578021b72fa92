// Stand-in for the room library's R8-renamed callback proxy (the served one is package-private):
// forwards onInvalidation to a callback in another process through its binder.
package app.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class c_2 implements MultiInstanceInvalidationCallback {
    public final IBinder remote;

    public c_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onInvalidation(String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            data.writeStringArray(tables);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
