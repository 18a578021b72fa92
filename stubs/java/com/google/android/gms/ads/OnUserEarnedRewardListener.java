// Stand-in for the Google Mobile Ads SDK (the served one needs resources that Debian's aapt cannot
// link here): no ad ever loads and no request leaves the machine.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
