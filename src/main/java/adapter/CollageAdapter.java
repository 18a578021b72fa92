/*
 * Builds the chooser's template list once, in the constructor, by walking the layout classes for 2
 * to 6 cells and keeping only the groups whose masks match the simple flag. Each kept entry
 * records the thumbnail for its cell count, the count, and the group's index inside its layout
 * class, which together identify the template later. Binding shows the thumbnail, and a tap passes
 * that entry to the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.collage.CollageView;
import app.collage.config.GroupLayout;
import ru.quavilio.collage.model.CollageTemplate;
import ru.quavilio.collage_photo_editor.R;

/** The chooser's template list: every template of the five layout classes, simple or complex. */
public final class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.TemplateHolder> {
    public interface TemplateSelectListener {
        void onTemplateSelected(CollageTemplate collageTemplate);
    }

    /** Thumbnail per cell count, from 2 cells up. */
    private static final int[] THUMBNAILS = {R.drawable.collage_template_2, R.drawable.collage_template_3,
            R.drawable.collage_template_4, R.drawable.collage_template_5, R.drawable.collage_template_6};

    public final ArrayList<CollageTemplate> templates;
    public final TemplateSelectListener listener;

    public CollageAdapter(boolean simple, TemplateSelectListener listener) {
        this.templates = listTemplates(simple);
        this.listener = listener;
    }

    /** Simple templates are those without a masked cell, complex ones those with one. */
    public static ArrayList<CollageTemplate> listTemplates(boolean simple) {
        ArrayList<CollageTemplate> list = new ArrayList<>();
        for (int count = 2; count <= 6; count++) {
            // The 100 by 100 size is only used to build the groups so their masks can be
            // inspected. No coordinates from these groups are kept.
            ArrayList<GroupLayout> groups = CollageView.createLayout(count, 100, 100).layouts;
            for (int i = 0; i < groups.size(); i++) {
                // A group with no masks is kept when simple is true, and a group with masks when
                // it is false. So simple=false yields exactly the masked groups of every class.
                if (groups.get(i).masks.isEmpty() == simple) {
                    // The index i depends on createLayout returning groups in a stable order. For
                    // count 3 the thumbnail is THUMBNAILS[1], collage_template_3, so the table
                    // needs one entry per count from 2 to 6.
                    list.add(new CollageTemplate(THUMBNAILS[count - 2], count, i));
                }
            }
        }
        return list;
    }

    @Override
    public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collage_template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TemplateHolder holder, int position) {
        final CollageTemplate template = templates.get(position);
        holder.thumbnail.setImageResource(template.getResId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template captured at bind time is passed, not looked up again by position at
                // click time.
                listener.onTemplateSelected(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static final class TemplateHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        TemplateHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be an ImageView, or this cast throws.
            thumbnail = (ImageView) itemView;
        }
    }
}
