/*
 * Passed to each rewarded ad show; hands the earned reward to the manager's callback, or sets
 * pendingReward when no callback is registered so the reward is not lost.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ru.quavilio.collage.activity.MainActivity;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdManager manager;

    public RewardEarnedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The callback is cast to MainActivity.AdEventListener, so any other AdCallback
        // implementation throws ClassCastException.
        if (manager.callback != null) {
            ((MainActivity.AdEventListener) manager.callback).onRewardEarned();
        } else {
            manager.pendingReward = true;
        }
    }
}
