/*
 * Handles the dialog's camera button. It clears the activity's pending state, then opens the
 * camera at once if CAMERA is granted or asks for the permission. It then dismisses the dialog if
 * one is set.
 */
package app.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ru.quavilio.collage.activity.MainActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final DialogManager holder;

    public CameraPermissionClickListener(DialogManager h) { holder = h; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Cleared before either branch, so the state is reset whether the camera opens now or
            // after the permission prompt.
            c.activity.pendingState = -1;
            // Runtime permissions exist only from API 23; below that, the manifest grant suffices.
            boolean isGranted = Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(c.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                c.activity.launchCamera();
            } else {
                // The user's answer reaches the activity's permission callback under request code
                // 104, and the camera is not launched here.
                ActivityCompat.requestPermissions(c.activity, new String[]{Manifest.permission.CAMERA}, 104);
            }
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
