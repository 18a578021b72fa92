// Stand-in for an app-set-id library internal (not public in the served play-services-appset);
// only the members app/billing/TaskRunner reaches.
package appset;

import android.content.Context;

/** The app set ID kept in the "app_set_id_storage" preferences. */
public class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    /** Stores now as the ID's last use time. */
    public static void markUsed(Context context) throws AppSetIdException {
        if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                .putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
