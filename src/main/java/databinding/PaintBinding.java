/*
 * Binds the paint panel's seven views, then exposes them again under alias fields, so code written
 * against either set of names reaches the same objects. The aliases copy references and create no
 * views: three names point at the colour row and two at the stroke-width bar.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

/** View binding of the paint panel (image_editor, id editorPaint). */
public final class PaintBinding {
    public final LinearLayout root;
    public final LinearLayout imagePaintColors;
    public final AppCompatImageView ivAddColor;
    public final AppCompatImageView ivPaintEraser;
    public final AppCompatImageView ivPaintUndo;
    public final AppCompatImageView ivPaintZoom;
    public final SeekBar sbPaintStrokeWidth;
    /** Other names the listeners use for the same views. */
    public final LinearLayout paletteLayout;
    public final LinearLayout paintColorLayout;
    public final LinearLayout colorContainer;
    public final AppCompatImageView brushToggle;
    public final AppCompatImageView drawToggle;
    public final SeekBar brushSizeBar;
    public final SeekBar sizeSeekBar;

    public PaintBinding(LinearLayout root, LinearLayout imagePaintColors, AppCompatImageView ivAddColor,
            AppCompatImageView ivPaintEraser, AppCompatImageView ivPaintUndo, AppCompatImageView ivPaintZoom,
            SeekBar sbPaintStrokeWidth) {
        this.root = root;
        this.imagePaintColors = imagePaintColors;
        this.ivAddColor = ivAddColor;
        this.ivPaintEraser = ivPaintEraser;
        this.ivPaintUndo = ivPaintUndo;
        this.ivPaintZoom = ivPaintZoom;
        this.sbPaintStrokeWidth = sbPaintStrokeWidth;
        // All three aliases share imagePaintColors, so adding or removing a child through any of
        // them changes the same layout.
        this.paletteLayout = imagePaintColors;
        this.paintColorLayout = imagePaintColors;
        this.colorContainer = imagePaintColors;
        // brushToggle is the eraser icon and drawToggle is the zoom icon; a click listener set
        // under one name replaces one set under the other.
        this.brushToggle = ivPaintEraser;
        this.drawToggle = ivPaintZoom;
        // Both size bars are sbPaintStrokeWidth, so a second setOnSeekBarChangeListener through
        // either name replaces the first.
        this.brushSizeBar = sbPaintStrokeWidth;
        this.sizeSeekBar = sbPaintStrokeWidth;
    }
}
