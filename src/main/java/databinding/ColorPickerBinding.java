/*
 * Looks up the four child views of the colour panel one at a time and builds the binding only if
 * all exist; the constructor also fills alias fields that point at the same objects.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import colorpicker.AlphaSliderView;
import colorpicker.ColorPickerView;
import ru.quavilio.collage_photo_editor.R;

/** View binding of the editor's colour picker panel (image_editor, id editorColorPicker). */
public final class ColorPickerBinding {
    public final LinearLayout root;
    public final TextView closeButton;
    public final TextView confirmButton;
    public final ColorPickerView colorPicker;
    public final AlphaSliderView alphaSlider;
    /** Other names the listeners use for the same views. */
    public final LinearLayout colorPanelContainer;
    public final LinearLayout content;
    public final ColorPickerView colorSlider;

    private ColorPickerBinding(LinearLayout root, TextView closeButton, TextView confirmButton,
            ColorPickerView colorPicker, AlphaSliderView alphaSlider) {
        this.root = root;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.colorPicker = colorPicker;
        this.alphaSlider = alphaSlider;
        // Aliases are the same instances as root and colorPicker, so changes made through either
        // name affect the same view.
        this.colorPanelContainer = root;
        this.content = root;
        this.colorSlider = colorPicker;
    }

    public static ColorPickerBinding bind(View view) {
        // id always holds the lookup in progress, so the exception names the first missing view;
        // the nested ifs stop at that view.
        int id = R.id.colorPickerClose;
        TextView close = view.findViewById(id);
        if (close != null) {
            id = R.id.colorPickerConfirm;
            TextView confirm = view.findViewById(id);
            if (confirm != null) {
                id = R.id.colorPickerSpectrum;
                ColorPickerView picker = view.findViewById(id);
                if (picker != null) {
                    id = R.id.colorPickerAlpha;
                    AlphaSliderView alpha = view.findViewById(id);
                    if (alpha != null) {
                        // The passed view is cast to LinearLayout, so a panel root of another
                        // class throws ClassCastException.
                        return new ColorPickerBinding((LinearLayout) view, close, confirm, picker, alpha);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
