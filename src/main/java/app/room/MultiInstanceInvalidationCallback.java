package app.room;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; calls may cross processes and so can throw RemoteException.
 */
public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] strArr) throws RemoteException;
}
