/*
 * A GridLayoutManager whose only override hands layout straight to the standard grid behaviour, so
 * nothing here changes the span count given to the constructor.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    public GridAutofitLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
