package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quavilio.collage_photo_editor.R;

/**
 * View binding of layout rv_gallery_item (one saved image in the gallery list): a the root, b the
 * clickable frame, c the thumbnail.
 */
public final class RvGalleryItemBinding {
    public final ConstraintLayout a;
    public final ConstraintLayout b;
    public final ImageView c;

    public RvGalleryItemBinding(ConstraintLayout a, ConstraintLayout b, ImageView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static RvGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.rv_gallery_item, parent, false);
        return new RvGalleryItemBinding((ConstraintLayout) root,
                (ConstraintLayout) root.findViewById(R.id.clGalleryItem),
                (ImageView) root.findViewById(R.id.ivGalleryItem));
    }
}
