/*
 * Sets up each process when it starts. Before Android 10 it first checks whether the install lacks
 * its required splits and caches that answer in a shared AtomicReference. If splits are missing,
 * it disables the non-activity components, clears the app's tasks, may open the Play Core
 * missing-splits screen, and then exits. If splits are present but an earlier run left the
 * non-activity components disabled, it resets them and exits. Otherwise it builds the app-wide
 * singletons, loads OpenCV in the main process and activates AppMetrica, with the private helpers
 * each answering one question from PackageManager, ActivityManager tasks or running processes.
 */
package ru.quavilio.collage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import cynenex.SplitStateHolder;
import cynenex.AppComponentsHelper;
import cynenex.SplitManagerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import ru.quavilio.collage_photo_editor.R;

import app.dialog.AppFonts;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.dialog.DialogManager;
import app.dialog.FilterRegistry;

import common.SharedState;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // A null Resources object ends the process at once, before any split check or singleton
        // setup can run.
        if (getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }

        // Before Android 10, detect an incomplete install that lacks the required splits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AtomicReference<Boolean> splitsMissingRef = SplitStateHolder.splitsMissing;
            SplitManagerImpl splitManager = new SplitManagerImpl(this, Runtime.getRuntime(),
                    new AppComponentsHelper(this, getPackageManager()), splitsMissingRef);
            boolean splitsMissing;
            // The lock is the shared reference itself, so callers racing here compute the answer
            // only once. A null value means no check has run yet.
            synchronized (splitsMissingRef) {
                if (splitsMissingRef.get() == null) {
                    splitsMissingRef.set(areRequiredSplitsMissing(splitManager));
                }
                // Reads back the cached answer through the manager, whether this call computed it
                // or an earlier one did.
                splitsMissing = (Boolean) splitManager.splitsMissing.get();
            }

            if (splitsMissing) {
                if (!isMissingSplitsActivityRunning(splitManager)) {
                    // This must be read before the loop below finishes and removes the tasks it
                    // inspects, or it would always see no tasks.
                    boolean activityTaskFound = hasActivityTask(splitManager);
                    AppComponentsHelper componentsHelper = splitManager.componentsHelper;
                    AppComponentsHelper.LOGGER.info("Disabling all non-activity components");
                    componentsHelper.setComponentsEnabledSetting(componentsHelper.getNonActivityComponents(),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                    for (Object item : splitManager.getAppTasks()) {
                        ((ActivityManager.AppTask) item).finishAndRemoveTask();
                    }
                    if (activityTaskFound) {
                        // DONT_KILL_APP keeps the enable request from stopping the process before
                        // the startActivity call below runs.
                        splitManager.context.getPackageManager().setComponentEnabledSetting(
                                new ComponentName(splitManager.context, PlayCoreMissingSplitsActivity.class),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                        Intent intent = new Intent(splitManager.context, PlayCoreMissingSplitsActivity.class)
                                .addFlags(884998144);
                        splitManager.context.startActivity(intent);
                    }
                    splitManager.runtime.exit(0);
                }
                // Reached when the missing-splits screen is already the base of a task, so nothing
                // is disabled and the process keeps running long enough to show the toast.
                Toast.makeText(this, R.string.error_install_from_play, Toast.LENGTH_LONG).show();
                return;
            }

            // Splits are present here. If every non-activity component is still disabled from an
            // earlier missing-splits run, they are put back to their manifest default and the
            // process ends.
            if (areNonActivityComponentsDisabled(splitManager.componentsHelper)) {
                AppComponentsHelper componentsHelper = splitManager.componentsHelper;
                AppComponentsHelper.LOGGER.info("Resetting enabled state of all non-activity components");
                componentsHelper.setComponentsEnabledSetting(componentsHelper.getNonActivityComponents(),
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
                splitManager.runtime.exit(0);
            }
        }

        // PrefsStore, UnlockedItems and SharedState are created only when absent, so existing
        // instances survive. DialogManager, AppFonts and FilterRegistry are replaced on every
        // call.
        if (PrefsStore.instance == null) {
            PrefsStore.instance = new PrefsStore(this);
        }
        if (UnlockedItems.instance == null) {
            UnlockedItems.instance = new UnlockedItems();
        }
        DialogManager.instance = new DialogManager();
        AppFonts.instance = new AppFonts(this);
        FilterRegistry.instance = new FilterRegistry(this);
        if (SharedState.instance == null) {
            SharedState.instance = new SharedState();
        }

        // OpenCV is loaded only in the main process.
        if (isMainProcess()) {
            org.opencv.android.OpenCVLoader.initDebug();
        }

        // Analytics are set up last, after every singleton exists. Activation uses the application
        // context, and auto tracking is given this Application.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }

    /**
     * Returns false unless the manifest meta-data flag com.android.vending.splits.required is
     * Boolean TRUE. It also returns false when the package lookup fails. Otherwise splits count as
     * missing when the installed split list is null or empty, or holds only an empty name. For
     * example, no splitNames gives an empty set and returns true, while two names return false.
     */
    private boolean areRequiredSplitsMissing(SplitManagerImpl splitManager) {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null
                    || !Boolean.TRUE.equals(applicationInfo.metaData.get("com.android.vending.splits.required"))) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SplitManagerImpl.LOGGER.warn("App '%s' is not found in the PackageManager",
                    splitManager.context.getPackageName());
            return false;
        }

        Set<String> splitNames;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            splitNames = new HashSet<>();
            if (packageInfo != null && packageInfo.splitNames != null) {
                Collections.addAll(splitNames, packageInfo.splitNames);
            }
        } catch (PackageManager.NameNotFoundException e) {
            SplitManagerImpl.LOGGER.warn("App '%s' is not found in PackageManager",
                    splitManager.context.getPackageName());
            splitNames = Collections.emptySet();
        }
        return splitNames.isEmpty() || (splitNames.size() == 1 && splitNames.contains(""));
    }

    /**
     * Looks for a task whose base intent targets PlayCoreMissingSplitsActivity. Tasks lacking task
     * info, a base intent or a component are skipped, not treated as matches.
     */
    private static boolean isMissingSplitsActivityRunning(SplitManagerImpl splitManager) {
        for (Object item : splitManager.getAppTasks()) {
            ActivityManager.AppTask task = (ActivityManager.AppTask) item;
            if (task.getTaskInfo() == null || task.getTaskInfo().baseIntent == null
                    || task.getTaskInfo().baseIntent.getComponent() == null) {
                continue;
            }
            String className = task.getTaskInfo().baseIntent.getComponent().getClassName();
            if (PlayCoreMissingSplitsActivity.class.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    // True if any task of the app was started from an Activity subclass.
    private static boolean hasActivityTask(SplitManagerImpl splitManager) {
        for (Object item : splitManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo taskInfo = ((ActivityManager.AppTask) item).getTaskInfo();
            if (taskInfo == null || taskInfo.baseIntent == null || taskInfo.baseIntent.getComponent() == null) {
                continue;
            }
            ComponentName component = taskInfo.baseIntent.getComponent();
            String className = component.getClassName();
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                SplitManagerImpl.LOGGER.warn("ClassNotFoundException when scanning class hierarchy of '%s'",
                        className);
                try {
                    if (splitManager.context.getPackageManager().getActivityInfo(component, 0) != null) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                continue;
            }
            while (clazz != null) {
                if (clazz.equals(Activity.class)) {
                    return true;
                }
                Class<?> superclass = clazz.getSuperclass();
                // The walk ends at null past Object. The identity check also stops it if a class
                // ever reported itself as its own superclass.
                clazz = superclass != clazz ? superclass : null;
            }
        }
        return false;
    }

    /**
     * Any component not in the DISABLED state, including DEFAULT or ENABLED, gives false. An empty
     * component list gives true.
     */
    private static boolean areNonActivityComponentsDisabled(AppComponentsHelper componentsHelper) {
        for (Object item : componentsHelper.getNonActivityComponents()) {
            ComponentInfo info = (ComponentInfo) item;
            ComponentName name = new ComponentName(info.packageName, info.name);
            if (componentsHelper.packageManager.getComponentEnabledSetting(name)
                    != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                AppComponentsHelper.LOGGER.debug("Not all non-activity components are disabled");
                return false;
            }
        }
        AppComponentsHelper.LOGGER.debug("All non-activity components are disabled");
        return true;
    }

    /**
     * Finds this pid's name among the running processes and compares it with the package name. A
     * null manager, a null list or no matching pid all give false, which skips OpenCV.
     */
    private boolean isMainProcess() {
        String packageName = getPackageName();
        int pid = android.os.Process.myPid();
        String processName = null;

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }

        return processName != null && packageName.equals(processName);
    }
}
