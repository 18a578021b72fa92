/*
 * Plain holder for the chooser screen: the constructor takes every view already found and stores
 * it, doing no lookup or null check itself.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the collage chooser screen (id collageChooser in activity_main).
 */
public final class CollageChooserBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnChooserCollage;
    public final LinearLayout btnChooserComplex;
    public final LinearLayout btnChooserSimple;
    public final ConstraintLayout chooserMenu;
    public final AppCompatImageView ivCollageChooserBack;
    public final View mainBgLeft;
    public final View mainBgRight;
    public final RecyclerView rvChooserList;
    public final TextView tvChooserComplex;
    public final TextView tvChooserSimple;

    /**
     * Arguments run root first, then in field order; several share a type (three LinearLayouts,
     * two Views, two TextViews), so swapping two of them still compiles but wires the wrong view.
     */
    public CollageChooserBinding(ConstraintLayout root, LinearLayout btnChooserCollage, LinearLayout btnChooserComplex, LinearLayout btnChooserSimple, ConstraintLayout chooserMenu, AppCompatImageView ivCollageChooserBack, View mainBgLeft, View mainBgRight, RecyclerView rvChooserList, TextView tvChooserComplex, TextView tvChooserSimple) {
        this.root = root;
        this.btnChooserCollage = btnChooserCollage;
        this.btnChooserComplex = btnChooserComplex;
        this.btnChooserSimple = btnChooserSimple;
        this.chooserMenu = chooserMenu;
        this.ivCollageChooserBack = ivCollageChooserBack;
        this.mainBgLeft = mainBgLeft;
        this.mainBgRight = mainBgRight;
        this.rvChooserList = rvChooserList;
        this.tvChooserComplex = tvChooserComplex;
        this.tvChooserSimple = tvChooserSimple;
    }
}
