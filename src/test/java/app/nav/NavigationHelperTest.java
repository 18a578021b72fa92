/*
 * Registers a three-level activity chain with Robolectric's package manager and checks that
 * NavigationHelper.getParentIntent steps up one level from each activity. List names Home through
 * the parentActivityName attribute. Detail names List only through
 * "android.support.PARENT_ACTIVITY" meta-data, with a relative name. The kind of intent returned
 * depends on whether the parent has a parent of its own.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String pkg = context.getPackageName();

    /**
     * Builds the ActivityInfo with an optional parent attribute and optional parent meta-data.
     * addOrUpdateActivity makes it visible to later package-manager lookups, and the returned
     * component identifies it in calls.
     */
    private ComponentName activity(String name, String parentAttr, String parentMetaData) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = name;
        info.parentActivityName = parentAttr;
        if (parentMetaData != null) {
            info.metaData = new Bundle();
            info.metaData.putString("android.support.PARENT_ACTIVITY", parentMetaData);
        }
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        return new ComponentName(pkg, name);
    }

    @Test
    public void parentIntentComesFromTheDeclaredParent() throws Exception {
        activity(pkg + ".Home", null, null);
        activity(pkg + ".List", pkg + ".Home", null);
        // ".List" starts with a dot, so it must be expanded with the package name before it can
        // match the registered activity.
        ComponentName detail = activity(pkg + ".Detail", null, ".List");

        // A relative meta-data name is resolved against the package; a parent with its own parent
        // gets an explicit intent, a top parent a main-activity intent.
        Intent toList = NavigationHelper.getParentIntent(context, detail);
        assertEquals(new ComponentName(pkg, pkg + ".List"), toList.getComponent());
        // List has its own parent, so it is reached with a plain explicit intent that carries no
        // action.
        assertNull(toList.getAction());
        Intent toHome = NavigationHelper.getParentIntent(context, new ComponentName(pkg, pkg + ".List"));
        assertEquals(new ComponentName(pkg, pkg + ".Home"), toHome.getComponent());
        // Home declares no parent, so the intent to it carries ACTION_MAIN.
        assertEquals(Intent.ACTION_MAIN, toHome.getAction());
        // An activity with neither the attribute nor the meta-data has no parent intent at all.
        assertNull(NavigationHelper.getParentIntent(context, new ComponentName(pkg, pkg + ".Home")));
    }
}
