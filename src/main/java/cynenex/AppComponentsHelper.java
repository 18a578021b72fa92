/*
 * Finds the app's own content providers, broadcast receivers and services, disabled ones included,
 * and sets their enabled state through PackageManager. getNonActivityComponents returns
 * ComponentInfo entries that setComponentsEnabledSetting takes back unchanged, so a caller can
 * list the components once and then switch them all.
 */
package cynenex;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppComponentsHelper {
    public static final Logger LOGGER = new Logger("MissingSplitsAppComponentsHelper");
    public final Context context;
    public final PackageManager packageManager;

    /**
     * A PackageInfo array is null when the package declares no component of that kind, hence the
     * checks; the result holds providers, then receivers, then services. If the package can't be
     * resolved, the exception goes to LOGGER.warn and an immutable empty list is returned.
     */
    public final List getNonActivityComponents() {
        try {
            List list = new ArrayList();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    (PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS)
                            | PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            if (packageInfo.providers != null)  {
                Collections.addAll(list, packageInfo.providers);
            }
            if (packageInfo.receivers != null)  {
                Collections.addAll(list, packageInfo.receivers);
            }
            if (packageInfo.services != null)  {
                Collections.addAll(list, packageInfo.services);
            }
            return list;
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warn("Failed to resolve own package : %s", e);
            return Collections.emptyList();
        }
    }

    /**
     * Each element must be a ComponentInfo, or the cast throws partway and leaves the earlier
     * components already changed; DONT_KILL_APP keeps the running process alive after each change.
     */
    public final void setComponentsEnabledSetting(List components, int newState) {
        Iterator iterator = components.iterator();
        while (iterator.hasNext()) {
            ComponentInfo componentInfo = (ComponentInfo) iterator.next();
                packageManager.setComponentEnabledSetting(
                        new ComponentName(componentInfo.packageName, componentInfo.name),
                        newState,
                        PackageManager.DONT_KILL_APP);
        }
    }
 
    public AppComponentsHelper(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }
}
