package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class OverlayToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public OverlayToggleListener(MainActivity activity2) {
        this.activity = activity2;
    }

    /**
     * All three options toggle together, and only the first option's visibility decides the state.
     * Any state other than INVISIBLE, including GONE, takes the fade-out branch from 1.0 to 0.1.
     */
    public void onClick(View view) {
        if (this.activity.binding.fabMenu.firstOption.getVisibility() == View.INVISIBLE) {
            DensityUtil.fadeView(this.activity.binding.fabMenu.firstOption, 0.1f, 1.0f, true);
            DensityUtil.fadeView(this.activity.binding.fabMenu.secondOption, 0.1f, 1.0f, true);
            DensityUtil.fadeView(this.activity.binding.fabMenu.thirdOption, 0.1f, 1.0f, true);
            return;
        }
        DensityUtil.fadeView(this.activity.binding.fabMenu.firstOption, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.fabMenu.secondOption, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.fabMenu.thirdOption, 1.0f, 0.1f, false);
    }
}
