/*
 * Calls App's split-check helpers and the components helper directly, using package info that
 * Robolectric lets the tests rewrite. splitsMissing replaces the package's split meta-data and
 * split names, attaches a new App to the context, and asks it whether required splits are missing.
 * The component tests disable and reset the non-activity components. They also check that the
 * missing-splits screen only resolves after it is enabled.
 */
package cynenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ru.quavilio.collage.App;

/**
 * App.onCreate runs the split check only below API 29; these tests call its helpers directly
 * on the API 35 host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplitCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager pm = context.getPackageManager();
    /**
     * The manager shares this context's package manager with its components helper, so settings
     * changed through either are seen by the other.
     */
    private final SplitManagerImpl manager = new SplitManagerImpl(context, Runtime.getRuntime(),
            new AppComponentsHelper(context, pm), new AtomicReference<>());

    /**
     * The method is looked up by the argument's runtime class, so arg must be non-null and of
     * exactly the declared parameter type. A null target works only for static methods.
     */
    private static Object call(Object target, String name, Object arg) throws Exception {
        Method m = App.class.getDeclaredMethod(name, arg.getClass());
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    private boolean splitsMissing(boolean required, String... splits) throws Exception {
        PackageInfo info = shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName());
        // A new Bundle each call keeps values from earlier calls from carrying over.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("com.android.vending.splits.required", required);
        info.splitNames = splits;
        App app = new App();
        // attachBaseContext is protected, so it is invoked by reflection to give the bare App a
        // base context before its helper runs.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, context);
        return (Boolean) call(app, "areRequiredSplitsMissing", manager);
    }

    @Test
    public void missingOnlyWhenSplitsAreRequiredAndNoneInstalled() throws Exception {
        assertTrue(splitsMissing(true));
        // A single empty split name still counts as nothing installed, while any real split name
        // clears the check.
        assertTrue(splitsMissing(true, ""));
        assertFalse(splitsMissing(true, "config.xxhdpi"));
        // When splits are not required, the check never reports them missing.
        assertFalse(splitsMissing(false));
    }

    @Test
    public void nonActivityComponentsAreDisabledAndReset() throws Exception {
        AppComponentsHelper helper = manager.componentsHelper;
        List components = helper.getNonActivityComponents();
        // The merged manifest Robolectric loads has exactly one non-activity component, a
        // FileProvider.
        assertEquals(1, components.size());
        ComponentInfo provider = (ComponentInfo) components.get(0);
        assertEquals("androidx.core.content.FileProvider", provider.name);

        helper.setComponentsEnabledSetting(components, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(provider.packageName, provider.name)));
        // The check is static, so it is called with a null target.
        assertTrue((Boolean) call(null, "areNonActivityComponentsDisabled", helper));

        helper.setComponentsEnabledSetting(components, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        // Returning to the default state counts as not disabled.
        assertFalse((Boolean) call(null, "areNonActivityComponentsDisabled", helper));
    }

    @Test
    public void missingSplitsScreenResolvesOnceEnabled() {
        ComponentName screen = new ComponentName(context, PlayCoreMissingSplitsActivity.class);
        Intent intent = new Intent(context, PlayCoreMissingSplitsActivity.class);
        // The missing-splits screen resolves to nothing until it is explicitly enabled.
        assertNull(pm.resolveActivity(intent, 0));
        pm.setComponentEnabledSetting(screen, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // DONT_KILL_APP changes the setting without stopping the running app.
        assertEquals(PlayCoreMissingSplitsActivity.class.getName(), pm.resolveActivity(intent, 0).activityInfo.name);
    }
}
