/*
 * Takes each thumbnail the background image loader finishes and puts it into the image view of the
 * gallery item it was requested for.
 */
package ru.quavilio.collage.activity;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LocalImageAdapter;
import adapter.MediaStoreAdapter;
import databinding.RvGalleryItemBinding;
import imageloader.ImageLoaderThread;

public final class ImageLoadListener implements ImageLoaderThread.ImageLoadCallback<RecyclerView.ViewHolder> {
    /** Shows the thumbnail in the gallery item it was loaded for. */
    @Override
    public final void onImageLoaded(RecyclerView.ViewHolder holder, Bitmap bitmap) {
        // Any holder that is not a MediaStoreAdapter.MediaViewHolder is cast to
        // LocalImageAdapter.LocalImageViewHolder, so the loader must only be given holders from
        // these two gallery adapters; both expose the same item binding.
        RvGalleryItemBinding binding = holder instanceof MediaStoreAdapter.MediaViewHolder
                ? ((MediaStoreAdapter.MediaViewHolder) holder).binding
                : ((LocalImageAdapter.LocalImageViewHolder) holder).binding;
        binding.ivGalleryItem.setImageBitmap(bitmap);
    }
}
