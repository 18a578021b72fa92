package app.editor.listeners;

import adapter.StickerCategoryAdapter;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * Sticker category listener that only keeps a reference to its editor.
 */
public final class ImageEditorCallbackTwo implements StickerCategoryAdapter.CategoryListener {
    public final ImageEditor editor;

    public ImageEditorCallbackTwo(ImageEditor editor) {
        this.editor = editor;
    }
}
