package adapter;

import android.view.View;

import app.editor.listeners.ImageEditorStickerCallback;
import app.editor.listeners.StickerLoadRunnable;

import ru.quavilio.collage.model.StickerListItem;

public final class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter.StickerListener listener;
    public final StickerListItem item;

    public StickerClickListener(StickerAdapter.StickerListener listener, StickerListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ImageEditorStickerCallback cb = (ImageEditorStickerCallback) this.listener;
        // Posting defers the sticker load to the editor view's queue, so it runs after this click
        // returns. The cast requires an ImageEditorStickerCallback.
        cb.editor.binding.editorView.post(new StickerLoadRunnable(cb, this.item));
    }
}
