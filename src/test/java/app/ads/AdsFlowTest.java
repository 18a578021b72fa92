/*
 * Robolectric tests of the main activity's ad and unlock flows, with no ad ever loaded. start
 * rebuilds the preference store, the unlock set and the activity, so each run begins from a known
 * state with onboarding off and the chosen subscription flag. The tests cover banner placement and
 * opening a picked image straight in the editor. They also cover the error toast when no rewarded
 * video is ready, and a reward unlocking a filter at once, or on resume if it arrives while
 * paused.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import app.dialog.RewardedPathClickListener;
import app.dialog.UnlockedItems;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

/** Banner, interstitial before opening an image and rewarded unlocks, with no ad ever loaded (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start(boolean subscribed) {
        // The singletons are replaced before the activity is built, so the activity reads these
        // fresh instances. commit writes synchronously, so the flags are in place before setup.
        PrefsStore.instance = new PrefsStore(RuntimeEnvironment.getApplication());
        PrefsStore.instance.preferences.edit().putBoolean("PREF_SHOW_ONBOARDING", false)
                .putBoolean("PREF_SUBSCRIPTION_ACTIVE", subscribed).commit();
        UnlockedItems.instance = new UnlockedItems();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the tasks posted to the main looper during setup before any assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bannerIsAddedHiddenForNonSubscriberOnly() {
        start(false);
        // Without a subscription, the banner is the only child of the ad container and the same
        // view that AdManager keeps. It is GONE because no ad has loaded.
        assertEquals(1, activity.binding.adView.getChildCount());
        View banner = activity.binding.adView.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertSame(banner, AdManager.instance.bannerAd);
        assertEquals(View.GONE, banner.getVisibility());

        // Calling start again builds a new activity with the subscription on; no banner is added
        // then, and AdManager holds none.
        start(true);
        assertEquals(0, activity.binding.adView.getChildCount());
        assertNull(AdManager.instance.bannerAd);
    }

    @Test
    public void pickedImageOpensTheEditorAtOnceWithNoAd() throws Exception {
        start(false);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4x4 PNG so that the picked Uri can be decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 101 is the request code that pickImage uses. Afterwards the test expects screenMode 2
        // and a pendingRequest of -1, meaning nothing is left waiting on an ad.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(2, activity.screenMode);
        assertEquals(-1, activity.pendingRequest);
    }

    @Test
    public void lockedFilterWatchVideoWithNoAdShowsToastAndStaysLocked() {
        start(false);
        // A null view is passed to onClick. With no rewarded ad loaded, the click must show the
        // not-ready toast and leave no filter pending or unlocked.
        new RewardedPathClickListener(DialogManager.getInstance(), "Sketch").onClick(null);
        assertEquals(activity.getString(R.string.err_rewarded_not_ready), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.awaitingFilter);
        assertNull(activity.pendingSku);
        assertFalse(UnlockedItems.instance.unlockedFilters.contains("Sketch"));
    }

    private void awaitFilters(String expected) throws InterruptedException {
        // Polls for up to about 2 s in 10 ms steps, since the stored list may be written after the
        // call returns, and then asserts the final value.
        for (int i = 0; i < 200 && !expected.equals(PrefsStore.instance.preferences.getString("PREF_UNLOCKED_FILTERS", "")); i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, PrefsStore.instance.preferences.getString("PREF_UNLOCKED_FILTERS", ""));
    }

    @Test
    public void earnedRewardUnlocksTheFilterAndOneEarnedWhilePausedArrivesOnResume() throws Exception {
        start(false);
        // Puts the activity into the state of waiting for a Sketch reward on screen 2 before the
        // reward callback fires.
        activity.screenMode = 2;
        activity.awaitingFilter = true;
        activity.pendingSku = "Sketch";
        new RewardEarnedListener(AdManager.instance).onUserEarnedReward(null);
        assertTrue(UnlockedItems.instance.unlockedFilters.contains("Sketch"));
        assertFalse(activity.awaitingFilter);
        awaitFilters("Sketch");

        activity.awaitingFilter = true;
        activity.pendingSku = "Pixel";
        // While the activity is paused the reward must not be applied. Resume must apply it and
        // clear pendingReward.
        controller.pause();
        new RewardEarnedListener(AdManager.instance).onUserEarnedReward(null);
        assertFalse(UnlockedItems.instance.unlockedFilters.contains("Pixel"));
        controller.resume();
        assertTrue(UnlockedItems.instance.unlockedFilters.contains("Pixel"));
        assertFalse(AdManager.instance.pendingReward);
        // Unlocked filters are stored joined by semicolons, in the order they were unlocked.
        awaitFilters("Sketch;Pixel");
    }
}
