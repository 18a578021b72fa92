/*
 * Reacts to the alpha slider by pairing the chosen alpha with the RGB of the color slider's
 * current color, then sends the result to the text preview or to the brush, as chosen by the
 * editor's selectedTextIndex; ColorPickerListener does the same for color changes.
 */
package app.editor.listeners;

import android.graphics.Color;

import colorpicker.AlphaChangeCallback;
import ru.quavilio.collage.customviews.ImageEditor;

/* Listener for alpha selection — applies the new alpha to the current color. */

public final class AlphaChangeListener implements AlphaChangeCallback {

    private final ImageEditor editor;

    public AlphaChangeListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onAlphaSelected(int alpha) {
        ImageEditor e = editor;
        int color = e.binding.colorPanel.colorSlider.getColor();
        // Color.argb takes each channel in 0..255, so alpha 128 with slider color 0xFF336699 gives
        // 0x80336699.
        int blended = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        int target = e.selectedTextIndex;
        if (target == 1) {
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
