/*
 * Toggles the three create-project buttons of the main menu. It fades them in when they are hidden
 * and fades them out otherwise.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class OverlayToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public OverlayToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only the camera button's visibility is checked, and it stands for all three. VISIBLE and
        // GONE both lead to the fade-out branch.
        if (this.activity.binding.mainMenu.btnMainCreateProjectCamera.getVisibility() == View.INVISIBLE) {
            DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectCamera, 0.1f, 1.0f, true);
            DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectGallery, 0.1f, 1.0f, true);
            DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectArchive, 0.1f, 1.0f, true);
            return;
        }
        // This mirrors the fade-in calls above with the two float arguments swapped and false in
        // place of true.
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectCamera, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectGallery, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectArchive, 1.0f, 0.1f, false);
    }
}
