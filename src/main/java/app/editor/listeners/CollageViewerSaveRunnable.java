/*
 * Renders the current collage into an off-screen bitmap and saves it. The bitmap is sized from the
 * container width and the collage view's ratios, then scaled so its longer side equals
 * MaxSize.get(). It is filled with the solid or gradient background and then with each shape of
 * the selected template. On API 30 and above it is written as a PNG through the media store and
 * the save dialog is shown; below that it is handed to the viewer, subject to the write permission
 * check. A render that runs out of memory, or a failed media store write, ends in an error toast.
 */
package app.editor.listeners;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.collage.CollageLayout;
import app.collage.CollageView;
import app.collage.MaxSize;
import app.common.AppResources;
import app.common.FileNameUtil;
import callbacks.CropCallback;
import app.dialog.DialogManager;
import app.nav.PermissionRequester;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage.model.SavedFile;
import ru.quavilio.collage_photo_editor.R;
import util.PathUtil;

public final class CollageViewerSaveRunnable implements Runnable {
    public final CollageViewer viewer;

    public CollageViewerSaveRunnable(CollageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        Bitmap b;
        CollageView c = viewer.collageView;
        // With no collage view, nothing is rendered and no message is shown.
        if (c == null) {
            return;
        }
        try {
            int width = viewer.controls.collageContainer.getWidth();
            int height = viewer.controls.collageContainer.getHeight();

            // Both sides are taken from the container width, so the two ratios set the output's
            // shape. Example: width 1000, widthRatio 1 and heightRatio 0.75 give 1000 by 750.
            int bitmapW = (int) (width * c.widthRatio);
            int bitmapH = (int) (width * c.heightRatio);

            // This factor makes the longer side exactly MaxSize.get(). If that returned 2000 for
            // the 1000 by 750 example, the scale would be 2 and the output 2000 by 1500. A limit
            // smaller than the view shrinks the output instead.
            float newBitmapScale = ((float)MaxSize.get())/ Math.max(bitmapW, bitmapH);
            int newBtmWidth = (int)(bitmapW * newBitmapScale);
            int newBtmHeight = (int)(bitmapH * newBitmapScale);

            // If scaling rounds a side down to zero or below, that side falls back to its unscaled
            // length.
            if(newBtmWidth <= 0) {
                Log.e("a","newBtmWidth");
                newBtmWidth = bitmapW;
            }
            if(newBtmHeight <= 0) {
                Log.e("a", "newBtmHeight");
                newBtmHeight = bitmapH;
            }

            // ARGB_8888 takes four bytes per pixel, so 2000 by 1500 needs 12,000,000 bytes. A
            // failed allocation lands in the OutOfMemoryError handler below.
            b = Bitmap.createBitmap(newBtmWidth, newBtmHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            CollageLayout pt = c.templates.get(c.templateIndex);

            Matrix m = new Matrix();
            m.reset();
            // The first matrix maps view coordinates onto the scaled bitmap, so a background drawn
            // over bitmapW by bitmapH in view units fills the whole output.
            m.preScale(newBitmapScale, newBitmapScale);
            canvas.setMatrix(m);
            if(c.solidBackground) {
                canvas.drawRect(0,0,bitmapW,bitmapH,c.backgroundPaint);
            } else {
                // A new vertical gradient runs from the start color at the top to the end color at
                // a y equal to the container height. CLAMP extends the end colors beyond that
                // range.
                c.gradientPaint.setShader(new LinearGradient(0, 0, 0, height, c.gradientStartColor, c.gradientEndColor, Shader.TileMode.CLAMP));
                canvas.drawRect(0,0,bitmapW,bitmapH,c.gradientPaint);
            }
            // postScale applies the view's zoom around the bitmap center after the output scale.
            // preTranslate applies the view's offset before everything else, so the shapes get the
            // zoom and offset held in the collage view's fields.
            m.postScale(c.scale, c.scale, newBtmWidth / 2f, newBtmHeight / 2f);
            m.preTranslate(-c.offsetX, -c.offsetY);
            canvas.setMatrix(m);
            // The shapes are drawn into an offscreen layer. Its save count is passed to
            // drawWithClip and used afterwards to restore the canvas.
            int count = canvas.saveLayer(-width / c.scale, -height / c.scale, width / c.scale + c.offsetX, height / c.scale + c.offsetY, null);
            boolean clearPorter;
            for (int i = 0; i < pt.shapes.length; ++i) {
                // Only the shape at porterClearIndex gets the clear flag; every other shape gets
                // false.
                clearPorter = i == pt.porterClearIndex;
                Log.e("a","drawPorterClear "+clearPorter);
                // In plain drawing mode, each shape is drawn without a clip and with both flags
                // false.
                if (c.plainDrawing) {
                    pt.shapes[i].draw(canvas, false, false);
                } else {
                    pt.shapes[i].drawWithClip(canvas, count, clearPorter);
                }
            }
            // Restoring to the saved count pops the layer, along with any saves the shapes left on
            // the canvas, and composites the layer onto the bitmap.
            canvas.restoreToCount(count);
        } catch (OutOfMemoryError e) {
            // An out-of-memory render becomes a null bitmap, so it reaches the error toast rather
            // than ending the app.
            b = null;
        }
        if (b == null) {
            Toast.makeText(viewer.getContext().getApplicationContext(),
                    R.string.err_save_file, Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Context context = viewer.getContext();
            SavedFile file;
            if (context == null) {
                file = null;
            } else {
                // write the PNG through MediaStore into Pictures/Collage
                Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The media store keeps its dates in seconds.
                long now = System.currentTimeMillis() / 1000;
                // The name is COLLAGE_, then the local time as year, month, day, underscore,
                // hours, minutes and seconds, then .png. Two saves in the same second request the
                // same name.
                String fileName = FileNameUtil.concat("COLLAGE_",
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), ".png");
                // The trailing separator stays both in relative_path and in the path later given
                // to SavedFile.
                String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Collage" + File.separator;
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "image/png");
                values.put("date_added", Long.valueOf(now));
                values.put("date_modified", Long.valueOf(now));
                values.put("_size", Integer.valueOf(b.getByteCount()));
                values.put("width", Integer.valueOf(b.getWidth()));
                values.put("height", Integer.valueOf(b.getHeight()));
                values.put("relative_path", relativePath);
                // A pending flag of 1 keeps the new row hidden from other apps until the flag is
                // cleared after a good write.
                values.put("is_pending", Integer.valueOf(1));
                Uri imageUri = context.getContentResolver().insert(collection, values);
                OutputStream stream = null;
                boolean saved = false;
                try {
                    // insert gives null when the media store refuses the row. That case is turned
                    // into an IOException so it takes the same failure path as a failed write.
                    if (imageUri == null) {
                        throw new IOException("The media store gave no row for " + fileName);
                    }
                    stream = context.getContentResolver().openOutputStream(imageUri);
                    // PNG is lossless, so the quality of 100 is ignored. saved records whether the
                    // encoder finished.
                    saved = b.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed even after a failed compress, and an error
                    // while closing also counts as a failed save.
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
                // On success, clearing the pending flag makes the image visible. The relative path
                // joined with the file name, together with the content URI, goes to the save
                // dialog.
                if (saved) {
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    context.getContentResolver().update(imageUri, values, null, null);
                    file = new SavedFile(PathUtil.join(relativePath, fileName), imageUri);
                } else {
                    // A row that got no image is removed, and the error is shown below.
                    if (imageUri != null) {
                        context.getContentResolver().delete(imageUri, null, null);
                    }
                    file = null;
                }
            }
            if (file == null) {
                Toast.makeText(viewer.getContext().getApplicationContext(),
                        R.string.err_save_file, Toast.LENGTH_SHORT).show();
            } else {
                DialogManager.getInstance().showSaveDialog(viewer.getContext(),file);
            }
        } else {
            // Below API 30, the bitmap is stored on the viewer before the permission check, so it
            // is still held there when permission has to be requested first.
            viewer.bitmapToSave = b;
            int check = AppResources.checkPermission(viewer.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_GRANTED) {
                viewer.saveCollage();
            } else {
                CropCallback c2 = viewer.cropCallback;
                // Without a crop callback there is no activity to request permission from, so the
                // method ends silently with the bitmap still stored.
                if (c2 == null) {
                    return;
                }
                // The callback is cast to MainActivity.CropCallbackImpl to reach its activity for
                // the permission request.
                MainActivity.CropCallbackImpl cbr = ((MainActivity.CropCallbackImpl)c2);
                PermissionRequester.request(cbr.activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 108);
            }
        }
    }
}
