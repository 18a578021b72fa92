/*
 * Reacts to color changes from the picker by pairing the picked RGB with the alpha slider's
 * current value, then recolors the text preview or the brush according to selectedTextIndex; any
 * other index, such as -1, changes nothing.
 */
package app.editor.listeners;

import android.graphics.Color;

import colorpicker.ColorChangeCallback;
import ru.quavilio.collage.customviews.ImageEditor;

/* Listener for color selection — applies the picked color with the current alpha. */

public final class ColorPickerListener implements ColorChangeCallback {

    private final ImageEditor editor;

    public ColorPickerListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onColorSelected(int color) {
        ImageEditor e = editor;
        int alpha = e.binding.colorPanel.alphaSlider.getAlphaValue();
        int blended = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        int target = e.selectedTextIndex;
        if (target == 1) {
            // textMode decides whether the color goes to the glyphs or to the label's background.
            if (e.textMode) {
                e.binding.textPreview.setTextColor(blended);
            } else {
                e.binding.textPreview.setBackgroundColor(blended);
            }
        } else if (target == 0) {
            e.brushColor = blended;
            e.applyBrushSettings();
        }
    }
}
