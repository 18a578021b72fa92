/*
 * Starts MainActivity under Robolectric and checks the first screens. The tests cover the
 * singletons created at start, the onboarding pager and its captions, and moves between the main
 * menu, about, profile and pro overlay, tracked by screenMode. They also check that the profile
 * buttons follow the stored bought SKU, that the create-project options fade in and out, and that
 * share, rate and mail start the right intents. Static singletons are cleared after every test so
 * stored state does not leak between tests, while several start() calls within one test share them
 * on purpose.
 */
package ru.quavilio.collage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdManager;
import app.dialog.AppFonts;
import app.dialog.DialogManager;
import app.dialog.FilterRegistry;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import common.SharedState;
import databinding.MainMenuBinding;
import databinding.ProfileScreenBinding;
import ru.quavilio.collage_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetSingletons() {
        PrefsStore.instance = null;
        UnlockedItems.instance = null;
        DialogManager.instance = null;
        AdManager.instance = null;
        SharedState.instance = null;
    }

    private static MainActivity start() {
        // setup() runs create, start and resume; idling afterwards runs what those steps posted to
        // the main looper before any assertion reads the views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void recreatingTheScreenQuitsItsThumbnailThread() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The thread is kept before recreate so the old activity's loader can still be checked
        // after the new activity replaces it.
        Thread loader = controller.get().thumbnailLoader;
        controller.recreate();
        // Gives the old thread up to 5 s to end once its activity is destroyed; the new activity
        // must have started its own thread.
        loader.join(5000);
        assertFalse(loader.isAlive());
        assertTrue(controller.get().thumbnailLoader.isAlive());
    }

    @Test
    public void firstStartShowsOnboardingWithFirstCaption() {
        MainActivity activity = start();
        assertNotNull(PrefsStore.instance);
        assertNotNull(UnlockedItems.instance);
        assertNotNull(AppFonts.instance);
        assertNotNull(FilterRegistry.instance);
        assertNotNull(SharedState.instance);
        // A first start shows onboarding in screenMode 1, with the main menu, pro screen and ad
        // view hidden.
        assertEquals(1, activity.screenMode);
        assertEquals(View.VISIBLE, activity.binding.onboarding.root.getVisibility());
        assertEquals(View.GONE, activity.binding.mainMenu.root.getVisibility());
        assertEquals(View.GONE, activity.binding.proScreen.root.getVisibility());
        assertEquals(View.GONE, activity.binding.adView.getVisibility());
        assertEquals(text(R.string.collage_onboarding_1), activity.binding.onboarding.tvOnboardingTitle.getText().toString());
        // Three pages, and every tab dot gets a custom view.
        assertEquals(3, activity.binding.onboarding.pagerOnboarding.getAdapter().getCount());
        assertEquals(3, activity.binding.onboarding.tabDots.getTabCount());
        assertNotNull(activity.binding.onboarding.tabDots.getTabAt(2).getCustomView());
    }

    @Test
    public void onboardingPagesThenCloseOnceThenMainMenu() {
        MainActivity activity = start();
        // Changing the page updates the title caption.
        activity.binding.onboarding.pagerOnboarding.setCurrentItem(1);
        assertEquals(text(R.string.collage_onboarding_2), activity.binding.onboarding.tvOnboardingTitle.getText().toString());
        activity.binding.onboarding.pagerOnboarding.setCurrentItem(2);
        assertEquals(text(R.string.collage_onboarding_3), activity.binding.onboarding.tvOnboardingTitle.getText().toString());

        activity.binding.onboarding.ivOnboardingClose.performClick();
        // Closing onboarding switches to screenMode 0 and shows the main menu.
        assertEquals(0, activity.screenMode);
        assertEquals(View.VISIBLE, activity.binding.mainMenu.root.getVisibility());
        assertEquals(View.GONE, activity.binding.onboarding.root.getVisibility());

        // A second activity in the same test, with the singletons not yet reset, starts straight
        // in the main menu because the closed onboarding was remembered.
        MainActivity second = start();
        assertEquals(0, second.screenMode);
        assertEquals(View.VISIBLE, second.binding.mainMenu.root.getVisibility());
        assertEquals(View.GONE, second.binding.onboarding.root.getVisibility());
        // Back on the main menu finishes the activity.
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void backArrowsOfAboutAndProfileReturnToMainMenu() {
        MainActivity activity = start();
        activity.binding.onboarding.ivOnboardingClose.performClick();
        MainMenuBinding menu = activity.binding.mainMenu;

        menu.ivMainReport.performClick();
        // The about screen uses screenMode 4 and the profile screen 5; each back arrow returns to
        // 0.
        assertEquals(4, activity.screenMode);
        assertEquals(View.VISIBLE, activity.binding.aboutApp.root.getVisibility());
        activity.binding.aboutApp.ivAboutBack.performClick();
        assertEquals(0, activity.screenMode);
        assertEquals(View.GONE, activity.binding.aboutApp.root.getVisibility());

        menu.ivMainProfile.performClick();
        assertEquals(5, activity.screenMode);
        assertEquals(View.VISIBLE, activity.binding.profileScreen.root.getVisibility());
        activity.binding.profileScreen.ivProfileBack.performClick();
        assertEquals(0, activity.screenMode);
        assertEquals(View.VISIBLE, menu.root.getVisibility());

        // The logo opens the pro overlay over the menu; back closes only the overlay.
        menu.ivMainLogo.performClick();
        assertEquals(View.VISIBLE, activity.binding.proScreen.root.getVisibility());
        // Back closes only the pro overlay and leaves screenMode at 0.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.proScreen.root.getVisibility());
        assertEquals(0, activity.screenMode);
    }

    private static void assertProfile(String sku, int manage, int year, int oneTime, int rate, int oneTimeDesc) {
        // commit writes synchronously, so the SKU is stored before the new activity reads it.
        PrefsStore.instance.preferences.edit().putString("PREF_BOUGHT_SKU", sku).commit();
        MainActivity activity = start();
        activity.binding.mainMenu.ivMainProfile.performClick();
        ProfileScreenBinding p = activity.binding.profileScreen;
        // sku is the message of every assertion, so a failure names its case.
        assertEquals(sku, 5, activity.screenMode);
        assertEquals(sku, manage, p.btnProfileSubManage.getVisibility());
        assertEquals(sku, year, p.btnProfileSubYear.getVisibility());
        assertEquals(sku, year, p.tvProfileSubYearDesc.getVisibility());
        assertEquals(sku, oneTime, p.btnProfileSubOneTime.getVisibility());
        assertEquals(sku, rate, p.btnProfileSubRate.getVisibility());
        assertEquals(sku, rate, p.tvProfileSubRateDesc.getVisibility());
        // Passing 0 skips the one-time description check.
        if (oneTimeDesc != 0) {
            assertEquals(sku, text(oneTimeDesc), p.tvProfileSubOneTimeDesc.getText().toString());
        }
    }

    @Test
    public void profileButtonsFollowBoughtSku() {
        // Yearly: manage and one-time shown, year and rate hidden. One-time: only rate shown.
        // Empty SKU: manage, year and one-time shown, rate hidden.
        assertProfile("sub_unlimited_yearly", View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, R.string.sub_one_time_desc_2);
        assertProfile("sub_unlimited_one_time", View.GONE, View.GONE, View.GONE, View.VISIBLE, 0);
        assertProfile("", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, R.string.sub_one_time_desc_1);
    }

    @Test
    public void createProjectToggleFadesOptionsInAndOut() {
        MainActivity activity = start();
        MainMenuBinding menu = activity.binding.mainMenu;
        // The options start INVISIBLE; 500 ms of looper time lets each fade finish, and the second
        // tap fades them back to INVISIBLE.
        assertEquals(View.INVISIBLE, menu.btnMainCreateProjectCamera.getVisibility());
        menu.btnMainCreateProject.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, menu.btnMainCreateProjectCamera.getVisibility());
        assertEquals(View.VISIBLE, menu.btnMainCreateProjectGallery.getVisibility());
        assertEquals(View.VISIBLE, menu.btnMainCreateProjectArchive.getVisibility());
        menu.btnMainCreateProject.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, menu.btnMainCreateProjectCamera.getVisibility());
        assertEquals(View.INVISIBLE, menu.btnMainCreateProjectGallery.getVisibility());
        assertEquals(View.INVISIBLE, menu.btnMainCreateProjectArchive.getVisibility());
    }

    @Test
    public void shareRateAndMailStartTheirIntents() {
        MainActivity activity = start();
        String pkg = activity.getPackageName();

        // Share wraps an ACTION_SEND in a chooser whose text ends with the store details link for
        // this package.
        activity.binding.mainMenu.ivMainShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        // The about screen's buttons are clicked while it is hidden; performClick calls the
        // listener whatever the view's visibility.
        activity.binding.aboutApp.btnAboutRate.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        // Mail uses ACTION_SENDTO with a mailto Uri.
        activity.binding.aboutApp.btnAboutSendMail.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
