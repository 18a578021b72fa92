/*
 * Implements StickerCategoryAdapter.CategoryListener without overriding anything, holding the
 * given editor as a public final field.
 */
package app.editor.listeners;

import adapter.StickerCategoryAdapter;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * Sticker category listener that only keeps a reference to its editor.
 */
public final class ImageEditorCategoryCallback implements StickerCategoryAdapter.CategoryListener {
    public final ImageEditor editor;

    public ImageEditorCategoryCallback(ImageEditor editor) {
        this.editor = editor;
    }
}
