/*
 * Binds one gallery row: inflate builds the row from rv_gallery_item and finds its frame and
 * thumbnail, while the constructor only stores views that were already found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quavilio.collage_photo_editor.R;

/**
 * View binding of layout rv_gallery_item (one saved image in the gallery list): the root, the
 * clickable frame and the thumbnail.
 */
public final class RvGalleryItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clGalleryItem;
    public final ImageView ivGalleryItem;

    public RvGalleryItemBinding(ConstraintLayout root, ConstraintLayout clGalleryItem, ImageView ivGalleryItem) {
        this.root = root;
        this.clGalleryItem = clGalleryItem;
        this.ivGalleryItem = ivGalleryItem;
    }

    public static RvGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the view comes back unattached, because RecyclerView adds item
        // views itself; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.rv_gallery_item, parent, false);
        // The casts assume that the layout root and clGalleryItem are ConstraintLayouts; a
        // different view type in the layout throws ClassCastException here.
        return new RvGalleryItemBinding((ConstraintLayout) root,
                (ConstraintLayout) root.findViewById(R.id.clGalleryItem),
                (ImageView) root.findViewById(R.id.ivGalleryItem));
    }
}
