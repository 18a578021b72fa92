// Stand-in for the Google Mobile Ads SDK (the served one needs resources that Debian's aapt cannot
// link here): no ad ever loads and no request leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// An empty container: loadAd requests nothing, so neither listener call ever comes.
public abstract class BaseAdView extends ViewGroup {
    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {}

    public void loadAd(AdRequest request) {}

    public void pause() {}

    public void resume() {}

    public void destroy() {}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children fill the whole view here, whereas the SDK's BaseAdView centres its child at
            // its measured size.
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
