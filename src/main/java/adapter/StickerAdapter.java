/*
 * Builds a sticker grid from PNG assets under stickers/<folder>, loading six folders into one
 * master list at construction and showing a per-category subset. The constructor appends each
 * folder as categories 0 to 5, then filterByCategory fills filteredItems, which getItemCount and
 * onBindViewHolder read. Binding decodes the asset into the image, sets the lock badge from
 * subscription and unlock state, and attaches a StickerClickListener for the item. The category
 * field is shared between calls to filterByCategory and decides whether a request shows one
 * category or all.
 */
package adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.dynamite.ViewFinder;
import app.editor.listeners.ImageEditorStickerCallback;

import data.DefaultStickers;
import holders.Quadruple;

import ru.quavilio.collage.model.StickerListItem;
import ru.quavilio.collage_photo_editor.R;

public final class StickerAdapter extends RecyclerView.Adapter {

    public final AssetManager assets;
    /**
     * Handed to every StickerClickListener, which casts it to ImageEditorStickerCallback, so a
     * listener of any other type would fail on click.
     */
    public final StickerListener listener;

    /**
     * Category currently shown; 0 means every sticker is listed, and filterByCategory compares
     * against it to spot a repeated selection.
     */
    public int category = 0;

    /**
     * The list the RecyclerView reads: adapter positions index into it, and filterByCategory
     * rebuilds it from allItems.
     */
    public final ArrayList<StickerListItem> filteredItems = new ArrayList<>();
    public final ArrayList<StickerListItem> allItems = new ArrayList<>();

    public StickerAdapter(
        Context context,
        ImageEditorStickerCallback listener
    ) {
        this.listener = listener;
        this.assets = context.getAssets();

        // Each call appends, so this order places the folders' stickers in allItems by category 0
        // to 5.
        loadStickers(0, "empty");
        loadStickers(1, "glitch");
        loadStickers(2, "tumbler");
        loadStickers(3, "memes");
        loadStickers(4, "comics");
        loadStickers(5, "films");

        // Category is still 0 here, so this takes the show-all branch and fills filteredItems with
        // every loaded sticker.
        filterByCategory(category);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_sticker, parent, false);
        int id = R.id.ivSticker;
        ImageView ivSticker = (ImageView) ViewFinder.findChild(R.id.ivSticker, view);
        if (ivSticker != null) {
            id = R.id.ivStickerPro;
            AppCompatImageView ivStickerPro = (AppCompatImageView) ViewFinder.findChild(R.id.ivStickerPro, view);
            if (ivStickerPro != null) {
                // The root FrameLayout fills both the first slot, used as the item view, and the
                // fourth, used as the click target.
                FrameLayout layout = (FrameLayout) view;
                return new StickerViewHolder(
                    new Quadruple(layout, ivSticker, ivStickerPro, layout)
                );
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder_,
        int position
    ) {
        StickerViewHolder holder = (StickerViewHolder) holder_;

        StickerListItem item = filteredItems.get(position);
        InputStream is = null;
        try {
            is = assets.open(item.getFilename());

            // A null bitmap from undecodable data leaves the image view unchanged rather than
            // clearing it.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                ((ImageView) holder.binding.second).setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Compares full asset paths, the same form loadStickers stores, by a linear scan of the
        // unlocked list.
        boolean unlocked = false;
        for (String filename : UnlockedItems.instance.unlockedStickers) {
            if (filename.equals(item.getFilename())) {
                unlocked = true;
                break;
            }
        }

        // Show the lock badge for subscription stickers that are not available yet
        if (item.isSub() &&
            !PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
            !UnlockedItems.instance.loaded &&
            !unlocked) {
            ((AppCompatImageView) holder.binding.third).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatImageView) holder.binding.third).setVisibility(View.GONE);
        }

        ((FrameLayout) holder.binding.fourth).setOnClickListener(
            new StickerClickListener(
                this.listener,
                item
            )
        );
    }

    @Override
    public final int getItemCount() {
        return filteredItems.size();
    }

    public final void loadStickers(
        int category,
        String folder
    ) {
        ArrayList<StickerListItem> stickers = new ArrayList<>();

        try {
            String[] files = assets.list("stickers/".concat(folder));
            if (files != null) {
                for (String file : files) {
                    String filename = "stickers/" + folder + "/" + file;
                    // Strips the directory and cuts at .png, so stickers/films/12.png gives 12; a
                    // name without .png makes indexOf return -1 and substring throw.
                    String title = filename.substring(filename.lastIndexOf("/") + 1);
                    title = title.substring(0, title.indexOf(".png"));

                    // Stickers named in the subscription list are marked as paid
                    boolean isSub = false;
                    for (String s : DefaultStickers.subStickers) {
                        if (title.equals(s)) {
                            isSub = true;
                            break;
                        }
                    }

                    stickers.add(new StickerListItem(filename, category, isSub));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each folder is sorted on its own before being appended, so order within a category is
        // the comparator's and categories stay in load order.
        Collections.sort(stickers, new StickerNumberComparator());
        allItems.addAll(stickers);
    }

    public final void filterByCategory(
        int category
    ) {
        filteredItems.clear();

        // Selecting the current category again (or category 0) shows everything
        if (this.category == category || category == 0) {
            // Resetting to 0 makes the next pick of any category filter again; for example, while
            // 3 is shown, picking 3 shows all, and picking 3 once more shows only 3.
            this.category = 0;
            filteredItems.addAll(allItems);
        } else {
            this.category = category;
            for (StickerListItem item : allItems) {
                if (item.getCategory() == this.category) {
                    filteredItems.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slots: first the root, second the sticker image, third the lock badge, fourth the click
         * target.
         */
        public final Quadruple binding;

        public StickerViewHolder(Quadruple binding) {
            super((FrameLayout) binding.first);

            this.binding = binding;
        }
    }

    public interface StickerListener {
    }
}
