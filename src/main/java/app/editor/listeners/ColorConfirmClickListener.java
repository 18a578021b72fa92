/*
 * Commits the color slider's value when the color panel is confirmed: the color goes to the front
 * of the text or paint history chosen by selectedTextIndex, that history is saved, and its palette
 * views are rebuilt. The panel then closes and selectedTextIndex becomes -1, so later slider
 * callbacks reach neither the text preview nor the brush.
 */
package app.editor.listeners;

import android.view.View;

import java.util.ArrayList;

import app.dialog.PrefsStore;
import ru.quavilio.collage.customviews.ImageEditor;

/** Listener for the color panel confirm button; saves the selected color. */

public final class ColorConfirmClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public ColorConfirmClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        int selectedColor = e.binding.colorPanel.colorSlider.getColor();
        int target = e.selectedTextIndex;
        if (target == 1) {
            // Text color
            e.textColors.add(0, selectedColor);
            // Dropping the last entry after inserting at index 0 keeps the history at a fixed
            // length: with five colors, the new one comes first and the oldest falls off.
            e.textColors.remove(e.textColors.size() - 1);
            PrefsStore.instance.putIntList("PREF_TEXT_COLORS", e.textColors);
            e.binding.bottomBar.setVisibility(View.VISIBLE);
            e.binding.textPanel.textColorLayout.removeAllViews();
            // The palette is cleared at once and refilled in a posted runnable, after the current
            // UI pass.
            e.binding.textPanel.textColorLayout.post(new PaletteBuilder(e));
        } else if (target == 0) {
            // Paint color
            e.paintColors.add(0, selectedColor);
            ArrayList paintColors = e.paintColors;
            paintColors.remove(paintColors.size() - 1);
            PrefsStore.instance.putIntList("PREF_PAINT_COLORS", e.paintColors);
            e.binding.bottomBar.setVisibility(View.VISIBLE);
            e.binding.paintPanel.paintColorLayout.removeAllViews();
            e.binding.paintPanel.paintColorLayout.post(new ImageEditorPaletteBuilder(e));
        }
        e.selectedTextIndex = -1;
        e.binding.colorPanel.colorPanelContainer.setVisibility(View.GONE);
    }
}
