/*
 * Implements FilterListAdapter.FilterListener without overriding anything, keeping the given
 * editor as a public final field.
 */
package app.editor.listeners;

import adapter.FilterListAdapter;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * Filter list listener that only keeps a reference to its editor.
 */
public final class ImageEditorFilterCallback implements FilterListAdapter.FilterListener {
    public final ImageEditor editor;

    public ImageEditorFilterCallback(ImageEditor editor) {
        this.editor = editor;
    }
}
