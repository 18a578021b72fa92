/*
 * Gathers the activity layout into one object: the root, the ad frame, two custom views and each
 * screen nested as its own binding class. Callers go through chains such as
 * mainScreen.galleryScreen.rvGallery instead of finding views.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage.customviews.ImageEditor;

/**
 * The activity_main layout: the eight screens and the pro overlay, bound by MainActivity.onCreate.
 */
public final class MainScreenBinding {
    public final RelativeLayout root;
    public final FrameLayout adView;
    public final CollageChooserBinding collageChooser;
    /**
     * The collage viewer and the image editor are held as their custom view types rather than as
     * bindings, so their own methods are called on them directly.
     */
    public final CollageViewer collageViewer;
    public final ImageEditor imageEditor;
    public final AboutAppBinding aboutApp;
    public final GalleryScreenBinding galleryScreen;
    public final MainMenuBinding mainMenu;
    public final OnboardingBinding onboarding;
    public final ProScreenBinding proScreen;
    public final ProfileScreenBinding profileScreen;

    /**
     * Every nested binding must already be built before this runs, since the constructor only
     * stores references.
     */
    public MainScreenBinding(RelativeLayout root, FrameLayout adView, CollageChooserBinding collageChooser, CollageViewer collageViewer, ImageEditor imageEditor, AboutAppBinding aboutApp, GalleryScreenBinding galleryScreen, MainMenuBinding mainMenu, OnboardingBinding onboarding, ProScreenBinding proScreen, ProfileScreenBinding profileScreen) {
        this.root = root;
        this.adView = adView;
        this.collageChooser = collageChooser;
        this.collageViewer = collageViewer;
        this.imageEditor = imageEditor;
        this.aboutApp = aboutApp;
        this.galleryScreen = galleryScreen;
        this.mainMenu = mainMenu;
        this.onboarding = onboarding;
        this.proScreen = proScreen;
        this.profileScreen = profileScreen;
    }
}
