/*
 * Copies the image's visible bitmap bounds into the crop view when run, so the crop frame starts
 * on the image as it is laid out at that moment.
 */
package app.editor.listeners;

import android.graphics.RectF;

import ru.quavilio.collage.customviews.ImageEditor;

public final class CropRectRunnable implements Runnable {

    private final ImageEditor editor;

    public CropRectRunnable(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        ImageEditor e = editor;
        RectF visibleBitmapRect = e.binding.imageTransform.getBitmapRect();
        e.binding.cropView.setCropRect(visibleBitmapRect);
    }
}
