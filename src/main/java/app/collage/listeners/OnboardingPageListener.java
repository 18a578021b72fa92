/*
 * Keeps the onboarding title in step with the ViewPager page the user lands on. It ignores the
 * scroll callbacks.
 */
package app.collage.listeners;

import androidx.viewpager.widget.ViewPager;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public OnboardingPageListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {}
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Positions 1 and 2 show the second and third strings. Position 0 and any other index fall to
     * the default, so position 3 also shows collage_onboarding_1.
     */
    public void onPageSelected(int position) {
        switch (position) {
            case 1:
                this.activity.binding.onboarding.tvOnboardingTitle.setText(R.string.collage_onboarding_2);
                return;
            case 2:
                this.activity.binding.onboarding.tvOnboardingTitle.setText(R.string.collage_onboarding_3);
                return;
            default:
                this.activity.binding.onboarding.tvOnboardingTitle.setText(R.string.collage_onboarding_1);
                return;
        }
    }
}
