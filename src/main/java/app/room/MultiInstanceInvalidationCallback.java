/*
 * Callback that receives invalidation notices as a string array, and may throw RemoteException
 * when called across processes.
 */
package app.room;

import androidx.room.IMultiInstanceInvalidationCallback;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IMultiInstanceInvalidationCallback {
    void onInvalidation(String[] strArr) throws RemoteException;
}
