package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the stickers panel (image_editor, id editorStickers): a list, b root, c categories. */
public final class EditorStickersBinding {
    public final RecyclerView a;
    public final LinearLayout b;
    public final RecyclerView c;
    /** Other names the sticker adapters use for the same views. */
    public final RecyclerView rvStickers;
    public final RecyclerView rvCategories;

    public EditorStickersBinding(LinearLayout root, RecyclerView rvStickersCategory, RecyclerView rvStickersList) {
        this.b = root;
        this.c = rvStickersCategory;
        this.a = rvStickersList;
        this.rvStickers = rvStickersList;
        this.rvCategories = rvStickersCategory;
    }
}
