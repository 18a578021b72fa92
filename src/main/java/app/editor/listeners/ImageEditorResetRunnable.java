/*
 * Resets the rotate step. It hands the editor's edit bitmap to the rotate view, with the source
 * rect and bounds covering the whole bitmap and the destination set to the image view's bitmap
 * rect. It then clears angle and scale, swaps the image view for the rotate view and moves the
 * rotate seek bar to zero.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import databinding.EditorBinding;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.customviews.RotateImageView;

public final class ImageEditorResetRunnable implements Runnable {
    public final ImageEditor editor;

    public ImageEditorResetRunnable(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        ImageEditor e = editor;
        EditorBinding b = e.binding;
        RotateImageView rotateView = b.rotateImageView;
        Bitmap bitmap = e.editBitmap;
        RectF bitmapRect = b.imageView.getBitmapRect();
        rotateView.bitmap = bitmap;
        rotateView.srcRect.set(0, 0, bitmap.getWidth(), rotateView.bitmap.getHeight());
        rotateView.dstRect = bitmapRect;
        rotateView.bitmapBounds.set(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        rotateView.invalidate();
        // reset rotation and scale
        RotateImageView resetView = e.binding.rotateImageView;
        resetView.angle = 0;
        resetView.scale = 1.0F;
        resetView.invalidate();
        b.imageView.setVisibility(View.GONE);
        b.rotateImageView.setVisibility(View.VISIBLE);
        // The listener is removed while progress is set to 0 and then reattached, so the reset
        // does not come back as a rotation change.
        b.rotatePanel.rotateSeekBar.setOnSeekBarChangeListener(null);
        b.rotatePanel.rotateSeekBar.setProgress(0);
        b.rotatePanel.rotateSeekBar.setOnSeekBarChangeListener(e.rotateSeekListener);
    }
}
