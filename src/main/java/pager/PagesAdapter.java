package pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are plain views; subclasses give the page count through a().
 */
public abstract class PagesAdapter extends PagerAdapter {
    public abstract int a();

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
