/*
 * Handles a click by fading out the three create-project buttons of the main menu, as the camera
 * listener does. It then starts image picking through MainActivity.requestPickImage.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class LayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectCamera, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectArchive, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectGallery, 1.0f, 0.1f, false);
        MainActivity.requestPickImage(this.activity);
    }
}
