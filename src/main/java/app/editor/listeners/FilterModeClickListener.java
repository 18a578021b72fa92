/*
 * Enters filter mode: it backs the editor out to mode 0, installs a filter list, swaps the
 * transform view for the filter preview and builds two OpenCV mats from editBitmap. inputMat holds
 * the unfiltered pixels and outputMat starts as an equal copy; applyFilterPreview runs only after
 * both are filled.
 */
package app.editor.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import adapter.FilterListAdapter;
import app.dialog.FilterRegistry;
import geometry.MatTypes;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.nativelib.FiltersNative;

/* Listener for the filter bottom bar item; prepares the filter preview and its source/result mats. */

public final class FilterModeClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public FilterModeClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        // With no bitmap there is nothing to filter, and a click while already in mode 6, the mode
        // set below, is ignored.
        if (e.editBitmap == null || e.mode == 6) return;
        while (e.mode != 0) e.handleBack();

        FilterListAdapter filterAdapter = new FilterListAdapter(new ImageEditorFilterCallback(e));
        e.binding.editorFilters.rvFilterList.setAdapter(filterAdapter);

        e.binding.imageTransform.setVisibility(View.GONE);
        e.binding.filterPreview.setVisibility(View.VISIBLE);
        e.binding.filterPreview.clearCanvas();

        e.setMode(6);
        FilterRegistry fr = e.filterRegistry;
        Object pending = fr.pending;
        if (pending != null && pending instanceof Filter) {
            ((Filter) pending).resetConfig();
        }
        // A sketch flip left on from earlier is turned off both in the registry and in native
        // code.
        if (fr.enabled) {
            fr.enabled = false;
            FiltersNative.setSketchFlip(false);
        }
        try {
            // A mutable ARGB_8888 copy, so edits to sourceBitmap do not touch editBitmap.
            Bitmap b = e.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
            e.sourceBitmap = b;
            e.binding.filterPreview.setImageBitmap(b);
        } catch (OutOfMemoryError oom) {
            if (e.getContext() != null && !((Activity) e.getContext()).isFinishing()) {
                ((Activity) e.getContext()).runOnUiThread(new ImageEditorOomToast(e));
            }
        }
        // Old mats are released first because their pixel memory is native and replacing the Java
        // reference does not free it.
        if (e.inputMat != null) e.inputMat.release();
        int matType = MatTypes.TYPE_BITMAP;
        // Mat takes rows then columns, hence height before width.
        e.inputMat = new Mat(e.editBitmap.getHeight(), e.editBitmap.getWidth(), matType);
        if (e.outputMat != null) e.outputMat.release();
        e.outputMat = new Mat(e.editBitmap.getHeight(), e.editBitmap.getWidth(), matType);
        Utils.bitmapToMat(e.editBitmap, e.inputMat);
        e.inputMat.copyTo(e.outputMat);
        e.applyFilterPreview();
    }
}
