/*
 * Decodes a sticker file, asking BitmapDecoder for a quarter of the screen width and height, and
 * adds it to the editor's sticker view together with its list item. Running out of memory shows
 * the long out-of-memory toast instead.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import util.BitmapDecoder;
import util.DensityUtil;
import ru.quavilio.collage.model.StickerListItem;
import ru.quavilio.collage_photo_editor.R;

public final class StickerLoadRunnable implements Runnable {
    public final ImageEditorStickerCallback holder;
    public final StickerListItem item;

    public StickerLoadRunnable(ImageEditorStickerCallback holder, StickerListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        StickerListItem item = this.item;
        ImageEditorStickerCallback holder = this.holder;
        try {
            Context context = holder.editor.getContext();
            String filename = item.getFilename();

            Bitmap b = BitmapDecoder.decode(DensityUtil.getScreenWidth() / 4,
                    DensityUtil.getScreenHeight() / 4, context, filename);
            // A null decode result adds nothing and shows no message.
            if (b != null) {
                holder.editor.binding.stickerView.addSticker(b, item);
            }
        } catch (OutOfMemoryError e) {
            // Toast.makeText needs a looper thread, so this toast works only when the runnable
            // runs on one, such as the UI thread.
            Toast.makeText(holder.editor.getContext(),
                    R.string.oom_error, Toast.LENGTH_LONG).show();
        }
    }
}
