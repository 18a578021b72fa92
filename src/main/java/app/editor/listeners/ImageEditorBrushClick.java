/*
 * Toggles the paint panel's brush button. It selects brush 0 when the button was selected and
 * brush 4 when it was not, then moves the size bar to the new brush's size.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ProgressBar;

import io.github.japskiddin.drawingview.brushes.BrushSettings;
import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorBrushClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorBrushClick(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        ImageEditor e = editor;
        if (e.binding.paintPanel.brushToggle.isSelected()) {
            e.binding.paintPanel.brushToggle.setSelected(false);
            ImageEditor.selectBrush(e, 0);
        } else {
            e.binding.paintPanel.brushToggle.setSelected(true);
            ImageEditor.selectBrush(e, 4);
        }
        BrushSettings bs = e.binding.drawingView.getBrushSettings();
        ProgressBar pb = e.binding.paintPanel.brushSizeBar;
        // The size is scaled by 100 and truncated: a size of 0.25 sets progress 25, and 0.257 also
        // gives 25.
        pb.setProgress((int) (bs.getSelectedBrushSize() * 100));
    }
}
