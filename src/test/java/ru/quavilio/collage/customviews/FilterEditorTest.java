/*
 * Drives the editor's filter tool end to end under Robolectric: a 40×30 PNG is handed to
 * MainActivity as a picked image, and the filter menu is then opened on the loaded image. The
 * helpers lay out the filter list to click rows, move sliders through their change listeners, and
 * read both the preview surface and editBitmap. After each click or slide the helpers wait on the
 * editor's loader or filter thread and then drain the main looper, because the work runs on those
 * threads and posts its results back. Each test checks that the preview changes, that done copies
 * the preview into editBitmap and that back keeps the image. The pro test also checks that a
 * locked row only opens the unlock dialog.
 */
package ru.quavilio.collage.customviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import adapter.FilterListAdapter;
import app.dialog.DialogManager;
import app.dialog.FilterRegistry;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.filter.BaseFilter;
import glfilters.TypedFilter;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

/** The filter tool of the editor: the three kinds of rows, their sliders, done, back and the pro gate. */
@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {
    // Row positions in FilterListAdapter.
    private static final int CARTOON = 1;
    /**
     * GRAY_CARTOON is the row the pro test expects to carry a visible pro badge and to open the
     * unlock dialog on done until it is unlocked.
     */
    private static final int GRAY_CARTOON = 2;
    /**
     * COLOR_CARTOON is a painterly row that the first test expects to show two sliders.
     */
    private static final int COLOR_CARTOON = 7;
    private static final int PIXEL_ART = 9;
    /**
     * MARS is a sub-filter row that the tests expect to show three sliders; row 0 is the original
     * image.
     */
    private static final int MARS = 15;

    /**
     * The first openFilters call creates these two, and later calls in the same test reuse them,
     * so an edit applied earlier is still on the image.
     */
    private MainActivity activity;
    private ImageEditor editor;

    /**
     * The singletons are static, so they are cleared after each test and none of them, nor the
     * halfFloatSupported=false set by the GL test, carries into the next one.
     */
    @After
    public void resetSingletons() {
        PrefsStore.instance = null;
        UnlockedItems.instance = null;
        DialogManager.instance = null;
        BaseFilter.halfFloatSupported = null;
    }

    /** Picks a picture as the gallery does, waits for the editor to load it and opens the filters. */
    private void openFilters() throws Exception {
        // Only the first call builds the activity and loads the picture; a later call only reopens
        // the filter menu on the edited image.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The left half is a red/green gradient and the right half is orange with fading green
            // (at y=29 green is 200-145=55), so every filter has colour and an edge to change.
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 30; y++) {
                for (int x = 0; x < 40; x++) {
                    picture.setPixel(x, y, x < 20 ? Color.rgb(x * 12, y * 8, 120) : Color.rgb(240, 200 - y * 5, 30));
                }
            }
            File file = new File(activity.getCacheDir(), "picture.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the loaded image keeps these exact pixels.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The gallery result is delivered by hand with request code 101, RESULT_OK and the
            // file's Uri, because Robolectric starts no gallery.
            activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            editor = activity.binding.imageEditor;
            // The loader thread is joined before the looper is drained, so anything it posted to
            // the main thread is there to run.
            editor.imageLoadThread.join();
            idle();
            assertNotNull(editor.editBitmap);
        }
        // The test expects the filter menu to put the editor in mode 6 and to list 33 rows.
        editor.binding.editorMenu.btnMenuFilters.performClick();
        awaitPreview();
        assertEquals(6, editor.mode);
        assertEquals(33, list().getAdapter().getItemCount());
    }

    private RecyclerView list() {
        return editor.binding.editorFilters.rvFilterList;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitPreview() throws InterruptedException {
        // The thread is read once; it is null when no preview thread was started, and then only
        // the looper is drained.
        Thread thread = editor.filterThread;
        if (thread != null) {
            thread.join();
        }
        idle();
    }

    private View row(int position) {
        RecyclerView list = list();
        // The list is measured and laid out by hand in a 5000×200 box so that rows up to MARS are
        // bound; for a row that was not laid out findViewHolderForAdapterPosition gives null and
        // the itemView call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(int position) throws InterruptedException {
        row(position).performClick();
        awaitPreview();
    }

    private SeekBar slider(int index) {
        // Each child of filterSettingsParams is one parameter row, and index picks that row's
        // seekParamValue bar.
        return editor.binding.editorFilters.filterSettingsParams.getChildAt(index).findViewById(R.id.seekParamValue);
    }

    private void slide(int index, int progress) throws InterruptedException {
        SeekBar seekBar = slider(index);
        seekBar.setProgress(progress);
        // setProgress reports fromUser=false, so the listener is also called by hand with
        // fromUser=true, as a drag would report it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
        awaitPreview();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are packed ARGB ints in row order, with the stride equal to the width.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private int[] preview() {
        // The preview is read from the surface view, while editBitmap stays as it was until done.
        return pixels(editor.binding.pictureSurfaceView.getBitmap());
    }

    private static void assertDiffer(int[] a, int[] b) {
        assertEquals(a.length, b.length);
        // Same size, but at least one pixel differs.
        assertFalse(java.util.Arrays.equals(a, b));
    }

    private void done() {
        editor.binding.btnEditorDone.performClick();
        idle();
    }

    @Test
    public void painterlyRowPreviewsTakesSlidersAppliesAndBackRestores() throws Exception {
        openFilters();
        int[] original = pixels(editor.editBitmap);
        pick(COLOR_CARTOON);
        int[] cartoon = preview();
        assertDiffer(original, cartoon);
        assertEquals(2, editor.binding.editorFilters.filterSettingsParams.getChildCount());
        // Moving the first slider to 100 must change the preview.
        slide(0, 100);
        int[] thicker = preview();
        assertDiffer(cartoon, thicker);
        done();
        // Done must copy the slid preview into editBitmap exactly.
        assertArrayEquals(thicker, pixels(editor.editBitmap));

        // The editor is reused, so the image is now the applied cartoon one.
        openFilters();
        pick(PIXEL_ART);
        assertDiffer(thicker, preview());
        // The original row shows the image as it is, with no controls.
        pick(0);
        assertArrayEquals(thicker, preview());
        assertEquals(View.GONE, editor.binding.editorFilters.filterSettingsParams.getVisibility());
        // Back after picking other rows keeps the last applied image and leaves no pending GL
        // filter.
        editor.handleBack();
        idle();
        assertArrayEquals(thicker, pixels(editor.editBitmap));
        assertNull(FilterRegistry.instance.pending);
    }

    @Test
    public void subFilterRowPreviewsTakesSlidersAndApplies() throws Exception {
        openFilters();
        int[] original = pixels(editor.editBitmap);
        pick(MARS);
        int[] mars = preview();
        assertDiffer(original, mars);
        // The Mars row expects three sliders; at 160 the first slider must make the first pixel's
        // red plus green no lower than before.
        assertEquals(3, editor.binding.editorFilters.filterSettingsParams.getChildCount());
        slide(0, 160);
        int[] brighter = preview();
        assertDiffer(mars, brighter);
        assertTrue(Color.red(brighter[0]) + Color.green(brighter[0]) >= Color.red(mars[0]) + Color.green(mars[0]));
        done();
        assertArrayEquals(brighter, pixels(editor.editBitmap));
    }

    @Test
    public void glRowDeliversItsRenderAndLeavesTheImageOnBack() throws Exception {
        openFilters();
        int[] original = pixels(editor.editBitmap);
        pick(CARTOON);
        // The pending filter must be the registry's own CARTOON instance, so slider changes reach
        // that same object.
        TypedFilter cartoon = (TypedFilter) FilterRegistry.instance.filters.get(FilterType.CARTOON);
        assertEquals(cartoon, FilterRegistry.instance.pending);
        assertEquals(4, editor.binding.editorFilters.filterSettingsParams.getChildCount());
        // A refreshed list re-runs the preview on the one input.
        editor.refreshFilterList();
        assertEquals(1, editor.renderer.inputs.size());

        // No GL frame is drawn under Robolectric: one frame of the renderer is driven by hand.
        BaseFilter.halfFloatSupported = false;
        // A GL frame is drawn by hand, and the posted result is collected by draining the looper.
        editor.renderer.onDrawFrame(null);
        idle();
        Bitmap rendered = editor.binding.pictureSurfaceView.getBitmap();
        int w = editor.sourceBitmap.getWidth();
        int h = editor.sourceBitmap.getHeight();
        // The render scales the short side to 1080 and the long side in proportion: for the 40×30
        // picture w>h, so the width is 40*1080/30=1440 and the height is 1080, with integer
        // division.
        assertEquals(w > h ? w * 1080 / h : 1080, rendered.getWidth());
        assertEquals(w > h ? 1080 : h * 1080 / w, rendered.getHeight());

        SeekBar fuzziness = slider(0);
        fuzziness.setProgress(5);
        // Here the value is applied on stop-tracking rather than on progress change: progress 5
        // becomes FUZINESS 5 on the filter.
        shadowOf(fuzziness).getOnSeekBarChangeListener().onStopTrackingTouch(fuzziness);
        assertEquals(5f, cartoon.getValue("FUZINESS"), 0);

        // Back must leave FUZINESS at 9 and editBitmap equal to the original, because the GL
        // result was never applied.
        editor.handleBack();
        idle();
        assertEquals(9f, cartoon.getValue("FUZINESS"), 0);
        assertArrayEquals(original, pixels(editor.editBitmap));
    }

    @Test
    public void proRowOpensTheDialogUnlessUnlocked() throws Exception {
        openFilters();
        int[] original = pixels(editor.editBitmap);
        // The holder must be laid out first, so row() is called before its badge is read.
        FilterListAdapter.FilterViewHolder holder = (FilterListAdapter.FilterViewHolder) list().getChildViewHolder(row(GRAY_CARTOON));
        assertEquals(View.VISIBLE, holder.binding.filterPro.getVisibility());
        pick(GRAY_CARTOON);
        int[] gray = preview();
        // On a locked row, done must show the unlock dialog with a watch-video button and must
        // leave editBitmap untouched.
        done();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnFilterWatchVideo));
        assertArrayEquals(original, pixels(editor.editBitmap));

        PrefsStore.instance.putStringList("PREF_UNLOCKED_FILTERS", new ArrayList<>(Collections.singletonList(FilterType.GRAY_CARTOON.toString())));
        // The stored list is polled up to 200 times at 10 ms (about 2 s) until it reads back
        // non-empty, in case it is written off the calling thread.
        for (int i = 0; i < 200 && PrefsStore.instance.getStringList("PREF_UNLOCKED_FILTERS").isEmpty(); i++) {
            Thread.sleep(10);
        }
        // A fresh UnlockedItems replaces the singleton before the second done; the test relies on
        // it seeing GRAY_CARTOON as unlocked.
        UnlockedItems.instance = new UnlockedItems();
        dialog.dismiss();
        // With the filter unlocked and the dialog gone, done applies the gray preview exactly.
        done();
        assertArrayEquals(gray, pixels(editor.editBitmap));
    }
}
