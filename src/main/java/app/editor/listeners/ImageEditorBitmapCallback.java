/*
 * Receives a bitmap from BitmapLoadTask and shows it in the editor's preview image. The loaded
 * bitmap is copied into a mutable ARGB_8888 bitmap and recycled, and the copy is set from the UI
 * thread. If the copy runs out of memory, a toast is shown instead, and nothing is posted once the
 * activity is finishing.
 */
package app.editor.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.loader.BitmapLoadTask;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

public final class ImageEditorBitmapCallback implements BitmapLoadTask.BitmapCallback {

    public final ImageEditor editor;

    public ImageEditorBitmapCallback(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bmp) {
        final ImageEditor e = editor;
        try {
            // Passing true makes the copy mutable. The source is recycled right after this, so the
            // caller must not use bmp again.
            final Bitmap copy = bmp.copy(Bitmap.Config.ARGB_8888,true);
            bmp.recycle();
            // The editor's context is cast to Activity, so the editor has to live in an activity.
            // A finishing activity gets neither the preview nor the toast.
            if (e.getContext() == null || ((Activity) e.getContext()).isFinishing()) {
                return;
            }
            ((Activity) e.getContext()).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    e.binding.previewImage.setImageBitmap(copy);
                }
            });
        } catch (OutOfMemoryError er) {
            if (e.getContext() == null || ((Activity) e.getContext()).isFinishing()) {
                return;
            }
            ((Activity) e.getContext()).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(e.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
