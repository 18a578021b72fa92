/*
 * Stores one sticker-category row's views as final references, so an adapter can bind the name and
 * the click without looking views up.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout rv_sticker_category: the root, the click target and the category name. */
public final class RvStickerCategoryBinding {
    public final LinearLayout root;
    public final LinearLayout clickTarget;
    public final TextView tvStickerCategory;

    public RvStickerCategoryBinding(LinearLayout root, LinearLayout clickTarget, TextView tvStickerCategory) {
        this.root = root;
        this.clickTarget = clickTarget;
        this.tvStickerCategory = tvStickerCategory;
    }
}
