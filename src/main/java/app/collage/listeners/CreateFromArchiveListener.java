/*
 * Click handler for the create menu's archive option: it fades the three create buttons, resets
 * the activity's selectedIndex, and then opens the gallery.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class CreateFromArchiveListener implements View.OnClickListener {
    public final MainActivity activity;

    public CreateFromArchiveListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Fades out the option menu first.
     */
    public void onClick(View view) {
        // All three buttons fade from 1.0 to 0.1 with the same false flag, so they change
        // together.
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectCamera, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectArchive, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectGallery, 1.0f, 0.1f, false);
        // The gallery flow that follows starts with selectedIndex reset to 0.
        this.activity.selectedIndex = 0;
        MainActivity.openGalleryWithPermission(this.activity);
    }
}
