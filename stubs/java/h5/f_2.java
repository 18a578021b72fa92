// Stand-in for an R8-renamed task-library internal (not public in any served library);
// only the members app/billing reaches. Nothing in the app calls it.
package h5;

import com.google.android.gms.tasks.OnFailureListener;

/** A failure listener registration: the listener and the lock it is read under. */
public class f_2 {
    public final Object b = new Object();
    public OnFailureListener c;
}
