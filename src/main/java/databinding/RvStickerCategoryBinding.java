package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout rv_sticker_category: a root, b click target, c category name. */
public final class RvStickerCategoryBinding {
    public final LinearLayout a;
    public final LinearLayout b;
    public final TextView c;

    public RvStickerCategoryBinding(LinearLayout root, LinearLayout clickTarget, TextView tvStickerCategory) {
        this.a = root;
        this.b = clickTarget;
        this.c = tvStickerCategory;
    }
}
