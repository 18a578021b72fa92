/*
 * Supplies the pages of the onboarding pager, inflating a page for a position when asked and
 * removing it from the container when the pager discards it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pager.PagesAdapter;
import ru.quavilio.collage_photo_editor.R;

/**
 * Three fixed entries, so pageCount() always returns 3.
 */
public final class IndexAdapter extends PagesAdapter {
    public final ArrayList items;

    @Override // pager.PagesAdapter
    public final int pageCount() {
        return this.items.size();
    }

    public IndexAdapter() {
        this.items = new ArrayList();
        // Each entry is parsed as an integer in instantiateItem, so every entry must be a digit
        // string.
        items.add("0");
        items.add("1");
        items.add("2");
    }

    // Each page is the onboarding_page layout showing its entry, one based.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page shows its entry plus one; for example, "2" appears as "3".
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page, container, false);
        ((TextView) page.findViewById(R.id.tvOnboardingPage)).setText(String.valueOf(Integer.parseInt((String) items.get(position)) + 1));
        // The page is added to the container and returned as its key, and destroyItem casts that
        // key back to a View to remove it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
