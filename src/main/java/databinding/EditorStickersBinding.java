/*
 * Holds the stickers panel's root and its two lists as final references set by the constructor,
 * which takes the category list before the sticker list even though the fields run the other way.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the stickers panel (image_editor, id editorStickers): the list, the root and the categories. */
public final class EditorStickersBinding {
    public final RecyclerView rvStickersList;
    public final LinearLayout root;
    public final RecyclerView rvStickersCategory;

    public EditorStickersBinding(LinearLayout root, RecyclerView rvStickersCategory, RecyclerView rvStickersList) {
        this.root = root;
        this.rvStickersCategory = rvStickersCategory;
        this.rvStickersList = rvStickersList;
    }
}
