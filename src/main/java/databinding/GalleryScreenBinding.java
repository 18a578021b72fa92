/*
 * Keeps the gallery screen's views as final references, so callers reach them without repeated
 * lookups; nothing here finds or inflates views, and the caller passes them all in.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the gallery screen (id viewAppGallery).
 */
public final class GalleryScreenBinding {
    public final RelativeLayout root;
    public final AppCompatImageView ivGalleryAdd;
    public final AppCompatImageView ivGalleryBack;
    public final RecyclerView rvGallery;
    public final TextView tvGalleryPlaceholder;

    /**
     * Arguments are stored as given, with no null checks, so a view missing from the layout only
     * shows up when a caller uses its field.
     */
    public GalleryScreenBinding(RelativeLayout root, AppCompatImageView ivGalleryAdd, AppCompatImageView ivGalleryBack, RecyclerView rvGallery, TextView tvGalleryPlaceholder) {
        this.root = root;
        this.ivGalleryAdd = ivGalleryAdd;
        this.ivGalleryBack = ivGalleryBack;
        this.rvGallery = rvGallery;
        this.tvGalleryPlaceholder = tvGalleryPlaceholder;
    }
}
