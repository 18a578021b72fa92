/*
 * Lists 22 text fonts, each previewed in its own typeface, with a subscription badge on locked
 * ones. onBindViewHolder turns an item's stored index into an AppFonts typeface, shows or hides
 * the badge from subscription and unlock state, and attaches a TextFontClickListener holding the
 * item, listener and typeface. Lock state is read on every bind, so rows reflect it only when
 * rebound.
 */
package adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.AppFonts;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.dynamite.ViewFinder;
import app.editor.listeners.ImageEditorFontCallback;

import databinding.TextFontItemBinding;

import res.DrawableLoader;

import ru.quavilio.collage.model.TextFontItem;
import ru.quavilio.collage_photo_editor.R;

public final class TextFontAdapter extends RecyclerView.Adapter {

    public final FontListener listener;

    /**
     * Fixed at 22 entries from construction; getItemCount reports its size.
     */
    public final ArrayList<TextFontItem> items = new ArrayList<>();

    public TextFontAdapter(ImageEditorFontCallback listener) {
        // Item i holds font index i, matching the switch cases 0 to 21 in onBindViewHolder.
        for (int i = 0; i < 22; i++) {
            items.add(new TextFontItem(i));
        }

        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_text_font, parent, false);
        RelativeLayout layout = (RelativeLayout) view;
        int id = R.id.iv_sub_icon;
        AppCompatImageView ivSubIcon = (AppCompatImageView) ViewFinder.findChild(R.id.iv_sub_icon, view);
        if (ivSubIcon != null) {
            id = R.id.tv_text;
            TextView tvText = (TextView) ViewFinder.findChild(R.id.tv_text, view);
            if (tvText != null) {
                // The root RelativeLayout is passed twice, filling two slots of the binding.
                return new FontViewHolder(
                    new TextFontItemBinding(layout, layout, ivSubIcon, tvText)
                );
            }
        }
        // Reached only when a required child is missing; id names the view whose lookup failed.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @Override
    public final void onBindViewHolder(
        RecyclerView.ViewHolder holder_,
        int position
    ) {
        FontViewHolder holder = (FontViewHolder) holder_;

        TextFontItem item = items.get(position);
        // The item's stored index chooses the font, not the adapter position; the two agree
        // because the constructor builds items in order.
        int position_ = item.getPosition();

        // Index 0, and any index no case matches, keeps Roboto Regular.
        Typeface tf = AppFonts.instance.robotoRegular;
        // Each index maps to one AppFonts typeface; for example index 7 previews in Lobster.
        switch (position_) {
            case 1: {
                tf = AppFonts.instance.cuprum;
                break;
            }
            case 2: {
                tf = AppFonts.instance.exo2;
                break;
            }
            case 3: {
                tf = AppFonts.instance.ruda;
                break;
            }
            case 4: {
                tf = AppFonts.instance.comfortaa;
                break;
            }
            case 5: {
                tf = AppFonts.instance.amaticSc;
                break;
            }
            case 6: {
                tf = AppFonts.instance.caveat;
                break;
            }
            case 7: {
                tf = AppFonts.instance.lobster;
                break;
            }
            case 8: {
                tf = AppFonts.instance.marckScript;
                break;
            }
            case 9: {
                tf = AppFonts.instance.underdog;
                break;
            }
            case 10: {
                tf = AppFonts.instance.podkova;
                break;
            }
            case 11: {
                tf = AppFonts.instance.pressStart2p;
                break;
            }
            case 12: {
                tf = AppFonts.instance.badScript;
                break;
            }
            case 13: {
                tf = AppFonts.instance.alegreyaSc;
                break;
            }
            case 14: {
                tf = AppFonts.instance.cormorantInfant;
                break;
            }
            case 15: {
                tf = AppFonts.instance.vollkornSc;
                break;
            }
            case 16: {
                tf = AppFonts.instance.pangolin;
                break;
            }
            case 17: {
                tf = AppFonts.instance.pacifico;
                break;
            }
            case 18: {
                tf = AppFonts.instance.rusland;
                break;
            }
            case 19: {
                tf = AppFonts.instance.gabriela;
                break;
            }
            case 20: {
                tf = AppFonts.instance.neucha;
                break;
            }
            case 21: {
                tf = AppFonts.instance.kellySlab;
                break;
            }
        }

        // Subscription fonts get a badge unless the subscription is active
        if (item.isSub() && !PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) && !UnlockedItems.instance.loaded) {
            holder.binding.ivSubIcon.setVisibility(View.VISIBLE);
            // The badge drawable is set on every bind where it shows, loaded through the holder's
            // theme.
            holder.binding.ivSubIcon.setImageDrawable(
                DrawableLoader.getDrawable(
                    holder.binding.ivSubIcon.getResources(),
                    R.drawable.ic_sub_content,
                    holder.binding.ivSubIcon.getContext().getTheme()
                )
            );
        } else {
            // Hidden explicitly so a reused row that showed a badge before does not keep it.
            holder.binding.ivSubIcon.setVisibility(View.GONE);
        }

        // The label previews the font in its own typeface.
        holder.binding.tvText.setTypeface(tf);

        // The same typeface goes to the click listener, so a tap applies exactly the font the row
        // previews.
        TextFontClickListener clickListener = new TextFontClickListener(
            item,
            listener,
            tf
        );

        holder.binding.layout.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the inflated views: the sub icon, the text label and the click target layout.
         */
        public final TextFontItemBinding binding;

        public FontViewHolder(TextFontItemBinding binding) {
            super(binding.root);

            this.binding = binding;
        }
    }

    /**
     * Declares no methods; TextFontClickListener casts it to ImageEditorFontCallback to reach the
     * editor.
     */
    public interface FontListener {}
}
