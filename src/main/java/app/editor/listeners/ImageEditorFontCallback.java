/*
 * Implements TextFontAdapter.FontListener without any overrides and keeps the given editor as a
 * public final field.
 */
package app.editor.listeners;

import adapter.TextFontAdapter;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * Font list listener that only keeps a reference to its editor.
 */
public final class ImageEditorFontCallback implements TextFontAdapter.FontListener {
    public final ImageEditor editor;

    public ImageEditorFontCallback(ImageEditor editor) {
        this.editor = editor;
    }
}
