package adapter;

import java.util.ArrayList;

import pager.PagesAdapter;

/**
 * Three fixed entries, so a() always returns 3.
 */
public final class IndexAdapter extends PagesAdapter {
    public final ArrayList items;

    @Override // pager.PagesAdapter
    public final int a() {
        return this.items.size();
    }

    public IndexAdapter() {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        arrayList.add("0");
        arrayList.add("1");
        arrayList.add("2");
    }
}
