/*
 * Keeps the context, the runtime, a component helper and an AtomicReference handed in by its
 * creator, and lists the app's own tasks through ActivityManager.
 */
package cynenex;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitManagerImpl {
    public static final Logger LOGGER = new Logger("MissingSplitsManagerImpl");
    public final Context context;
    public final Runtime runtime;
    public final AppComponentsHelper componentsHelper;
    public final AtomicReference splitsMissing;

    @TargetApi(21)
    public final List getAppTasks() {
        List alltasks = ((ActivityManager)context.getSystemService("activity")).getAppTasks();
        if (alltasks == null) {
            alltasks = Collections.emptyList();
        }
        return alltasks;
    }

    public SplitManagerImpl(Context context, Runtime runtime, AppComponentsHelper componentsHelper, AtomicReference state) {
        this.context = context;
        this.runtime = runtime;
        this.componentsHelper = componentsHelper;
        this.splitsMissing = state;
    }
}
