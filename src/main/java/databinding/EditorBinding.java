/*
 * Gathers the editor screen's views and the bindings of its panels, handed in already built, into
 * one object. After storing them, the constructor points many alias fields at the same objects, so
 * every alias and its main field are one instance. Its last step writes the bottom toolbar into
 * the menu binding's root field, which changes the MenuBinding object passed in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.github.japskiddin.drawingview.DrawingView;
import project.android.imageprocessing.FastImageProcessingView;
import ru.quavilio.collage.customviews.CropImageView;
import ru.quavilio.collage.customviews.ImageViewTouch;
import ru.quavilio.collage.customviews.PictureSurfaceView;
import ru.quavilio.collage.customviews.RotateImageView;
import ru.quavilio.collage.customviews.StickerView;
import ru.quavilio.collage.customviews.TextStickerView;

/** View binding of layout image_editor, built by ImageEditor's constructor. */
public final class EditorBinding {
    public final LinearLayout btnEditorDone;
    public final CropImageView cropView;
    public final DrawingView drawingView;
    /**
     * Also reached as bottomBar and toolbar, and, after construction, as editorMenu.root.
     */
    public final LinearLayout editorBottomToolbar;
    public final ColorPickerBinding editorColorPicker;
    public final CropBinding editorCrop;
    public final EditorFiltersBinding editorFilters;
    public final MenuBinding editorMenu;
    public final PaintBinding editorPaint;
    public final RotateBinding editorRotate;
    public final EditorStickersBinding editorStickers;
    public final TextBinding editorText;
    public final FrameLayout editorTools;
    public final FastImageProcessingView fastProcessingView;
    public final RelativeLayout rootLayout;
    public final ImageView ivEditorDone;
    public final View mainBgLeft;
    public final View mainBgRight;
    public final ImageViewTouch mainImageView;
    public final PictureSurfaceView pictureSurfaceView;
    public final RotateImageView rotateView;
    public final StickerView stickerView;
    public final TextStickerView textStickerView;
    public final TextView tvEditorDone;
    public final FrameLayout workSpace;

    // Other names the activity, the listeners and the adapters use for the same views and panels.
    public final ImageViewTouch imageView;
    public final ImageViewTouch imageTransform;
    public final ImageViewTouch photoView;
    public final PictureSurfaceView filterPreview;
    public final PictureSurfaceView previewImage;
    public final PictureSurfaceView overlay;
    public final CropImageView previewView;
    public final StickerView fitScreenHint;
    public final RotateImageView rotateImageView;
    public final TextStickerView bubbleView;
    public final TextStickerView previewText;
    public final TextStickerView overlayText;
    public final TextStickerView textPreview;
    public final TextStickerView frameView;
    public final TextStickerView textView;
    public final DrawingView backgroundView;
    public final LinearLayout bottomBar;
    public final LinearLayout toolbar;
    public final FrameLayout textToolsContainer;
    public final RelativeLayout editorView;
    public final ColorPickerBinding colorPanel;
    public final ColorPickerBinding bottomPanel;
    public final PaintBinding paintPanel;
    public final PaintBinding drawPanel;
    public final RotateBinding rotatePanel;
    public final TextBinding textPanel;
    public final TextBinding textTools;
    public final TextBinding modeLayout;
    public final MenuBinding mainTools;

    /**
     * Parameters follow the main fields' order; several share a type (mainBgLeft and mainBgRight,
     * editorTools and workSpace), so a swap compiles and silently binds the wrong view.
     */
    public EditorBinding(LinearLayout btnEditorDone, CropImageView cropView, DrawingView drawingView,
            LinearLayout editorBottomToolbar, ColorPickerBinding editorColorPicker, CropBinding editorCrop,
            EditorFiltersBinding editorFilters, MenuBinding editorMenu, PaintBinding editorPaint,
            RotateBinding editorRotate, EditorStickersBinding editorStickers, TextBinding editorText,
            FrameLayout editorTools, FastImageProcessingView fastProcessingView, RelativeLayout rootLayout,
            ImageView ivEditorDone, View mainBgLeft, View mainBgRight, ImageViewTouch mainImageView,
            PictureSurfaceView pictureSurfaceView, RotateImageView rotateView, StickerView stickerView,
            TextStickerView textStickerView, TextView tvEditorDone, FrameLayout workSpace) {
        this.btnEditorDone = btnEditorDone;
        this.cropView = cropView;
        this.drawingView = drawingView;
        this.editorBottomToolbar = editorBottomToolbar;
        this.editorColorPicker = editorColorPicker;
        this.editorCrop = editorCrop;
        this.editorFilters = editorFilters;
        this.editorMenu = editorMenu;
        this.editorPaint = editorPaint;
        this.editorRotate = editorRotate;
        this.editorStickers = editorStickers;
        this.editorText = editorText;
        this.editorTools = editorTools;
        this.fastProcessingView = fastProcessingView;
        this.rootLayout = rootLayout;
        this.ivEditorDone = ivEditorDone;
        this.mainBgLeft = mainBgLeft;
        this.mainBgRight = mainBgRight;
        this.mainImageView = mainImageView;
        this.pictureSurfaceView = pictureSurfaceView;
        this.rotateView = rotateView;
        this.stickerView = stickerView;
        this.textStickerView = textStickerView;
        this.tvEditorDone = tvEditorDone;
        this.workSpace = workSpace;

        // Chained assignment runs right to left, so all three aliases get mainImageView; final
        // fields can only be set in the constructor, which is why the aliases are filled here.
        imageView = imageTransform = photoView = mainImageView;
        filterPreview = previewImage = overlay = pictureSurfaceView;
        // Single-name aliases: each gives one more name for one view, with no copying.
        previewView = cropView;
        fitScreenHint = stickerView;
        rotateImageView = rotateView;
        // Six aliases share the single text sticker view, so code using bubbleView and code using
        // textView act on the same view.
        bubbleView = previewText = overlayText = textPreview = frameView = textView = textStickerView;
        backgroundView = drawingView;
        bottomBar = toolbar = editorBottomToolbar;
        textToolsContainer = editorTools;
        editorView = rootLayout;
        // Both names are the same ColorPickerBinding, whose own aliases (content, colorSlider)
        // lead to the same child views again.
        colorPanel = bottomPanel = editorColorPicker;
        paintPanel = drawPanel = editorPaint;
        rotatePanel = editorRotate;
        // These aliases, like mainTools, are bindings rather than views, and share all state with
        // editorText and editorMenu.
        textPanel = textTools = modeLayout = editorText;
        mainTools = editorMenu;
        // Must stay after editorBottomToolbar is stored; afterwards editorMenu.root, bottomBar,
        // toolbar and editorBottomToolbar are all the same LinearLayout, replacing whatever root
        // the menu binding held.
        editorMenu.root = editorBottomToolbar;
    }
}
