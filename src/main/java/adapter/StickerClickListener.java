package adapter;

import android.view.View;

import app.editor.listeners.EditorCallbackAdapter;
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
        EditorCallbackAdapter cb = (EditorCallbackAdapter) this.listener;
        // Posting defers the sticker load to the editor view's queue, so it runs after this click
        // returns. The cast requires an EditorCallbackAdapter.
        cb.editor.binding.editorView.post(new StickerLoadRunnable(cb, this.item));
    }
}
