/*
 * Plain holder of the crop panel's root and nine option views, all LinearLayouts; the constructor
 * stores them unchecked.
 */
package databinding;

import android.widget.LinearLayout;

/** View binding of the crop panel (image_editor, id editorCrop). */
public final class CropBinding {
    public final LinearLayout root;
    public final LinearLayout crop11;
    public final LinearLayout crop12;
    public final LinearLayout crop13;
    public final LinearLayout crop21;
    public final LinearLayout crop23;
    public final LinearLayout crop31;
    public final LinearLayout crop32;
    public final LinearLayout crop34;
    public final LinearLayout crop43;

    /**
     * All ten parameters share one type, so the compiler cannot catch arguments passed out of
     * order; callers must follow this exact sequence.
     */
    public CropBinding(LinearLayout root, LinearLayout crop11, LinearLayout crop12, LinearLayout crop13,
            LinearLayout crop21, LinearLayout crop23, LinearLayout crop31, LinearLayout crop32,
            LinearLayout crop34, LinearLayout crop43) {
        this.root = root;
        this.crop11 = crop11;
        this.crop12 = crop12;
        this.crop13 = crop13;
        this.crop21 = crop21;
        this.crop23 = crop23;
        this.crop31 = crop31;
        this.crop32 = crop32;
        this.crop34 = crop34;
        this.crop43 = crop43;
    }
}
