/*
 * Runs the action of the editor's current mode: saving in mode 0, background threads for modes 1
 * to 3, and editor calls for modes 4 to 6; any other mode value does nothing.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

/** Applies the action of the current editor mode. */
public final class ModeSwitchClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public ModeSwitchClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        switch (e.mode) {
            case 0:  e.startSaving(); break;
            case 1:
                // An open color panel is closed and the bottom bar restored before the drawing is
                // flattened.
                if (e.binding.colorPanel.colorPanelContainer.getVisibility() == View.VISIBLE) {
                    e.selectedTextIndex = -1;
                    e.binding.colorPanel.colorPanelContainer.setVisibility(View.GONE);
                    e.binding.bottomBar.setVisibility(View.VISIBLE);
                }
                // The thread classes are inner classes of ImageEditor, so e.new binds each one to
                // this editor instance.
                e.new DrawingSnapshotThread().start();
                break;
            case 2:  e.new RotateCropThread().start(); break;
            case 3:  e.new CropThread().start(); break;
            // Passes false, unlike ConfirmClickListener, which passes true.
            case 4:  e.finishTextEditing(false); break;
            case 5:  e.checkStickerSubscription();   break;
            case 6:  e.applyFilterSelection();      break;
        }
    }
}
