/*
 * Works out the intent that leads up from an activity to its parent. It first asks the activity
 * itself, then reads the parent's class name from the manifest entry, either from the
 * parentActivityName attribute or from the android.support.PARENT_ACTIVITY meta-data. When the
 * parent has no parent of its own, the intent is built with Intent.makeMainActivity, which marks
 * it as a launcher entry; otherwise it simply names the component.
 */
package app.nav;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class NavigationHelper {

    public static Intent getNavigationIntent(Activity activity) {
        Intent parentIntent = ActivityCompatImpl.getParentActivityIntent(activity);
        if (parentIntent != null) {
            return parentIntent;
        }

        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the calling activity is turned into an unchecked exception,
            // while a bad parent name below is only logged and yields null.
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        // getParentActivityName is then asked again, this time about the parent, to decide which
        // intent form to build.
        final ComponentName target = new ComponentName(activity, parentName);
        try {
            return getParentActivityName(activity, target) == null
                    ? Intent.makeMainActivity(target)
                    : new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '"
                    + parentName + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntent(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(context, componentName);
        if (parentActivity == null) {
            return null;
        }

        // Unlike getNavigationIntent, this places the parent in the given component's package
        // rather than the caller's.
        ComponentName target = new ComponentName(componentName.getPackageName(), parentActivity);
        return getParentActivityName(context, target) == null
                ? Intent.makeMainActivity(target)
                : new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Query flags depend on the platform version
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flags = 269222528;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            flags = 787072;
        } else {
            flags = 640;
        }
        ActivityInfo info = pm.getActivityInfo(componentName, flags);
        // The attribute takes precedence, and the meta-data is read only when it is absent.
        if (info.parentActivityName != null) {
            return info.parentActivityName;
        }
        if (info.metaData == null) {
            return null;
        }
        String parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A name starting with a dot is relative to the context's package, so '.Main' in package
        // com.example becomes com.example.Main.
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }

    /**
     * Thin wrappers that call the matching Activity methods directly.
     */
    public static final class ActivityCompatImpl {
        public static Intent getParentActivityIntent(Activity activity) {
            return activity.getParentActivityIntent();
        }

        public static boolean navigateUpTo(Activity activity, Intent upIntent) {
            return activity.navigateUpTo(upIntent);
        }

        public static boolean shouldUpRecreateTask(Activity activity, Intent targetIntent) {
            return activity.shouldUpRecreateTask(targetIntent);
        }
    }
}
