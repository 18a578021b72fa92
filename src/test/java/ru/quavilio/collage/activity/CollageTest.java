/*
 * Drives the collage editor through its views: setup registers FakeMediaStore as the media store,
 * opens the first simple template from the chooser and keeps the viewer and its control binding.
 * The helpers force a layout of the window at 360 by 640 pixels whenever new views appear, because
 * positions are computed from view sizes. They send raw touch events for taps and drags, and fill
 * a cell by answering the picker request with a generated PNG. Saved collages are checked through
 * the fake store's rows and files.
 */
package ru.quavilio.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import adapter.CollageAdapter;
import adapter.LocalImageAdapter;
import app.ads.AdManager;
import app.collage.CollageView;
import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import common.SharedState;
import databinding.CollageViewerBinding;
import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage_photo_editor.R;
import utils.FileOps;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CollageTest {
    private FakeMediaStore media;
    private MainActivity activity;
    private CollageViewer viewer;
    private CollageViewerBinding controls;

    @Before
    public void openFirstSimpleTemplate() {
        // Registered before the activity is built, so any media store access during startup
        // already reaches the fake.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.binding.mainMenu.btnMainCollage.performClick();
        assertEquals(6, activity.screenMode);
        activity.binding.collageChooser.btnChooserSimple.performClick();
        // The RecyclerView creates its view holders only during a layout pass, and
        // findViewHolderForAdapterPosition needs them.
        layout();
        RecyclerView list = activity.binding.collageChooser.rvChooserList;
        assertEquals(CollageAdapter.listTemplates(true).size(), list.getAdapter().getItemCount());
        // The first simple template: two halves side by side.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(7, activity.screenMode);
        layout();
        viewer = activity.binding.collageViewer;
        controls = viewer.controls;
    }

    /**
     * Static instance fields outlive each test's activity within one run; clearing them keeps
     * values one test left in them out of the next.
     */
    @After
    public void resetSingletons() {
        PrefsStore.instance = null;
        UnlockedItems.instance = null;
        DialogManager.instance = null;
        AdManager.instance = null;
        SharedState.instance = null;
    }

    private static void idle() {
        // Robolectric holds main-looper work until idled; this runs all of it, including results
        // posted back from background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so these exact specs match the 360 by 640 dp screen of the
        // qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
    }

    private static void touch(View view, int action, float x, float y) {
        // x and y are taken relative to the view the event is dispatched to; the trailing 0 is the
        // meta state.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        // Down and up at the same point with no move, so the view reads a tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A 40 x 40 PNG, left half one colour, right half the other. */
    private Uri image(String name, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Columns 0 to 19 take the left colour and 20 to 39 the right, so pixel (19, y) is left
        // and (20, y) is right.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) bitmap.setPixel(x, y, x < 20 ? left : right);
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Side of the square collage and its top in the view. */
    private float side() {
        // The collage square's side is the collage view's width scaled by its widthRatio; x
        // positions in the tests are taken from the view's left edge, y positions from top.
        return viewer.collageView.getWidth() * viewer.collageView.widthRatio;
    }

    private float y(float part) {
        return viewer.collageView.top + side() * part;
    }

    /** Selects the cell under the point, then adds the image through the add dialog and the picker. */
    private void fillCell(float x, float y, Uri uri) {
        tap(viewer.collageView, x, y);
        assertEquals(View.VISIBLE, controls.shapePanel.shapeView.getVisibility());
        controls.shapePanel.btnCellAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started with request code 101, the code whose result fills the
        // selected cell.
        assertEquals(101, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private int pickColour(float xPart) {
        // The colour panel has only just opened, so its picker has no width until a layout pass.
        layout();
        View picker = controls.colorPanel.colorPicker;
        // Taps 2 pixels below the picker's top at the given fraction of its width; for example,
        // 5/6 taps five sixths of the way across.
        tap(picker, picker.getWidth() * xPart, 2);
        int colour = controls.colorPanel.colorPicker.getColor();
        controls.colorPanel.btnColorConfirm.performClick();
        return colour;
    }

    @Test
    public void fillMoveStyleAndSaveACollage() throws Exception {
        CollageView cells = viewer.collageView;
        // The template's two cells are the left and right halves, so a quarter and three quarters
        // of the side hit their centres.
        fillCell(side() * 0.25f, y(0.5f), image("left", Color.RED, Color.GREEN));
        fillCell(side() * 0.75f, y(0.5f), image("right", Color.BLUE, Color.BLUE));
        // The left image covers its cell, red on the left, green on the right; dragging it right by
        // a quarter of the collage brings its red half over the whole cell.
        touch(cells, MotionEvent.ACTION_DOWN, side() * 0.25f, y(0.5f));
        touch(cells, MotionEvent.ACTION_MOVE, side() * 0.5f, y(0.5f));
        touch(cells, MotionEvent.ACTION_UP, side() * 0.5f, y(0.5f));

        controls.btnCollageSize.performClick();
        layout();
        View padding = controls.sbCollagePadding;
        // Taps two thirds of the way along the seek bar's track, the width between its left and
        // right padding, which the test expects to set the padding to 20.
        tap(padding, padding.getPaddingLeft() + (padding.getWidth() - padding.getPaddingLeft() - padding.getPaddingRight()) * 2 / 3f, padding.getHeight() / 2f);
        assertEquals(20, cells.pathPadding);
        controls.tvCollageApply.performClick();

        controls.btnCollageColors.performClick();
        controls.borderModePanel.btnBorderPicker.performClick();
        // The colour picked at five sixths of the picker's width is previewed on the cells and put
        // first in the viewer's swatch list.
        int border = pickColour(5 / 6f);
        assertEquals(border, cells.getBorderColor());
        assertEquals(border, ((Integer) viewer.borderColors.get(0)).intValue());
        controls.tvCollageApply.performClick();
        assertEquals(border, viewer.borderColor);

        // With no control mode open, apply saves the collage; idle lets the save's posted
        // completion run.
        controls.tvCollageApply.performClick();
        idle();
        ContentValues row = media.rows.get(media.rows.size() - 1);
        assertEquals("Pictures/Collage/", row.getAsString("relative_path"));
        assertTrue(row.getAsString("_display_name").matches("COLLAGE_\\d{8}_\\d{6}\\.png"));
        assertEquals(0, row.getAsInteger("is_pending").intValue());
        byte[] bytes = Files.readAllBytes(new File(media.dir, row.getAsString("_id")).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(2048, png.getWidth());
        assertEquals(2048, png.getHeight());
        // x 820 lies in the left cell, which the drag turned red, and x 1540 in the blue right
        // cell. The middle column at 1024 is the gap between the cells, and (20, 20) is inside the
        // outer border, so both show the border colour.
        assertEquals(Color.RED, png.getPixel(820, 1024));
        assertEquals(Color.BLUE, png.getPixel(1540, 1024));
        assertEquals(border, png.getPixel(1024, 1024));
        assertEquals(border, png.getPixel(20, 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvSavePath)).getText().toString().contains("Pictures/Collage/COLLAGE_"));
    }

    @Test
    public void aCollageSaveTheMediaStoreRefusesShowsTheError() {
        // The row's file can't be opened, then the store gives no row at all.
        media.dir = new File(media.dir, "gone");
        // With dir pointing at a folder that was never made, openFile throws for the row inserted
        // in the first round; the second round gets no row at all.
        for (boolean refused : new boolean[]{false, true}) {
            media.refuseInserts = refused;
            ShadowToast.reset();
            controls.tvCollageApply.performClick();
            idle();
            assertEquals(activity.getString(R.string.err_save_file), ShadowToast.getTextOfLatestToast());
            // Rows stay empty in both rounds, so the row inserted in the first round is removed
            // again once its file cannot be written.
            assertTrue(media.rows.isEmpty());
        }
    }

    @Test
    public void collageSavedBeforeApi30IsListedFirstInMyImages() throws Exception {
        Bitmap collage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.GREEN);
        // A file where the Collage folder belongs: nothing is saved and the error shows.
        File blocker = new File(Environment.getExternalStorageDirectory(), "Collage");
        Files.write(blocker.toPath(), new byte[]{1});
        // saveCollage saves bitmapToSave, here a green 4 by 4 bitmap that is checked at the end.
        viewer.bitmapToSave = collage;
        viewer.saveCollage();
        assertEquals(activity.getString(R.string.err_save_file), ShadowToast.getTextOfLatestToast());
        blocker.delete();
        File older = FileOps.createImageFile("IMAGE_");
        Files.write(older.toPath(), new byte[]{1});
        // An IMAGE_ file dated one minute (60000 ms) earlier, so the collage can only be first in
        // the listing by being newer, not by being the only file.
        older.setLastModified(System.currentTimeMillis() - 60000);
        viewer.bitmapToSave = collage;
        viewer.saveCollage();
        String first = (String) new LocalImageAdapter(activity.thumbnailLoader, activity.new ImageClickHandler()).imagePaths.get(0);
        assertTrue(new File(first).getName().startsWith("COLLAGE_"));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(first).getPixel(1, 1));
    }

    @Test
    public void editingACellImageReturnsItToTheCell() throws Exception {
        fillCell(side() * 0.75f, y(0.5f), image("right", Color.BLUE, Color.BLUE));
        Bitmap before = viewer.collageView.bitmaps[1];
        controls.shapePanel.btnCellEdit.performClick();
        assertEquals(2, activity.screenMode);
        activity.binding.imageEditor.binding.btnEditorDone.performClick();
        // The editor saves on its own thread; the test joins it for up to 10 seconds, then idles
        // to run what it posted back to the main looper.
        activity.binding.imageEditor.saveThread.join(10000);
        idle();
        assertEquals(7, activity.screenMode);
        Bitmap after = viewer.collageView.bitmaps[1];
        // A new bitmap object shows that the edited image was put back into cell 1, and the blue
        // centre shows it is the same picture.
        assertNotSame(before, after);
        assertEquals(Color.BLUE, after.getPixel(after.getWidth() / 2, after.getHeight() / 2));
    }

    @Test
    public void everyBorderSwatchCanBeScrolledToAndTapped() {
        controls.btnCollageColors.performClick();
        layout();
        LinearLayout row = controls.borderModePanel.borderColors;
        assertEquals(viewer.borderColors.size(), row.getChildCount());
        View last = row.getChildAt(row.getChildCount() - 1);
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        // Swipes right to left along the row until its last swatch is on the screen.
        for (int i = 0; i < 5; i++) {
            last.getLocationInWindow(at);
            // Stops once the last swatch's right edge lies within the 360-pixel screen; at most
            // five swipes are tried.
            if (at[0] + last.getWidth() <= 360) break;
            row.getLocationInWindow(at);
            float y = at[1] + row.getHeight() / 2f;
            // Events go to the decor view, so the scrolling container around the row hit-tests
            // them as it would a real swipe; the first move from 300 to 200 starts the drag and
            // the second carries it to 20.
            touch(window, MotionEvent.ACTION_DOWN, 300, y);
            touch(window, MotionEvent.ACTION_MOVE, 200, y);
            touch(window, MotionEvent.ACTION_MOVE, 20, y);
            touch(window, MotionEvent.ACTION_UP, 20, y);
        }
        last.getLocationInWindow(at);
        // Tapping through the window rather than calling performClick proves the swatch is really
        // on screen and takes touches there.
        tap(window, at[0] + last.getWidth() / 2f, at[1] + last.getHeight() / 2f);
        idle();
        assertEquals(viewer.borderColors.get(viewer.borderColors.size() - 1), viewer.collageView.getBorderColor());
    }

    @Test
    public void applyAndBackDependOnTheMode() {
        // Mode 0: back only leaves the mode.
        controls.btnCollageSize.performClick();
        activity.onBackPressed();
        // -1 is the viewer's mode with no control panel open, and the screen stays on the collage.
        assertEquals(-1, viewer.mode);
        assertEquals(7, activity.screenMode);
        // Mode 1: back undoes a previewed border colour, apply keeps it.
        int committed = viewer.borderColor;
        controls.btnCollageColors.performClick();
        // The first swatch is white; it is previewed on the cells but not yet committed.
        controls.borderModePanel.borderColors.getChildAt(0).performClick();
        assertEquals(Color.WHITE, viewer.collageView.getBorderColor());
        activity.onBackPressed();
        assertEquals(committed, viewer.collageView.getBorderColor());
        assertEquals(-1, viewer.mode);
        controls.btnCollageColors.performClick();
        controls.borderModePanel.borderColors.getChildAt(0).performClick();
        controls.tvCollageApply.performClick();
        assertEquals(Color.WHITE, viewer.borderColor);
        // Gradient: the picked start colour becomes the background.
        controls.btnCollageColors.performClick();
        controls.borderModePanel.colorTypeGroup.findViewById(R.id.rbBorderGradient).performClick();
        assertEquals(View.VISIBLE, controls.borderModePanel.gradientModeView.getVisibility());
        controls.borderModePanel.vGradientStart.performClick();
        int start = pickColour(1 / 3f);
        controls.tvCollageApply.performClick();
        // Applying a gradient turns the solid background off and stores the picked start colour on
        // the collage view.
        assertTrue(!viewer.collageView.solidBackground);
        assertEquals(start, viewer.collageView.gradientStartColor);
        // Mode -1: back drops the collage and returns to the chooser.
        activity.onBackPressed();
        assertEquals(6, activity.screenMode);
        assertNull(viewer.collageView);
    }
}
