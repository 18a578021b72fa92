/*
 * Lists images from the MediaStore whose relative path contains "Collage", most recently modified
 * first. The constructor runs one query and stores a content uri per row. Binding works as in
 * LocalImageAdapter: each row gets a UriClickListener for its uri and a thumbnail request keyed by
 * its holder. The list is fixed after construction, so new images need a new adapter.
 */
package adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RvGalleryItemBinding;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import imageloader.ImageLoaderThread;
import ru.quavilio.collage.activity.MainActivity;

@TargetApi(30)
public final class MediaStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MediaClickListener listener;
    public final ImageLoaderThread<RecyclerView.ViewHolder> loader;
    /**
     * Each uri is EXTERNAL_CONTENT_URI with the row's _id appended.
     */
    public final ArrayList uris;

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final RvGalleryItemBinding binding;

        public MediaViewHolder(RvGalleryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.uris.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Uri uri = (Uri) this.uris.get(position);
        holder.binding.clGalleryItem.setOnClickListener(new UriClickListener(this.listener, uri));
        // Queue the thumbnail request for this holder on the loader's handler
        ConcurrentHashMap requests = loader.requests;
        // A null uri removes any pending request for the holder. Otherwise the holder's entry is
        // overwritten and message 0, carrying the holder, is sent to the loader's handler.
        if (uri == null) {
            requests.remove(holder);
        } else {
            requests.put(holder, uri);
            loader.handler.obtainMessage(0, holder).sendToTarget();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rv, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(rv.getContext());
        return new MediaViewHolder(RvGalleryItemBinding.inflate(layoutInflater, rv));
    }

    public interface MediaClickListener {
    }

    public MediaStoreAdapter(Context context, ImageLoaderThread loader, MainActivity.MediaClickHandler listener) {
        this.uris = new ArrayList();
        this.listener = listener;
        this.loader = loader;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The query requests six columns, but only _id is read below.
        String[] projection = new String[]{"_id", "datetaken", "title", "mime_type", "date_modified", "relative_path"};
        String selection = "relative_path like ? ";
        // The pattern matches "Collage" anywhere in the path, such as "Pictures/Collage/", and
        // also in a longer folder name that contains it.
        String[] args = new String[]{"%Collage%"};
        String order = "date_modified DESC";
        // query can return null, and then the list stays empty.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("_id");
                // The column index is looked up for every row and the id is read as a string, then
                // appended as a path segment.
                this.uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(index)));
            }
            // The cursor is closed only after the loop ends normally, so an exception inside the
            // loop leaves it open.
            cursor.close();
        }
    }
}
