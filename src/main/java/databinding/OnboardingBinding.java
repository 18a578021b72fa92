/*
 * Keeps the onboarding screen's root, close icon, pager, dot tabs and title as final references
 * set by the constructor, so the screen's logic works through this object instead of looking views
 * up.
 */
package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the onboarding screen (id viewOnboarding).
 */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivOnboardingClose;
    public final ViewPager pagerOnboarding;
    /**
     * The tab strip and the pager are separate references, and nothing here links them; any
     * syncing between the dots and the pages is done by the caller.
     */
    public final TabLayout tabDots;
    public final TextView tvOnboardingTitle;

    public OnboardingBinding(ConstraintLayout root, AppCompatImageView ivOnboardingClose, ViewPager pagerOnboarding, TabLayout tabDots, TextView tvOnboardingTitle) {
        this.root = root;
        this.ivOnboardingClose = ivOnboardingClose;
        this.pagerOnboarding = pagerOnboarding;
        this.tabDots = tabDots;
        this.tvOnboardingTitle = tvOnboardingTitle;
    }
}
