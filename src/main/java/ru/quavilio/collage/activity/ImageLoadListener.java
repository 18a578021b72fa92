package ru.quavilio.collage.activity;

import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoaderThread;

/**
 * Receives thumbnail results; detached while paused and reattached in onResume.
 */
public final class ImageLoadListener implements ImageLoaderThread.ImageLoadCallback<RecyclerView.z_2> {
}
