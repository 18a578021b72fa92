/*
 * Holds the six tool buttons of the editor menu; the constructor sets only the buttons and leaves
 * root null until it is assigned from outside, which is why that one field is not final.
 */
package databinding;

import android.widget.LinearLayout;

/** View binding of the editor's tool menu (image_editor, id editorMenu). */
public final class MenuBinding {
    /** The bar that holds the menu; EditorBinding sets it to editorBottomToolbar. */
    public LinearLayout root;
    public final LinearLayout btnMenuCrop;
    public final LinearLayout btnMenuFilters;
    public final LinearLayout btnMenuPaint;
    public final LinearLayout btnMenuRotate;
    public final LinearLayout btnMenuStickers;
    public final LinearLayout btnMenuText;

    /**
     * The order is crop, filters, paint, rotate, stickers, text, and every argument is a
     * LinearLayout, so a mix-up is not caught at compile time.
     */
    public MenuBinding(LinearLayout btnMenuCrop, LinearLayout btnMenuFilters, LinearLayout btnMenuPaint,
            LinearLayout btnMenuRotate, LinearLayout btnMenuStickers, LinearLayout btnMenuText) {
        this.btnMenuCrop = btnMenuCrop;
        this.btnMenuFilters = btnMenuFilters;
        this.btnMenuPaint = btnMenuPaint;
        this.btnMenuRotate = btnMenuRotate;
        this.btnMenuStickers = btnMenuStickers;
        this.btnMenuText = btnMenuText;
    }
}
