/*
 * Answers the app's media store calls from memory. Insert copies the values and numbers each row
 * by the list size, and update merges into the row whose _id matches the Uri's last segment. Query
 * filters on relative_path and sorts newest first, and openFile opens the file named by that id
 * under dir. Tests make writes fail by pointing dir at a missing folder or by setting
 * refuseInserts.
 */
package ru.quavilio.collage.activity;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The host's media store for tests: rows in memory, each with a file (its streams, through openFile), and a delete-request answer. */
public final class FakeMediaStore extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();
    public File dir;
    /** A full store: insert gives no row. */
    public boolean refuseInserts;

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        return true;
    }

    /**
     * Returns null when no row has this id, e.g. after delete, in which case delete returns 0.
     */
    public ContentValues row(Uri uri) {
        for (ContentValues row : rows) {
            if (row.getAsString("_id").equals(uri.getLastPathSegment())) return row;
        }
        return null;
    }

    public File file(Uri uri) {
        return new File(dir, uri.getLastPathSegment());
    }

    /**
     * Ignores the Uri, selection and order, and args[0] must exist. With % removed, args[0] is
     * matched as a substring, so "%Pictures/Collage/%" matches "Pictures/Collage/". Rows come out
     * by date_modified descending, with missing projection columns left null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if (row.getAsString("relative_path").contains(args[0].replace("%", ""))) found.add(row);
        }
        found.sort((a, b) -> Long.compare(b.getAsLong("date_modified"), a.getAsLong("date_modified")));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (refuseInserts) return null;
        ContentValues row = new ContentValues(values);
        // The id is the count after adding, e.g. the third row gets "3", and the same number ends
        // the returned Uri, so row() and file() find it.
        row.put("_id", String.valueOf(rows.size() + 1));
        rows.add(row);
        Uri added = ContentUris.withAppendedId(uri, rows.size());
        return added;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Merges new values such as is_pending into the matched row and always reports one row
        // changed.
        row(uri).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return rows.remove(row(uri)) ? 1 : 0;
    }

    /** Streams of a row's file, through a descriptor as a device's media provider serves them. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Throws FileNotFoundException when dir does not exist, the failure the save and import
        // tests rely on.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** createDeleteRequest: the confirmation the system would show. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // The PendingIntent's intent carries the method name as its action and is marked
        // immutable, which platforms requiring a mutability flag accept.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
