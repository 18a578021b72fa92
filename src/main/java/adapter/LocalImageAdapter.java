/*
 * Lists the ".png" files of the "My images" folder in a RecyclerView, newest first. The
 * constructor scans the folder once, so later changes in the folder do not reach this instance.
 * Each bind attaches a LocalFileClickListener for the row's path and queues a thumbnail request
 * with the shared ImageLoaderThread. Requests are keyed by view holder, so a recycled holder's new
 * request replaces its old one in the map.
 */
package adapter;

import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RvGalleryItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import imageloader.ImageLoaderThread;
import ru.quavilio.collage.activity.MainActivity;
import util.PathUtil;

public final class LocalImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList imagePaths;
    public final ImageClickListener listener;
    /**
     * The loader is shared. Its request map and handler are written from onBindViewHolder.
     */
    public final ImageLoaderThread<RecyclerView.ViewHolder> loader;

    public static final class LocalImageViewHolder extends RecyclerView.ViewHolder {
        public final RvGalleryItemBinding binding;

        public LocalImageViewHolder(RvGalleryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.imagePaths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocalImageViewHolder holder = (LocalImageViewHolder) viewHolder;
        String imagePath = (String) this.imagePaths.get(position);
        holder.binding.clGalleryItem.setOnClickListener(new LocalFileClickListener(this.listener, imagePath));
        Uri uri = Uri.fromFile(new File(imagePath));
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
        return new LocalImageViewHolder(RvGalleryItemBinding.inflate(layoutInflater, rv));
    }

    public interface ImageClickListener {
    }

    public LocalImageAdapter(ImageLoaderThread loader, MainActivity.ImageClickHandler listener) {
        this.imagePaths = new ArrayList();
        this.listener = listener;
        this.loader = loader;
        // The folder is "My images" under the parent path that PathUtil.join builds from the
        // external storage path, File.separator and "Collage".
        File folder = new File(PathUtil.join(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()),File.separator,"Collage"), "My images");
        // listFiles returns null when the path is not a readable directory, and then the list
        // stays empty.
        if (folder.exists() && folder.listFiles() != null) {
            for (File file : folder.listFiles()) {
                // The suffix match is case-sensitive, so a file ending in ".PNG" is skipped.
                if (file.getName().endsWith(".png")) {
                    this.imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // FileDateComparator puts the most recently modified file at index 0.
        Collections.sort(this.imagePaths, new FileDateComparator());
    }
}
