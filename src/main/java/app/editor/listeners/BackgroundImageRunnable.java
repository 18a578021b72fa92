package app.editor.listeners;

import ru.quavilio.collage.customviews.ImageEditor;

public final class BackgroundImageRunnable implements Runnable {

    private final ImageEditor editor;

    public BackgroundImageRunnable(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        ImageEditor e = editor;
        // editBitmap is read when the runnable runs, not when it was created.
        e.binding.backgroundView.setBackgroundImage(e.editBitmap);
    }
}
