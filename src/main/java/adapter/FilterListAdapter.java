/*
 * Shows the editor's filter choices in a RecyclerView, marks the selected row, shows a pro badge
 * on some items, and on a tap switches the editor's filter and rebuilds its parameter sliders.
 * selectedPosition is the state shared across rows. Full binds and "UPDATE_BACKGROUND" partial
 * binds both compare it with the row's adapter position. The click handler changes it and then
 * notifies the old and new rows with that payload, so only the marker is redrawn. The listener
 * must be an ImageEditorFilterCallback, because the click handler casts it to reach the editor.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dynamite.ViewFinder;
import app.dialog.FilterRegistry;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.editor.listeners.ImageEditorFilterCallback;
import app.editor.listeners.OomErrorToastRunnable;

import glfilters.TypedFilter;
import databinding.RvFilterButtonBinding;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.model.Filter;
import ru.quavilio.collage.model.FilterListItem;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.model.HiveFilter;
import ru.quavilio.collage_photo_editor.R;

public final class FilterListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the FilterListItem entries in display order, so a row's adapter position is its index
     * here. Index 0, with a null type, is the unfiltered original.
     */
    public final ArrayList filterItems;
    public final FilterListener listener;
    /**
     * Starts at 0, so the original row is marked at first. A value of -1 hides the marker on every
     * row.
     */
    public int selectedPosition;

    /**
     * Holds one row's binding. bindItem does either a full bind or a marker-only rebind, depending
     * on the payloads.
     */
    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final RvFilterButtonBinding binding;

        public FilterViewHolder(RvFilterButtonBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        /**
         * A null or empty payload list means a full bind: marker, icon, name, badge and click
         * listener. Any other list only re-evaluates the marker, once per "UPDATE_BACKGROUND"
         * entry, and ignores other payloads.
         */
        public final void bindItem(final FilterListItem item, final FilterListener listener, final int selectedPosition, List<Object> payloads) {
            boolean isUnlocked;
            if (payloads == null || payloads.size() <= 0) {
                // The position is read from the holder rather than passed in, so it reflects where
                // RecyclerView currently places this row.
                int position = getAdapterPosition();
                // A selectedPosition of -1 hides the marker (GONE) on every row. Only the row whose
                // position equals selectedPosition gets VISIBLE.
                if (selectedPosition == -1) {
                    binding.filterSelected.setVisibility(View.GONE);
                } else if (selectedPosition == position) {
                    binding.filterSelected.setVisibility(View.VISIBLE);
                } else {
                    binding.filterSelected.setVisibility(View.GONE);
                }
                binding.filterIcon.setImageResource(item.getIcon());
                binding.filterName.setText(item.getName());
                // Looks for an unlocked id equal to the item's FilterType.toString(). The original
                // row has a null type, so it never matches and isUnlocked stays false.
                Iterator it = UnlockedItems.instance.unlockedFilters.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        isUnlocked = false;
                        break;
                    }
                    String id = (String) it.next();
                    if (item.getFilterType() != null && id.equals(item.getFilterType().toString())) {
                        isUnlocked = true;
                        break;
                    }
                }
                // The badge shows only when all four hold: the item is sub, the subscription pref
                // is false or absent, UnlockedItems.loaded is false, and the type is not unlocked.
                // For example, a sub item with the pref unset, loaded false and no matching id
                // gets VISIBLE. Once loaded is true, the badge is GONE for every item.
                if (item.isSub() && !PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) && !UnlockedItems.instance.loaded && !isUnlocked) {
                    binding.filterPro.setVisibility(View.VISIBLE);
                } else {
                    binding.filterPro.setVisibility(View.GONE);
                }
                // The listener captures this bind's item and callback. A later full bind of a
                // recycled holder replaces it with the new row's values.
                binding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        FilterType filterType = item.getFilterType();
                        // The position is read at tap time, not bind time, so it matches the row's
                        // current place in the list.
                        int clickedPosition = FilterViewHolder.this.getAdapterPosition();
                        ImageEditorFilterCallback callback = (ImageEditorFilterCallback) listener;
                        ImageEditor editor = callback.editor;
                        // The tap does nothing when the list has no adapter, or when the tapped
                        // row is already the selected one. selectedPosition is read from the
                        // adapter installed on the editor's list.
                        if (editor.binding.editorFilters.rvFilterList.getAdapter() != null
                                && clickedPosition != ((FilterListAdapter) editor.binding.editorFilters.rvFilterList.getAdapter()).selectedPosition) {
                            // The current filter is detached first on every selection change, both
                            // the original and a typed filter.
                            editor.detachFilter();
                            // The original row shows a mutable ARGB_8888 copy of sourceBitmap. If
                            // the copy runs out of memory, a toast runnable is posted only while
                            // the activity is not finishing. The context is assumed to be an
                            // Activity.
                            if (filterType == null) {
                                try {
                                    Bitmap bitmap = editor.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    editor.binding.pictureSurfaceView.setImageBitmap(bitmap);
                                } catch (OutOfMemoryError e) {
                                    if (editor.getContext() != null && !((Activity) editor.getContext()).isFinishing()) {
                                        ((Activity) editor.getContext()).runOnUiThread(new OomErrorToastRunnable(callback));
                                    }
                                }
                                editor.binding.editorFilters.filterSettingsParams.setVisibility(View.GONE);
                            } else {
                                // Switch filters only when the chosen type differs from the current one
                                Object current = editor.filterRegistry.pending;
                                // The condition is true when nothing is pending, or when the
                                // pending object is a Filter, HiveFilter or TypedFilter of a
                                // different type. A non-null pending object of any other class
                                // leaves the registry untouched.
                                if (current == null || (current instanceof Filter ? filterType != ((Filter) current).getType()
                                        : current instanceof HiveFilter ? filterType != ((HiveFilter) current).getType()
                                        : current instanceof TypedFilter && filterType != ((TypedFilter) current).getType())) {
                                    FilterRegistry registry = editor.filterRegistry;
                                    Object previous = registry.pending;
                                    // Only a Filter has its config reset before being replaced. A
                                    // HiveFilter or TypedFilter is swapped without a reset.
                                    if (previous instanceof Filter) {
                                        ((Filter) previous).resetConfig();
                                    }
                                    // The new filter comes from the registry map keyed by type.
                                    // applyFilterPreview then runs on that registry's pending.
                                    registry.pending = registry.filters.get(filterType);
                                    editor.applyFilterPreview();
                                }
                            }
                            // The old and new rows get "UPDATE_BACKGROUND" payloads, which take
                            // the marker-only branch of bindItem. Those binds run later and read
                            // the updated selectedPosition, so the old row turns GONE and the new
                            // one VISIBLE. For example, going from 0 to 3 rebinds rows 0 and 3.
                            if (editor.binding.editorFilters.rvFilterList.getAdapter() != null) {
                                FilterListAdapter adapter = (FilterListAdapter) editor.binding.editorFilters.rvFilterList.getAdapter();
                                int previousPosition = adapter.selectedPosition;
                                adapter.notifyItemChanged(previousPosition, "UPDATE_BACKGROUND");
                                adapter.selectedPosition = clickedPosition;
                                adapter.notifyItemChanged(clickedPosition, "UPDATE_BACKGROUND");
                            }
                            // The original row has no controls, so its panel stays hidden.
                            editor.binding.editorFilters.filterSettingsParams.setVisibility(filterType == null ? View.GONE : View.VISIBLE);
                            // Clears sliders left by the previous selection before new ones are
                            // added, so controls do not pile up across taps.
                            editor.binding.editorFilters.filterSettingsParams.removeAllViews();
                            Context context = editor.getContext();
                            // The sliders are chosen from FilterRegistry.instance, which is
                            // created here when absent, not from editor.filterRegistry used above.
                            if (FilterRegistry.instance == null) {
                                FilterRegistry.instance = new FilterRegistry(context);
                            }
                            // Add the parameter controls of the selected filter
                            Object selected = FilterRegistry.instance.pending;
                            if (selected instanceof Filter) {
                                Filter filter = (Filter) selected;
                                // A Filter with configs always gets exactly two sliders, from
                                // config entries 0 and 1, so its config list needs at least two
                                // entries. The icons depend on the type: for example, OIL_PAINT
                                // gets radius and levels. Any other type leaves both icon ids at
                                // 0.
                                if (filter.getFilterConfigs() != null) {
                                    int[] icons = new int[2];
                                    switch (filter.getType()) {
                                        case COLOR_CARTOON:
                                        case GRAY_CARTOON:
                                            icons[0] = R.drawable.ic_filter_param_thickness;
                                            icons[1] = R.drawable.ic_filter_param_threshold;
                                            break;
                                        case PENCIL_SKETCH:
                                        case COLOR_SKETCH:
                                            icons[0] = R.drawable.ic_filter_param_blend;
                                            icons[1] = R.drawable.ic_filter_param_scale;
                                            break;
                                        case PIXEL_ART:
                                            icons[0] = R.drawable.ic_filter_param_size;
                                            icons[1] = R.drawable.ic_filter_param_colors;
                                            break;
                                        case OIL_PAINT:
                                            icons[0] = R.drawable.ic_filter_param_radius;
                                            icons[1] = R.drawable.ic_filter_param_levels;
                                            break;
                                        default:
                                            break;
                                    }
                                    editor.addFilterConfigSlider((Filter.FilterConfig) filter.getFilterConfigs().get(0), icons[0]);
                                    editor.addFilterConfigSlider((Filter.FilterConfig) filter.getFilterConfigs().get(1), icons[1]);
                                }
                            } else if (selected instanceof HiveFilter) {
                                // A HiveFilter always gets the same three sliders, with indices 1,
                                // 3 and 7 labelled brightness, contrast and saturation. The
                                // TypedFilter branch uses the same indices for those labels.
                                editor.addHiveParamSlider(1, R.drawable.ic_filter_param_brightness,
                                        editor.getContext().getString(R.string.filter_param_brightness));
                                editor.addHiveParamSlider(3, R.drawable.ic_filter_param_contrast,
                                        editor.getContext().getString(R.string.filter_param_contrast));
                                editor.addHiveParamSlider(7, R.drawable.ic_filter_param_saturation,
                                        editor.getContext().getString(R.string.filter_param_saturation));
                            } else if (selected instanceof TypedFilter) {
                                TypedFilter typedFilter = (TypedFilter) selected;
                                // Sliders are added in the order getParamNames returns. A name
                                // matching none of the four strings adds nothing, and a repeated
                                // name adds its slider again.
                                for (String param : typedFilter.getParamNames()) {
                                    if (param.equals("FUZINESS")) {
                                        editor.addFilterParamSlider(4, typedFilter, editor.getContext().getString(R.string.filter_param_fuzzy),
                                                R.drawable.ic_filter_param_fuzzy);
                                    }
                                    if (param.equals("BRIGHTNESS")) {
                                        editor.addFilterParamSlider(1, typedFilter, editor.getContext().getString(R.string.filter_param_brightness),
                                                R.drawable.ic_filter_param_brightness);
                                    }
                                    if (param.equals("CONTRAST")) {
                                        editor.addFilterParamSlider(3, typedFilter, editor.getContext().getString(R.string.filter_param_contrast),
                                                R.drawable.ic_filter_param_contrast);
                                    }
                                    if (param.equals("SATURATION")) {
                                        editor.addFilterParamSlider(7, typedFilter, editor.getContext().getString(R.string.filter_param_saturation),
                                                R.drawable.ic_filter_param_saturation);
                                    }
                                }
                            }
                        }
                    }
                });
                return;
            }
            // The marker-only path leaves icon, name, badge and click listener as they were from
            // the last full bind.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_BACKGROUND")) {
                    int position2 = getAdapterPosition();
                    if (selectedPosition == -1) {
                        binding.filterSelected.setVisibility(View.GONE);
                    } else if (selectedPosition == position2) {
                        binding.filterSelected.setVisibility(View.VISIBLE);
                    } else {
                        binding.filterSelected.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Always 33, the number of entries the constructor adds.
        return this.filterItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder) holder).bindItem((FilterListItem) this.filterItems.get(position), this.listener, this.selectedPosition, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ((FilterViewHolder) holder).bindItem((FilterListItem) this.filterItems.get(position), this.listener, this.selectedPosition, payloads);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rv, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView requires. The root is cast to
        // RelativeLayout and used as both the root and the click container in the binding.
        LayoutInflater lf = LayoutInflater.from(rv.getContext());
        View itemView = lf.inflate(R.layout.rv_filter_button, rv, false);
        RelativeLayout llBackground = (RelativeLayout) itemView;
        // The children are checked in the order icon, pro badge, selected marker, name. The first
        // one missing throws a NullPointerException naming its resource id.
        ImageView ivFilterIcon = (ImageView)ViewFinder.findChild(R.id.ivFilterIcon,itemView);
        if (ivFilterIcon != null) {
            AppCompatImageView ivFilterPro = (AppCompatImageView)ViewFinder.findChild(R.id.ivFilterPro,itemView);
            if (ivFilterPro != null) {
                ImageView ivFilterSelected = (ImageView)ViewFinder.findChild(R.id.ivFilterSelected,itemView);
                if (ivFilterSelected != null) {
                    TextView tvFilterName = (TextView)ViewFinder.findChild(R.id.tvFilterName,itemView);
                    if (tvFilterName != null) {
                        return new FilterViewHolder(new RvFilterButtonBinding(llBackground, llBackground, ivFilterIcon, ivFilterPro, ivFilterSelected, tvFilterName));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tvFilterName)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.ivFilterSelected)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.ivFilterPro)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.ivFilterIcon)));
    }

    /**
     * Declares no methods. Taps only work when the instance given to the adapter is an
     * ImageEditorFilterCallback.
     */
    public interface FilterListener {
    }

    /**
     * Builds the fixed 33-entry list. Entry 0 has a null type and is the original row. The other
     * entries each carry a FilterType, a boolean flag, an icon and a name string.
     */
    public FilterListAdapter(FilterListener listener) {
        this.selectedPosition = 0;
        ArrayList arrayList = new ArrayList();
        this.filterItems = arrayList;
        arrayList.add(new FilterListItem(null, false, R.drawable.icon_filter_empty, R.string.filter_original));
        arrayList.add(new FilterListItem(FilterType.CARTOON, false, R.drawable.icon_filter_cartoon, R.string.filter_cartoon));
        arrayList.add(new FilterListItem(FilterType.GRAY_CARTOON, true, R.drawable.icon_filter_graycartoon, R.string.filter_graycartoon));
        arrayList.add(new FilterListItem(FilterType.COLOR_SKETCH, false, R.drawable.icon_filter_colorsketch, R.string.filter_colorsketch));
        arrayList.add(new FilterListItem(FilterType.COLORBRIGHT, true, R.drawable.icon_filter_colorbright, R.string.filter_colorbright));
        arrayList.add(new FilterListItem(FilterType.BOOK, false, R.drawable.icon_filter_book, R.string.filter_book));
        arrayList.add(new FilterListItem(FilterType.WAVE, true, R.drawable.icon_filter_wave, R.string.filter_wave));
        arrayList.add(new FilterListItem(FilterType.COLOR_CARTOON, false, R.drawable.icon_filter_colorcartoon, R.string.filter_colorcartoon));
        arrayList.add(new FilterListItem(FilterType.CIRCUIT, true, R.drawable.icon_filter_circuit, R.string.filter_circuit));
        arrayList.add(new FilterListItem(FilterType.PIXEL_ART, false, R.drawable.icon_filter_pixelart, R.string.filter_pixelart));
        arrayList.add(new FilterListItem(FilterType.OUTLINE, true, R.drawable.icon_filter_outline, R.string.filter_outline));
        arrayList.add(new FilterListItem(FilterType.PENCIL_SKETCH, false, R.drawable.icon_filter_pencilsketch, R.string.filter_pencilsketch));
        arrayList.add(new FilterListItem(FilterType.OIL_PAINT, true, R.drawable.icon_filter_oilpaint, R.string.filter_oilpaint));
        arrayList.add(new FilterListItem(FilterType.AMAZON, false, R.drawable.icon_filter_amazon, R.string.filter_amazon));
        arrayList.add(new FilterListItem(FilterType.LUCID, true, R.drawable.icon_filter_lucid, R.string.filter_lucid));
        arrayList.add(new FilterListItem(FilterType.MARS, false, R.drawable.icon_filter_mars, R.string.filter_mars));
        arrayList.add(new FilterListItem(FilterType.FELTPEN, true, R.drawable.icon_filter_feltpen, R.string.filter_feltpen));
        arrayList.add(new FilterListItem(FilterType.RISE, false, R.drawable.icon_filter_rise, R.string.filter_rise));
        arrayList.add(new FilterListItem(FilterType.CMARKER, true, R.drawable.icon_filter_cmarker, R.string.filter_cmarker));
        arrayList.add(new FilterListItem(FilterType.STARLIT, false, R.drawable.icon_filter_starlit, R.string.filter_starlit));
        arrayList.add(new FilterListItem(FilterType.PRINT, true, R.drawable.icon_filter_print, R.string.filter_print));
        arrayList.add(new FilterListItem(FilterType.LIME, false, R.drawable.icon_filter_lime, R.string.filter_lime));
        arrayList.add(new FilterListItem(FilterType.STRUCK, true, R.drawable.icon_filter_struck, R.string.filter_struck));
        arrayList.add(new FilterListItem(FilterType.CLARENDON, false, R.drawable.icon_filter_claredon, R.string.filter_claredon));
        arrayList.add(new FilterListItem(FilterType.HAAN, false, R.drawable.icon_filter_haan, R.string.filter_haan));
        arrayList.add(new FilterListItem(FilterType.BLUE_MESS, true, R.drawable.icon_filter_bluemess, R.string.filter_bluemess));
        arrayList.add(new FilterListItem(FilterType.OLD_MAN, false, R.drawable.icon_filter_oldman, R.string.filter_oldman));
        arrayList.add(new FilterListItem(FilterType.METROPOLIS, false, R.drawable.icon_filter_metropolis, R.string.filter_metropolis));
        arrayList.add(new FilterListItem(FilterType.ADELE, true, R.drawable.icon_filter_adele, R.string.filter_adele));
        arrayList.add(new FilterListItem(FilterType.CRUZ, false, R.drawable.icon_filter_cruz, R.string.filter_cruz));
        arrayList.add(new FilterListItem(FilterType.WHISPER, false, R.drawable.icon_filter_whisper, R.string.filter_whisper));
        arrayList.add(new FilterListItem(FilterType.AUDREY, true, R.drawable.icon_filter_audrey, R.string.filter_audrey));
        arrayList.add(new FilterListItem(FilterType.ELEGANT, true, R.drawable.icon_filter_elegant, R.string.filter_elegant));
        this.listener = listener;
    }
}
