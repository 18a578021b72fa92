/*
 * Drives TaskRunner's app set ID path through a TaskCompletionSource and reads the outcome from
 * the completed task. The ID and its last-use time are kept in the "app_set_id_storage"
 * preferences. One test backdates that time to force a new ID. The other wraps the context so
 * every commit reports failure, and expects the task to fail.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import appset.AppSetIdException;
import appset.AppSetIdStore;

/** TaskRunner's app set ID branch, as a caller's task sees it. */
@RunWith(RobolectricTestRunner.class)
public class AppSetIdTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences storage = context.getSharedPreferences("app_set_id_storage", 0);

    /**
     * run() is called on the calling thread, not on an executor. The tests read getResult at once,
     * so they rely on the runner completing the source before run() returns.
     */
    private static Task<AppSetIdInfo> appSetId(Context context) {
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        new TaskRunner(new AppSetIdStore(context), 3, source).run();
        return source.getTask();
    }

    @Test
    public void storedIdIsReusedUntilItExpires() {
        String id = appSetId(context).getResult().getId();
        // The first call must persist the ID it hands out, so later calls can reuse it.
        assertEquals(id, storage.getString("app_set_id", null));
        assertEquals(id, appSetId(context).getResult().getId());
        // Unused for more than 390 days: a new ID.
        storage.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391L * 86400000L).commit();
        // 391 × 86,400,000 ms puts the last use one day past the 390-day window, so a different ID
        // must come back.
        assertNotEquals(id, appSetId(context).getResult().getId());
    }

    @Test
    public void refusedWriteFailsTheTask() {
        // Every editor call returns the proxy itself, so chained puts still work, while commit
        // returns false, as if the write were refused.
        SharedPreferences.Editor refusing = (SharedPreferences.Editor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SharedPreferences.Editor.class}, (editor, method, args) -> method.getName().equals("commit") ? false : editor);
        Context readOnly = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // Reads are forwarded to the real storage, so existing values stay visible; only
                // edit() is swapped for the refusing editor.
                return (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SharedPreferences.class},
                        (prefs, method, args) -> method.getName().equals("edit") ? refusing : method.invoke(storage, args));
            }
        };
        Task<AppSetIdInfo> task = appSetId(readOnly);
        assertTrue(task.isComplete());
        // The failed commit surfaces as an AppSetIdException on the task rather than as a thrown
        // exception.
        assertTrue(task.getException() instanceof AppSetIdException);
    }
}
