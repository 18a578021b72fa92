/*
 * Runs the app's single activity, which switches between eight screens held in one inflated layout
 * (main menu, onboarding, image editor, gallery, about, profile, collage chooser, collage viewer)
 * by toggling visibility in setScreen and recording the current one in screenMode. Images from the
 * system picker, the camera or a crop come back through onActivityResult and go to the editor, the
 * collage viewer or a copy into the gallery, depending on screenMode. Ad, billing, export, dialog,
 * editor and thumbnail-loader callbacks are attached in onResume and detached again by
 * clearCallbacks during onPause. Work that must wait for an interstitial ad is recorded in
 * pendingRequest and finished in onAdClosed.
 */
package ru.quavilio.collage.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCrop;

import app.common.AppResources;
import app.common.FileNameUtil;

import app.ads.AdDisplayHelper;
import app.ads.AdManager;
import app.collage.CollageView;
import app.collage.export.ImageExportTask;
import app.collage.listeners.AddGalleryDialogListener;
import app.collage.listeners.AdsLoadTask;
import app.collage.listeners.BackButtonListener;
import app.collage.listeners.BackListener;
import app.collage.listeners.CameraClickListener;
import app.collage.listeners.CancelSubDialogListener;
import app.collage.listeners.FeedbackClickListener;
import app.collage.listeners.FinishClickListener;
import app.collage.listeners.ProfileClickListener;
import app.collage.listeners.ArchiveClickListener;
import app.collage.listeners.LayoutClickListener;
import listeners.ManageSubscriptionListener;
import app.collage.listeners.CollageClickListener;
import listeners.OnboardingCloseListener;
import app.collage.listeners.OneTimePlanListener;
import app.collage.listeners.OnboardingPageListener;
import app.collage.listeners.OpenStoreListener;
import app.collage.listeners.OverlayToggleListener;
import app.collage.listeners.PurchaseYearlyListener;
import app.collage.listeners.RateAppListener;
import app.collage.listeners.CreateFromArchiveListener;
import app.collage.listeners.ProScreenClickListener;
import app.collage.listeners.AboutClickListener;
import listeners.ShareClickListener;
import app.collage.listeners.SkipOnboardingListener;
import app.collage.listeners.SubscribeClickListener;
import app.collage.listeners.SimpleTemplatesClickListener;
import app.collage.listeners.ComplexTemplatesClickListener;
import app.collage.listeners.ToolbarBackListener;
import app.collage.listeners.LogoClickListener;
import app.collage.listeners.WeeklyPlanListener;
import app.collage.listeners.WindowInsetsHelper;
import app.collage.listeners.YearlyPlanListener;
import app.dialog.AppFonts;
import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.dynamite.ViewFinder;
import app.nav.PermissionRequester;
import billing.BillingManager;
import billing.QueryPurchasesTask;

import adapter.IndexAdapter;
import adapter.LocalImageAdapter;
import adapter.MediaStoreAdapter;

import callbacks.ActivityCallback;
import callbacks.CropCallback;
import callbacks.EditorCallback;

import util.BitmapDecoder;
import util.DensityUtil;

import imageloader.BitmapMemoryCache;
import imageloader.ImageLoaderThread;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import databinding.AboutAppBinding;
import databinding.CollageChooserBinding;
import databinding.GalleryScreenBinding;
import databinding.MainMenuBinding;
import databinding.MainScreenBinding;
import databinding.OnboardingBinding;
import databinding.ProScreenBinding;
import databinding.ProfileScreenBinding;

import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.customviews.ImageTransformAnimator;
import ru.quavilio.collage_photo_editor.R;

public class MainActivity extends AppCompatActivity {

    public static final int NO_STATE = 0x0;
    /**
     * Index of the visible screen as setScreen maps it: 0 main menu, 1 onboarding, 2 image editor,
     * 3 gallery, 4 about, 5 profile, 6 collage chooser, 7 collage viewer. onCreate starts it at 1
     * before choosing onboarding or the menu, and onBackPressed, onActivityResult and the ad
     * callbacks all branch on it.
     */
    public int screenMode;

    public MainScreenBinding binding;
    /**
     * Path for the share dialog that onAdClosed opens below API 30 when pendingRequest is 1;
     * cleared once shown.
     */
    public String pendingArchivePath = null;
    /**
     * Absolute path of the camera's temp file from launchCamera, read when result 103 arrives; the
     * gallery and editor branches clear it after use.
     */
    public String captureFilePath = null;
    public String lastTag = "";
    /**
     * Filter id waiting to be unlocked by a rewarded ad; onRewardEarned stores it and resets it to
     * null.
     */
    public String pendingSku = null;
    /**
     * Image that loadPendingImage opens in the editor; set from picker, camera or crop results and
     * cleared by resetEditorMode when the editor is left.
     */
    public Uri pendingUri = null;

    /**
     * Uri for the delete dialog that onAdClosed opens on API 30 and above when pendingRequest is
     * 1.
     */
    public Uri pendingSavedUri = null;

    public BillingManager billingManager = null;
    /**
     * Current copy of an image into the gallery; onActivityResult clears its callback before
     * replacing it, so results of an older copy are dropped.
     */
    public ImageExportTask exportTask = null;

    /**
     * 7 when CropCallbackImpl opened the editor from the collage viewer, so resetEditorMode
     * returns there; -1 otherwise.
     */
    public int pendingState;
    /**
     * Background loader shared by both gallery adapters; started in onCreate and quit in
     * onDestroy.
     */
    public ImageLoaderThread<RecyclerView.ViewHolder> thumbnailLoader;
    public Snackbar snackbar = null;
    /**
     * Starts at -1 and is reset to -1 whenever back leaves the gallery.
     */
    public int selectedIndex;
    public int extraState;

    /**
     * Gallery entry removed from the MediaStoreAdapter list when request 106 returns RESULT_OK,
     * then cleared.
     */
    public Uri gallerySelectedUri = null;
    /**
     * Set while the pro screen stands in for a locked filter or sticker; a reward then unlocks
     * pendingSku or pendingStickers, and back on the pro screen cancels the wait.
     */
    public boolean awaitingFilter = false;
    public boolean awaitingSticker = false;
    public List<String> pendingStickers = null;
    /**
     * What onAdClosed finishes after an interstitial: 0 opens pendingUri in the editor, 1 shows
     * the delete or share dialog, -1 nothing.
     */
    public int pendingRequest;

    public final ActivityCallback bubbleCallback = new DialogCallback();

    /**
     * DialogManager's callback; its dialogs reach the activity through the activity field.
     */
    public final class DialogCallback implements ActivityCallback {
        public final MainActivity activity = MainActivity.this;

        /**
         * Switches the editor into text entry for the chosen bubble: mode 4, input panel shown and
         * style panel hidden, main tools hidden, no frame, image fitted to screen with scaling
         * off, and an emptied text field whose changes reach the editor's textWatcher.
         */
        @Override
        public final void onBubbleSelected(int type) {
            ImageEditor editor = binding.imageEditor;
            editor.binding.bubbleView.setBubble(type);
            editor.setMode(4);
            editor.binding.textToolsContainer.setVisibility(View.VISIBLE);
            editor.binding.textTools.textInputPanel.setVisibility(View.VISIBLE);
            editor.binding.textTools.textStylePanel.setVisibility(View.GONE);
            editor.binding.mainTools.root.setVisibility(View.GONE);
            editor.binding.textTools.btnTextInput.setSelected(true);
            editor.binding.textTools.btnTextStyle.setSelected(false);
            editor.textMode = true;
            editor.binding.textTools.rgFrame.check(R.id.rbFrameNo);
            editor.binding.imageView.setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
            editor.binding.imageView.setScaleEnabled(false);
            editor.binding.textTools.etText.clearFocus();
            editor.binding.textTools.etText.setText("");
            editor.binding.textTools.etText.addTextChangedListener(editor.textWatcher);
            editor.binding.bubbleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener instance reused across pauses: clearCallbacks removes it from thumbnailLoader
     * and onResume hands it back.
     */
    public final ImageLoadListener thumbnailCallback = new ImageLoadListener();

    /**
     * Given to the image editor in onResume and removed in clearCallbacks.
     */
    public final EditorCallback editorCallback = new EditorListener();

    /**
     * The image editor's link back to the activity, used once a save ends.
     */
    public final class EditorListener implements EditorCallback {
        public final MainActivity mainActivity = MainActivity.this;
    }

    /**
     * Handed to BillingManager only when that manager has no listener, both in onCreate and in
     * onResume.
     */
    public final BillingListenerAdapter billingListener = new BillingListenerAdapter(this);

    /**
     * Installed on AdManager in onResume only when no subscription is active and UnlockedItems is
     * not loaded.
     */
    public final AdDisplayHelper.AdCallback adCallback = new AdEventListener();

    /**
     * Receives ad events from AdManager while the activity is resumed.
     */
    public final class AdEventListener implements AdDisplayHelper.AdCallback {
        public final MainActivity activity = MainActivity.this;

        /**
         * Unlocks what the rewarded ad was shown for, only on the editor screen. A filter comes
         * first: a non-empty pendingSku joins the unlocked list once, the list is saved, and the
         * filter choice is applied again if the editor is in mode 6. An empty pendingSku is not
         * stored but still ends the wait. With a null pendingSku the sticker branch is tried. A
         * reward on any other screen changes nothing.
         */
        @Override
        public final void onRewardEarned() {
            if (awaitingFilter && screenMode == 2) {
                String sku = pendingSku;
                if (sku != null) {
                    UnlockedItems items = UnlockedItems.instance;
                    if (!TextUtils.isEmpty(sku)) {
                        ArrayList<String> filters = items.unlockedFilters;
                        if (!filters.contains(sku)) {
                            filters.add(sku);
                            PrefsStore.instance.putStringList("PREF_UNLOCKED_FILTERS", filters);
                        }
                    }
                    ImageEditor editor = binding.imageEditor;
                    if (editor.mode == 6) {
                        editor.applyFilterSelection();
                    }
                    awaitingFilter = false;
                    pendingSku = null;
                    return;
                }
            }
            // Each non-empty sticker not yet unlocked is added, so repeats in pendingStickers are
            // stored once; the whole list is saved even when nothing new was added, then the
            // sticker adapter is refreshed.
            if (awaitingSticker && screenMode == 2) {
                List<String> stickers = pendingStickers;
                if (stickers != null) {
                    UnlockedItems items = UnlockedItems.instance;
                    ArrayList<String> unlocked = items.unlockedStickers;
                    for (String sticker : stickers) {
                        if (!TextUtils.isEmpty(sticker) && !unlocked.contains(sticker)) {
                            unlocked.add(sticker);
                        }
                    }
                    PrefsStore.instance.putStringList("PREF_UNLOCKED_STICKERS", unlocked);
                    binding.imageEditor.refreshStickerAdapter();
                    awaitingSticker = false;
                    return;
                }
            }
        }

        /**
         * Finishes the step that waited for the interstitial. With 0 the chosen image opens in the
         * editor; with 1 the delete dialog for pendingSavedUri shows on API 30 and above, or the
         * share dialog for pendingArchivePath below it, and the used value is cleared so it cannot
         * show twice. Any other value does nothing.
         */
        @Override
        public final void onAdClosed() {
            if (pendingRequest == 0) {
                loadPendingImage();
            } else if (pendingRequest != 1) {
                // nothing pending
            } else if (Build.VERSION.SDK_INT >= 30) {
                if (pendingSavedUri != null) {
                    DialogManager.getInstance().showDeleteDialog(MainActivity.this, pendingSavedUri);
                    pendingSavedUri = null;
                }
            } else if (pendingArchivePath != null) {
                DialogManager.getInstance().showShareDialog(MainActivity.this, pendingArchivePath);
                pendingArchivePath = null;
            }
            // Reset on every path, so a later ad close does not repeat the step.
            pendingRequest = -1;
        }
    }

    /**
     * Attached to each new ImageExportTask and attached again in onResume if a copy is still set.
     */
    public final ExportResultHandler exportCallback = new ExportResultHandler();

    /**
     * Export results arrive on the worker thread and are handed to the UI thread: the copying
     * message when the copy starts, then the new file or Uri for the gallery.
     */
    public final class ExportResultHandler implements ImageExportTask.ExportCallback {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onExportStarted() {
            runOnUiThread(new CopyingSnackbarTask(this));
        }

        @Override
        public void onExportFilePathReady(String filePath) {
            runOnUiThread(new ScanFileTask(this, filePath));
        }

        @Override
        public void onExportUriReady(Uri fileUri) {
            runOnUiThread(new AddImageUriTask(this, fileUri));
        }
    }

    /**
     * Click handlers given to the gallery adapters; they reach the activity through this field.
     */
    public final class ImageClickHandler implements LocalImageAdapter.ImageClickListener {
        public final MainActivity activity = MainActivity.this;
    }

    public final class MediaClickHandler implements MediaStoreAdapter.MediaClickListener {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Set on the collage viewer in onResume and cleared in onPause and onDestroy.
     */
    public final CropCallback cropCallback = new CropCallbackImpl();

    /**
     * The collage viewer hands a cell's bitmap to the editor through this callback.
     */
    public final class CropCallbackImpl implements CropCallback {
        public final MainActivity activity = MainActivity.this;

        /**
         * Opens a collage cell's bitmap in the editor. pendingState is set to 7 before the switch
         * so that leaving the editor returns to the collage viewer; the bitmap is shown at once,
         * with no load thread as in loadPendingImage.
         */
        @Override
        public final void onCropped(Bitmap result) {
            pendingState = 7;
            setScreen(2);
            ImageEditor editor = binding.imageEditor;
            editor.resetState();
            editor.setMode(0);
            editor.editBitmap = result;
            editor.binding.imageView.setImageBitmap(result);
            editor.binding.imageView.setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
            editor.binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system image picker (result 101). On API 30 and above it needs no storage
     * permission. On 23 to 29 a missing WRITE_EXTERNAL_STORAGE grant is requested under code 102,
     * and onRequestPermissionsResult opens the picker once it is granted. Below 23 the permission
     * comes with the install.
     */
    public static void requestPickImage(MainActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            DensityUtil.pickImage(activity);
        } else if (Build.VERSION.SDK_INT >= 23 && AppResources.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            DensityUtil.pickImage(activity);
        }
    }

    /**
     * Shows the pro screen and, when billing exists, fills its three price labels. Each slot
     * starts with a fixed price and is replaced by the store's formatted price when that product
     * is in skuDetailsMap: slot 0 weekly and slot 1 yearly from the first pricing phase of the
     * first subscription offer, slot 2 from the one-time offer. With no billingManager the labels
     * keep the text onCreate gave them.
     */
    public static void updatePriceLabels(MainActivity activity) {
        activity.binding.proScreen.root.setVisibility(View.VISIBLE);
        BillingManager billing = activity.billingManager;
        if (billing != null) {
            List<String> priceParts = new ArrayList<>();
            priceParts.add("0.99$");
            priceParts.add("9.99$");
            priceParts.add("19.99$");
            for (String key : (Set<String>) billing.skuDetailsMap.keySet()) {
                if (key.equals("sub_unlimited_weekly")) {
                    ProductDetails skuDetails = (ProductDetails) billing.skuDetailsMap.get(key);
                    if (skuDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = skuDetails.getSubscriptionOfferDetails();
                        if (offers != null) {
                            priceParts.set(0, offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        }
                    }
                }
                if (key.equals("sub_unlimited_yearly")) {
                    ProductDetails skuDetails = (ProductDetails) billing.skuDetailsMap.get(key);
                    if (skuDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = skuDetails.getSubscriptionOfferDetails();
                        if (offers != null) {
                            priceParts.set(1, offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        }
                    }
                }
                if (key.equals("sub_unlimited_one_time")) {
                    ProductDetails skuDetails = (ProductDetails) billing.skuDetailsMap.get(key);
                    if (skuDetails != null) {
                        ProductDetails.OneTimePurchaseOfferDetails sd = skuDetails.getOneTimePurchaseOfferDetails();
                        if (sd != null) {
                            priceParts.set(2, sd.getFormattedPrice());
                        }
                    }
                }
            }
            activity.binding.proScreen.tvSubWeekCost.setText(activity.getString(R.string._0_99_week, priceParts.get(0)));
            activity.binding.proScreen.tvSubYearCost.setText(activity.getString(R.string._9_99_year, priceParts.get(1)));
            activity.binding.proScreen.tvSubOneTimeCost.setText(activity.getString(R.string._19_99_one_time, priceParts.get(2)));
        }
    }

    /**
     * Shows the gallery screen first, then fills it. The version check matches requestPickImage,
     * but a missing grant is requested under 105, and onRequestPermissionsResult sets up the
     * adapter once granted; a denial leaves the screen open with no adapter.
     */
    public static void openGalleryWithPermission(MainActivity activity) {
        activity.setScreen(3);
        if (Build.VERSION.SDK_INT >= 30) {
            activity.setupGalleryAdapter();
        } else if (Build.VERSION.SDK_INT >= 23 && AppResources.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
        } else {
            activity.setupGalleryAdapter();
        }
    }

    /**
     * Chooses profile rows by the stored PREF_BOUGHT_SKU. Yearly: manage and one-time rows with
     * the second one-time text. One-time: only the rate row. Anything else, including the empty
     * default: manage, one-time and yearly rows with the first one-time text.
     */
    public static void showProfileScreen(MainActivity activity) {
        activity.setScreen(5);
        ProfileScreenBinding profile = activity.binding.profileScreen;
        String boughtSku = PrefsStore.instance.preferences.getString("PREF_BOUGHT_SKU", "");
        if (boughtSku.equals("sub_unlimited_yearly")) {
            profile.btnProfileSubManage.setVisibility(View.VISIBLE);
            profile.btnProfileSubRate.setVisibility(View.GONE);
            profile.tvProfileSubRateDesc.setVisibility(View.GONE);
            profile.tvProfileSubOneTimeDesc.setVisibility(View.VISIBLE);
            profile.btnProfileSubOneTime.setVisibility(View.VISIBLE);
            profile.tvProfileSubYearDesc.setVisibility(View.GONE);
            profile.btnProfileSubYear.setVisibility(View.GONE);
            profile.tvProfileSubOneTimeDesc.setText(R.string.sub_one_time_desc_2);
        } else if (boughtSku.equals("sub_unlimited_one_time")) {
            profile.btnProfileSubManage.setVisibility(View.GONE);
            profile.btnProfileSubRate.setVisibility(View.VISIBLE);
            profile.tvProfileSubRateDesc.setVisibility(View.VISIBLE);
            profile.tvProfileSubOneTimeDesc.setVisibility(View.GONE);
            profile.btnProfileSubOneTime.setVisibility(View.GONE);
            profile.tvProfileSubYearDesc.setVisibility(View.GONE);
            profile.btnProfileSubYear.setVisibility(View.GONE);
        } else {
            profile.btnProfileSubManage.setVisibility(View.VISIBLE);
            profile.btnProfileSubRate.setVisibility(View.GONE);
            profile.tvProfileSubRateDesc.setVisibility(View.GONE);
            profile.tvProfileSubOneTimeDesc.setVisibility(View.VISIBLE);
            profile.btnProfileSubOneTime.setVisibility(View.VISIBLE);
            profile.tvProfileSubYearDesc.setVisibility(View.VISIBLE);
            profile.btnProfileSubYear.setVisibility(View.VISIBLE);
            profile.tvProfileSubOneTimeDesc.setText(R.string.sub_one_time_desc_1);
        }
    }

    // Looks up a child view of the inflated layout and fails the same way generated view bindings do
    private static View requireView(int id, View parent) {
        View view = ViewFinder.findChild(id, parent);
        if (view == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Builds everything once: ads and start state, the thumbnail loader, view bindings from the
     * inflated layout, click listeners, the content view, fullscreen mode, the first screen, the
     * banner load and billing. The bindings must exist before updateProBanner, setScreen and the
     * listeners use them, and setContentView comes only after every screen is wired.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are initialised and AdManager.instance set before anything else, since the banner
        // load posted later and onResume both read that instance.
        MobileAds.initialize(this);
        AdManager.instance = new AdManager(this);
        // An empty test-device list marks no device as a test device.
        List<String> testDevices = new ArrayList<>();
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // screenMode is 1 until the onboarding check below picks a screen; -1 means none for
        // pendingState, selectedIndex and pendingRequest.
        screenMode = 1;
        pendingState = -1;
        selectedIndex = -1;
        pendingRequest = -1;

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();
        // An eighth of the app's memory class, in bytes, for the thumbnail cache: a memory class
        // of 256 MB gives 256 × 1024 × 1024 / 8 = 33554432 bytes, that is 32 MB.
        int cacheBytes = (memClass * 1024 * 1024) / 8;
        BitmapMemoryCache cache = new BitmapMemoryCache(cacheBytes);

        Handler threadHandler = new Handler(Looper.getMainLooper());

        // The loader gets a Handler on the main looper, the thread on which ImageLoadListener must
        // set bitmaps on views, and its listener is set before the thread starts.
        thumbnailLoader = new ImageLoaderThread<RecyclerView.ViewHolder>(threadHandler, cache, this);
        thumbnailLoader.listener = thumbnailCallback;
        thumbnailLoader.start();
        thumbnailLoader.getLooper();

        // The layout is inflated without a parent and bound by hand: each requireView throws a
        // NullPointerException naming the missing id, so a layout lacking any view listed below
        // fails here rather than later. Some results are discarded because the lookup only checks
        // that the view exists.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        FrameLayout adView = (FrameLayout) requireView(R.id.adView, rootView);

        // Lookups are scoped to each screen's root, so ids used in several screens, such as
        // ivLogo, mainBgLeft and ivMainLogo, resolve to the copy inside that screen.
        View chooserView = requireView(R.id.collageChooser, rootView);
        LinearLayout btnChooserCollage = (LinearLayout) requireView(R.id.btnChooserCollage, chooserView);
        LinearLayout btnChooserComplex = (LinearLayout) requireView(R.id.btnChooserComplex, chooserView);
        LinearLayout btnChooserSimple = (LinearLayout) requireView(R.id.btnChooserSimple, chooserView);
        ConstraintLayout chooserMenu = (ConstraintLayout) requireView(R.id.chooserMenu, chooserView);
        AppCompatImageView ivCollageChooserBack = (AppCompatImageView) requireView(R.id.ivCollageChooserBack, chooserView);
        requireView(R.id.ivMainLogo, chooserView);
        View chooserBgLeft = requireView(R.id.mainBgLeft, chooserView);
        View chooserBgRight = requireView(R.id.mainBgRight, chooserView);
        RecyclerView rvChooserList = (RecyclerView) requireView(R.id.rvChooserList, chooserView);
        TextView tvChooserComplex = (TextView) requireView(R.id.tvChooserComplex, chooserView);
        TextView tvChooserSimple = (TextView) requireView(R.id.tvChooserSimple, chooserView);
        CollageChooserBinding collageChooser = new CollageChooserBinding((ConstraintLayout) chooserView,
                btnChooserCollage, btnChooserComplex, btnChooserSimple, chooserMenu, ivCollageChooserBack,
                chooserBgLeft, chooserBgRight, rvChooserList, tvChooserComplex, tvChooserSimple);

        CollageViewer collageViewer = (CollageViewer) requireView(R.id.collageViewer, rootView);
        ImageEditor imageEditor = (ImageEditor) requireView(R.id.imageEditor, rootView);

        View aboutView = requireView(R.id.viewAboutApp, rootView);
        requireView(R.id.aboutAppDesc, aboutView);
        requireView(R.id.aboutToolbar, aboutView);
        LinearLayout btnAboutRate = (LinearLayout) requireView(R.id.btnAboutRate, aboutView);
        LinearLayout btnAboutSendMail = (LinearLayout) requireView(R.id.btnAboutSendMail, aboutView);
        AppCompatImageView ivAboutBack = (AppCompatImageView) requireView(R.id.ivAboutBack, aboutView);
        requireView(R.id.ivLogo, aboutView);
        requireView(R.id.tvAboutAppDesc, aboutView);
        AboutAppBinding aboutApp = new AboutAppBinding((RelativeLayout) aboutView, btnAboutRate, btnAboutSendMail,
                ivAboutBack);

        View galleryView = requireView(R.id.viewAppGallery, rootView);
        requireView(R.id.galleryToolbar, galleryView);
        AppCompatImageView ivGalleryAdd = (AppCompatImageView) requireView(R.id.ivGalleryAdd, galleryView);
        AppCompatImageView ivGalleryBack = (AppCompatImageView) requireView(R.id.ivGalleryBack, galleryView);
        requireView(R.id.ivLogo, galleryView);
        RecyclerView rvGallery = (RecyclerView) requireView(R.id.rvGallery, galleryView);
        TextView tvGalleryPlaceholder = (TextView) requireView(R.id.tvGalleryPlaceholder, galleryView);
        GalleryScreenBinding galleryScreen = new GalleryScreenBinding((RelativeLayout) galleryView, ivGalleryAdd,
                ivGalleryBack, rvGallery, tvGalleryPlaceholder);

        View mainView = requireView(R.id.viewMain, rootView);
        LinearLayout btnMainArchive = (LinearLayout) requireView(R.id.btnMainArchive, mainView);
        LinearLayout btnMainCollage = (LinearLayout) requireView(R.id.btnMainCollage, mainView);
        LinearLayout btnMainCreateProject = (LinearLayout) requireView(R.id.btnMainCreateProject, mainView);
        LinearLayout btnMainCreateProjectArchive = (LinearLayout) requireView(R.id.btnMainCreateProjectArchive, mainView);
        LinearLayout btnMainCreateProjectCamera = (LinearLayout) requireView(R.id.btnMainCreateProjectCamera, mainView);
        LinearLayout btnMainCreateProjectGallery = (LinearLayout) requireView(R.id.btnMainCreateProjectGallery, mainView);
        LinearLayout btnMainSubscribe = (LinearLayout) requireView(R.id.btnMainSubscribe, mainView);
        ImageView ivMainLogo = (ImageView) requireView(R.id.ivMainLogo, mainView);
        AppCompatImageView ivMainProfile = (AppCompatImageView) requireView(R.id.ivMainProfile, mainView);
        AppCompatImageView ivMainReport = (AppCompatImageView) requireView(R.id.ivMainReport, mainView);
        AppCompatImageView ivMainShare = (AppCompatImageView) requireView(R.id.ivMainShare, mainView);
        View mainBgLeft = requireView(R.id.mainBgLeft, mainView);
        View mainBgRight = requireView(R.id.mainBgRight, mainView);
        MainMenuBinding mainMenu = new MainMenuBinding((ConstraintLayout) mainView, btnMainArchive, btnMainCollage,
                btnMainCreateProject, btnMainCreateProjectArchive, btnMainCreateProjectCamera,
                btnMainCreateProjectGallery, btnMainSubscribe, ivMainLogo, ivMainProfile, ivMainReport, ivMainShare,
                mainBgLeft, mainBgRight);

        View onboardingView = requireView(R.id.viewOnboarding, rootView);
        AppCompatImageView ivOnboardingClose = (AppCompatImageView) requireView(R.id.ivOnboardingClose, onboardingView);
        requireView(R.id.ivOnboardingLogo, onboardingView);
        ViewPager pagerOnboarding = (ViewPager) requireView(R.id.pagerOnboarding, onboardingView);
        TabLayout tabDots = (TabLayout) requireView(R.id.tabDots, onboardingView);
        TextView tvOnboardingTitle = (TextView) requireView(R.id.tvOnboardingTitle, onboardingView);
        OnboardingBinding onboarding = new OnboardingBinding((ConstraintLayout) onboardingView, ivOnboardingClose,
                pagerOnboarding, tabDots, tvOnboardingTitle);

        View proView = requireView(R.id.viewPro, rootView);
        AppCompatButton btnSubNow = (AppCompatButton) requireView(R.id.btnSubNow, proView);
        LinearLayout btnSubOneTime = (LinearLayout) requireView(R.id.btnSubOneTime, proView);
        LinearLayout btnSubWeek = (LinearLayout) requireView(R.id.btnSubWeek, proView);
        LinearLayout btnSubYear = (LinearLayout) requireView(R.id.btnSubYear, proView);
        requireView(R.id.ivProLogo, proView);
        ImageView ivSubBg = (ImageView) requireView(R.id.ivSubBg, proView);
        AppCompatImageView ivSubClose = (AppCompatImageView) requireView(R.id.ivSubClose, proView);
        requireView(R.id.tvProInfo, proView);
        requireView(R.id.tvSubAccess, proView);
        requireView(R.id.tvSubFour, proView);
        requireView(R.id.tvSubOne, proView);
        TextView tvSubOneTimeCost = (TextView) requireView(R.id.tvSubOneTimeCost, proView);
        requireView(R.id.tvSubThree, proView);
        requireView(R.id.tvSubTwo, proView);
        TextView tvSubWeekCost = (TextView) requireView(R.id.tvSubWeekCost, proView);
        TextView tvSubYearCost = (TextView) requireView(R.id.tvSubYearCost, proView);
        ProScreenBinding proScreen = new ProScreenBinding((RelativeLayout) proView, btnSubNow, btnSubOneTime,
                btnSubWeek, btnSubYear, ivSubBg, ivSubClose, tvSubOneTimeCost, tvSubWeekCost, tvSubYearCost);

        View profileView = requireView(R.id.viewProfile, rootView);
        LinearLayout btnProfileSubManage = (LinearLayout) requireView(R.id.btnProfileSubManage, profileView);
        LinearLayout btnProfileSubOneTime = (LinearLayout) requireView(R.id.btnProfileSubOneTime, profileView);
        LinearLayout btnProfileSubRate = (LinearLayout) requireView(R.id.btnProfileSubRate, profileView);
        LinearLayout btnProfileSubYear = (LinearLayout) requireView(R.id.btnProfileSubYear, profileView);
        requireView(R.id.ivLogo, profileView);
        AppCompatImageView ivProfileBack = (AppCompatImageView) requireView(R.id.ivProfileBack, profileView);
        requireView(R.id.profileToolbar, profileView);
        TextView tvProfileSubOneTimeDesc = (TextView) requireView(R.id.tvProfileSubOneTimeDesc, profileView);
        TextView tvProfileSubRateDesc = (TextView) requireView(R.id.tvProfileSubRateDesc, profileView);
        TextView tvProfileSubYearDesc = (TextView) requireView(R.id.tvProfileSubYearDesc, profileView);
        ProfileScreenBinding profileScreen = new ProfileScreenBinding((RelativeLayout) profileView,
                btnProfileSubManage, btnProfileSubOneTime, btnProfileSubRate, btnProfileSubYear, ivProfileBack,
                tvProfileSubOneTimeDesc, tvProfileSubRateDesc, tvProfileSubYearDesc);

        // MainScreenBinding holds the root, the ad container and the eight screens; every other
        // method reaches views through this field until onDestroy clears it.
        binding = new MainScreenBinding(rootLayout, adView, collageChooser, collageViewer, imageEditor, aboutApp,
                galleryScreen, mainMenu, onboarding, proScreen, profileScreen);

        binding.mainMenu.btnMainArchive.setOnClickListener(new ArchiveClickListener(this));
        binding.mainMenu.btnMainCollage.setOnClickListener(new CollageClickListener(this));
        binding.mainMenu.btnMainCreateProject.setOnClickListener(new OverlayToggleListener(this));
        binding.mainMenu.btnMainSubscribe.setOnClickListener(new ProScreenClickListener(this));
        binding.mainMenu.ivMainProfile.setOnClickListener(new ProfileClickListener(this));
        binding.mainMenu.ivMainReport.setOnClickListener(new AboutClickListener(this));
        binding.mainMenu.ivMainShare.setOnClickListener(new ShareClickListener(this));
        binding.mainMenu.btnMainCreateProjectCamera.setOnClickListener(new CameraClickListener(this));
        binding.mainMenu.btnMainCreateProjectGallery.setOnClickListener(new LayoutClickListener(this));
        binding.mainMenu.btnMainCreateProjectArchive.setOnClickListener(new CreateFromArchiveListener(this));
        binding.mainMenu.ivMainLogo.setOnClickListener(new LogoClickListener(this));
        // Needs the main-menu binding assigned above; shows either the subscribe button or the
        // profile icon.
        updateProBanner();

        // The dots are tied to the pager before its adapter is set; setting the adapter then makes
        // the TabLayout create one tab per page, which is why the tabs below can only be looked up
        // afterwards.
        binding.onboarding.tabDots.setupWithViewPager(binding.onboarding.pagerOnboarding, false);
        binding.onboarding.ivOnboardingClose.setOnClickListener(new OnboardingCloseListener(this));

        ViewPager pager = binding.onboarding.pagerOnboarding;
        OnboardingPageListener pageListener = new OnboardingPageListener(this);
        pager.addOnPageChangeListener(pageListener);
        binding.onboarding.pagerOnboarding.setOffscreenPageLimit(0);
        binding.onboarding.pagerOnboarding.setAdapter(new IndexAdapter());

        // Only the first three tabs get the dot layout; a null tab, when the adapter has fewer
        // pages, is skipped.
        TabLayout.Tab tab0 = binding.onboarding.tabDots.getTabAt(0);
        if (tab0 != null) tab0.setCustomView(R.layout.tab_item);
        TabLayout.Tab tab1 = binding.onboarding.tabDots.getTabAt(1);
        if (tab1 != null) tab1.setCustomView(R.layout.tab_item);
        TabLayout.Tab tab2 = binding.onboarding.tabDots.getTabAt(2);
        if (tab2 != null) tab2.setCustomView(R.layout.tab_item);

        binding.proScreen.ivSubClose.setOnClickListener(new SkipOnboardingListener(this));
        binding.proScreen.btnSubWeek.setOnClickListener(new WeeklyPlanListener(this));
        binding.proScreen.btnSubYear.setOnClickListener(new YearlyPlanListener(this));
        binding.proScreen.btnSubOneTime.setOnClickListener(new OneTimePlanListener(this));
        // The background is decoded for half the screen's width and height.
        Bitmap decoded = BitmapDecoder.decodeScaled(this, R.drawable.pro_bg, DensityUtil.getScreenWidth() / 2, DensityUtil.getScreenHeight() / 2);
        binding.proScreen.ivSubBg.setImageBitmap(decoded);
        binding.proScreen.btnSubNow.setOnClickListener(new SubscribeClickListener(this));
        // Runs the yearly button's listener set just above as if it were tapped, so the screen
        // opens with that plan chosen; it must come after the listener is set.
        binding.proScreen.btnSubYear.performClick();
        // Initial label texts; updatePriceLabels overwrites them with store prices when billing
        // has product details.
        binding.proScreen.tvSubWeekCost.setText(getString(R.string._0_99_week, "0,99 $"));
        binding.proScreen.tvSubYearCost.setText(getString(R.string._9_99_year, "9,99 $"));
        binding.proScreen.tvSubOneTimeCost.setText(getString(R.string._19_99_one_time, "19,99 $"));

        binding.galleryScreen.ivGalleryBack.setOnClickListener(new ToolbarBackListener(this));
        binding.galleryScreen.ivGalleryAdd.setOnClickListener(new AddGalleryDialogListener(this));

        binding.aboutApp.ivAboutBack.setOnClickListener(new BackListener(this));
        binding.aboutApp.btnAboutRate.setOnClickListener(new RateAppListener(this));
        binding.aboutApp.btnAboutSendMail.setOnClickListener(new FeedbackClickListener(this));

        binding.profileScreen.ivProfileBack.setOnClickListener(new BackButtonListener(this));
        binding.profileScreen.btnProfileSubManage.setOnClickListener(new ManageSubscriptionListener(this));
        binding.profileScreen.btnProfileSubYear.setOnClickListener(new PurchaseYearlyListener(this));
        binding.profileScreen.btnProfileSubRate.setOnClickListener(new OpenStoreListener(this));
        binding.profileScreen.btnProfileSubOneTime.setOnClickListener(new CancelSubDialogListener(this));
        binding.collageChooser.ivCollageChooserBack.setOnClickListener(new FinishClickListener(this));
        // The collage button starts selected, and the two template labels get the medium typeface.
        binding.collageChooser.btnChooserCollage.setSelected(true);
        binding.collageChooser.tvChooserComplex.setTypeface(AppFonts.instance.robotoMedium);
        binding.collageChooser.tvChooserSimple.setTypeface(AppFonts.instance.robotoMedium);

        binding.collageChooser.btnChooserSimple.setOnClickListener(new SimpleTemplatesClickListener(this));
        binding.collageChooser.btnChooserComplex.setOnClickListener(new ComplexTemplatesClickListener(this));

        setContentView(binding.root);

        // API 30 and above hide the status and navigation bars through the insets controller and
        // let a swipe show them briefly; older versions use the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHelper.disableFitsSystemWindows(getWindow());
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Onboarding opens unless PREF_SHOW_ONBOARDING has been stored as false. Moving a
        // ViewPager to the page it already shows fires no page-change event, so on page 0 the
        // first title is set directly; otherwise setCurrentItem(0) lets the page listener react.
        if (PrefsStore.instance.getBoolean("PREF_SHOW_ONBOARDING", true)) {
            setScreen(1);
            if (binding.onboarding.pagerOnboarding.getCurrentItem() == 0) {
                binding.onboarding.tvOnboardingTitle.setText(R.string.collage_onboarding_1);
            } else {
                binding.onboarding.pagerOnboarding.setCurrentItem(0);
            }
        } else {
            setScreen(0);
        }
        // Posted to the ad container so the ad load runs on the UI thread after this onCreate
        // returns.
        binding.adView.post(new AdsLoadTask(this));

        // Billing uses the application context. If the manager already reports an unlimited
        // subscription, the activation task runs and the flag is cleared so onResume does not run
        // it again.
        BillingManager billing = new BillingManager(this.getApplicationContext());
        billingManager = billing;
        if (billing.listener == null) {
            billing.listener = this.billingListener;
        }
        if (billing.hasUnlimitedSubscription) {
            billingListener.mainActivity.runOnUiThread(new SubscriptionActivatedTask(billingListener));
            billing.hasUnlimitedSubscription = false;
        }
    }

    /**
     * Opens pendingUri in a reset editor. If a load thread is still running, it is given the new
     * Uri and flagged through reloadRequested, so only one load thread runs; otherwise the flag is
     * cleared and a new thread starts.
     */
    public final void loadPendingImage() {
        setScreen(2);
        ImageEditor editor = binding.imageEditor;
        Uri uri = pendingUri;
        editor.resetState();
        editor.setMode(0);
        Thread loadThread = editor.imageLoadThread;
        AtomicBoolean loadRunning = editor.reloadRequested;
        if (loadThread != null && loadThread.isAlive()) {
            editor.imageLoadThread.uri = uri;
            loadRunning.set(true);
        } else {
            loadRunning.set(false);
            editor.imageLoadThread = editor.new ImageLoadThread(uri);
            editor.imageLoadThread.start();
        }
    }

    /**
     * API 30 and above list images through MediaStoreAdapter, older versions through
     * LocalImageAdapter; both share thumbnailLoader, and the placeholder is updated for the new
     * adapter's item count.
     */
    public final void setupGalleryAdapter() {
        if (Build.VERSION.SDK_INT >= 30) {
            binding.galleryScreen.rvGallery.setAdapter(new MediaStoreAdapter(
                    this, thumbnailLoader, new MediaClickHandler()));
        } else {
            binding.galleryScreen.rvGallery.setAdapter(new LocalImageAdapter(
                    thumbnailLoader, new ImageClickHandler()));
        }
        updateGalleryVisibility();
    }

    /**
     * Empties the banner container, pauses the banner, releases AdManager and hides its banner
     * view. The ad callback is cleared only under the same test onResume uses to install it: no
     * active subscription and UnlockedItems not loaded.
     */
    public final void releaseAdsAndBilling() {
        binding.adView.removeAllViews();
        AdDisplayHelper.pauseBanner();
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager.instance.release();
        }
        AdManager.instance.release();
        AdManager ads = AdManager.instance;
        View banner = ads.bannerAd;
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager.instance.callback = null;
        }
    }

    /**
     * An open pro screen is closed first, whatever screen lies under it. If it was shown for a
     * locked filter in the editor, the editor overlay comes back; a pending filter or sticker
     * unlock is cancelled.
     */
    @Override
    public final void onBackPressed() {
        if (binding.proScreen.root.getVisibility() == View.VISIBLE) {
            if (screenMode == 2 && awaitingFilter) {
                binding.imageEditor.binding.overlay.setVisibility(View.VISIBLE);
                awaitingFilter = false;
            } else if (screenMode == 2 && awaitingSticker) {
                awaitingSticker = false;
            }
            binding.proScreen.root.setVisibility(View.GONE);
            return;
        }
        // Otherwise back depends on screenMode: the editor defers to resetEditorMode, the gallery
        // drops its adapter, about and profile go to the menu, and the menu, onboarding or any
        // other value finishes the activity.
        switch (screenMode) {
            case 2:
                resetEditorMode();
                break;
            case 3:
                // The adapter is removed, so openGalleryWithPermission builds a fresh one next
                // time.
                binding.galleryScreen.rvGallery.setAdapter(null);
                setScreen(0);
                selectedIndex = -1;
                break;
            case 4:
            case 5:
                setScreen(0);
                break;
            case 6:
                // With a template list shown, back returns to the chooser's menu; only the next
                // back leaves for the main menu.
                if (binding.collageChooser.rvChooserList.getVisibility() == View.VISIBLE) {
                    binding.collageChooser.rvChooserList.setAdapter(null);
                    binding.collageChooser.rvChooserList.setVisibility(View.GONE);
                    binding.collageChooser.btnChooserCollage.setVisibility(View.VISIBLE);
                    binding.collageChooser.chooserMenu.setVisibility(View.VISIBLE);
                } else {
                    setScreen(0);
                }
                break;
            case 7: {
                CollageViewer viewer = binding.collageViewer;
                boolean leaveViewer = false;
                int mode = viewer.mode;
                // Viewer mode -1 clears every cell and returns to the chooser; modes 0 and 1 fall
                // back to -1 and stay, mode 1 first giving the selected cell the viewer's border
                // colour again; any other mode leaves at once.
                if (mode == -1) {
                    viewer.clearCells();
                    leaveViewer = true;
                } else if (mode == 0) {
                    viewer.setMode(-1);
                } else if (mode == 1) {
                    CollageView cell = viewer.collageView;
                    if (cell != null) {
                        cell.setBorderColor(viewer.borderColor);
                    }
                    viewer.setMode(-1);
                } else {
                    leaveViewer = true;
                }
                if (leaveViewer) {
                    setScreen(6);
                }
                break;
            }
            default:
                finish();
                break;

        }
    }

    /**
     * Leaves the editor only when handleBack returns true; on false the editor keeps the screen.
     * From the collage viewer (pendingState 7) it goes back there with a reset editor, else to the
     * main menu, and the pending state and Uri are cleared either way.
     */
    public final void resetEditorMode() {
        if (!binding.imageEditor.handleBack()) return;
        if (pendingState == 7) {
            setScreen(7);
            binding.imageEditor.resetState();
        } else {
            setScreen(0);
        }
        pendingState = -1;
        pendingUri = null;
    }

    /**
     * Starts the camera only when some app handles ACTION_IMAGE_CAPTURE. The photo goes to a new
     * temp file in the app's external Pictures folder, prefixed from PHOTO_ and a yyyyMMdd_HHmmss
     * timestamp, with createTempFile's own digits and .jpg added. If the file cannot be made the
     * camera is not started. The file is passed as a FileProvider Uri whose authority must match
     * the app's declared provider, and its path is kept for result 103.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageName = FileNameUtil.concat("PHOTO_", timestamp, "_");
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File imageFile = null;
            try {
                imageFile = File.createTempFile(imageName, ".jpg", storageDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                captureFilePath = imageFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "ru.quavilio.collage_photo_editor.provider", imageFile));
                startActivityForResult(intent, 103);
            }
        }
    }

    /**
     * Shows exactly one of the eight screens by index and hides the rest; the ad container is
     * hidden only on onboarding. For example, setScreen(3) shows the gallery and the ad view and
     * hides the other seven screens.
     */
    public final void setScreen(int index) {
        screenMode = index;
        binding.mainMenu.root.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.onboarding.root.setVisibility(screenMode == 1 ? View.VISIBLE : View.GONE);
        binding.imageEditor.setVisibility(screenMode == 2 ? View.VISIBLE : View.GONE);
        binding.galleryScreen.root.setVisibility(screenMode == 3 ? View.VISIBLE : View.GONE);
        binding.aboutApp.root.setVisibility(screenMode == 4 ? View.VISIBLE : View.GONE);
        binding.profileScreen.root.setVisibility(screenMode == 5 ? View.VISIBLE : View.GONE);
        binding.collageViewer.setVisibility(screenMode == 7 ? View.VISIBLE : View.GONE);
        binding.collageChooser.root.setVisibility(screenMode == 6 ? View.VISIBLE : View.GONE);
        binding.adView.setVisibility(screenMode == 1 ? View.GONE : View.VISIBLE);
    }

    public final void updateGalleryVisibility() {
        // The placeholder shows unless an adapter is set and its item count is above zero.
        if (binding.galleryScreen.rvGallery.getAdapter() != null && binding.galleryScreen.rvGallery.getAdapter().getItemCount() > 0) {
            binding.galleryScreen.rvGallery.setVisibility(View.VISIBLE);
            binding.galleryScreen.tvGalleryPlaceholder.setVisibility(View.GONE);
        } else {
            binding.galleryScreen.rvGallery.setVisibility(View.GONE);
            binding.galleryScreen.tvGalleryPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An active subscription or loaded UnlockedItems hides the subscribe button and shows the
     * profile icon; otherwise the reverse.
     */
    public final void updateProBanner() {
        if (PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) ||
                UnlockedItems.instance.loaded) {
            binding.mainMenu.btnMainSubscribe.setVisibility(View.GONE);
            binding.mainMenu.ivMainProfile.setVisibility(View.VISIBLE);
        } else {
            binding.mainMenu.btnMainSubscribe.setVisibility(View.VISIBLE);
            binding.mainMenu.ivMainProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        // Callbacks are detached first so nothing reaches the activity while paused; then the
        // banner pauses and the collage viewer loses its crop callback.
        clearCallbacks();
        AdDisplayHelper.pauseBanner();
        binding.collageViewer.cropCallback = null;
        ImageEditor editor = binding.imageEditor;
        // In editor mode 6 a running filterThread is joined before pausing. An interrupt while
        // waiting restarts the join, so onPause returns only after that thread has ended.
        if (editor.mode == 6 && editor.filterThread != null && editor.filterThread.isAlive()) {
            boolean loop;
            do {
                loop = false;
                try {
                    editor.filterThread.join();
                } catch (InterruptedException ignored) {
                    loop = true;
                }
            } while (loop);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The ad callback is installed only when no subscription is active and UnlockedItems is
        // not loaded, and only if none is set.
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager ads = AdManager.instance;
            if (ads.callback == null) {
                ads.callback = adCallback;
            }
        }
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager ads = AdManager.instance;
            BaseAdView banner = ads.bannerAd;
            if (banner != null) {
                banner.resume();
                ads.bannerAd.setAdListener(ads.bannerListener);
            }
            // Events AdManager recorded while no callback was attached are delivered now, an
            // interstitial close before a reward, and each flag is cleared so it is handled once.
            if (ads.callback != null) {
                if (ads.pendingInterstitial) {
                    ads.callback.onAdClosed();
                    ads.pendingInterstitial = false;
                }
                if (ads.pendingReward) {
                    ads.callback.onRewardEarned();
                    ads.pendingReward = false;
                }
            }
        }
        // Same activation check as in onCreate, then purchases are queried again on every resume.
        BillingManager billing = billingManager;
        if (billing != null) {
            if (billing.listener == null) {
                billing.listener = this.billingListener;
            }
            if (billing.hasUnlimitedSubscription) {
                billingListener.mainActivity.runOnUiThread(new SubscriptionActivatedTask(billingListener));
                billing.hasUnlimitedSubscription = false;
            }
            BillingManager billingCheck = billingManager;
            billingCheck.executeServiceRequest(new QueryPurchasesTask(billingCheck));
        }
        // A copy still running gets the export handler back, so results it reports after the
        // resume still reach the gallery.
        if (exportTask != null) {
            exportTask.attachCallback(exportCallback);
        }
        binding.collageViewer.cropCallback = cropCallback;
        binding.imageEditor.callback = editorCallback;
        DialogManager.getInstance().callback = bubbleCallback;
        DialogManager dialogManager = DialogManager.getInstance();
        // clearCallbacks only hid an open dialog, so it is shown again unless the activity is
        // finishing.
        if (!isFinishing()) {
            Dialog dialog = dialogManager.dialog;
            if (dialog != null && !dialog.isShowing()) {
                dialogManager.dialog.show();
            }
        }
        thumbnailLoader.listener = thumbnailCallback;
    }

    @Override
    public final void onDestroy() {
        // Tears down in order: callbacks off, snackbar dismissed, ads released under the usual ad
        // test, billing connection ended when ready, dialog dismissed, filter thread joined, mode
        // 6 buffers freed, save thread interrupted, thumbnail loader stopped. binding is nulled
        // last because every earlier step reaches views through it.
        clearCallbacks();
        AdDisplayHelper.pauseBanner();
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        binding.adView.removeAllViews();
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager.instance.release();
        }
        if (billingManager != null) {
            BillingClient billingClient = billingManager.billingClient;
            // The connection is ended and the client dropped only if the client reports ready.
            if (billingClient != null && billingClient.isReady()) {
                billingManager.billingClient.endConnection();
                billingManager.billingClient = null;
            }
        }
        DialogManager.getInstance().dismiss();

        ImageEditor editor = binding.imageEditor;
        if (editor.mode == 6 && editor.filterThread != null && editor.filterThread.isAlive()) {
            boolean loop;
            do {
                loop = false;
                try {
                    editor.filterThread.join();
                } catch (InterruptedException ignored) {
                    loop = true;
                }
            } while (loop);
        }
        // In mode 6 the source bitmap is recycled and inputMat and outputMat are released.
        ImageEditor ie = binding.imageEditor;
        if (ie.mode == 6) {
            if (ie.sourceBitmap != null) {
                ie.sourceBitmap.recycle();
                ie.sourceBitmap = null;
            }
            if (ie.inputMat != null) ie.inputMat.release();
            if (ie.outputMat != null) ie.outputMat.release();
        }
        if (ie.saveThread != null && ie.saveThread.isAlive()) {
            ie.saveThread.interrupt();
            ie.saveThread = null;
        }
        ie.binding = null;
        binding.collageViewer.cropCallback = null;
        // Queued messages with what 0 are removed and pending requests cleared before the loader
        // thread quits.
        thumbnailLoader.handler.removeMessages(0);
        thumbnailLoader.requests.clear();
        thumbnailLoader.quit();
        binding = null;
        super.onDestroy();
    }

    /**
     * Detaches every callback onResume attaches, so work finishing while paused does not reach the
     * activity's views. The open dialog is hidden rather than dismissed, so onResume can show the
     * same dialog again; the collage viewer's crop callback is cleared separately by onPause.
     */
    public final void clearCallbacks() {
        if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) &&
                !UnlockedItems.instance.loaded) {
            AdManager.instance.callback = null;
        }
        if (billingManager != null) {
            billingManager.listener = null;
        }
        if (exportTask != null) {
            exportTask.callback = null;
        }
        binding.imageEditor.callback = null;
        thumbnailLoader.listener = null;
        DialogManager.getInstance().callback = null;
        DialogManager dialogManager = DialogManager.getInstance();
        Dialog dialog = dialogManager.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialogManager.dialog.hide();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes: 102 pick image, 104 camera, 105 gallery, 108 collage save. A result of 0
        // is PERMISSION_GRANTED. An empty result, as when the request is cancelled, counts as a
        // denial.
        switch (requestCode) {
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    DensityUtil.pickImage(MainActivity.this);
                else
                    Toast.makeText(getApplicationContext(), R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
                break;

            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    launchCamera();
                else
                    Toast.makeText(getApplicationContext(), R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
                break;

            // Granting runs setupGalleryAdapter on the gallery screen that
            // openGalleryWithPermission already opened.
            case 105:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    setupGalleryAdapter();
                else
                    Toast.makeText(getApplicationContext(), R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
                break;

            case 108:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    binding.collageViewer.saveCollage();
                else
                    Toast.makeText(getApplicationContext(), R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches by request code: UCrop's crop, 101 picker, 103 camera, and 106, which on
     * RESULT_OK removes gallerySelectedUri from the gallery list. Picker and camera images go by
     * screenMode: the gallery copies them in with an ImageExportTask, the collage viewer puts them
     * in a cell, and any other screen opens them in the editor, after an interstitial when one is
     * shown.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != UCrop.REQUEST_CROP) {
            if (requestCode != 101) {
                if (requestCode != 103) {
                    if (requestCode == 106 && resultCode == RESULT_OK) {
                        // Needs a MediaStoreAdapter, the adapter setupGalleryAdapter sets from API
                        // 30. Every entry equal to the removed Uri goes, each notified at its own
                        // position: for [a, b, a] removing a, the first a is at 0, leaving [b, a],
                        // then the second is at 1.
                        if (binding.galleryScreen.rvGallery.getAdapter() != null && gallerySelectedUri != null) {
                            MediaStoreAdapter adapter = (MediaStoreAdapter) binding.galleryScreen.rvGallery.getAdapter();
                            Uri removedUri = gallerySelectedUri;
                            ArrayList<Uri> uris = adapter.uris;
                            Iterator<Uri> iterator = uris.iterator();
                            while (iterator.hasNext()) {
                                Uri uri = iterator.next();
                                if (uri.equals(removedUri)) {
                                    int index = uris.indexOf(uri);
                                    iterator.remove();
                                    adapter.notifyItemRemoved(index);
                                }
                            }
                            updateGalleryVisibility();
                        }
                        gallerySelectedUri = null;
                    }
                } else if (resultCode == RESULT_OK && captureFilePath != null) {
                    // The new photo is announced to the media scanner both by broadcast and
                    // through MediaScannerConnection.
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(Uri.fromFile(new File(captureFilePath)));
                    sendBroadcast(scanIntent);
                    MediaScannerConnection.scanFile(this, new String[]{captureFilePath}, null, null);
                    if (screenMode == 3) {
                        // A running copy's callback is cleared before it is replaced, so only the
                        // new copy reports back.
                        if (exportTask != null) {
                            exportTask.callback = null;
                            exportTask = null;
                        }
                        exportTask = new ImageExportTask(this, Uri.fromFile(new File(captureFilePath)));
                        exportTask.attachCallback(exportCallback);
                        exportTask.start();
                        captureFilePath = null;
                    } else if (screenMode == 7) {
                        binding.collageViewer.setImage(Uri.fromFile(new File(captureFilePath)));
                    } else {
                        pendingUri = Uri.fromFile(new File(captureFilePath));
                        // showInterstitial returning false means no ad was shown, so the image
                        // opens now; otherwise pendingRequest 0 makes onAdClosed open it.
                        if (!AdDisplayHelper.showInterstitial()) {
                            loadPendingImage();
                        } else {
                            pendingRequest = 0;
                        }
                        captureFilePath = null;
                    }
                }
            } else if (resultCode == RESULT_OK && data != null) {
                Uri selectedUri = data.getData();
                // A RESULT_OK with no Uri changes nothing.
                if (selectedUri == null) return;
                if (screenMode == 3) {
                    if (exportTask != null) {
                        exportTask.callback = null;
                        exportTask = null;
                    }
                    pendingUri = selectedUri;
                    exportTask = new ImageExportTask(this, pendingUri);
                    exportTask.attachCallback(exportCallback);
                    exportTask.start();
                    captureFilePath = null;
                } else if (screenMode == 7) {
                    binding.collageViewer.setImage(selectedUri);
                } else {
                    pendingUri = selectedUri;
                    if (!AdDisplayHelper.showInterstitial()) {
                        loadPendingImage();
                    } else {
                        pendingRequest = 0;
                    }
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                // The cropped image opens in the editor, as a picked one does.
                pendingUri = UCrop.getOutput(data);
                loadPendingImage();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable error = UCrop.getError(data);
                if (error != null) error.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
