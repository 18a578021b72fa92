/*
 * Adapts a ViewPager to pages that are views; because isViewFromObject compares by identity, a
 * subclass's instantiateItem must return the page view itself as its key.
 */
package pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are plain views; subclasses give the page count through pageCount().
 */
public abstract class PagesAdapter extends PagerAdapter {
    public abstract int pageCount();

    @Override
    public int getCount() {
        return pageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
