/*
 * Static helpers for the image dialogs, each of which builds an intent, a clipboard entry or a
 * File and acts on it at once. Sharing a file path first turns the path into a content Uri through
 * the FileProvider authority. It then goes through the same chooser as sharing a Uri.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/** File and intent helpers of the image dialogs: share, open, copy, delete, and new image files. */
public final class FileOps {
    /**
     * Must match the authority of a FileProvider declared for the app, or getUriForFile throws.
     */
    private static final String AUTHORITY = "ru.quavilio.collage_photo_editor.provider";

    private FileOps() {
    }

    /**
     * A new, not yet created file in the app's image folder (external storage, Collage/My images),
     * named prefix + time + ".png"; null when the folder can't be made.
     */
    public static File createImageFile(String prefix) {
        File folder = new File(new File(Environment.getExternalStorageDirectory(), "Collage"), "My images");
        // mkdirs is tried only when the folder is missing. If that fails the method returns null,
        // so callers must check for it.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        // The millisecond timestamp keeps names apart unless two files with the same prefix are
        // made in the same millisecond. The file itself is not created here.
        return new File(folder, prefix + System.currentTimeMillis() + ".png");
    }

    /** Shares the image at uri through the system chooser. */
    public static void shareImage(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Shares the image file at path, handed out through the app's FileProvider. */
    public static void sharePath(Context context, String path) {
        shareImage(FileProvider.getUriForFile(context, AUTHORITY, new File(path)), context);
    }

    /** Opens the text as a link. */
    public static void openLink(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts the text on the clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves both as the clip's label and as its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** Deletes the file at path. */
    public static void deleteFile(Context context, String path) {
        new File(path).delete();
    }
}
