/*
 * Shows a row of five sticker categories and keeps at most one selected. A tap filters the sticker
 * list through StickerAdapter.filterByCategory, moves selectedPosition, and notifies the old and
 * new rows with the UPDATE_ITEM payload so only their selected state is redrawn. A full bind sets
 * text, selection and click listener, while a payload bind only recomputes selection. The click
 * handler reaches both adapters through the editor of the ImageEditorCategoryCallback passed in.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dynamite.ViewFinder;
import app.editor.listeners.ImageEditorCategoryCallback;

import databinding.RvStickerCategoryBinding;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.model.StickerCategoryItem;
import ru.quavilio.collage_photo_editor.R;

public final class StickerCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Category rows in display order; adapter position 0 holds category 1.
     */
    public final ArrayList<StickerCategoryItem> items = new ArrayList<>();
    public final CategoryListener listener;

    /**
     * -1 means no row is selected; otherwise it is the adapter position of the highlighted row.
     */
    public int selectedPosition = -1;

    public StickerCategoryAdapter(Context context, ImageEditorCategoryCallback listener) {
        this.listener = listener;

        // The numbers must match the categories StickerAdapter loads; 0, which shows all, has no
        // row.
        items.add(new StickerCategoryItem(context.getString(R.string.category_glitch), 1));
        items.add(new StickerCategoryItem(context.getString(R.string.category_tumbler), 2));
        items.add(new StickerCategoryItem(context.getString(R.string.category_memes), 3));
        items.add(new StickerCategoryItem(context.getString(R.string.comic), 4));
        items.add(new StickerCategoryItem(context.getString(R.string.category_films), 5));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_sticker_category, parent, false);
        LinearLayout layout = (LinearLayout) view;
        TextView tvStickerCategory = (TextView) ViewFinder.findChild(R.id.tvStickerCategory, view);
        if (tvStickerCategory == null) {
            throw new NullPointerException(
                "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvStickerCategory))
            );
        }
        return new CategoryViewHolder(
            new RvStickerCategoryBinding(layout, layout, tvStickerCategory)
        );
    }

    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder_,
        int position
    ) {
        CategoryViewHolder holder = (CategoryViewHolder) holder_;
        // Passing null payloads makes bind do a full bind.
        holder.bind(items.get(position), listener, selectedPosition, null);
    }

    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder_,
        int position,
        List payloads
    ) {
        CategoryViewHolder holder = (CategoryViewHolder) holder_;
        // RecyclerView calls this overload; an empty payload list also falls through to a full
        // bind in bind.
        holder.bind(items.get(position), listener, selectedPosition, payloads);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final RvStickerCategoryBinding binding;

        public CategoryViewHolder(RvStickerCategoryBinding binding) {
            super(binding.root);

            this.binding = binding;
        }

        public final void bind(
            StickerCategoryItem item,
            CategoryListener listener,
            int selectedPosition,
            List<Object> payloads
        ) {
            if (payloads != null && payloads.size() > 0) {
                // Partial update: only refresh the selection state
                for (Object o : payloads) {
                    // Payloads other than UPDATE_ITEM are ignored, so text and click listener keep
                    // their earlier values.
                    if (o.equals("UPDATE_ITEM")) {
                        int position = getAdapterPosition();
                        // -1 is tested first because getAdapterPosition returns
                        // RecyclerView.NO_POSITION, also -1, for a holder without a position,
                        // which would otherwise mark it selected.
                        if (selectedPosition == -1) {
                            binding.tvStickerCategory.setSelected(false);
                        } else {
                            binding.tvStickerCategory.setSelected(selectedPosition == position);
                        }
                    }
                }
            } else {
                int position = getAdapterPosition();
                if (selectedPosition == -1) {
                    binding.tvStickerCategory.setSelected(false);
                } else {
                    binding.tvStickerCategory.setSelected(selectedPosition == position);
                }

                binding.tvStickerCategory.setText(item.getName());

                // A new listener is made on each full bind, capturing this row's item.
                binding.clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        int category = item.getCategory();
                        int position = getAdapterPosition();

                        // The listener must be an ImageEditorCategoryCallback; its editor gives
                        // access to both sticker RecyclerViews.
                        ImageEditor editor = ((ImageEditorCategoryCallback) listener).editor;
                        if (editor.binding.editorStickers.rvStickersList.getAdapter() != null) {
                            ((StickerAdapter) editor.binding.editorStickers.rvStickersList.getAdapter()).filterByCategory(category);

                            if (editor.binding.editorStickers.rvStickersCategory.getAdapter() != null) {
                                StickerCategoryAdapter adapter = (StickerCategoryAdapter) editor.binding.editorStickers.rvStickersCategory.getAdapter();
                                // Refreshes the previously selected row before selectedPosition
                                // moves, so it can drop its highlight.
                                adapter.notifyItemChanged(adapter.selectedPosition, "UPDATE_ITEM");

                                // Tapping the selected category again clears the selection
                                if (adapter.selectedPosition == position) {
                                    // This mirrors StickerAdapter.filterByCategory, which shows
                                    // all stickers on a repeated category; tapping Memes (3) twice
                                    // first filters and selects, then shows all and clears.
                                    adapter.selectedPosition = -1;
                                } else {
                                    adapter.selectedPosition = position;
                                }

                                // Refreshes the newly selected row so it picks up the highlight.
                                adapter.notifyItemChanged(adapter.selectedPosition, "UPDATE_ITEM");
                            }
                        }
                    }
                });
            }
        }
    }

    public interface CategoryListener {
    }
}
