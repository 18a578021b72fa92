/*
 * Binds the rotate panel's root, three icons and angle bar, then exposes some of them again under
 * alias fields, so listeners written against either naming reach the same objects.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

/** View binding of the rotate panel (image_editor, id editorRotate). */
public final class RotateBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivRotateFlip;
    /**
     * The left and right icons have no alias; only the flip icon and the bar are reachable under
     * second names.
     */
    public final AppCompatImageView ivRotateLeft;
    public final AppCompatImageView ivRotateRight;
    public final SeekBar rotateBar;
    /** Other names the listeners use for the same views. */
    public final LinearLayout rotateContainer;
    public final AppCompatImageView flipButton;
    public final SeekBar angleSeekBar;
    public final SeekBar rotateSeekBar;

    public RotateBinding(LinearLayout root, AppCompatImageView ivRotateFlip, AppCompatImageView ivRotateLeft,
            AppCompatImageView ivRotateRight, SeekBar rotateBar) {
        this.root = root;
        this.ivRotateFlip = ivRotateFlip;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.rotateBar = rotateBar;
        this.rotateContainer = root;
        this.flipButton = ivRotateFlip;
        // Two names for one SeekBar mean one OnSeekBarChangeListener slot, so setting it under
        // either name replaces the other.
        this.angleSeekBar = rotateBar;
        this.rotateSeekBar = rotateBar;
    }
}
