/*
 * Gives the drawing view a new 64 by 64 ARGB_8888 bitmap as its background. A newly created bitmap
 * of this config starts fully transparent.
 */
package app.editor.listeners;

import android.graphics.Bitmap;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorBlankBackground implements Runnable {
    public final ImageEditor editor;

    public ImageEditorBlankBackground(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        editor.binding.drawingView.setBackgroundImage(b);
    }
}
