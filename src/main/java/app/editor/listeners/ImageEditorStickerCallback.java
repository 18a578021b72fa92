/*
 * Implements StickerAdapter.StickerListener with no overrides; the editor passed in is kept as a
 * public final field.
 */
package app.editor.listeners;

import adapter.StickerAdapter;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * Holds the editor for sticker callbacks. It declares no methods of its own.
 */
public final class ImageEditorStickerCallback implements StickerAdapter.StickerListener {
  public final ImageEditor editor;

  public ImageEditorStickerCallback(ImageEditor editor) {
    this.editor = editor;
  }
}
