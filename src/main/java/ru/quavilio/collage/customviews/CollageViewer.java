/*
 * Runs the collage screen around one CollageView. setCollage builds a fresh CollageView from a
 * template, and clearCells tears it down together with its bitmaps; cell taps come back through
 * the Listener methods. setMode switches the bottom panels between actions, size editing and
 * border editing. The click and seek bar listeners made in the constructor act on this viewer's
 * public fields. saveCollage writes the bitmap left in bitmapToSave as a PNG and reports it.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.collage.CollageView;
import app.collage.MaxSize;
import app.common.AppResources;
import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import app.editor.listeners.BorderModeListener;
import app.editor.listeners.CollageViewerApplyClick;
import app.editor.listeners.CollageViewerCornerListener;
import app.editor.listeners.CollageViewerColorsClick;
import app.editor.listeners.CollageViewerSizeClick;
import app.editor.listeners.CollageViewerPaddingListener;
import app.editor.listeners.CollageViewerSizeListener;
import app.editor.listeners.ColorConfirmListener;
import app.editor.listeners.RecycleSelectedBitmapListener;
import app.editor.listeners.SaveSelectedBitmapListener;
import app.editor.listeners.ShapeSelectListener;
import app.editor.listeners.ViewerBorderModeListener;
import app.editor.listeners.ViewerGradientModeListener;
import app.editor.listeners.ViewerResetClickListener;
import app.editor.listeners.ViewerShapeModeListener;
import callbacks.CropCallback;
import databinding.CollageViewerBinding;
import ru.quavilio.collage.model.CollageTemplate;
import ru.quavilio.collage.model.SavedFile;
import ru.quavilio.collage_photo_editor.R;
import util.BitmapDecoder;
import utils.FileOps;

/**
 * The collage screen (7): the chosen template in a {@link CollageView}, the cell actions and the
 * edit modes (-1 none, 0 size/padding/corners, 1 border colour or gradient).
 */
public class CollageViewer extends FrameLayout implements CollageView.Listener {
    /**
     * Used both for the collage's pathPadding and for the padding seek bar, so the two start in
     * step.
     */
    private static final int DEFAULT_PADDING = 6;

    public final CollageViewerBinding controls;
    public CollageView collageView;
    public int mode = -1;
    /** Committed border colour; back in mode 1 puts it back. */
    public int borderColor;
    public int gradientStartColor = Color.WHITE;
    public int gradientEndColor = Color.BLACK;
    /** What the colour picker sets: 0 border, 1 gradient start, 2 gradient end, -1 nothing. */
    public int colorTarget = -1;
    /**
     * A raw list from the preferences; refreshBorder casts each item to Integer, so every entry
     * must be one.
     */
    public ArrayList borderColors;
    /** The cell that a picked or edited image goes into. */
    public int selectedShape = -1;
    public CropCallback cropCallback;
    public Bitmap bitmapToSave;

    public CollageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating against this view with attachToRoot false resolves the root's XML layout
        // params for this FrameLayout before addView attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.collage_viewer, this, false);
        addView(root);
        controls = CollageViewerBinding.bind(root);
        borderColor = AppResources.getColor(context, R.color.collage_border_default);
        // Read once here, so later changes to the stored colours show only in a new viewer.
        borderColors = PrefsStore.instance.getIntList("PREF_BORDER_COLORS");

        controls.tvCollageApply.setOnClickListener(new CollageViewerApplyClick(this));
        controls.btnCollageSize.setOnClickListener(new CollageViewerSizeClick(this));
        controls.btnCollageColors.setOnClickListener(new CollageViewerColorsClick(this));
        controls.sbCollageSize.setOnSeekBarChangeListener(new CollageViewerSizeListener(this));
        controls.sbCollagePadding.setOnSeekBarChangeListener(new CollageViewerPaddingListener(this));
        controls.sbCollageCorner.setOnSeekBarChangeListener(new CollageViewerCornerListener(this));
        controls.borderModePanel.colorTypeGroup.setOnCheckedChangeListener(new BorderModeListener(this));
        controls.borderModePanel.btnBorderPicker.setOnClickListener(new ViewerBorderModeListener(this));
        controls.borderModePanel.vGradientStart.setOnClickListener(new ViewerGradientModeListener(this));
        controls.borderModePanel.vGradientEnd.setOnClickListener(new ViewerShapeModeListener(this));
        controls.colorPanel.btnColorConfirm.setOnClickListener(new ColorConfirmListener(this));
        controls.colorPanel.btnColorCancel.setOnClickListener(new ViewerResetClickListener(this));
        controls.shapePanel.btnCellAdd.setOnClickListener(new ShapeSelectListener(this));
        controls.shapePanel.btnCellEdit.setOnClickListener(new SaveSelectedBitmapListener(this));
        controls.shapePanel.btnCellRemove.setOnClickListener(new RecycleSelectedBitmapListener(this));
    }

    /** Shows the template with empty cells and the default size, padding and corners. */
    public void setCollage(CollageTemplate template) {
        // Clearing first recycles the previous collage's bitmaps and removes its view, so repeated
        // calls never stack two collages.
        clearCells();
        // The new collage starts in the committed borderColor, not in a colour last previewed from
        // a swatch.
        collageView = new CollageView(getContext(), template.getItemCount(), template.getCollageNum(), borderColor);
        collageView.listener = this;
        collageView.pathPadding = DEFAULT_PADDING;
        // The controls are reset to match the new collage: size 100, padding DEFAULT_PADDING,
        // corners 0.
        controls.sbCollageSize.setProgress(100);
        controls.sbCollagePadding.setProgress(DEFAULT_PADDING);
        controls.sbCollageCorner.setProgress(0);
        controls.collageContainer.addView(collageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setMode(-1);
    }

    /** Drops the collage and its images. */
    public void clearCells() {
        if (collageView != null) {
            // Bitmaps are recycled before the view is dropped, and none of them may be drawn
            // afterwards.
            for (Bitmap bitmap : collageView.bitmaps) {
                if (bitmap != null) bitmap.recycle();
            }
            controls.collageContainer.removeView(collageView);
            collageView = null;
        }
        // Runs even when there is no collage, so the selection and panels reset either way.
        selectedShape = -1;
        setMode(-1);
    }

    /** Puts the image at uri into the cell chosen by {@link #selectedShape}. */
    public void setImage(Uri uri) {
        // Does nothing without a collage or a chosen cell, and a null decode below also leaves the
        // cell as it was.
        if (collageView == null || selectedShape < 0) return;
        // Both sides are capped at MaxSize.get(), which bounds the memory one cell's image takes.
        Bitmap bitmap = BitmapDecoder.decodeScaled(getContext(), uri, MaxSize.get(), MaxSize.get());
        if (bitmap == null) return;
        collageView.setBitmap(selectedShape, bitmap);
        // Refreshes the cell panel for the current selection, so edit and remove appear now that
        // the cell holds an image.
        onShapeSelected(collageView.selectedIndex);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Any mode change ends colour picking, so the picker stops writing into a target.
        colorTarget = -1;
        // Example: setMode(0) shows sizePanel alone of the three mode panels, hides the cell and
        // colour panels, and the button reads apply instead of save.
        controls.actionsPanel.setVisibility(mode == -1 ? View.VISIBLE : View.GONE);
        controls.sizePanel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        controls.borderModePanel.root.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        controls.mainPanel.setVisibility(View.VISIBLE);
        controls.shapePanel.shapeView.setVisibility(View.GONE);
        controls.colorPanel.colorView.setVisibility(View.GONE);
        controls.tvCollageApply.setText(mode == -1 ? R.string.collage_save : R.string.collage_apply);
        // Entering mode 1 rebuilds the border swatches and repaints the gradient swatches from the
        // stored colours.
        if (mode == 1) {
            refreshBorder();
            applyColors(this);
        }
    }

    /** In mode -1 a selected cell shows its actions; edit and remove need an image. */
    @Override
    public void onShapeSelected(int index) {
        if (mode != -1) return;
        boolean selected = index >= 0;
        controls.mainPanel.setVisibility(selected ? View.GONE : View.VISIBLE);
        controls.shapePanel.shapeView.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Example: tapping empty cell 2 shows the cell panel with only add, while index -1 brings
        // the main panel back.
        int actions = selected && collageView.bitmaps[index] != null ? View.VISIBLE : View.GONE;
        controls.shapePanel.btnCellEdit.setVisibility(actions);
        controls.shapePanel.btnCellRemove.setVisibility(actions);
    }

    @Override
    public void onBitmapRemoved() {
        // A removed image is treated as a deselection, which returns to the main panel.
        onShapeSelected(-1);
    }

    /** Rebuilds the border swatches; a tap previews that colour. */
    public void refreshBorder() {
        LinearLayout row = controls.borderModePanel.borderColors;
        // Emptied first so repeated calls don't duplicate swatches.
        row.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.collage_swatch);
        for (Object item : borderColors) {
            // Each swatch gets its own final copy, so every click listener keeps its own colour.
            final int color = (Integer) item;
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only previews the colour; borderColor is left unchanged.
                    if (collageView != null) collageView.setBorderColor(color);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // These margins are raw pixels, not scaled by screen density.
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
    }

    /** Shows the picked gradient colours on their swatches. */
    public static void applyColors(CollageViewer viewer) {
        viewer.controls.borderModePanel.vGradientStart.setBackgroundColor(viewer.gradientStartColor);
        viewer.controls.borderModePanel.vGradientEnd.setBackgroundColor(viewer.gradientEndColor);
    }

    /** Before API 30: writes bitmapToSave into Collage/My images, as the editor's save does, and shows the save dialog. */
    public void saveCollage() {
        Bitmap bitmap = bitmapToSave;
        // Taking and clearing the field first means a second call with no new bitmap does nothing,
        // and after a failure the same bitmap is not retried.
        if (bitmap == null) return;
        bitmapToSave = null;
        File file = FileOps.createImageFile("COLLAGE_");
        try {
            // A file that can't be made joins the write errors, so both end in the same toast.
            if (file == null) throw new IOException("Collage/My images can't be made");
            try (OutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 is ignored; try-with-resources closes the
                // stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext().getApplicationContext(), R.string.err_save_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning registers the file with the media store as image/png so that galleries find it;
        // with a null callback nothing waits for the scan to finish.
        MediaScannerConnection.scanFile(getContext().getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        DialogManager.getInstance().showSaveDialog(getContext(), new SavedFile(file.getAbsolutePath(), null));
    }
}
