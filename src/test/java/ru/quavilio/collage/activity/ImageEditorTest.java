/*
 * Drives the image editor end to end under Robolectric with native graphics. Each test writes a
 * small two-coloured PNG to the cache directory, hands its file Uri to MainActivity through
 * pendingUri and loadPendingImage, and waits for the editor to show it. It then works one tool
 * through the bound views and checks editBitmap, view state, stored preferences or the rows
 * FakeMediaStore received. Loading, saving and preference writes finish on worker threads, so the
 * tests poll while advancing the main looper and assert only after results are posted back. The
 * fixed 360x640 dp mdpi screen keeps the pixel geometry in the assertions stable.
 */
package ru.quavilio.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import filters.DefaultFilters;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

/** The image editor's tools, run through MainActivity on an image opened from a file Uri. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ImageEditorTest {
    /**
     * Registered under the MediaStore authority in setUp, so the editor's saves land in its rows
     * and directory; tests also change dir and refuseInserts to make a save fail.
     */
    private FakeMediaStore media;
    private MainActivity activity;
    private ImageEditor editor;

    @Before
    public void setUp() {
        // The provider is registered before the activity is built, so anything the activity
        // resolves against MediaStore already reaches the fake.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // setup() runs create, start and resume; visible() attaches the window so views are
        // measured and can be touched and located on screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        editor = activity.binding.imageEditor;
    }

    /** Runs the main looper (and the frames it posts) until the condition holds; worker threads run meanwhile. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms looper time plus 5 ms real sleep: about 10 s of simulated
        // time, and a few real seconds for worker threads to post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // One last idle runs anything posted by the step that made the condition true; if the
        // condition never held, the assertion fails the test here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(condition.getAsBoolean());
    }

    /** A w x h PNG, left half in the first colour and right half in the second. */
    private static byte[] png(int w, int h, int left, int right) {
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with the right colour, then columns 0 to w/2-1 are
        // overwritten; for a width of 120 that makes 0..59 left and 60..119 right, so x=10 is left
        // and x=90 is right.
        image.eraseColor(right);
        for (int y = 0; y < h; y++) for (int x = 0; x < w / 2; x++) image.setPixel(x, y, left);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoded pixels equal the exact colours that the tests compare
        // against.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Uri file(byte[] png) throws Exception {
        // nanoTime in the name gives each call its own file, so two images opened in one test
        // never share a path.
        File file = new File(activity.getCacheDir(), "in" + System.nanoTime() + ".png");
        Files.write(file.toPath(), png);
        return Uri.fromFile(file);
    }

    /** Opens a w x h image, left half red and right half blue, and waits until the editor shows it. */
    private Bitmap open(int w, int h) throws Exception {
        activity.pendingUri = file(png(w, h, Color.RED, Color.BLUE));
        activity.loadPendingImage();
        // Both parts must hold: the bitmap is decoded and the view has a drawable, which shows the
        // result reached the main thread.
        await(() -> editor.editBitmap != null && editor.binding.mainImageView.getDrawable() != null);
        return editor.editBitmap;
    }

    /** Lets the looper lay out and draw what the last step changed. */
    private static void settle() {
        // 100 ms of looper time runs pending layout passes and short animations; it does not wait
        // for worker threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void done() throws InterruptedException {
        editor.binding.btnEditorDone.performClick();
        // Done applies the tool and returns the editor to mode 0; await covers any part of the
        // apply that runs off the main thread.
        await(() -> editor.mode == 0);
    }

    /** Turns the image a quarter right with the rotate tool, so it has a change to save. */
    private void turnRight() throws InterruptedException {
        editor.binding.editorMenu.btnMenuRotate.performClick();
        settle();
        editor.binding.editorRotate.ivRotateRight.performClick();
        done();
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // downTime stays 0 and only eventTime varies between the events of a gesture, which is the
        // timing the double-tap test controls.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1, 0);
        // Two moves, halfway and then to the end 10 ms apart, come before the up at the end point,
        // so the view sees a continuous path rather than a jump.
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 10);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2, 20);
        touch(view, MotionEvent.ACTION_UP, x2, y2, 30);
    }

    private static void clickItem(RecyclerView list, int position) throws InterruptedException {
        // Rows are laid out after the adapter is set, so this waits until the position exists;
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // sits at its start.
        await(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // Runs whatever the click posted, such as a dialog closing or an adapter update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        // DialogManager keeps the dialog it last showed; tests find views in it by id.
        Dialog dialog = DialogManager.getInstance().dialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void openShowsTheImageFitToTheScreen() throws Exception {
        // A 120x80 image has a ratio of 1.5, so it is fitted by width: a view W pixels wide shows
        // a W x W/1.5 rect, while editBitmap keeps the source's 120 px width.
        Bitmap shown = open(120, 80);
        assertEquals(120, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 40));
        assertEquals(2, activity.screenMode);
        RectF rect = editor.binding.mainImageView.getBitmapRect();
        assertEquals(editor.binding.mainImageView.getWidth(), rect.width(), 1);
        assertEquals(rect.width() / 1.5F, rect.height(), 1);
    }

    @Test
    public void aSecondImageChosenWhileOneLoadsIsTheOneShown() throws Exception {
        // The first Uri's stream blocks on this latch, so the first load is still running when the
        // second one is requested.
        CountDownLatch release = new CountDownLatch(1);
        Uri slow = Uri.parse("content://slow/image.png");
        byte[] first = png(40, 40, Color.RED, Color.RED);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(slow, () -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new ByteArrayInputStream(first);
        });
        activity.pendingUri = slow;
        activity.loadPendingImage();
        activity.pendingUri = file(png(40, 40, Color.GREEN, Color.GREEN));
        activity.loadPendingImage();
        // Released only after the second load started, so the first load finishes last with a
        // stale red image that must not replace the green one.
        release.countDown();
        // join blocks until the thread in imageLoadThread ends; the result is then posted to the
        // main looper, which await runs.
        editor.imageLoadThread.join();
        await(() -> editor.binding.mainImageView.getDrawable() != null);
        assertEquals(Color.GREEN, editor.editBitmap.getPixel(20, 20));
    }

    @Test
    public void cropKeepsTheRatioInsideTheImage() throws Exception {
        open(80, 80);
        editor.binding.editorMenu.btnMenuCrop.performClick();
        settle();
        assertEquals(3, editor.mode);
        RectF image = editor.binding.mainImageView.getBitmapRect();
        editor.binding.editorCrop.crop31.performClick();
        RectF crop = editor.binding.cropView.getCropRect();
        assertEquals(3.0F, crop.width() / crop.height(), 0.01F);
        assertTrue(image.contains(crop));
        // A second tap on the selected ratio frees it again.
        editor.binding.editorCrop.crop11.performClick();
        editor.binding.editorCrop.crop11.performClick();
        assertEquals(-1.0F, editor.binding.cropView.getRatio(), 0);
        // 3:1 is chosen again so that done crops with that rect.
        editor.binding.editorCrop.crop31.performClick();
        done();
        // A 3:1 crop of 80x80 is at most 80 wide and 80/3 ≈ 26.7 high, which comes out as 27; the
        // delta of 1 absorbs the rounding.
        assertEquals(80, editor.editBitmap.getWidth(), 1);
        assertEquals(27, editor.editBitmap.getHeight(), 1);
        assertTrue(editor.hasChanges);
        assertEquals(View.GONE, editor.binding.cropView.getVisibility());
    }

    @Test
    public void rotateTurnsFlipsAndResizes() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuRotate.performClick();
        settle();
        editor.binding.editorRotate.ivRotateFlip.performClick();
        assertTrue(editor.binding.editorRotate.ivRotateFlip.isSelected());
        done();
        // Flip mirrors horizontally: the red left half moves right, so x=10 reads blue after done.
        assertEquals(Color.BLUE, editor.editBitmap.getPixel(10, 40));
        // The flip button's selected state is cleared once the tool closes, so reopening the tool
        // starts unflipped.
        assertFalse(editor.binding.editorRotate.ivRotateFlip.isSelected());

        editor.binding.editorMenu.btnMenuRotate.performClick();
        settle();
        editor.binding.editorRotate.ivRotateRight.performClick();
        // rotateBar progress holds the angle in degrees: a right turn from 0 gives 90, and a left
        // turn from 0 wraps to 270.
        assertEquals(90, editor.binding.editorRotate.rotateBar.getProgress());
        done();
        Bitmap turned = editor.editBitmap;
        // A quarter turn swaps 120x80 to 80x120.
        assertEquals(80, turned.getWidth());
        assertEquals(120, turned.getHeight());
        // Clockwise: the (now blue) left half is on top.
        assertEquals(Color.BLUE, turned.getPixel(40, 10));
        assertEquals(Color.RED, turned.getPixel(40, 110));

        // A free angle gives the turned picture's bounding box.
        editor.binding.editorMenu.btnMenuRotate.performClick();
        settle();
        editor.binding.editorRotate.ivRotateLeft.performClick();
        assertEquals(270, editor.binding.editorRotate.rotateBar.getProgress());
        editor.binding.editorRotate.rotateBar.setProgress(45);
        done();
        // The 80x120 image at 45°: width = 80·cos45 + 120·sin45 = 200·0.707 ≈ 141.4, and the
        // height is the same, so both come out as 141.
        assertEquals(141, editor.editBitmap.getWidth(), 1);
        assertEquals(141, editor.editBitmap.getHeight(), 1);
    }

    @Test
    public void paintDrawsUndoesAndAddsColours() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuPaint.performClick();
        // Swatches appear once the paint panel has loaded its colour list; the test waits for them
        // before drawing.
        await(() -> editor.binding.editorPaint.imagePaintColors.getChildCount() > 0);
        View drawing = editor.binding.drawingView;
        // The stroke runs along the drawing view's middle; the checks after done expect it to
        // cross the image's middle rows and to miss row 5.
        float midY = drawing.getHeight() / 2.0F;
        drag(drawing, 10, midY, drawing.getWidth() - 10, midY);
        // Undo drops the stroke just drawn and the second drag draws it again, so done burns in a
        // history that includes an undo.
        editor.binding.editorPaint.ivPaintUndo.performClick();
        drag(drawing, 10, midY, drawing.getWidth() - 10, midY);

        // A colour picked on the screen goes first in the swatches and the stored list and becomes the brush colour.
        editor.binding.editorPaint.ivAddColor.performClick();
        int picked = pickOnScreen();
        assertEquals(picked, editor.binding.drawingView.getBrushSettings().getColor());
        assertEquals(picked, firstSwatch(editor.binding.editorPaint.imagePaintColors));
        // The list is written on PrefsStore's writer thread.
        await(() -> (int) PrefsStore.instance.getIntList("PREF_PAINT_COLORS").get(0) == picked);
        assertEquals(View.GONE, editor.binding.editorColorPicker.root.getVisibility());

        done();
        Bitmap painted = editor.editBitmap;
        assertEquals(120, painted.getWidth());
        // The stroke (in the default red) crosses the blue right half; the rest is unchanged.
        int stroke = 0;
        // Counts the rows in column 90, inside the blue half, whose pixel equals the default brush
        // colour; a horizontal stroke covers only a few rows, so a count of 1..9 means one thin
        // stroke was burned in.
        for (int y = 0; y < 80; y++) if (painted.getPixel(90, y) == DefaultFilters.filters[5]) stroke++;
        assertTrue(stroke > 0 && stroke < 10);
        // Row 5 is far from the stroke's rows, so it keeps the source blue.
        assertEquals(Color.BLUE, painted.getPixel(90, 5));
        assertEquals(View.GONE, drawing.getVisibility());
    }

    /** Taps the open picker's colour strip where it shows on the screen, then OK; returns the colour picked. */
    private int pickOnScreen() {
        settle();
        assertEquals(View.VISIBLE, editor.binding.editorColorPicker.root.getVisibility());
        View strip = editor.binding.editorColorPicker.colorPicker;
        // The colour is read before the tap so the test can prove the tap changed it, which means
        // the strip and not a view under it got the touch.
        int before = editor.binding.editorColorPicker.colorPicker.getColor();
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        // Near the strip's lower edge: where the paint panel's stroke-width bar would lie if the panel covered it.
        float x = at[0] + strip.getWidth() / 3.0F;
        float y = at[1] + strip.getHeight() - 4;
        // Touches go to the decor view in window coordinates, so the window routes them to
        // whichever view lies on top, as a real tap would, instead of straight to the strip.
        View window = activity.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(window, MotionEvent.ACTION_UP, x, y, 10);
        int picked = editor.binding.editorColorPicker.colorPicker.getColor();
        assertNotEquals(before, picked);
        // Confirm hands the colour to the tool that opened the picker and hides the picker; settle
        // runs the hiding.
        editor.binding.editorColorPicker.confirmButton.performClick();
        settle();
        return picked;
    }

    private static int firstSwatch(ViewGroup row) {
        // Reads the top left pixel of the swatch bitmap, so each swatch ImageView must hold a
        // one-colour BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void textColourIsPickedOnTheScreen() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuText.performClick();
        // Starts text without a bubble; ivTextDone then leads to the panel that holds ivAddColor.
        shownDialog().findViewById(R.id.btn_bubble_without).performClick();
        editor.binding.editorText.ivTextDone.performClick();
        editor.binding.editorText.ivAddColor.performClick();
        int picked = pickOnScreen();
        assertEquals(picked, editor.binding.textStickerView.textView.getCurrentTextColor());
        assertEquals(picked, firstSwatch(editor.binding.editorText.textColorLayout));
        // No await here, unlike paint: the stored text colour list must be readable right after
        // the confirm.
        assertEquals(picked, (int) PrefsStore.instance.getIntList("PREF_TEXT_COLORS").get(0));
    }

    @Test
    public void textWithBubbleIsBurnedIn() throws Exception {
        Bitmap before = open(120, 80);
        editor.binding.editorMenu.btnMenuText.performClick();
        Dialog dialog = shownDialog();
        // Picking the first bubble in the dialog's list closes the dialog and opens text mode 4.
        clickItem(dialog.findViewById(R.id.rv_bubbles), 0);
        assertFalse(dialog.isShowing());
        assertEquals(4, editor.mode);
        // Leading and trailing spaces are dropped before the text reaches the sticker view.
        editor.binding.editorText.etText.setText("  Hi ");
        assertEquals("Hi", editor.binding.textStickerView.text);
        settle();
        done();
        assertNotEquals(before, editor.editBitmap);
        int white = 0;
        // Counts pure white pixels over the whole 120x80 result; the source has only red and blue,
        // so more than 20 white pixels must come from the burned-in text or bubble.
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) if (editor.editBitmap.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 20);
        assertEquals(View.GONE, editor.binding.textStickerView.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.editorBottomToolbar.getVisibility());

        // Without text nothing is burned in; "add new text" brings the bubble dialog back.
        Bitmap edited = editor.editBitmap;
        // Cleared by hand so the steps below can show that leaving the text tool with no text does
        // not set it again.
        editor.hasChanges = false;
        editor.binding.editorMenu.btnMenuText.performClick();
        shownDialog().findViewById(R.id.btn_bubble_without).performClick();
        // With no text entered, add new text leaves the tool (mode 0) and brings back the bubble
        // dialog, which rv_bubbles identifies.
        editor.binding.editorText.btnAddNewText.performClick();
        assertEquals(0, editor.mode);
        assertNotNull(shownDialog().findViewById(R.id.rv_bubbles));
        assertSame(edited, editor.editBitmap);
        assertFalse(editor.hasChanges);
    }

    @Test
    public void lockedFontOpensTheProScreen() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuText.performClick();
        shownDialog().findViewById(R.id.btn_bubble_without).performClick();
        editor.binding.editorText.ivTextDone.performClick();
        RecyclerView fonts = editor.binding.editorText.rvFonts;
        // The font at position 1 applies without the pro screen; the one at position 5 is locked
        // and opens it.
        clickItem(fonts, 1);
        assertEquals(View.GONE, activity.binding.proScreen.root.getVisibility());
        clickItem(fonts, 5);
        assertEquals(View.VISIBLE, activity.binding.proScreen.root.getVisibility());
    }

    @Test
    public void stickersAreBurnedInUnlessLocked() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuStickers.performClick();
        settle();
        RecyclerView stickers = editor.binding.editorStickers.rvStickersList;
        // A category shows its stickers only; tapping it again shows all of them.
        RecyclerView categories = editor.binding.editorStickers.rvStickersCategory;
        // Category 2 holds 3 of the 15 stickers; a second tap on it clears the filter.
        clickItem(categories, 2);
        assertEquals(3, stickers.getAdapter().getItemCount());
        assertTrue(categories.getChildAt(2).findViewById(R.id.tvStickerCategory).isSelected());
        clickItem(categories, 2);
        assertEquals(15, stickers.getAdapter().getItemCount());
        clickItem(stickers, 0);
        // Each tapped sticker is added to the sticker view's bank.
        assertEquals(1, editor.binding.stickerView.getBank().size());

        // glitch_3 needs a subscription: done opens the unlock dialog and burns nothing.
        clickItem(stickers, 2);
        // Kept to prove that done changes nothing while a locked sticker is still placed.
        Bitmap before = editor.editBitmap;
        editor.binding.btnEditorDone.performClick();
        assertNotNull(shownDialog().findViewById(R.id.btnStickerSubscribe));
        // Still mode 5: the sticker tool stays open behind the unlock dialog.
        assertEquals(5, editor.mode);
        assertSame(before, editor.editBitmap);

        // Removing the locked sticker (its remove icon is at its top left corner) lets done apply the other.
        View stickerView = editor.binding.stickerView;
        // The bank's values are taken in order, and index 1 is the second sticker added, the
        // locked one; a down touch inside its deleteBounds removes it.
        RectF remove = editor.binding.stickerView.getBank().values().toArray(
                new app.editor.listeners.StickerOverlayDrawer[0])[1].deleteBounds;
        touch(stickerView, MotionEvent.ACTION_DOWN, remove.centerX(), remove.centerY(), 0);
        assertEquals(1, editor.binding.stickerView.getBank().size());
        // The unlock dialog from the earlier done is still open and is closed before done is tried
        // again.
        DialogManager.getInstance().dismiss();
        done();
        // The image centre now holds the colour the test expects from the remaining sticker once
        // it is burned in.
        assertEquals(Color.rgb(0, 229, 255), editor.editBitmap.getPixel(60, 40));
    }

    @Test
    public void doubleTapZoomsAndDragPans() throws Exception {
        open(120, 80);
        View image = editor.binding.mainImageView;
        float width = editor.binding.mainImageView.getBitmapRect().width();
        // Event times start at the current uptime; the second down comes 100 ms after the first
        // up, well within the platform's double-tap timeout.
        long t = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, t);
        touch(image, MotionEvent.ACTION_UP, 100, 100, t + 50);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, t + 150);
        touch(image, MotionEvent.ACTION_UP, 100, 100, t + 200);
        // A double tap zooms to twice the fitted width.
        assertEquals(2 * width, editor.binding.mainImageView.getBitmapRect().width(), 1);
        float left = editor.binding.mainImageView.getBitmapRect().left;
        // A 40 px drag to the right moves the bitmap rect's left edge 40 px, so panning follows
        // the finger one to one.
        drag(image, 100, 100, 140, 100);
        assertEquals(left + 40, editor.binding.mainImageView.getBitmapRect().left, 1);

        // Stickers fit the image and lock zoom; leaving them unlocks it again.
        editor.binding.editorMenu.btnMenuStickers.performClick();
        // Opening stickers resets the zoom to the fitted width.
        assertEquals(width, editor.binding.mainImageView.getBitmapRect().width(), 1);
        activity.onBackPressed();
        assertEquals(0, editor.mode);
        // These times are far past the first gesture, so the new taps don't chain onto it; the
        // zoom fires on the second down, so no up follows.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, t + 1000);
        touch(image, MotionEvent.ACTION_UP, 100, 100, t + 1050);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, t + 1150);
        assertEquals(2 * width, editor.binding.mainImageView.getBitmapRect().width(), 1);
    }

    @Test
    public void backClosesOneLevelThenAsksToSave() throws Exception {
        open(120, 80);
        editor.binding.editorMenu.btnMenuPaint.performClick();
        settle();
        editor.binding.editorPaint.ivAddColor.performClick();
        activity.onBackPressed();
        // Back from the colour picker hides only the picker, and paint (mode 1) stays open.
        assertEquals(1, editor.mode);
        assertEquals(View.GONE, editor.binding.editorColorPicker.root.getVisibility());
        activity.onBackPressed();
        assertEquals(0, editor.mode);
        // Back with no changes closes the tool but stays in the editor (screenMode 2).
        assertEquals(2, activity.screenMode);

        turnRight();
        // With a change pending, back opens the save-changes dialog instead of leaving the editor.
        activity.onBackPressed();
        Dialog dialog = shownDialog();
        assertEquals(2, activity.screenMode);
        // ivClose drops the changes: the app returns to screenMode 0 and the media store gets no
        // row.
        dialog.findViewById(R.id.ivClose).performClick();
        assertEquals(0, activity.screenMode);
        assertEquals(0, media.rows.size());
    }

    @Test
    public void saveChangesDialogSaves() throws Exception {
        open(120, 80);
        turnRight();
        activity.onBackPressed();
        shownDialog().findViewById(R.id.tv_save_changes_save).performClick();
        // The save runs off the main thread, so the test awaits both the new row and the cleared
        // hasChanges.
        await(() -> media.rows.size() == 1 && !editor.hasChanges);
    }

    @Test
    public void aSaveTheMediaStoreRefusesKeepsTheChanges() throws Exception {
        open(120, 80);
        turnRight();
        // The row's file can't be opened, then the store gives no row at all.
        media.dir = new File(media.dir, "gone");
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2; i++) {
            // The second pass refuses the insert itself, so the save gets no Uri at all.
            media.refuseInserts = i == 1;
            editor.binding.btnEditorDone.performClick();
            // Joining saveThread ensures the failure has happened; the done button coming back
            // enabled shows the editor left its saving state.
            editor.saveThread.join();
            await(() -> editor.binding.btnEditorDone.isEnabled());
            assertTrue(media.rows.isEmpty());
            assertTrue(editor.hasChanges);
            // Neither failure showed a dialog: the latest dialog is still the one from before the
            // loop.
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void saveWritesAPngThroughTheMediaStore() throws Exception {
        open(120, 80);
        turnRight();
        // With changes pending, the done button is labelled as save.
        assertEquals(activity.getString(R.string.image_editor_save), editor.binding.tvEditorDone.getText().toString());
        editor.binding.btnEditorDone.performClick();
        // The row counts as written only once is_pending is back to 0, so the file is complete
        // when the test reads it.
        await(() -> media.rows.size() == 1 && media.rows.get(0).getAsInteger("is_pending") == 0);
        ContentValues row = media.rows.get(0);
        assertTrue(row.getAsString("_display_name").matches("IMAGE_\\d{8}_\\d{6}\\.png"));
        assertEquals("Pictures/Collage/", row.getAsString("relative_path"));
        // media.file resolves the saved file from a content Uri built with the row's _id.
        byte[] png = Files.readAllBytes(media.file(Uri.parse("content://media/x/" + row.getAsString("_id"))).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // After the clockwise quarter turn the red left half is on top, so (40,10) reads red.
        assertEquals(Color.RED, saved.getPixel(40, 10));
        // Then the tools come back and the delete / share dialog opens: delete asks the media store,
        // share offers the saved Uri, and the third button leaves for the main menu.
        await(() -> !editor.hasChanges && editor.binding.btnEditorDone.isEnabled());
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.btnSavedDelete).performClick();
        // Delete goes through an intent sender request, which the app sends with request code 107.
        assertEquals(107, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        dialog.findViewById(R.id.btnSavedShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and its stream Uri ends in the saved row's id.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(row.getAsString("_id"), shared.getLastPathSegment());
        dialog.findViewById(R.id.btnSavedHome).performClick();
        assertEquals(0, activity.screenMode);
    }
}
