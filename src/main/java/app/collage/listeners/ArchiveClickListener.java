/*
 * Click handler for the archive button. Opening the gallery, and any step before it, happens in
 * MainActivity.openGalleryWithPermission.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ArchiveClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ArchiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the static gallery helper on MainActivity and keeps no state of its own.
     */
    public void onClick(View view) {
        MainActivity.openGalleryWithPermission(this.activity);
    }
}
