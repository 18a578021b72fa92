/*
 * An immutable pair of a saved file's path and Uri, fixed at construction with no checks, so
 * either may be null.
 */
package ru.quavilio.collage.model;

import android.net.Uri;

/**
 * A saved collage: its file path, and its MediaStore Uri when it was saved through MediaStore
 * (null otherwise).
 */
public final class SavedFile {
    private final String path;
    private final Uri uri;

    public SavedFile(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
