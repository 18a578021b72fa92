/*
 * A photo-editing view that keeps one working bitmap, editBitmap, and runs at most one tool at a
 * time: paint, rotate, crop, text, stickers or filters, chosen through setMode. The constructor
 * binds the inflated layout and hands each button a listener object that holds this view and calls
 * back into it. A tool ends in one of two ways. handleBack discards its work. Otherwise a worker
 * thread, or applyFilterSelection for filters, renders a new bitmap and passes it to
 * setEditorBitmap, which copies it into editBitmap, shows it and then calls handleBack on the UI
 * thread to close the tool. Filter previews run on a GL pipeline fed by sourceBitmap, or on
 * FilterProcessThread drawing into pictureSurfaceView. SaveImageThread writes editBitmap out as a
 * PNG and reports the result to the hosting MainActivity.
 */
package ru.quavilio.collage.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import zalvaro.BitmapInputFilter;
import zalvaro.FramebufferFilter;

import callbacks.EditorCallback;
import filters.SubFilter;

import io.github.japskiddin.drawingview.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import app.ads.AdDisplayHelper;
import app.dialog.AppFonts;
import app.dialog.DialogManager;
import app.dialog.EditorRefreshClick;
import app.dialog.EditorResetClick;
import app.dialog.FilterRegistry;
import app.dialog.PrefsStore;
import app.dialog.RewardedClickListener;
import app.dialog.RewardedHideClickListener;
import app.dialog.RewardedListClickListener;
import app.dialog.RewardedPathClickListener;
import app.dialog.UnlockedItems;
import app.dynamite.ViewFinder;
import app.editor.listeners.ColorConfirmClickListener;
import app.editor.listeners.ColorPanelCloseListener;
import app.editor.listeners.ColorPickerListener;
import app.editor.listeners.AlphaChangeListener;
import app.editor.listeners.CollageModeListener;
import app.editor.listeners.ConfirmClickListener;
import app.editor.listeners.DrawToggleListener;
import app.editor.listeners.EditorHideListener;
import app.editor.listeners.FilterModeClickListener;
import app.editor.listeners.FitScreenClickListener;
import app.editor.listeners.FlipHorizontalListener;
import app.editor.listeners.FontSizeMenuBuilder;
import app.editor.listeners.FourThreeRatioClickListener;
import app.editor.listeners.HideKeyboardClickListener;
import app.editor.listeners.ImageEditorBitmapCallback;
import app.editor.listeners.ImageEditorBlankBackground;
import app.editor.listeners.ImageEditorBrushClick;
import app.editor.listeners.ImageEditorCategoryCallback;
import app.editor.listeners.ImageEditorColorBackgroundClick;
import app.editor.listeners.ImageEditorColorTextClick;
import app.editor.listeners.ImageEditorFontCallback;
import app.editor.listeners.ImageEditorFrameListener;
import app.editor.listeners.ImageEditorStickerCallback;
import app.editor.listeners.ImageEditorUndoClick;
import app.editor.listeners.ModeSwitchClickListener;
import app.editor.listeners.OneToOneRatioClickListener;
import app.editor.listeners.OneToThreeRatioClick;
import app.editor.listeners.OneToTwoRatioClick;
import app.editor.listeners.OpenTextPanelClickListener;
import app.editor.listeners.PreviewOpenListener;
import app.editor.listeners.ProgressSeekListener;
import app.editor.listeners.RotateClockwiseListener;
import app.editor.listeners.RotateCounterClockwiseListener;
import app.editor.listeners.StickerOverlayDrawer;
import app.editor.listeners.StoreClickListener;
import app.editor.listeners.TextModeListener;
import app.editor.listeners.ThreeToFourRatioClick;
import app.editor.listeners.ThreeToOneRatioClick;
import app.editor.listeners.ThreeToTwoRatioClick;
import app.editor.listeners.TwoToOneRatioClick;
import app.editor.listeners.TwoToThreeRatioClick;

import adapter.StickerAdapter;
import adapter.StickerCategoryAdapter;
import adapter.TextFontAdapter;

import app.common.FileNameUtil;
import pipeline.ImageRenderer;
import glfilters.RenderCallback;
import glfilters.TypedFilter;
import geometry.MatTypes;
import res.DrawableLoader;
import filters.DefaultFilters;
import util.BitmapDecoder;
import util.DensityUtil;
import utils.FileOps;
import databinding.ColorPickerBinding;
import databinding.CropBinding;
import databinding.EditorBinding;
import databinding.EditorFiltersBinding;
import databinding.EditorStickersBinding;
import databinding.MenuBinding;
import databinding.PaintBinding;
import databinding.RotateBinding;
import databinding.TextBinding;

import project.android.imageprocessing.FastImageProcessingView;

import io.github.japskiddin.drawingview.brushes.BrushSettings;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.HiveFilter;
import ru.quavilio.collage.model.Matrix3;
import ru.quavilio.collage.model.subfilters.BrightnessSubFilter;
import ru.quavilio.collage.model.subfilters.ContrastSubFilter;
import ru.quavilio.collage.model.subfilters.SaturationSubfilter;
import ru.quavilio.collage.nativelib.FiltersNative;
import ru.quavilio.collage_photo_editor.R;

/**
 * Threads, dialogs and toasts cast getContext() to Activity, so the view must be inflated with an
 * Activity context; saving also casts callback to MainActivity.EditorListener.
 */
public class ImageEditor extends RelativeLayout {
    public static final int ZERO = 0;
    /**
     * Decoder worker for a picked image. Each pass first clears reloadRequested, then decodes
     * whatever uri it holds at that moment.
     */
    public ImageLoadThread imageLoadThread;
    /**
     * The image that every tool reads and every commit replaces. Both setEditorBitmap and
     * ImageLoadThread store a mutable ARGB_8888 copy here, never the bitmap they were handed.
     */
    public Bitmap editBitmap;
    /**
     * The save worker; startSaving puts a new thread here on every call.
     */
    public SaveImageThread saveThread;
    /**
     * The crop-ratio button that is currently highlighted, or null when no fixed ratio is chosen;
     * toggleCropRatio and hideCropView keep its selected state in step with this field.
     */
    public View selectedView;
    /**
     * Host listener. SaveImageThread casts it to MainActivity.EditorListener, so any other
     * implementation fails there with a ClassCastException.
     */
    public EditorCallback callback;

    /**
     * OpenCV matrices that FilterProcessThread hands to Filter.process. Nothing in this class
     * assigns them; it only reads them.
     */
    public Mat inputMat;
    public Mat outputMat;

    /**
     * CPU filter worker. applyFilterPreview starts a new one only when this one is null or has
     * finished.
     */
    public FilterProcessThread filterThread;
    /**
     * Bitmap source node of the GL preview. It is non-null only while a TypedFilter preview is
     * attached; applyFilterPreview and detachFilter unlink it from both the filter and the
     * renderer before dropping it.
     */
    public BitmapInputFilter bitmapFilter;

    /**
     * Input for the GL preview path. While it is null, applyFilterPreview returns without doing
     * anything for a TypedFilter.
     */
    public Bitmap sourceBitmap = null;

    /**
     * resetState sets this back to true.
     */
    public boolean editable = true;
    /** Whether the text tool's colours apply to the text (true) or to its background (false). */
    public boolean textMode = true;
    /**
     * Set when a tool commits through setEditorBitmap, and cleared after a successful save. While
     * it is true, handleBack in mode 0 opens the save dialog instead of leaving.
     */
    public boolean hasChanges = false;

    // 0 none, 1 paint, 2 rotate, 3 crop, 4 text, 5 stickers, 6 filters
    public int mode = 0;

    /**
     * Paint colour that applyBrushSettings pushes to the brush; resetState restores this same
     * default.
     */
    public int brushColor = DefaultFilters.filters[5];
    /**
     * Brush size in hundredths: applyBrushSettings divides by 100, so the default 10 becomes a
     * brush size of 0.1.
     */
    public int brushWidth = 10;
    /**
     * Index of the colour slot being edited, or -1 for none. Every path in this class that closes
     * the colour picker sets it back to -1.
     */
    public int selectedTextIndex = -1;

    /**
     * Another thread sets this to ask a running ImageLoadThread for one more pass. The thread
     * clears it before decoding, so a request that arrives during a decode is kept and served on
     * the next pass.
     */
    public final AtomicBoolean reloadRequested = new AtomicBoolean(false);
    /**
     * The same handshake for FilterProcessThread. It is set when a preview is asked for while a
     * pass is running, cleared at the start of each pass, and cleared by closeFilterPanel so the
     * loop ends.
     */
    public final AtomicBoolean filterPending = new AtomicBoolean(false);

    /**
     * Live preview for the rotate bar. Progress is written into the rotate view's angle with no
     * scaling, so the bar's maximum is the largest angle that can be reached.
     */
    public final SeekBar.OnSeekBarChangeListener rotateSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            RotateImageView rotateView = ImageEditor.this.binding.rotateView;
            rotateView.angle = progress;
            rotateView.invalidate();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * One shared watcher instance, so that closeTextPanel can remove this exact object from the
     * text field.
     */
    public final TrimmedTextWatcher textWatcher = new TrimmedTextWatcher(this);

    /**
     * Holds every view of the layout. The constructor builds it once, and every other method
     * assumes it is non-null.
     */
    public EditorBinding binding;

    /**
     * Saved paint colours, read from preferences when the view is built.
     */
    public ArrayList<Integer> paintColors;

    /**
     * Saved text colours, read from preferences when the view is built.
     */
    public ArrayList<Integer> textColors;

    /**
     * Half the display's width and height in pixels, passed to BitmapDecoder.decodeScaled as its
     * size arguments. For example, a 1080 by 2400 screen gives 540 and 1200.
     */
    public int centerX;
    public int centerY;

    /**
     * The shared FilterRegistry singleton. Its pending field is the filter being previewed;
     * closeFilterPanel, detachFilter, applyFilterSelection and the preview code all read it.
     */
    public FilterRegistry filterRegistry;
    /**
     * GL pipeline drawn by fastProcessingView. Its inputs list and its rendering flag are only
     * changed while holding its own lock.
     */
    public ImageRenderer renderer;
    /**
     * Registered on a TypedFilter while its preview runs, and removed by detachFilter.
     */
    public RenderCallback filterCallback;

    /**
     * Inflates the layout, then looks up each required view in a fixed order. Before each lookup,
     * missingId (or the matching per-panel variable) is set to the id being looked up, so the
     * exception names the view that returned null. Lookups inside a sub-panel search under that
     * panel's root and throw right there; top-level lookups leave the labelled block and share the
     * throw at the end. After all lookups succeed, listeners are wired, the native sketch texture
     * is set, the surfaces and GL pipeline are configured, and the editor opens in mode 0.
     */
    public ImageEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and added on the next line, which makes
        // its root this view's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.image_editor, this, false);
        this.addView(root);

        int missingId = R.id.btnEditorDone;
        LinearLayout btnEditorDone = (LinearLayout) ViewFinder.findChild(R.id.btnEditorDone, root);
        // Binds the layout; a missing required view ends in an exception naming its id.
        lookup:
        {
            if (btnEditorDone != null) {
                missingId = R.id.cropView;
                CropImageView cropView = (CropImageView) ViewFinder.findChild(R.id.cropView, root);
                if (cropView != null) {
                    missingId = R.id.drawingView;
                    DrawingView drawingView = (DrawingView) ViewFinder.findChild(R.id.drawingView, root);
                    if (drawingView != null) {
                        missingId = R.id.editorBottomToolbar;
                        LinearLayout editorBottomToolbar = (LinearLayout) ViewFinder.findChild(R.id.editorBottomToolbar, root);
                        if (editorBottomToolbar != null) {
                            missingId = R.id.editorColorPicker;
                            View editorColorPicker = ViewFinder.findChild(R.id.editorColorPicker, root);
                            if (editorColorPicker != null) {
                                // The colour picker is bound through its generated binding class,
                                // which does its own lookups.
                                ColorPickerBinding pickerBinding = ColorPickerBinding.bind(editorColorPicker);
                                missingId = R.id.editorCrop;
                                View editorCrop = ViewFinder.findChild(R.id.editorCrop, root);
                                if (editorCrop != null) {
                                    // Crop-panel ids are searched under editorCrop, not under the
                                    // root, so an id only has to be unique inside its own panel.
                                    int missingCropId = R.id.crop11;
                                    LinearLayout crop11 = (LinearLayout) ViewFinder.findChild(R.id.crop11, editorCrop);
                                    if (crop11 != null) {
                                    missingCropId = R.id.crop12;
                                    LinearLayout crop12 = (LinearLayout) ViewFinder.findChild(R.id.crop12, editorCrop);
                                    if (crop12 != null) {
                                    missingCropId = R.id.crop13;
                                    LinearLayout crop13 = (LinearLayout) ViewFinder.findChild(R.id.crop13, editorCrop);
                                    if (crop13 != null) {
                                    missingCropId = R.id.crop21;
                                    LinearLayout crop21 = (LinearLayout) ViewFinder.findChild(R.id.crop21, editorCrop);
                                    if (crop21 != null) {
                                    missingCropId = R.id.crop23;
                                    LinearLayout crop23 = (LinearLayout) ViewFinder.findChild(R.id.crop23, editorCrop);
                                    if (crop23 != null) {
                                    missingCropId = R.id.crop31;
                                    LinearLayout crop31 = (LinearLayout) ViewFinder.findChild(R.id.crop31, editorCrop);
                                    if (crop31 != null) {
                                    missingCropId = R.id.crop32;
                                    LinearLayout crop32 = (LinearLayout) ViewFinder.findChild(R.id.crop32, editorCrop);
                                    if (crop32 != null) {
                                    missingCropId = R.id.crop34;
                                    LinearLayout crop34 = (LinearLayout) ViewFinder.findChild(R.id.crop34, editorCrop);
                                    if (crop34 != null) {
                                    missingCropId = R.id.crop43;
                                    LinearLayout crop43 = (LinearLayout) ViewFinder.findChild(R.id.crop43, editorCrop);
                                    if (crop43 != null) {
                                    missingCropId = R.id.cropVariants;
                                    // cropVariants must exist even though it is not stored in the
                                    // binding; without it the crop message below is thrown.
                                    if ((LinearLayout) ViewFinder.findChild(R.id.cropVariants, editorCrop) != null) {
                                    CropBinding cropBinding = new CropBinding((LinearLayout) editorCrop, crop11, crop12, crop13,
                                            crop21, crop23, crop31, crop32, crop34, crop43);
                                    missingId = R.id.editorFilters;
                                    View editorFilters = ViewFinder.findChild(R.id.editorFilters, root);
                                    if (editorFilters != null) {
                                    int missingFilterId = R.id.filterSettingsParams;
                                    LinearLayout filterSettingsParams = (LinearLayout) ViewFinder.findChild(R.id.filterSettingsParams, editorFilters);
                                    if (filterSettingsParams != null) {
                                    missingFilterId = R.id.rvFilterList;
                                    RecyclerView rvFilterList = (RecyclerView) ViewFinder.findChild(R.id.rvFilterList, editorFilters);
                                    if (rvFilterList != null) {
                                    EditorFiltersBinding filtersBinding = new EditorFiltersBinding((LinearLayout) editorFilters, filterSettingsParams, rvFilterList);
                                    View editorMenu = ViewFinder.findChild(R.id.editorMenu, root);
                                    if (editorMenu != null) {
                                    int missingMenuId = R.id.btnMenuCrop;
                                    LinearLayout btnMenuCrop = (LinearLayout) ViewFinder.findChild(R.id.btnMenuCrop, editorMenu);
                                    if (btnMenuCrop != null) {
                                    missingMenuId = R.id.btnMenuFilters;
                                    LinearLayout btnMenuFilters = (LinearLayout) ViewFinder.findChild(R.id.btnMenuFilters, editorMenu);
                                    if (btnMenuFilters != null) {
                                    missingMenuId = R.id.btnMenuPaint;
                                    LinearLayout btnMenuPaint = (LinearLayout) ViewFinder.findChild(R.id.btnMenuPaint, editorMenu);
                                    if (btnMenuPaint != null) {
                                    missingMenuId = R.id.btnMenuRotate;
                                    LinearLayout btnMenuRotate = (LinearLayout) ViewFinder.findChild(R.id.btnMenuRotate, editorMenu);
                                    if (btnMenuRotate != null) {
                                    missingMenuId = R.id.btnMenuStickers;
                                    LinearLayout btnMenuStickers = (LinearLayout) ViewFinder.findChild(R.id.btnMenuStickers, editorMenu);
                                    if (btnMenuStickers != null) {
                                    missingMenuId = R.id.btnMenuText;
                                    LinearLayout btnMenuText = (LinearLayout) ViewFinder.findChild(R.id.btnMenuText, editorMenu);
                                    if (btnMenuText != null) {
                                    MenuBinding menuBinding = new MenuBinding(btnMenuCrop, btnMenuFilters, btnMenuPaint,
                                            btnMenuRotate, btnMenuStickers, btnMenuText);
                                    View editorPaint = ViewFinder.findChild(R.id.editorPaint, root);
                                    if (editorPaint != null) {
                                    int missingPaintId = R.id.imagePaintColors;
                                    LinearLayout imagePaintColors = (LinearLayout) ViewFinder.findChild(R.id.imagePaintColors, editorPaint);
                                    if (imagePaintColors != null) {
                                    AppCompatImageView ivAddColor = (AppCompatImageView) ViewFinder.findChild(R.id.ivAddColor, editorPaint);
                                    if (ivAddColor != null) {
                                    AppCompatImageView ivPaintEraser = (AppCompatImageView) ViewFinder.findChild(R.id.ivPaintEraser, editorPaint);
                                    if (ivPaintEraser != null) {
                                    AppCompatImageView ivPaintUndo = (AppCompatImageView) ViewFinder.findChild(R.id.ivPaintUndo, editorPaint);
                                    if (ivPaintUndo != null) {
                                    AppCompatImageView ivPaintZoom = (AppCompatImageView) ViewFinder.findChild(R.id.ivPaintZoom, editorPaint);
                                    if (ivPaintZoom != null) {
                                    SeekBar sbPaintStrokeWidth = (SeekBar) ViewFinder.findChild(R.id.sbPaintStrokeWidth, editorPaint);
                                    if (sbPaintStrokeWidth != null) {
                                    PaintBinding paintBinding = new PaintBinding((LinearLayout) editorPaint, imagePaintColors,
                                            ivAddColor, ivPaintEraser, ivPaintUndo, ivPaintZoom, sbPaintStrokeWidth);
                                    View editorRotate = ViewFinder.findChild(R.id.editorRotate, root);
                                    if (editorRotate != null) {
                                    int missingRotateId = R.id.ivRotateFlip;
                                    AppCompatImageView ivRotateFlip = (AppCompatImageView) ViewFinder.findChild(R.id.ivRotateFlip, editorRotate);
                                    if (ivRotateFlip != null) {
                                    missingRotateId = R.id.ivRotateLeft;
                                    AppCompatImageView ivRotateLeft = (AppCompatImageView) ViewFinder.findChild(R.id.ivRotateLeft, editorRotate);
                                    if (ivRotateLeft != null) {
                                    missingRotateId = R.id.ivRotateRight;
                                    AppCompatImageView ivRotateRight = (AppCompatImageView) ViewFinder.findChild(R.id.ivRotateRight, editorRotate);
                                    if (ivRotateRight != null) {
                                    missingRotateId = R.id.rotateBar;
                                    SeekBar rotateBar = (SeekBar) ViewFinder.findChild(R.id.rotateBar, editorRotate);
                                    if (rotateBar != null) {
                                    RotateBinding rotateBinding = new RotateBinding((LinearLayout) editorRotate, ivRotateFlip,
                                            ivRotateLeft, ivRotateRight, rotateBar);
                                    View editorStickers = ViewFinder.findChild(R.id.editorStickers, root);
                                    if (editorStickers != null) {
                                    RecyclerView rvStickersCategory = (RecyclerView) ViewFinder.findChild(R.id.rvStickersCategory, editorStickers);
                                    int missingStickerId;
                                    if (rvStickersCategory != null) {
                                    RecyclerView rvStickersList = (RecyclerView) ViewFinder.findChild(R.id.rvStickersList, editorStickers);
                                    if (rvStickersList != null) {
                                    EditorStickersBinding stickersBinding = new EditorStickersBinding((LinearLayout) editorStickers, rvStickersCategory, rvStickersList);
                                    View editorText = ViewFinder.findChild(R.id.editorText, root);
                                    if (editorText != null) {
                                    LinearLayout btnAddNewText = (LinearLayout) ViewFinder.findChild(R.id.btnAddNewText, editorText);
                                    int missingTextId;
                                    if (btnAddNewText != null) {
                                    EditText etText = (EditText) ViewFinder.findChild(R.id.etText, editorText);
                                    if (etText != null) {
                                    LinearLayout fontSizeList = (LinearLayout) ViewFinder.findChild(R.id.fontSizeList, editorText);
                                    if (fontSizeList != null) {
                                    // ivAddColor is looked up a second time, under editorText. The
                                    // same id exists in both the paint and the text panel, and
                                    // each panel's search returns that panel's own copy.
                                    AppCompatImageView textIvAddColor = (AppCompatImageView) ViewFinder.findChild(R.id.ivAddColor, editorText);
                                    if (textIvAddColor != null) {
                                    // ivAddNewText, ivTextUndo, rbFrameNo, rbFrameYes and
                                    // tvAddNewText are only checked for existence; none of them is
                                    // kept in TextBinding.
                                    if ((AppCompatImageView) ViewFinder.findChild(R.id.ivAddNewText, editorText) != null) {
                                    AppCompatImageView ivColorBackground = (AppCompatImageView) ViewFinder.findChild(R.id.ivColorBackground, editorText);
                                    if (ivColorBackground != null) {
                                    AppCompatImageView ivColorText = (AppCompatImageView) ViewFinder.findChild(R.id.ivColorText, editorText);
                                    if (ivColorText != null) {
                                    AppCompatImageView ivTextDone = (AppCompatImageView) ViewFinder.findChild(R.id.ivTextDone, editorText);
                                    if (ivTextDone != null) {
                                    if ((AppCompatImageView) ViewFinder.findChild(R.id.ivTextUndo, editorText) != null) {
                                    if ((RadioButton) ViewFinder.findChild(R.id.rbFrameNo, editorText) != null) {
                                    if ((RadioButton) ViewFinder.findChild(R.id.rbFrameYes, editorText) != null) {
                                    RadioGroup rgTextFrames = (RadioGroup) ViewFinder.findChild(R.id.rgTextFrames, editorText);
                                    if (rgTextFrames != null) {
                                    RecyclerView rvFonts = (RecyclerView) ViewFinder.findChild(R.id.rv_fonts, editorText);
                                    if (rvFonts != null) {
                                    LinearLayout textColorsLayout = (LinearLayout) ViewFinder.findChild(R.id.textColors, editorText);
                                    if (textColorsLayout != null) {
                                    LinearLayout textMain = (LinearLayout) ViewFinder.findChild(R.id.textMain, editorText);
                                    if (textMain != null) {
                                    ScrollView textSettings = (ScrollView) ViewFinder.findChild(R.id.textSettings, editorText);
                                    if (textSettings != null) {
                                    if ((TextView) ViewFinder.findChild(R.id.tvAddNewText, editorText) != null) {
                                    TextBinding textBinding = new TextBinding((FrameLayout) editorText, btnAddNewText, etText,
                                            fontSizeList, textIvAddColor, ivColorBackground, ivColorText, ivTextDone,
                                            rgTextFrames, rvFonts, textColorsLayout, textMain, textSettings);
                                    // editorToolbar is also required but not bound.
                                    if ((LinearLayout) ViewFinder.findChild(R.id.editorToolbar, root) != null) {
                                    FrameLayout editorTools = (FrameLayout) ViewFinder.findChild(R.id.editorTools, root);
                                    if (editorTools != null) {
                                    FastImageProcessingView fastProcessingView = (FastImageProcessingView) ViewFinder.findChild(R.id.fastProcessingView, root);
                                    if (fastProcessingView != null) {
                                    // The inflated root must be a RelativeLayout, or this cast
                                    // throws.
                                    RelativeLayout rl = (RelativeLayout) root;
                                    ImageView ivEditorDone = (ImageView) ViewFinder.findChild(R.id.ivEditorDone, root);
                                    if (ivEditorDone != null) {
                                    View mainBgLeft = ViewFinder.findChild(R.id.mainBgLeft, root);
                                    if (mainBgLeft != null) {
                                    View mainBgRight = ViewFinder.findChild(R.id.mainBgRight, root);
                                    if (mainBgRight != null) {
                                    ImageViewTouch mainImageView = (ImageViewTouch) ViewFinder.findChild(R.id.mainImageView, root);
                                    if (mainImageView != null) {
                                    PictureSurfaceView pictureSurfaceView = (PictureSurfaceView) ViewFinder.findChild(R.id.pictureSurfaceView, root);
                                    if (pictureSurfaceView != null) {
                                    RotateImageView rotateView = (RotateImageView) ViewFinder.findChild(R.id.rotateView, root);
                                    if (rotateView != null) {
                                    StickerView stickerView = (StickerView) ViewFinder.findChild(R.id.stickerView, root);
                                    if (stickerView != null) {
                                    TextStickerView textStickerView = (TextStickerView) ViewFinder.findChild(R.id.textStickerView, root);
                                    if (textStickerView != null) {
                                    TextView tvEditorDone = (TextView) ViewFinder.findChild(R.id.tvEditorDone, root);
                                    if (tvEditorDone != null) {
                                    FrameLayout workSpace = (FrameLayout) ViewFinder.findChild(R.id.workSpace, root);
                                    if (workSpace != null) {
                                        // Reached only when every lookup has succeeded, so all
                                        // code from here on runs with binding fully set.
                                        binding = new EditorBinding(btnEditorDone, cropView, drawingView, editorBottomToolbar,
                                                pickerBinding, cropBinding, filtersBinding, menuBinding, paintBinding,
                                                rotateBinding, stickersBinding, textBinding, editorTools, fastProcessingView,
                                                rl, ivEditorDone, mainBgLeft, mainBgRight, mainImageView, pictureSurfaceView,
                                                rotateView, stickerView, textStickerView, tvEditorDone, workSpace);
                                        mode = 0;
                                        // Both colour lists come from the PrefsStore singleton,
                                        // which must be created before any ImageEditor is
                                        // inflated; otherwise this line throws a
                                        // NullPointerException.
                                        paintColors = PrefsStore.instance.getIntList("PREF_PAINT_COLORS");
                                        textColors = PrefsStore.instance.getIntList("PREF_TEXT_COLORS");
                                        binding.btnEditorDone.setOnClickListener(new ModeSwitchClickListener(this));

                                        // Display size in pixels, halved with integer division: a
                                        // width of 1081 gives 540.
                                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                                        centerX = metrics.widthPixels / 2;
                                        centerY = metrics.heightPixels / 2;
                                        // Each menu button receives a listener object that keeps a
                                        // reference to this editor and calls back into it. This
                                        // block is the only place in the class where a button is
                                        // paired with its listener class.
                                        binding.editorMenu.btnMenuCrop.setOnClickListener(new PreviewOpenListener(this));

                                        binding.editorMenu.btnMenuPaint.setOnClickListener(new CollageModeListener(this));
                                        binding.editorMenu.btnMenuRotate.setOnClickListener(new TextModeListener(this));
                                        binding.editorMenu.btnMenuStickers.setOnClickListener(new FitScreenClickListener(this));
                                        binding.editorMenu.btnMenuText.setOnClickListener(new StoreClickListener(this));
                                        binding.editorMenu.btnMenuFilters.setOnClickListener(new FilterModeClickListener(this));
                                        // The flip, zoom and eraser toggles start unselected. The
                                        // rotate and paint close paths in handleBack clear them
                                        // again.
                                        binding.editorRotate.ivRotateFlip.setSelected(false);
                                        binding.editorRotate.ivRotateFlip.setOnClickListener(new FlipHorizontalListener(this));
                                        binding.editorRotate.ivRotateRight.setOnClickListener(new RotateClockwiseListener(this));
                                        binding.editorRotate.ivRotateLeft.setOnClickListener(new RotateCounterClockwiseListener(this));
                                        binding.editorPaint.ivPaintZoom.setSelected(false);
                                        binding.editorPaint.ivPaintEraser.setSelected(false);
                                        // Undo and redo are switched on for drawing; the paint
                                        // undo button below relies on this history.
                                        binding.drawingView.setUndoAndRedoEnable(true);
                                        binding.editorPaint.ivPaintUndo.setOnClickListener(new ImageEditorUndoClick(this));
                                        binding.editorPaint.ivPaintEraser.setOnClickListener(new ImageEditorBrushClick(this));
                                        binding.editorPaint.ivPaintZoom.setOnClickListener(new DrawToggleListener(this));
                                        // setBrushSelected also moves this bar to the brush size
                                        // times 100.
                                        binding.editorPaint.sbPaintStrokeWidth.setOnSeekBarChangeListener(new ProgressSeekListener(this));

                                        binding.editorPaint.ivAddColor.setOnClickListener(new EditorHideListener(this));
                                        binding.editorText.ivTextDone.setOnClickListener(new HideKeyboardClickListener(this));
                                        binding.editorText.ivAddColor.setOnClickListener(new OpenTextPanelClickListener(this));
                                        binding.textStickerView.setTextColor(-65536);
                                        // Links the sticker view to the edit field; closeTextPanel
                                        // later clears both of them.
                                        binding.textStickerView.setEditText(binding.editorText.etText);
                                        binding.editorText.btnAddNewText.setOnClickListener(new ConfirmClickListener(this));
                                        binding.editorText.ivColorText.setOnClickListener(new ImageEditorColorTextClick(this));
                                        binding.editorText.ivColorBackground.setOnClickListener(new ImageEditorColorBackgroundClick(this));
                                        binding.editorText.rgTextFrames.setOnCheckedChangeListener(new ImageEditorFrameListener(this));
                                        // The size list is emptied, and its buttons are then built
                                        // by a runnable posted to the list's queue, which runs
                                        // after this constructor returns.
                                        binding.editorText.fontSizeList.removeAllViews();
                                        binding.editorText.fontSizeList.post(new FontSizeMenuBuilder(this));
                                        binding.editorText.rvFonts.setAdapter(new TextFontAdapter(new ImageEditorFontCallback(this)));
                                        // Sketch texture: the drawable is copied into an OpenCV
                                        // RGBA Mat, reduced to one grey channel, and passed to
                                        // native code by its nativeObj address.
                                        Bitmap texture = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_texture);
                                        Mat textureMat = new Mat(texture.getHeight(), texture.getWidth(), MatTypes.TYPE_BITMAP);
                                        Utils.bitmapToMat(texture, textureMat);
                                        Mat sketchMat = new Mat(textureMat.size(), MatTypes.TYPE_TEXTURE);
                                        Imgproc.cvtColor(textureMat, sketchMat, Imgproc.COLOR_RGBA2GRAY);
                                        FiltersNative.setSketchTexture(sketchMat.nativeObj);
                                        Context registryContext = getContext();
                                        // Lazy singleton. The first editor creates it with its own
                                        // context, and later editors reuse it.
                                        if (FilterRegistry.instance == null) {
                                            FilterRegistry.instance = new FilterRegistry(registryContext);
                                        }
                                        filterRegistry = FilterRegistry.instance;
                                        binding.pictureSurfaceView.clearCanvas();
                                        // setZOrderOnTop puts each surface above the window's
                                        // other views, which is how the filter previews appear
                                        // over the main image.
                                        binding.pictureSurfaceView.setZOrderOnTop(true);
                                        binding.pictureSurfaceView.getHolder().setFormat(-3);
                                        // GLSurfaceView config: 8 bits each for red, green, blue
                                        // and alpha, a 16-bit depth buffer and no stencil. The
                                        // renderer is set as the pipeline right after.
                                        binding.fastProcessingView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                                        renderer = new ImageRenderer();
                                        binding.fastProcessingView.setPipeline(renderer);
                                        binding.fastProcessingView.getHolder().setFormat(-3);
                                        binding.fastProcessingView.setZOrderOnTop(true);
                                        // One callback object for the editor's lifetime. It is
                                        // added to a TypedFilter by applyFilterPreview and removed
                                        // by detachFilter, which needs this same instance.
                                        filterCallback = new RenderCallback(new ImageEditorBitmapCallback(this));

                                        binding.editorColorPicker.closeButton.setOnClickListener(new ColorPanelCloseListener(this));
                                        binding.editorColorPicker.confirmButton.setOnClickListener(new ColorConfirmClickListener(this));
                                        binding.editorColorPicker.colorPicker.setOnColorChangeListener(new ColorPickerListener(this));
                                        binding.editorColorPicker.alphaSlider.setOnAlphaChangeListener(new AlphaChangeListener(this));

                                        // Each of the nine ratio buttons gets its own listener
                                        // class.
                                        binding.editorCrop.crop11.setOnClickListener(new OneToOneRatioClickListener(this));
                                        binding.editorCrop.crop12.setOnClickListener(new OneToTwoRatioClick(this));
                                        binding.editorCrop.crop13.setOnClickListener(new OneToThreeRatioClick(this));
                                        binding.editorCrop.crop23.setOnClickListener(new TwoToThreeRatioClick(this));
                                        binding.editorCrop.crop34.setOnClickListener(new ThreeToFourRatioClick(this));
                                        binding.editorCrop.crop21.setOnClickListener(new TwoToOneRatioClick(this));
                                        binding.editorCrop.crop31.setOnClickListener(new ThreeToOneRatioClick(this));
                                        binding.editorCrop.crop32.setOnClickListener(new ThreeToTwoRatioClick(this));
                                        binding.editorCrop.crop43.setOnClickListener(new FourThreeRatioClickListener(this));

                                        // Fixed size lets RecyclerView skip re-measuring itself
                                        // when adapter contents change.
                                        binding.editorStickers.rvStickersCategory.setHasFixedSize(true);
                                        binding.editorStickers.rvStickersList.setHasFixedSize(true);
                                        RecyclerView categoryList = binding.editorStickers.rvStickersCategory;
                                        categoryList.setAdapter(new StickerCategoryAdapter(getContext(), new ImageEditorCategoryCallback(this)));
                                        RecyclerView stickerList = binding.editorStickers.rvStickersList;
                                        stickerList.setAdapter(new StickerAdapter(getContext(), new ImageEditorStickerCallback(this)));
                                        // setMode(0) puts every panel into its closed state.
                                        // Returning here is the only way out of the constructor
                                        // that does not end in an exception.
                                        setMode(0);
                                        return;
                                    }
                                    // From here on, each path records which lookup failed and then
                                    // leaves the labelled block or throws. None of this runs when
                                    // all views exist.
                                    missingId = R.id.workSpace;
                                    break lookup;
                                    }
                                    missingId = R.id.tvEditorDone;
                                    break lookup;
                                    }
                                    missingId = R.id.textStickerView;
                                    break lookup;
                                    }
                                    missingId = R.id.stickerView;
                                    break lookup;
                                    }
                                    missingId = R.id.rotateView;
                                    break lookup;
                                    }
                                    missingId = R.id.pictureSurfaceView;
                                    break lookup;
                                    }
                                    missingId = R.id.mainImageView;
                                    break lookup;
                                    }
                                    missingId = R.id.mainBgRight;
                                    break lookup;
                                    }
                                    missingId = R.id.mainBgLeft;
                                    break lookup;
                                    }
                                    missingId = R.id.ivEditorDone;
                                    break lookup;
                                    }
                                    missingId = R.id.fastProcessingView;
                                    break lookup;
                                    }
                                    missingId = R.id.editorTools;
                                    break lookup;
                                    }
                                    missingId = R.id.editorToolbar;
                                    break lookup;
                                    }
                                    missingTextId = R.id.tvAddNewText;
                                    } else {
                                    missingTextId = R.id.textSettings;
                                    }
                                    } else {
                                    missingTextId = R.id.textMain;
                                    }
                                    } else {
                                    missingTextId = R.id.textColors;
                                    }
                                    } else {
                                    missingTextId = R.id.rv_fonts;
                                    }
                                    } else {
                                    missingTextId = R.id.rgTextFrames;
                                    }
                                    } else {
                                    missingTextId = R.id.rbFrameYes;
                                    }
                                    } else {
                                    missingTextId = R.id.rbFrameNo;
                                    }
                                    } else {
                                    missingTextId = R.id.ivTextUndo;
                                    }
                                    } else {
                                    missingTextId = R.id.ivTextDone;
                                    }
                                    } else {
                                    missingTextId = R.id.ivColorText;
                                    }
                                    } else {
                                    missingTextId = R.id.ivColorBackground;
                                    }
                                    } else {
                                    missingTextId = R.id.ivAddNewText;
                                    }
                                    } else {
                                    missingTextId = R.id.ivAddColor;
                                    }
                                    } else {
                                    missingTextId = R.id.fontSizeList;
                                    }
                                    } else {
                                    missingTextId = R.id.etText;
                                    }
                                    } else {
                                    missingTextId = R.id.btnAddNewText;
                                    }
                                    // A failure inside the text panel resolves the id name through
                                    // editorText's resources and throws here, not at the shared
                                    // throw at the end.
                                    String textMessage = "Missing required view with ID: "
                                            .concat(editorText.getResources().getResourceName(missingTextId));
                                    // The exception message has the form "Missing required view
                                    // with ID: " followed by the full resource name.
                                    throw new NullPointerException(textMessage);
                                    }
                                    missingId = R.id.editorText;
                                    break lookup;
                                    }
                                    // The sticker panel has two checked children; the failing one
                                    // is named here.
                                    missingStickerId = R.id.rvStickersList;
                                    } else {
                                    missingStickerId = R.id.rvStickersCategory;
                                    }
                                    String stickerMessage = "Missing required view with ID: "
                                            .concat(editorStickers.getResources().getResourceName(missingStickerId));
                                    throw new NullPointerException(stickerMessage);
                                    }
                                    missingId = R.id.editorStickers;
                                    break lookup;
                                    }
                                    }
                                    }
                                    }
                                    // Rotate panel failure, resolved against editorRotate.
                                    String rotateMessage = "Missing required view with ID: "
                                            .concat(editorRotate.getResources().getResourceName(missingRotateId));
                                    throw new NullPointerException(rotateMessage);
                                    }
                                    missingId = R.id.editorRotate;
                                    break lookup;
                                    }
                                    missingPaintId = R.id.sbPaintStrokeWidth;
                                    } else {
                                    missingPaintId = R.id.ivPaintZoom;
                                    }
                                    } else {
                                    missingPaintId = R.id.ivPaintUndo;
                                    }
                                    } else {
                                    missingPaintId = R.id.ivPaintEraser;
                                    }
                                    } else {
                                    missingPaintId = R.id.ivAddColor;
                                    }
                                    }
                                    // Paint panel failure, resolved against editorPaint.
                                    String paintMessage = "Missing required view with ID: "
                                            .concat(editorPaint.getResources().getResourceName(missingPaintId));
                                    throw new NullPointerException(paintMessage);
                                    }
                                    missingId = R.id.editorPaint;
                                    break lookup;
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    // Menu failure, resolved against editorMenu.
                                    String menuMessage = "Missing required view with ID: "
                                            .concat(editorMenu.getResources().getResourceName(missingMenuId));
                                    throw new NullPointerException(menuMessage);
                                    }
                                    missingId = R.id.editorMenu;
                                    break lookup;
                                    }
                                    }
                                    // Filter panel failure, resolved against editorFilters.
                                    String filterMessage = "Missing required view with ID: "
                                            .concat(editorFilters.getResources().getResourceName(missingFilterId));
                                    throw new NullPointerException(filterMessage);
                                    }
                                    break lookup;
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    }
                                    // Crop panel failure, resolved against editorCrop.
                                    String cropMessage = "Missing required view with ID: "
                                            .concat(editorCrop.getResources().getResourceName(missingCropId));
                                    throw new NullPointerException(cropMessage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared throw for lookups made directly under the root: break lookup jumps here with
        // missingId still holding the id that came back null.
        String s = "Missing required view with ID: ";
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(s.concat(resourceName));
    }

    /**
     * Selects brush pos in the drawing view and moves the width bar to match. The brush size is a
     * fraction, and the bar shows it times 100, so a size of 0.25 sets the bar to 25.
     */
    private void setBrushSelected(int pos) {
        BrushSettings bs = binding.drawingView.getBrushSettings();
        // The chosen brush takes the current colour, so switching brushes keeps the colour.
        bs.setSelectedBrush(pos);
        // The cast truncates: a size of 0.119 gives progress 11.
        int progress = (int) (bs.getSelectedBrushSize() * 100.0F);
        binding.editorPaint.sbPaintStrokeWidth.setProgress(progress);
    }

    /**
     * Adds one slider row for a TypedFilter parameter to the filter settings list. paramType picks
     * the named value: 1 is BRIGHTNESS, 3 CONTRAST, 4 FUZINESS and 7 SATURATION. Each uses a 0 to
     * 20 bar preset from the filter's current value. Any other type still adds a row, but its bar
     * has no preset and no listener.
     */
    public final void addFilterParamSlider(int paramType, TypedFilter filter, String description, int iconRes) {
        View p = LayoutInflater.from(this.getContext()).inflate(R.layout.filter_settings_param, null, false);
        ImageView paramIcon = (ImageView) p.findViewById(R.id.ivParamIcon);
        SeekBar paramValue = (SeekBar) p.findViewById(R.id.seekParamValue);
        paramIcon.setContentDescription(description);
        paramIcon.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), iconRes, this.getContext().getTheme()));
        if (paramType != 1) {
            if (paramType != 7) {
                if (paramType != 3) {
                    if (paramType == 4) {
                        paramValue.setMax(20);
                        // The cast drops the fraction, so a stored 7.6 shows as 7.
                        // FilterParamListener writes a value back only when a drag ends.
                        paramValue.setProgress((int) filter.getValue("FUZINESS"));
                        paramValue.setOnSeekBarChangeListener(new FilterParamListener(filter, "FUZINESS"));
                    }
                } else {
                    paramValue.setMax(20);
                    paramValue.setProgress((int) filter.getValue("CONTRAST"));
                    paramValue.setOnSeekBarChangeListener(new FilterParamListener(filter, "CONTRAST"));
                }
            } else {
                paramValue.setMax(20);
                paramValue.setProgress((int) filter.getValue("SATURATION"));
                paramValue.setOnSeekBarChangeListener(new FilterParamListener(filter, "SATURATION"));
            }
        } else {
            paramValue.setMax(20);
            paramValue.setProgress((int) filter.getValue("BRIGHTNESS"));
            paramValue.setOnSeekBarChangeListener(new FilterParamListener(filter, "BRIGHTNESS"));
        }

        // Full width and wrapped height, using the LinearLayout params type that
        // filterSettingsParams expects, with a 4 dp gap above and below.
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(4));
        p.setLayoutParams(lp);
        binding.editorFilters.filterSettingsParams.addView(p);
    }

    /**
     * Adds a slider for a HiveFilter adjustment. The ranges and starting points match the mappings
     * in HiveFilterSeekListener, so each bar starts at its neutral value: brightness 100 of 200
     * maps to 0, contrast 0 of 20 maps to 1.0, and saturation 10 of 30 maps to 1.0. A type with no
     * case keeps the bar's defaults, and its listener then only re-runs the preview.
     */
    public final void addHiveParamSlider(int filterType, int iconRes, String description) {
        View paramView = LayoutInflater.from(this.getContext()).inflate(R.layout.filter_settings_param, null, false);
        ImageView ivParamIcon = (ImageView) paramView.findViewById(R.id.ivParamIcon);
        SeekBar seekBar = (SeekBar) paramView.findViewById(R.id.seekParamValue);
        ivParamIcon.setContentDescription(description);
        ivParamIcon.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), iconRes, this.getContext().getTheme()));
        switch (filterType) {
            case 1:
                seekBar.setMax(200);
                seekBar.setProgress(100);
                break;
            case 3:
                seekBar.setMax(20);
                seekBar.setProgress(0);
                break;
            case 7:
                seekBar.setMax(30);
                seekBar.setProgress(10);
        }

        seekBar.setOnSeekBarChangeListener(new HiveFilterSeekListener(filterType));
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(4));
        paramView.setLayoutParams(lp);
        binding.editorFilters.filterSettingsParams.addView(paramView);
    }

    /**
     * Adds a 0 to 100 slider for one Filter config entry. The progress is preset before the
     * listener is attached, and FilterConfigSeekListener ignores changes that the user did not
     * make anyway.
     */
    public final void addFilterConfigSlider(Filter.FilterConfig config, int iconRes) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.filter_settings_param, null, false);
        ImageView icon = (ImageView) root.findViewById(R.id.ivParamIcon);
        SeekBar seekBar = (SeekBar) root.findViewById(R.id.seekParamValue);
        seekBar.setMax(100);
        icon.setContentDescription(config.name);
        seekBar.setProgress(config.value);
        seekBar.setOnSeekBarChangeListener(new FilterConfigSeekListener(config));
        icon.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), iconRes, this.getContext().getTheme()));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(4));
        root.setLayoutParams(params);
        binding.editorFilters.filterSettingsParams.addView(root);
    }

    /**
     * Does nothing unless the sticker tool is open. checkStickerSubscription runs first and may
     * show the unlock dialog, close the tool when no sticker is placed, or start burning stickers
     * in; after that the sticker list is redrawn.
     */
    public final void refreshStickerAdapter() {
        if (mode == 5) {
            checkStickerSubscription();
            if (binding.editorStickers.rvStickersList.getAdapter() != null) {
                binding.editorStickers.rvStickersList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Commits a tool's result and may be called from a worker thread. The argument is copied into
     * editBitmap and then recycled, so the caller must not use it afterwards. On OutOfMemoryError
     * editBitmap keeps its old image, but the argument is still recycled. Showing the image,
     * setting hasChanges and calling handleBack all run on the UI thread. Passing the current
     * editBitmap itself does nothing.
     */
    public final void setEditorBitmap(Bitmap bitmap) {
        if (editBitmap == null || editBitmap != bitmap) {
            try {
                editBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (OutOfMemoryError e) {
                // Each UI hop in this class first checks that the context is an Activity that is
                // not finishing, so work that completes after the activity closes is silently
                // dropped.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            bitmap.recycle();
            if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // FIT_TO_SCREEN resets the zoom, so the new image shows whole.
                        binding.mainImageView.setImageBitmap(editBitmap);
                        binding.mainImageView.setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
                        binding.mainImageView.setVisibility(VISIBLE);
                        hasChanges = true;
                        // hasChanges has just been set, so handleBack closes the open tool through
                        // that tool's own close path; in mode 0 it would open the save dialog
                        // instead.
                        handleBack();
                    }
                });
            }
        }
    }

    /**
     * Turns the done button and all six menu buttons on or off together. SaveImageThread turns
     * them off while writing and back on in each UI callback it posts at the end.
     */
    public final void setToolsEnabled(boolean enabled) {
        binding.btnEditorDone.setEnabled(enabled);
        binding.editorMenu.btnMenuCrop.setEnabled(enabled);
        binding.editorMenu.btnMenuFilters.setEnabled(enabled);
        binding.editorMenu.btnMenuPaint.setEnabled(enabled);
        binding.editorMenu.btnMenuRotate.setEnabled(enabled);
        binding.editorMenu.btnMenuStickers.setEnabled(enabled);
        binding.editorMenu.btnMenuText.setEnabled(enabled);
    }

    /**
     * Back action for the current mode. It returns true only when there is nothing left to close:
     * mode 0 with no unsaved changes (after calling resetState), or a mode outside 0 to 6.
     * Otherwise it returns false after one of three things: closing the open tool, closing one of
     * the tool's sub-panels, or, in mode 0 with changes, showing the save dialog.
     */
    public final boolean handleBack() {
        switch (mode) {
            case 0 -> {
                if (hasChanges) {
                    DialogManager mgr = DialogManager.getInstance();
                    Context context = getContext();
                    // Any dialog already shown through the manager is closed before this one
                    // replaces it.
                    mgr.dismiss();
                    View root = LayoutInflater.from(context).inflate(R.layout.dialog_save_changes, null, false);
                    int missingId = R.id.ivClose;
                    AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChild(R.id.ivClose, root);
                    if (ivClose != null) {
                        missingId = R.id.tv_save_changes_save;
                        TextView saveBtn = (TextView) ViewFinder.findChild(R.id.tv_save_changes_save, root);
                        if (saveBtn != null) {
                            mgr.dialog = new Dialog(context, R.style.Theme_Dialog);
                            mgr.dialog.setContentView((LinearLayout) root);

                            saveBtn.setTypeface(AppFonts.instance.robotoMedium);
                            // Close and save are each handed the manager, which owns the dialog
                            // they act on.
                            ivClose.setOnClickListener(new EditorResetClick(mgr));
                            saveBtn.setOnClickListener(new EditorRefreshClick(mgr));
                            mgr.showDialog(context);
                            return false;
                        }
                    }

                    // Reached only when one of the two dialog views is missing.
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                resetState();
                return true;
            }
            case 1 -> {
                // In paint mode, the first back press only closes the colour picker; the next one
                // leaves the tool.
                if (binding.editorColorPicker.root.getVisibility() == VISIBLE) {
                    selectedTextIndex = -1;
                    binding.editorColorPicker.root.setVisibility(GONE);
                    binding.editorBottomToolbar.setVisibility(VISIBLE);
                } else {
                    // Leaving paint throws the strokes away: the view is hidden and cleared, and
                    // the brush returns to index 0. The blank-background runnable is posted, so it
                    // runs after this method.
                    binding.drawingView.post(new ImageEditorBlankBackground(ImageEditor.this));

                    binding.drawingView.setVisibility(GONE);
                    binding.drawingView.clear();
                    ImageEditor.this.setBrushSelected(0);
                    DrawingView drawingView = binding.drawingView;
                    Bitmap layer = drawingView.exportDrawingWithoutBackground();
                    // Fit factor: taking the smaller ratio keeps the whole layer inside the view.
                    // A 1080 by 1920 view with an 800 by 1200 layer gives min(1.35, 1.6), which is
                    // 1.35.
                    float scale = Math.min(drawingView.getWidth() / (float) layer.getWidth(), drawingView.getHeight() / (float) layer.getHeight());
                    // Centres the scaled drawing inside the view. A view 1080 wide, layer 800 wide
                    // at scale 1.2 gives (1080 − 960) / 2 = 60.
                    float translationX = (drawingView.getWidth() - layer.getWidth() * scale) / 2.0F;
                    float translationY = (drawingView.getHeight() - layer.getHeight() * scale) / 2.0F;
                    // ObjectAnimator finds setScaleFactor, setDrawingTranslationX and
                    // setDrawingTranslationY on DrawingView by name, so renaming those setters
                    // breaks this animation.
                    ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(drawingView, "scaleFactor", drawingView.getScaleFactor(), scale);
                    ObjectAnimator xAnimator = ObjectAnimator.ofFloat(
                            drawingView, "drawingTranslationX", drawingView.getDrawingTranslationX(), translationX
                    );
                    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(
                            drawingView, "drawingTranslationY", drawingView.getDrawingTranslationY(), translationY
                    );
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleAnimator, xAnimator, yAnimator);
                    animatorSet.start();
                    binding.drawingView.exitZoomMode();
                    binding.mainImageView.setVisibility(VISIBLE);
                    // Eraser and zoom toggles are cleared so the next paint session starts
                    // unselected.
                    binding.editorPaint.ivPaintEraser.setSelected(false);
                    binding.editorPaint.ivPaintZoom.setSelected(false);
                    setMode(0);
                }
                return false;
            }
            case 2 -> {
                // The bar's listener is removed before the bar is reset to 0, so the reset does
                // not reach any listener.
                binding.editorRotate.rotateBar.setOnSeekBarChangeListener(null);
                binding.editorRotate.rotateBar.setProgress(0);
                binding.rotateView.setVisibility(GONE);
                RotateImageView rotateView = binding.rotateView;
                // The rotate view's bitmap is dropped and any flip is undone, so the next rotate
                // session starts from a clean view.
                rotateView.bitmap = null;
                rotateView.invalidate();
                rotateView = binding.rotateView;
                if (rotateView.flipped) {
                    rotateView.setFlipped(false);
                    binding.editorRotate.ivRotateFlip.setSelected(false);
                }
                binding.mainImageView.setVisibility(VISIBLE);
                setMode(0);
                return false;
            }
            case 3 -> {
                // Closing crop keeps the image as it is; hideCropView only resets the frame and
                // the selection.
                hideCropView();
                return false;
            }
            case 4 -> {
                closeTextPanel();
                return false;
            }
            case 5 -> {
                // Placed stickers are discarded: the bank is emptied, the view is redrawn, and
                // zooming on the main image is allowed again.
                binding.stickerView.setVisibility(GONE);
                StickerView stickerView = binding.stickerView;
                stickerView.bank.clear();
                stickerView.invalidate();
                binding.mainImageView.setScaleEnabled(true);
                setMode(0);
                return false;
            }
            case 6 -> {
                closeFilterPanel();
                return false;
            }
            default -> {
                return true;
            }
        }
    }

    /**
     * Leaves crop without applying it. It clears any selected ratio button, hides the crop view,
     * re-enables zoom on the main image, and resets the frame to the image bounds using the same
     * -1 that toggleCropRatio passes when no ratio is chosen. CropThread also calls it when a cut
     * fails.
     */
    public final void hideCropView() {
        View selected = selectedView;
        if (selected != null) {
            selected.setSelected(false);
            selectedView = null;
        }
        binding.cropView.setVisibility(GONE);
        binding.mainImageView.setScaleEnabled(true);
        CropImageView cropView = binding.cropView;
        cropView.setRatioCropRect(binding.mainImageView.getBitmapRect(), -1.0F);
        setMode(0);
    }

    /**
     * Leaves the filter tool without committing anything, and returns the surfaces, the registry
     * and the native flip setting to their idle state.
     */
    public final void closeFilterPanel() {
        this.binding.editorFilters.rvFilterList.setAdapter(null);
        this.binding.editorFilters.filterSettingsParams.setVisibility(GONE);
        this.binding.editorFilters.filterSettingsParams.removeAllViews();
        this.binding.mainImageView.setVisibility(VISIBLE);
        this.binding.pictureSurfaceView.setVisibility(GONE);
        // Clearing the flag makes a running FilterProcessThread stop after its current pass
        // instead of looping again.
        this.filterPending.set(false);
        FilterRegistry registry = this.filterRegistry;
        Object pending = registry.pending;
        // The pending Filter's config is reset while pending still points at it; detachFilter
        // below then clears pending.
        if (pending != null && pending instanceof Filter) {
            Filter filter = (Filter) pending;
            filter.resetConfig();
        }
        // The registry's enabled flag is cleared and the native sketch flip turned off, so no flip
        // state outlives the panel.
        if (registry.enabled) {
            registry.enabled = false;
            FiltersNative.setSketchFlip(false);
        }
        this.detachFilter();
        // The preview surface is wiped after the filter is detached, so the next session does not
        // open on a stale frame.
        this.binding.pictureSurfaceView.clearCanvas();
        this.setMode(0);
    }

    /**
     * Commits the previewed filter. With nothing pending it only closes the panel. Otherwise it
     * reads the type string and the subscription flag from whichever of the three filter kinds the
     * pending object is; an object of any other kind counts as free with an empty type.
     */
    public final void applyFilterSelection() {
        binding.editorBottomToolbar.setVisibility(VISIBLE);
        Object pending = filterRegistry.pending;
        if (pending == null) {
            this.closeFilterPanel();
        } else {
            boolean subscription;
            String type;
            if (pending instanceof Filter) {
                Filter filter = (Filter) pending;
                subscription = filter.isSubscription();
                type = filter.getType().toString();
            } else if (pending instanceof HiveFilter) {
                HiveFilter filter = (HiveFilter) pending;
                subscription = filter.isSubscription();
                type = filter.getType().toString();
            } else if (pending instanceof TypedFilter) {
                TypedFilter filter = (TypedFilter) pending;
                subscription = filter.isSubscription();
                type = filter.getType().toString();
            } else {
                type = "";
                subscription = false;
            }

            // The filter counts as unlocked when its exact type string appears in unlockedFilters.
            boolean unlocked = false;
            Iterator iterator = UnlockedItems.instance.unlockedFilters.iterator();

            while (iterator.hasNext()) {
                if (((String) iterator.next()).equals(type)) {
                    unlocked = true;
                    break;
                }
            }

            // The unlock dialog appears only when all four conditions hold: the filter needs a
            // subscription, its type is not unlocked, the subscription preference is false, and
            // UnlockedItems.loaded is false. If any one of them fails, the filter is committed.
            if (!unlocked && subscription
                    && !PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false)
                    && !UnlockedItems.instance.loaded) {
                DialogManager mgr = DialogManager.getInstance();
                Context context = this.getContext();
                mgr.dismiss();
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_filter, null, false);
                int missingId = R.id.btnFilterSubscribe;
                LinearLayout btnSubscribe = (LinearLayout) ViewFinder.findChild(R.id.btnFilterSubscribe, dialogView);
                if (btnSubscribe != null) {
                    missingId = R.id.btnFilterWatchVideo;
                    LinearLayout btnWatchVideo = (LinearLayout) ViewFinder.findChild(R.id.btnFilterWatchVideo, dialogView);
                    if (btnWatchVideo != null) {
                        mgr.dialog = new Dialog(context, R.style.Theme_Dialog);
                        mgr.dialog.setContentView((LinearLayout) dialogView);
                        // The watch-video button carries the type string, so a single filter can
                        // be unlocked. The return leaves the preview open and uncommitted.
                        btnWatchVideo.setOnClickListener(new RewardedPathClickListener(mgr, type));
                        btnSubscribe.setOnClickListener(new RewardedHideClickListener(mgr));
                        mgr.showDialog(context);
                        return;
                    }
                }

                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The committed image is whatever pictureSurfaceView holds. setEditorBitmap copies and
            // recycles that same object, and its handleBack in mode 6 then runs closeFilterPanel.
            Bitmap bitmap = this.binding.pictureSurfaceView.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                this.setEditorBitmap(bitmap);
            }
        }
    }

    /**
     * Starts a new save on each call. A save still running is interrupted and its reference
     * dropped; the new thread's snackbar is built here, on the thread that calls this method.
     */
    public final void startSaving() {
        Thread thread = saveThread;
        if (thread != null && thread.isAlive()) {
            saveThread.interrupt();
            saveThread = null;
        }

        saveThread = new SaveImageThread();
        saveThread.start();
    }

    /**
     * Gate that runs before stickers are burned in. With no active subscription and UnlockedItems
     * not loaded, it collects every placed sticker marked as sub whose file name is not in
     * unlockedStickers. If any are found, the unlock dialog lists them and nothing is applied.
     * Otherwise active becomes true, and the stickers are applied, or the tool is simply closed
     * when none are placed.
     */
    public final void checkStickerSubscription() {
        PrefsStore prefs = PrefsStore.instance;
        boolean active = false;
        check:
        {
            if (!prefs.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false)
                    && !UnlockedItems.instance.loaded) {
                ArrayList<String> lockedStickers = new ArrayList<>();
                LinkedHashMap<Integer, StickerOverlayDrawer> bank = binding.stickerView.getBank();
                // LinkedHashMap keys come back in insertion order, so locked stickers are listed
                // in the order they were placed.
                for (Integer key : bank.keySet()) {
                    StickerOverlayDrawer item = bank.get(key);
                    if (item != null && item.sticker.isSub()) {
                        boolean unlocked = false;
                        Iterator iterator = UnlockedItems.instance.unlockedStickers.iterator();

                        while (iterator.hasNext()) {
                            if (((String) iterator.next()).equals(item.sticker.getFilename())) {
                                unlocked = true;
                                break;
                            }
                        }

                        if (!unlocked) {
                            lockedStickers.add(item.sticker.getFilename());
                        }
                    }
                }

                // Free stickers and unlocked ones never reach the list, so a bank holding only
                // those goes straight on to be applied.
                if (lockedStickers.size() != 0) {
                    DialogManager mgr = DialogManager.getInstance();
                    Context context = this.getContext();
                    mgr.dismiss();
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sticker, null, false);
                    int missingId = R.id.btnStickerSubscribe;
                    LinearLayout btnSubscribe = (LinearLayout) ViewFinder.findChild(R.id.btnStickerSubscribe, dialogView);
                    if (btnSubscribe != null) {
                        missingId = R.id.btnStickerWatchVideo;
                        LinearLayout btnWatchVideo = (LinearLayout) ViewFinder.findChild(R.id.btnStickerWatchVideo, dialogView);
                        if (btnWatchVideo != null) {
                            mgr.dialog = new Dialog(context, R.style.Theme_Dialog);
                            mgr.dialog.setContentView((LinearLayout) dialogView);
                            // The watch-video button receives the whole list of locked file names.
                            btnWatchVideo.setOnClickListener(new RewardedListClickListener(mgr, lockedStickers));
                            btnSubscribe.setOnClickListener(new RewardedClickListener(mgr));
                            mgr.showDialog(context);
                            // Leaving the block here skips the assignment below, so active stays
                            // false and the method returns before applying anything.
                            break check;
                        }
                    }

                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // Reached either with a subscription or loaded unlocks, or with no locked sticker in
            // the bank.
            active = true;
        }

        if (!active) {
            return;
        }

        // With no sticker placed there is nothing to burn in: the tool just closes.
        if (binding.stickerView.getBank().isEmpty()) {
            handleBack();
            return;
        }
        (new ApplyStickersThread()).start();
    }

    /**
     * Back for the text tool, one layer per call. An open colour picker closes first; then an open
     * settings page returns to the main page. Only when neither is showing is the tool itself torn
     * down.
     */
    public final void closeTextPanel() {
        if (binding.editorColorPicker.root.getVisibility() == VISIBLE) {
            binding.editorColorPicker.root.setVisibility(GONE);
            binding.editorBottomToolbar.setVisibility(VISIBLE);
            selectedTextIndex = -1;
        } else if (binding.editorText.textSettings.getVisibility() == VISIBLE) {
            binding.editorText.textMain.setVisibility(VISIBLE);
            binding.editorText.textSettings.setVisibility(GONE);
            binding.editorBottomToolbar.setVisibility(VISIBLE);
        } else {
            // Teardown: the text sticker is hidden and emptied, and its view and bubble choice are
            // reset.
            binding.textStickerView.setVisibility(GONE);
            TextStickerView textStickerView = binding.textStickerView;
            TextView textView = textStickerView.textView;
            if (textView != null) {
                textView.setText(null);
            }

            textStickerView.text = "";
            binding.textStickerView.resetView();
            binding.textStickerView.setBubble(-1);
            // Zooming the main image is allowed again once no text sticker is being placed.
            binding.mainImageView.setScaleEnabled(true);
            Context context = this.getContext();
            View etText = binding.editorText.etText;
            // getSystemService can return null; in that case the keyboard and the field's focus
            // are left as they are.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(etText.getWindowToken(), 0);
                etText.clearFocus();
            }

            binding.editorText.etText.removeTextChangedListener(textWatcher);
            // The activity hid the bottom toolbar when the text tool opened.
            binding.editorBottomToolbar.setVisibility(VISIBLE);
            setMode(0);
        }
    }

    /**
     * Done action of the text tool. Open sub-panels are closed first, which also means that
     * closeTextPanel, if called below, takes its teardown branch. Empty text just closes the tool;
     * any other text is drawn into the image by SaveWithTextThread. showBubble decides whether the
     * bubble dialog follows, in both cases.
     */
    public final void finishTextEditing(boolean showBubble) {
        if (binding.editorColorPicker.root.getVisibility() == VISIBLE
                || binding.editorText.textSettings.getVisibility() == VISIBLE) {
            selectedTextIndex = -1;
            binding.editorColorPicker.root.setVisibility(GONE);
            binding.editorText.textMain.setVisibility(VISIBLE);
            binding.editorText.textSettings.setVisibility(GONE);
            binding.editorBottomToolbar.setVisibility(VISIBLE);
        }

        // TextUtils.isEmpty is true only for a length of zero, so text made only of spaces is
        // still drawn.
        if (TextUtils.isEmpty(binding.editorText.etText.getText().toString())) {
            this.closeTextPanel();
            if (showBubble) {
                DialogManager.getInstance().showTextBubbleDialog(this.getContext());
            }
        } else {
            (new SaveWithTextThread(showBubble)).start();
        }
    }

    /**
     * Removes the pending filter from whichever path was previewing it and clears pending. With
     * nothing pending, only the slider rows are removed.
     */
    public final void detachFilter() {
        binding.editorFilters.filterSettingsParams.removeAllViews();
        Object pending = filterRegistry.pending;
        if (pending != null) {
            // Removes the three tagged sub-filters that HiveFilterSeekListener adds, so the next
            // preview of this filter starts without the slider adjustments.
            if (pending instanceof HiveFilter) {
                HiveFilter hiveFilter = (HiveFilter) pending;
                hiveFilter.removeSubFilterWithTag("custom_saturation");
                hiveFilter.removeSubFilterWithTag("custom_contrast");
                hiveFilter.removeSubFilterWithTag("custom_brightness");
            } else if (pending instanceof TypedFilter) {
                ImageRenderer activeRenderer = renderer;
                // rendering is cleared under the renderer's lock, the same lock applyFilterPreview
                // holds while adding an input, so the two changes cannot overlap.
                synchronized (activeRenderer) {
                    activeRenderer.rendering = false;
                }

                TypedFilter typedFilter = (TypedFilter) pending;
                typedFilter.removeRenderCallback(filterCallback);
                typedFilter.resetDefaults();
                // The bitmap input is unlinked from the filter and from the renderer before it is
                // dropped, which makes the next preview attach a fresh input.
                FramebufferFilter source = bitmapFilter;
                if (source != null) {
                    source.removeTarget(typedFilter);
                    this.renderer.removeInput(bitmapFilter);
                    bitmapFilter = null;
                }

                // The renderer destroys the filter's GL objects on the GL thread, where its context is
                // current.
                this.renderer.removeFilter((TypedFilter) pending);
            } else if (pending instanceof Filter) {
                Filter filter = (Filter) pending;
                filter.resetConfig();
            }

            // pending is cleared for every kind of filter, so later calls see nothing to detach.
            filterRegistry.pending = null;
        }
    }

    /**
     * Returns the editor to a fresh state after a save or when leaving. It writes mode directly
     * instead of calling setMode, so panel visibility and menu selection are left as they are.
     */
    public final void resetState() {
        editable = true;
        hasChanges = false;
        brushColor = DefaultFilters.filters[5];
        brushWidth = 10;
        reloadRequested.set(false);
        mode = 0;
        setToolsEnabled(true);
    }

    /**
     * Switches the visible tool. Only the panel for the new mode is VISIBLE; the others become
     * INVISIBLE and keep their layout space, while the tools container is GONE in mode 0. The
     * matching menu button is marked selected, and the done button shows save in mode 0 and apply
     * in any tool. For example, setMode(3) shows the crop panel and selects btnMenuCrop. The
     * image, drawing and sticker views are not touched; each close path handles them itself.
     */
    public final void setMode(int newMode) {
        mode = newMode;
        View editorTools = binding.editorTools;
        editorTools.setVisibility(newMode == 0 ? GONE : VISIBLE);
        binding.editorRotate.root.setVisibility(mode == 2 ? VISIBLE : INVISIBLE);
        binding.editorPaint.root.setVisibility(mode == 1 ? VISIBLE : INVISIBLE);
        binding.editorCrop.root.setVisibility(mode == 3 ? VISIBLE : INVISIBLE);
        binding.editorText.root.setVisibility(mode == 4 ? VISIBLE : INVISIBLE);
        binding.editorFilters.root.setVisibility(mode == 6 ? VISIBLE : INVISIBLE);
        binding.editorStickers.root.setVisibility(mode == 5 ? VISIBLE : INVISIBLE);
        binding.editorMenu.btnMenuCrop.setSelected(mode == 3);
        binding.editorMenu.btnMenuFilters.setSelected(mode == 6);
        binding.editorMenu.btnMenuPaint.setSelected(mode == 1);
        binding.editorMenu.btnMenuRotate.setSelected(mode == 2);
        binding.editorMenu.btnMenuText.setSelected(mode == 4);
        binding.editorMenu.btnMenuStickers.setSelected(mode == 5);
        int drawableRes;
        if (mode == 0) {
            drawableRes = R.drawable.ic_editor_done_save;
        } else {
            drawableRes = R.drawable.ic_editor_done_apply;
        }

        binding.ivEditorDone.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), drawableRes, this.getContext().getTheme()));
        TextView doneText = binding.tvEditorDone;
        int textRes;
        if (mode == 0) {
            textRes = R.string.image_editor_save;
        } else {
            textRes = R.string.image_editor_apply;
        }

        doneText.setText(textRes);
    }

    /**
     * Pushes brushColor and brushWidth to the selected brush; for example, a width of 25 becomes a
     * size of 0.25.
     */
    public final void applyBrushSettings() {
        BrushSettings brushSettings = binding.drawingView.getBrushSettings();
        brushSettings.setColor(brushColor);
        brushSettings.setSelectedBrushSize(brushWidth / 100.0F);
    }

    /**
     * Re-renders the preview of the pending filter. A TypedFilter goes through the GL pipeline
     * from sourceBitmap. Any other pending value, null included, goes through FilterProcessThread
     * working on editBitmap.
     */
    public final void applyFilterPreview() {
        Object pending = filterRegistry.pending;
        if (pending instanceof TypedFilter) {
            Bitmap source = sourceBitmap;
            if (source == null) {
                return;
            }

            // A preview already attached (refreshFilterList) is taken down first, so that one input
            // and one callback serve the filter.
            if (bitmapFilter != null) {
                bitmapFilter.removeTarget((TypedFilter) pending);
                renderer.removeInput(bitmapFilter);
                ((TypedFilter) pending).removeRenderCallback(filterCallback);
            }
            // A new input node is built from sourceBitmap on every call, which is why an old one
            // is unlinked first.
            BitmapInputFilter input = new BitmapInputFilter(binding.fastProcessingView, source);
            bitmapFilter = input;

            int width = input.imageWidth;
            int height = input.imageHeight;
            // The shorter side becomes 1080 and the other side keeps the aspect ratio, using
            // integer division. 4000 by 3000 gives 4000 × 1080 / 3000 = 1440 by 1080; 3000 by 4000
            // gives 1080 by 1440; a square gives 1080 by 1080.
            if (width == height) {
                input.setRenderSize(1080, 1080);
            } else if (width > height) {
                input.setRenderSize(width * 1080 / height, 1080);
            } else {
                input.setRenderSize(1080, height * 1080 / width);
            }

            TypedFilter typedFilter = (TypedFilter) pending;
            // The callback is registered before the input is linked and added, so the first
            // rendered frame already reaches it.
            typedFilter.addRenderCallback(filterCallback);
            bitmapFilter.addTarget(typedFilter);

            ImageRenderer activeRenderer = renderer;
            BitmapInputFilter currentInput = bitmapFilter;
            synchronized (activeRenderer) {
                activeRenderer.inputs.add(currentInput);
            }
            // Rendering is restarted because detachFilter may have turned it off, and one frame is
            // requested.
            renderer.startRendering();
            binding.fastProcessingView.requestRender();
        } else {
            // CPU path: if a worker is still running, only the flag is set, and that worker runs
            // one more pass when its current pass ends. Any number of requests during one pass
            // collapse into a single extra pass.
            FilterProcessThread thread = filterThread;
            if (thread != null && thread.isAlive()) {
                filterPending.set(true);
            } else {
                filterPending.set(false);
                filterThread = new FilterProcessThread();
                filterThread.start();
            }
        }
    }

    /**
     * Called when the filter list's contents change. While the filter tool is open it redraws the
     * list and re-runs the preview; in any other mode it does nothing.
     */
    public final void refreshFilterList() {
        if (mode == 6) {
            if (binding.editorFilters.rvFilterList.getAdapter() != null) {
                binding.editorFilters.rvFilterList.getAdapter().notifyDataSetChanged();
            }
            applyFilterPreview();
        }
    }

    /**
     * Static entry point to the private setBrushSelected, for listener objects outside this class.
     */
    public static void selectBrush(ImageEditor editor, int pos) {
        editor.setBrushSelected(pos);
    }

    /**
     * The ratio buttons behave as a toggle group. Tapping the selected button clears the selection
     * and frees the frame with -1. Tapping another button moves the selection and fits a frame of
     * its ratio to the image bounds.
     */
    public static void toggleCropRatio(ImageEditor editor, View view, float ratio) {
        if (editor.selectedView != null && editor.selectedView.getId() == view.getId()) {
            editor.selectedView.setSelected(false);
            editor.selectedView = null;
            CropImageView cropView = editor.binding.cropView;
            cropView.setRatioCropRect(editor.binding.mainImageView.getBitmapRect(), -1.0F);
        } else {
            if (editor.selectedView != null) {
                editor.selectedView.setSelected(false);
            }

            editor.selectedView = view;
            view.setSelected(true);
            CropImageView cropView = editor.binding.cropView;
            cropView.setRatioCropRect(editor.binding.mainImageView.getBitmapRect(), ratio);
        }
    }

    /**
     * Burns the placed stickers into the working image off the UI thread, with a saving snackbar
     * shown while it works.
     */
    public final class ApplyStickersThread extends Thread {
        /**
         * Built when the thread object is created, on the creating thread; it is shown and
         * dismissed only through runOnUiThread.
         */
        public final Snackbar snackbar =
                Snackbar.make(ImageEditor.this.binding.rootLayout, ImageEditor.this.getContext().getString(R.string.saving_image), Snackbar.LENGTH_INDEFINITE);

        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ApplyStickersThread.this.snackbar.show();
                    }
                });
            }

            try {
                Matrix imageViewMatrix = editor.binding.mainImageView.getImageViewMatrix();
                // createBitmap followed by copy yields a new mutable ARGB_8888 bitmap, so
                // editBitmap stays untouched until setEditorBitmap replaces it.
                Bitmap bitmap = Bitmap.createBitmap(editor.editBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                float[] values = new float[9];
                imageViewMatrix.getValues(values);
                // The image view's matrix is read as nine values and inverted through Matrix3.
                // Appending that inverse after a sticker's screen-space matrix turns its placement
                // into bitmap pixels. For example, with the image shown at scale 0.5 and offset
                // 100, a sticker at screen x 300 lands at bitmap x (300 − 100) / 0.5 = 400.
                Matrix3 inverse = new Matrix3(values).inverseMatrix();
                Matrix matrix = new Matrix();
                matrix.setValues(inverse.getValues());

                LinkedHashMap<Integer, StickerOverlayDrawer> bank = editor.binding.stickerView.getBank();
                // Stickers are drawn in bank order, so later ones cover earlier ones.
                for (Integer key : bank.keySet()) {
                    StickerOverlayDrawer item = bank.get(key);
                    if (item != null) {
                        // postConcat changes each sticker's stored matrix in place, not a copy.
                        item.matrix.postConcat(matrix);
                        canvas.drawBitmap(item.bitmap, item.matrix, null);
                    }
                }

                // setEditorBitmap then calls handleBack in mode 5, which empties the bank.
                if (bitmap != null && !bitmap.isRecycled()) {
                    editor.setEditorBitmap(bitmap);
                }
            } catch (OutOfMemoryError e) {
                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // The snackbar is dismissed after success and after an OutOfMemoryError alike.
            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ApplyStickersThread.this.snackbar.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Cuts the crop frame out of the working image off the UI thread, with a saving snackbar shown
     * while it works.
     */
    public final class CropThread extends Thread {
        public final Snackbar snackbar =
                Snackbar.make(ImageEditor.this.binding.rootLayout, ImageEditor.this.getContext().getString(R.string.saving_image), Snackbar.LENGTH_INDEFINITE);

        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CropThread.this.snackbar.show();
                    }
                });
            }

            // The crop frame is in view coordinates; mapping it through the inverse of the image
            // matrix gives bitmap pixels.
            RectF cropRect = editor.binding.cropView.getCropRect();
            Matrix imageViewMatrix = editor.binding.mainImageView.getImageViewMatrix();
            float[] values = new float[9];
            imageViewMatrix.getValues(values);
            Matrix3 inverse = new Matrix3(values).inverseMatrix();
            Matrix matrix = new Matrix();
            matrix.setValues(inverse.getValues());
            matrix.mapRect(cropRect);

            Bitmap bitmap;
            try {
                // Coordinates are truncated to int: a mapped rect from 10.7 to 511.6 gives x 10
                // and width 500. Bitmap.createBitmap throws IllegalArgumentException when the area
                // reaches outside the bitmap or has zero size. In that case the crop view is
                // closed on the UI thread and nothing is committed.
                bitmap = Bitmap.createBitmap(editor.editBitmap, (int) cropRect.left, (int) cropRect.top,
                        (int) cropRect.width(), (int) cropRect.height());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ImageEditor.this.hideCropView();
                        }
                    });
                }

                bitmap = null;
            }

            // On success, setEditorBitmap's handleBack in mode 3 runs hideCropView.
            if (bitmap != null && !bitmap.isRecycled()) {
                editor.setEditorBitmap(bitmap);
            }

            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CropThread.this.snackbar.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Commits the paint tool; setEditorBitmap's handleBack in mode 1 then runs the paint close
     * path.
     */
    public final class DrawingSnapshotThread extends Thread {
        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            DrawingView drawingView = editor.binding.drawingView;
            // The background image with the strokes over it, at the drawing's size.
            Bitmap bitmap = drawingView.exportDrawing();
            if (bitmap != null && !bitmap.isRecycled()) {
                editor.setEditorBitmap(bitmap);
            }
        }
    }

    /**
     * Writes a user drag straight into the config value, from 0 to 100, and re-runs the preview on
     * every step. Programmatic setProgress calls are ignored.
     */
    public final class FilterConfigSeekListener implements SeekBar.OnSeekBarChangeListener {
        public final Filter.FilterConfig config;

        public FilterConfigSeekListener(Filter.FilterConfig config) {
            this.config = config;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            if (fromUser) {
                this.config.value = value;
                ImageEditor.this.applyFilterPreview();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Applies a TypedFilter parameter only when a drag ends, using the bar's raw progress. For
     * example, progress 12 sets the named value to 12.0 and asks the GL view for one frame.
     */
    public final class FilterParamListener implements SeekBar.OnSeekBarChangeListener {
        public final TypedFilter filter;
        public final String paramName;

        public FilterParamListener(TypedFilter filter, String paramName) {
            this.filter = filter;
            this.paramName = paramName;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            float value = seekBar.getProgress();
            this.filter.setValue(this.paramName, value);
            ImageEditor.this.binding.fastProcessingView.requestRender();
        }
    }

    /**
     * Renders the CPU filter preview into pictureSurfaceView. Each pass clears filterPending first
     * and then works on a fresh mutable copy of editBitmap. A request that arrives mid-pass sets
     * the flag again, so the do-while runs once more with the latest settings.
     */
    public final class FilterProcessThread extends Thread {
        @Override
        public final void run() {
            ImageEditor editor;
            do {
                editor = ImageEditor.this;
                editor.filterPending.set(false);

                try {
                    Object pending = editor.filterRegistry.pending;
                    Bitmap bitmap = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (pending != null) {
                        if (pending instanceof Filter) {
                            FilterRegistry registry = editor.filterRegistry;
                            // For a Filter, a registry ratio below 1 is raised to 1 before
                            // processing, and the native scale factor is set to match; a ratio of
                            // 0.5 becomes 1.0.
                            if (registry.ratio < 1.0) {
                                registry.ratio = 1.0;
                                FiltersNative.setScaleFactor(1.0);
                            }
                            ((Filter) pending).process(editor.inputMat, editor.outputMat);
                            // The Filter reads inputMat and writes outputMat, and outputMat is
                            // then copied into the bitmap. Utils.matToBitmap needs both to have
                            // the same size.
                            Utils.matToBitmap(editor.outputMat, bitmap);
                        } else if (pending instanceof HiveFilter) {
                            ((HiveFilter) pending).processFilter(bitmap);
                        }
                    }

                    // A TypedFilter is drawn by the GL path, so its pass leaves the surface alone.
                    // With nothing pending, the plain copy of editBitmap is shown.
                    if (!(pending instanceof TypedFilter)) {
                        editor.binding.pictureSurfaceView.setImageBitmap(bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                        ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } while (editor.filterPending.get());
        }
    }

    /**
     * Maps a slider to a tagged sub-filter of the pending HiveFilter. The first change adds the
     * sub-filter under its tag, later changes update it, and detachFilter removes it by tag.
     */
    public final class HiveFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
        public final int filterType;

        public HiveFilterSeekListener(int type) {
            filterType = type;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic changes, such as the presets in addHiveParamSlider, return here without
            // touching the filter.
            if (!fromUser) return;

            final ImageEditor editor = ImageEditor.this;
            Context ctx = editor.getContext();
            if (FilterRegistry.instance == null) {
                FilterRegistry.instance = new FilterRegistry(ctx);
            }
            Object pending = FilterRegistry.instance.pending;

            switch (filterType) {
                case 1: { // BRIGHTNESS: progress 0..200 -> [-100..100]
                    if (pending instanceof HiveFilter) {
                        HiveFilter hiveFilter = (HiveFilter) pending;
                        // Example: progress 150 gives a brightness of 50, and the starting
                        // progress 100 gives 0.
                        SubFilter subFilter = hiveFilter.getSubFilterByTag("custom_brightness");
                        if (subFilter != null) {
                            ((BrightnessSubFilter) subFilter).changeBrightness(progress - 100);
                        } else {
                            hiveFilter.addSubFilter(new BrightnessSubFilter("custom_brightness", progress - 100));
                        }
                    }
                    break;
                }

                case 3: { // CONTRAST: progress 0..20 -> [1.0..3.0]
                    // Example: progress 5 gives (5 + 10) × 0.1 = 1.5.
                    float level = (progress + 10) * 0.1F;
                    if (pending instanceof HiveFilter) {
                        HiveFilter hiveFilter = (HiveFilter) pending;
                        SubFilter subFilter = hiveFilter.getSubFilterByTag("custom_contrast");
                        if (subFilter != null) {
                            ((ContrastSubFilter) subFilter).changeContrast(level);
                        } else {
                            hiveFilter.addSubFilter(new ContrastSubFilter("custom_contrast", level));
                        }
                    }
                    break;
                }

                case 7: { // SATURATION: progress 0..30 -> [0..3.0]
                    if (pending instanceof HiveFilter) {
                        HiveFilter hiveFilter = (HiveFilter) pending;
                        // Example: progress 10, the bar's starting point, gives a level of 1.0.
                        SubFilter subFilter = hiveFilter.getSubFilterByTag("custom_saturation");
                        if (subFilter != null) {
                            ((SaturationSubfilter) subFilter).setLevel(progress * 0.1F);
                        } else {
                            hiveFilter.addSubFilter(new SaturationSubfilter("custom_saturation", progress * 0.1F));
                        }
                    }
                    break;
                }
            }

            // The preview re-runs after every user step for any type; when the pending filter is
            // not a HiveFilter, this is the only effect.
            editor.applyFilterPreview();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * Decodes the chosen image into editBitmap and shows it. Unlike setEditorBitmap, it neither
     * sets hasChanges nor calls handleBack. The do-while serves reload requests that arrive while
     * a decode runs.
     */
    public final class ImageLoadThread extends Thread {
        /**
         * volatile, so each pass reads the latest value. Another thread can set a new uri and then
         * reloadRequested, and the next pass decodes it.
         */
        public volatile Uri uri;

        public ImageLoadThread(Uri uri) {
            this.uri = uri;
        }

        @Override
        public final void run() {
            ImageEditor editor;
            do {
                editor = ImageEditor.this;
                editor.reloadRequested.set(false);
                Bitmap bitmap = BitmapDecoder.decodeScaled(editor.getContext(), this.uri, editor.centerX, editor.centerY);
                // A failed decode ends the thread at once, pending reloads included, and leaves
                // editBitmap as it was.
                if (bitmap == null) {
                    return;
                }

                if (editor.editBitmap == null || editor.editBitmap != bitmap) {
                    try {
                        editor.editBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (OutOfMemoryError e) {
                        if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                            ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                    // The decoded bitmap is recycled once copied; on OutOfMemoryError it is still
                    // recycled, and editBitmap keeps its previous image.
                    bitmap.recycle();
                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                        ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ImageEditor.this.binding.mainImageView.setImageBitmap(ImageEditor.this.editBitmap);
                                ImageEditor.this.binding.mainImageView
                                        .setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
                                ImageEditor.this.binding.mainImageView.setVisibility(VISIBLE);
                            }
                        });
                    }
                }
            } while (editor.reloadRequested.get());
        }
    }

    /**
     * Commits the rotate tool. The flip is applied first, then the rotation, onto a canvas sized
     * by the rotate view's new bounds.
     */
    public final class RotateCropThread extends Thread {
        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            try {
                RectF imageNewRect = editor.binding.rotateView.getImageNewRect();
                Bitmap bitmap = editor.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (editor.binding.rotateView.flipped) {
                    Matrix matrix = new Matrix();
                    // postScale(-1, 1) about the centre mirrors left to right, so x becomes width
                    // − x; on an 800-wide image, x 100 moves to 700.
                    matrix.postScale(-1.0F, 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                // The new canvas takes its size from the rotate view's new rect, truncated to int.
                Bitmap rotated = Bitmap.createBitmap((int) imageNewRect.width(), (int) imageNewRect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rotated);
                // Shifting right by one halves and rounds down, so 801 gives 400.
                int halfWidth = bitmap.getWidth() >> 1;
                int halfHeight = bitmap.getHeight() >> 1;
                float centerRectX = imageNewRect.width() / 2.0F;
                float centerRectY = imageNewRect.height() / 2.0F;
                // The unrotated image is centred on the new canvas: 800 by 600 on a 1000 by 1000
                // canvas gives left 100 and top 200, and a target from (100, 200) to (900, 800).
                float left = centerRectX - halfWidth;
                float top = centerRectY - halfHeight;
                RectF target = new RectF(left, top, bitmap.getWidth() + left, bitmap.getHeight() + top);
                canvas.save();
                // Rotating about the canvas centre turns the centred image in place. Corners that
                // fall outside the canvas are clipped, and uncovered corners stay transparent.
                canvas.rotate(editor.binding.rotateView.getRotateAngle(), imageNewRect.width() / 2.0F, imageNewRect.height() / 2.0F);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), target, null);
                canvas.restore();
                if (rotated != null && !rotated.isRecycled()) {
                    editor.setEditorBitmap(rotated);
                }
            } catch (OutOfMemoryError e) {
                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Writes editBitmap as a PNG and then reports to the activity. The tools are disabled while it
     * runs, and each path that posts back to the UI re-enables them.
     */
    public final class SaveImageThread extends Thread {
        public final Snackbar snackbar =
                Snackbar.make(ImageEditor.this.binding.rootLayout, ImageEditor.this.getContext().getString(R.string.saving_image), Snackbar.LENGTH_INDEFINITE);

        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        SaveImageThread.this.snackbar.show();
                        ImageEditor.this.setToolsEnabled(false);
                    }
                });
            }

            // API 30 and above write through MediaStore; older versions write a file from FileOps
            // and register it with the media scanner.
            if (Build.VERSION.SDK_INT >= 30) {
                Context context = editor.getContext();
                Bitmap bitmap = editor.editBitmap;
                Uri uri = null;
                OutputStream stream = null;
                if (context != null) {
                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The name is IMAGE_ followed by the local time in the pattern yyyyMMdd_HHmmss
                    // and .png.
                    String fileName = FileNameUtil.concat("IMAGE_",
                            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), ".png");
                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/png");
                    // The media store keeps its dates in seconds.
                    values.put("date_added", currentTimeMillis / 1000);
                    values.put("date_modified", currentTimeMillis / 1000);
                    values.put("_size", bitmap.getByteCount());
                    values.put("width", bitmap.getWidth());
                    values.put("height", bitmap.getHeight());
                    String pictures = Environment.DIRECTORY_PICTURES;
                    String separator = File.separator;
                    // The image is stored under Pictures/Collage/ in shared storage.
                    values.put("relative_path", pictures + separator + "Collage" + separator);
                    // is_pending 1 hides the entry from other apps while bytes are written. It is
                    // set back to 0 once the image is written and the stream closed.
                    values.put("is_pending", 1);
                    // insert returns null when the row cannot be created, and the save then counts
                    // as failed.
                    uri = context.getContentResolver().insert(collection, values);
                    if (uri != null) {

                    boolean saved = false;
                    try {
                        stream = context.getContentResolver().openOutputStream(uri);
                        // The quality value is passed, but PNG is lossless and Bitmap.compress
                        // ignores quality for it.
                        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing counts toward success: a failed flush or close marks the save as
                        // failed.
                        if (stream != null) {
                            try {
                                stream.flush();
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                saved = false;
                            }
                        }
                    }

                    if (saved) {
                        values.clear();
                        values.put("is_pending", 0);
                        // Clearing is_pending publishes the finished image to other apps.
                        context.getContentResolver().update(uri, values, null, null);
                    } else {
                        // A row that got no image is removed, and the save ends as one with no URI.
                        context.getContentResolver().delete(uri, null, null);
                        uri = null;
                    }
                    }
                }

                // A null URI means one of four things: there was no context, the insert failed,
                // the write failed, or the close failed. The snackbar goes, the tools come back,
                // and hasChanges is left set.
                if (uri == null) {
                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                        ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SaveImageThread.this.snackbar.dismiss();
                                ImageEditor.this.setToolsEnabled(true);
                            }
                        });
                    }

                    return;
                }

                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    // A final copy of the URI for the inner runnable.
                    final Uri savedUri = uri;
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            SaveImageThread.this.snackbar.dismiss();
                            ImageEditor savedEditor = ImageEditor.this;
                            // A successful save clears hasChanges, so the next back press in mode
                            // 0 leaves without the save dialog.
                            savedEditor.hasChanges = false;
                            EditorCallback editorCallback = savedEditor.callback;
                            if (editorCallback != null) {
                                MainActivity activity = ((MainActivity.EditorListener) editorCallback).mainActivity;
                                int state = activity.pendingState;
                                // pendingState 7 opens screen 7 with the saved image and resets
                                // the editor. Otherwise, if an interstitial is shown, the
                                // delete-dialog step is parked as pendingRequest 1 with the URI;
                                // if not, the dialog opens now. pendingState is reset to -1 in
                                // every case.
                                if (state == 7) {
                                    activity.setScreen(7);
                                    activity.binding.collageViewer.setImage(savedUri);
                                    activity.binding.imageEditor.resetState();
                                } else if (!AdDisplayHelper.showInterstitial()) {
                                    DialogManager.getInstance().showDeleteDialog(activity, savedUri);
                                } else {
                                    activity.pendingRequest = 1;
                                    activity.pendingSavedUri = savedUri;
                                }

                                activity.pendingState = -1;
                            }

                            savedEditor.setToolsEnabled(true);
                        }
                    });
                }
            } else {
                // A null file ends the save at once, with the tools enabled again.
                final File imageFile = FileOps.createImageFile("IMAGE_");
                if (imageFile == null) {
                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                        ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SaveImageThread.this.snackbar.dismiss();
                                ImageEditor.this.setToolsEnabled(true);
                            }
                        });
                    }

                    return;
                }

                Bitmap bitmap = editor.editBitmap;
                String absolutePath = imageFile.getAbsolutePath();
                File outputFile = new File(absolutePath);
                // An existing file at that path is deleted first, so the stream writes a new file.
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                boolean saved = true;
                // try-with-resources closes the stream on every path; an IOException from opening,
                // writing, flushing or closing fails the save. The quality of 90 is ignored for
                // PNG.
                try (FileOutputStream stream = new FileOutputStream(outputFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    saved = false;
                }

                if (!saved) {
                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                        ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SaveImageThread.this.snackbar.dismiss();
                                ImageEditor.this.setToolsEnabled(true);
                            }
                        });
                    }

                    return;
                }

                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            SaveImageThread.this.snackbar.dismiss();
                            ImageEditor savedEditor = ImageEditor.this;
                            savedEditor.hasChanges = false;
                            EditorCallback editorCallback = savedEditor.callback;
                            if (editorCallback != null) {
                                String path = imageFile.getAbsolutePath();
                                MainActivity activity = ((MainActivity.EditorListener) editorCallback).mainActivity;
                                if (activity.pendingState == 7) {
                                    activity.setScreen(7);
                                    activity.binding.collageViewer.setImage(Uri.fromFile(new File(path)));
                                    activity.binding.imageEditor.resetState();
                                } else {
                                    // Registers the file with the media scanner so it shows up in
                                    // the media index. This happens only on the branch that does
                                    // not go to screen 7.
                                    MediaScannerConnection.scanFile(activity.getApplicationContext(),
                                            new String[]{path}, new String[]{"image/png"}, null);

                                    // Same split as the MediaStore path, except that the parked
                                    // value is the file path and the dialog is the share dialog.
                                    if (!AdDisplayHelper.showInterstitial()) {
                                        DialogManager.getInstance().showShareDialog(activity, path);
                                    } else {
                                        activity.pendingRequest = 1;
                                        activity.pendingArchivePath = path;
                                    }
                                }

                                activity.pendingState = -1;
                            }

                            savedEditor.setToolsEnabled(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Draws the text sticker into the working image off the UI thread, and then optionally opens
     * the bubble dialog.
     */
    public final class SaveWithTextThread extends Thread {
        public final Snackbar snackbar =
                Snackbar.make(ImageEditor.this.binding.rootLayout, ImageEditor.this.getContext().getString(R.string.saving_image), Snackbar.LENGTH_INDEFINITE);
        public final boolean showBubble;

        public SaveWithTextThread(boolean showBubble) {
            this.showBubble = showBubble;
        }

        @Override
        public final void run() {
            ImageEditor editor = ImageEditor.this;
            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        SaveWithTextThread.this.snackbar.show();
                    }
                });
            }

            try {
                Matrix imageViewMatrix = editor.binding.mainImageView.getImageViewMatrix();
                // The text is drawn on a new mutable copy, so editBitmap is only replaced through
                // setEditorBitmap.
                Bitmap bitmap = Bitmap.createBitmap(editor.editBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                float[] values = new float[9];
                imageViewMatrix.getValues(values);
                Matrix3 inverse = new Matrix3(values).inverseMatrix();
                Matrix matrix = new Matrix();
                matrix.setValues(inverse.getValues());
                float[] matrixValues = new float[9];
                matrix.getValues(matrixValues);
                // Only the translation (indices 2 and 5) and scale (indices 0 and 4) of the
                // inverse are used, with translation cut to int; rotation or skew terms are
                // dropped. Example: an inverse with scale 2 and translation −200 maps text at view
                // x 300 to bitmap x −200 + 2 × 300 = 400.
                int translateX = (int) matrixValues[2];
                int translateY = (int) matrixValues[5];
                float scaleX = matrixValues[0];
                float scaleY = matrixValues[4];
                canvas.save();
                canvas.translate(translateX, translateY);
                canvas.scale(scaleX, scaleY);
                // The help box is hidden before drawing, so its frame does not end up in the
                // image.
                editor.binding.textStickerView.setShowHelpBox(false);
                editor.binding.textStickerView.drawText(canvas);
                canvas.restore();
                if (bitmap != null && !bitmap.isRecycled()) {
                    editor.setEditorBitmap(bitmap);
                }
            } catch (OutOfMemoryError e) {
                if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                    ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(ImageEditor.this.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                ((Activity) editor.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        SaveWithTextThread.this.snackbar.dismiss();
                        // The bubble dialog opens after the snackbar is dismissed, whether or not
                        // the draw succeeded.
                        if (showBubble) {
                            DialogManager.getInstance().showTextBubbleDialog(ImageEditor.this.getContext());
                        }
                    }
                });
            }
        }
    }

    static {
        // The native libraries load once, when the class is initialised and before any constructor
        // runs. The OpenCV Mat and FiltersNative calls depend on them, and a missing library
        // throws UnsatisfiedLinkError here.
        System.loadLibrary("opencv_java4");
        System.loadLibrary("image_filters");
        System.loadLibrary("NativeImageProcessor");
        System.loadLibrary("photoprocessing");
    }
}
