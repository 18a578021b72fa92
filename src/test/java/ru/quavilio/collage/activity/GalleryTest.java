/*
 * Covers My images and the new-project entry points against FakeMediaStore. Rows are seeded with
 * real image bytes before MainActivity is built, flows are driven by clicks, and the activities
 * the app starts are answered through Robolectric's recorded requests or by calling
 * onActivityResult directly. Work done off the main thread, in the thumbnail loader, the editor's
 * load thread and the export task, is drained by idling or joining before each assertion.
 */
package ru.quavilio.collage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import adapter.MediaStoreAdapter;
import app.dialog.DialogManager;
import ru.quavilio.collage_photo_editor.R;

/** My images: the list, taps, picking, the camera, import and delete, with the media store, picker and camera a test provides. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private FakeMediaStore media;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Registered before any activity is built, so MainActivity's queries reach it.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // FileProvider keeps the roots it read in a static map; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A small real image file's bytes ("png" or "jpeg"). */
    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes a real 8 by 6 image on the JVM; the width 8 is what the editor tests
        // check after decoding.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private Uri addRow(String relativePath, long date) throws Exception {
        ContentValues row = new ContentValues();
        row.put("relative_path", relativePath);
        row.put("date_modified", date);
        // Inserted straight into the provider, which numbers the row and returns its Uri.
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The row's file gets PNG bytes, so openFile serves a decodable image.
        Files.write(media.file(uri).toPath(), image("png"));
        return uri;
    }

    private void start() {
        // Tests seed their rows before calling this, so the activity starts with them already in
        // the store.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaStoreAdapter adapter() {
        return (MediaStoreAdapter) activity.binding.galleryScreen.rvGallery.getAdapter();
    }

    private MediaStoreAdapter.MediaViewHolder holder(int position) {
        // Idles first, so queued main-looper work such as binding the list has run before the
        // holder is looked up.
        idle();
        return (MediaStoreAdapter.MediaViewHolder) activity.binding.galleryScreen.rvGallery.findViewHolderForAdapterPosition(position);
    }

    private Dialog dialog() {
        // Dialogs are read from DialogManager's singleton rather than through ShadowDialog.
        return DialogManager.getInstance().dialog;
    }

    private void openGallery() {
        activity.binding.mainMenu.btnMainArchive.performClick();
        idle();
    }

    @Test
    public void listsCollageImagesNewestFirstWithThumbnails() throws Exception {
        Uri older = addRow("Pictures/Collage/", 100);
        // The newest row is in DCIM/Camera/ and must not be listed.
        addRow("DCIM/Camera/", 300);
        Uri newer = addRow("Pictures/Collage/", 200);
        start();
        openGallery();
        assertEquals(3, activity.screenMode);
        // Only the two Collage rows appear, by date_modified descending: 200, then 100.
        assertEquals(Arrays.asList(newer, older), adapter().uris);
        assertEquals(View.GONE, activity.binding.galleryScreen.tvGalleryPlaceholder.getVisibility());
        MediaStoreAdapter.MediaViewHolder holder = holder(0);
        // Thumbnails decode on the loader's own looper; idling it and then the main looper
        // delivers the drawable to the holder.
        shadowOf(activity.thumbnailLoader.getLooper()).idle();
        idle();
        assertNotNull(holder.binding.ivGalleryItem.getDrawable());
        activity.binding.galleryScreen.ivGalleryBack.performClick();
        assertEquals(0, activity.screenMode);
    }

    @Test
    public void placeholderWhenNoImages() throws Exception {
        // A row outside Pictures/Collage/ leaves the list empty.
        addRow("DCIM/Camera/", 1);
        start();
        openGallery();
        assertEquals(View.VISIBLE, activity.binding.galleryScreen.tvGalleryPlaceholder.getVisibility());
        assertEquals(View.GONE, activity.binding.galleryScreen.rvGallery.getVisibility());
    }

    @Test
    public void tapFromNewProjectOpensEditor() throws Exception {
        Uri uri = addRow("Pictures/Collage/", 1);
        start();
        activity.binding.mainMenu.btnMainCreateProjectArchive.performClick();
        // Opened from the new-project entry, a tap goes straight to the editor instead of offering
        // options.
        holder(0).binding.clGalleryItem.performClick();
        assertEquals(2, activity.screenMode);
        assertEquals(uri, activity.pendingUri);
        // Leaving clears the list's adapter and resets the selection index.
        assertNull(activity.binding.galleryScreen.rvGallery.getAdapter());
        assertEquals(-1, activity.selectedIndex);
    }

    @Test
    public void tapInMyImagesOffersShareAndOpen() throws Exception {
        Uri uri = addRow("Pictures/Collage/", 1);
        start();
        openGallery();
        holder(0).binding.clGalleryItem.performClick();
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.btnOptionsShare).performClick();
        // The started intent carries the send intent as EXTRA_INTENT, the way a chooser wraps it.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The item is tapped again to bring up the options for Edit.
        holder(0).binding.clGalleryItem.performClick();
        dialog().findViewById(R.id.btnOptionsEdit).performClick();
        assertEquals(2, activity.screenMode);
        assertEquals(uri, activity.pendingUri);
    }

    @Test
    public void deleteRemovesTheImage() throws Exception {
        Uri kept = addRow("Pictures/Collage/", 1);
        Uri deleted = addRow("Pictures/Collage/", 2);
        start();
        openGallery();
        // Position 0 is the newer row, the one named deleted.
        holder(0).binding.clGalleryItem.performClick();
        dialog().findViewById(R.id.btnOptionsDelete).performClick();
        // Delete starts a confirmation as an intent sender with code 106, whose PendingIntent
        // comes from FakeMediaStore.call.
        assertEquals(106, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The user confirms: the system deletes the row and answers the request.
        media.delete(deleted, null, null);
        activity.onActivityResult(106, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(kept), adapter().uris);
        // Deleting the last image shows the placeholder.
        holder(0).binding.clGalleryItem.performClick();
        dialog().findViewById(R.id.btnOptionsDelete).performClick();
        // This time the row stays in the store, yet the OK result still empties the list and shows
        // the placeholder.
        activity.onActivityResult(106, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.binding.galleryScreen.tvGalleryPlaceholder.getVisibility());
    }

    @Test
    public void pickFromGalleryOpensEditor() throws Exception {
        Uri picked = addRow("DCIM/Camera/", 1);
        start();
        activity.binding.mainMenu.btnMainCreateProjectGallery.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The same request code the collage cell picker uses.
        assertEquals(101, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, activity.screenMode);
        assertEquals(picked, activity.pendingUri);
        // The picked content Uri is read through its provider's file descriptor.
        activity.binding.imageEditor.imageLoadThread.join();
        // The loader thread is joined before editBitmap is read; width 8 matches image().
        assertEquals(8, activity.binding.imageEditor.editBitmap.getWidth());
    }

    @Test
    public void croppedImageOpensEditor() throws Exception {
        Uri cropped = addRow("DCIM/Camera/", 1);
        start();
        // A result with this code and the output Uri in UCrop's EXTRA_OUTPUT_URI opens the editor
        // with that image.
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(2, activity.screenMode);
        activity.binding.imageEditor.imageLoadThread.join();
        assertEquals(8, activity.binding.imageEditor.editBitmap.getWidth());
    }

    private ShadowActivity.IntentForResult takePhoto(View button, byte[] photo) throws Exception {
        // Granted up front, so the button launches the camera instead of asking for permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, request.requestCode);
        // The camera is handed a content Uri for the file at captureFilePath.
        assertEquals("content", ((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Writes the photo where the camera would, before the caller delivers the result.
        Files.write(new File(activity.captureFilePath).toPath(), photo);
        return request;
    }

    @Test
    public void cameraPhotoOpensEditor() throws Exception {
        start();
        ShadowActivity.IntentForResult request = takePhoto(activity.binding.mainMenu.btnMainCreateProjectCamera, image("jpeg"));
        Uri photo = Uri.fromFile(new File(activity.captureFilePath));
        // The camera returns no data Intent; the app uses its own capture path, so pendingUri is
        // that file's Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(2, activity.screenMode);
        assertEquals(photo, activity.pendingUri);
    }

    @Test
    public void importCopiesPickedImageIntoMyImages() throws Exception {
        start();
        openGallery();
        activity.binding.galleryScreen.ivGalleryAdd.performClick();
        dialog().findViewById(R.id.btn_open_gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        byte[] bytes = image("png");
        File source = new File(activity.getCacheDir(), "picked");
        Files.write(source.toPath(), bytes);
        // The picked source is a file Uri in the cache; the import copies its bytes into a new
        // media row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        // The copy runs as exportTask; the test joins it, then idles so its result is applied on
        // the main thread.
        activity.exportTask.join();
        idle();
        Uri added = (Uri) adapter().uris.get(0);
        ContentValues row = media.row(added);
        assertEquals("Pictures/Collage/", row.getAsString("relative_path"));
        assertTrue(row.getAsString("_display_name").matches("IMAGE_\\d{8}_\\d{6}\\.png"));
        assertEquals("image/png", row.getAsString("mime_type"));
        // is_pending 0 shows the row was finished after the copy, and the stored bytes equal the
        // source's.
        assertEquals(0, (int) row.getAsInteger("is_pending"));
        assertArrayEquals(bytes, Files.readAllBytes(media.file(added).toPath()));
        assertEquals(View.VISIBLE, activity.binding.galleryScreen.rvGallery.getVisibility());
        // No snackbar remains once the import has finished.
        assertNull(activity.snackbar);
    }

    /** An import whose copy fails, then one the media store refuses: nothing is listed or left behind. */
    @Test
    public void aFailedImportAddsNothing() throws Exception {
        start();
        openGallery();
        File source = new File(activity.getCacheDir(), "picked");
        Files.write(source.toPath(), image("png"));
        // The row's file can't be opened, then the store gives no row at all.
        media.dir = new File(media.dir, "gone");
        for (boolean refused : new boolean[]{false, true}) {
            media.refuseInserts = refused;
            // With My images open, a result with code 101 imports the image instead of opening the
            // editor.
            activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
            activity.exportTask.join();
            idle();
            // The task field is cleared when the import ends, even after a failure.
            assertNull(activity.exportTask);
            // No row remains: the first round's inserted row is deleted again after its file fails
            // to open.
            assertTrue(media.rows.isEmpty());
            assertTrue(adapter().uris.isEmpty());
        }
    }

    @Test
    public void importedPhotoKeepsItsJpegType() throws Exception {
        start();
        openGallery();
        activity.binding.galleryScreen.ivGalleryAdd.performClick();
        // The camera is reached from the add dialog here, so the photo is imported rather than
        // edited.
        ShadowActivity.IntentForResult request = takePhoto(dialog().findViewById(R.id.btn_open_camera), image("jpeg"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        activity.exportTask.join();
        idle();
        ContentValues row = media.row((Uri) adapter().uris.get(0));
        // The name and type follow the JPEG bytes, where the gallery import stored image/png.
        assertTrue(row.getAsString("_display_name").endsWith(".jpeg"));
        assertEquals("image/jpeg", row.getAsString("mime_type"));
    }

    @Test
    public void deniedPermissionsToast() {
        start();
        activity.binding.mainMenu.btnMainCreateProjectCamera.performClick();
        // Without the camera permission, the button asks for it under code 104.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        for (int code : new int[]{102, 104, 105}) {
            ShadowToast.reset();
            // A denial for each of these request codes shows the same toast; the reset lets each
            // round read only its own.
            activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(activity.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        }
    }
}
