/*
 * Handles a click on the camera entry of the main menu. It fades out the three create-project
 * buttons, then opens the camera when camera permission is available. Otherwise it asks for the
 * permission.
 */
package app.collage.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.common.AppResources;
import app.nav.PermissionRequester;
import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class CameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectCamera, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectArchive, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.mainMenu.btnMainCreateProjectGallery, 1.0f, 0.1f, false);
        // Before Android M there are no runtime permissions, so the camera is launched without
        // checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || AppResources.checkPermission(this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            this.activity.launchCamera();
        } else {
            // The camera is not launched on this path. Request code 104 is what identifies this
            // request when the permission result comes back.
            PermissionRequester.request(this.activity, new String[]{Manifest.permission.CAMERA}, 104);
        }
    }
}
