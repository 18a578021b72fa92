package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import util.DensityUtil;

public final class LayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LayoutClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Fades out the three options and then hands over to the storage permission check on
     * MainActivity. The fade order has no effect, since all three end at 0.1.
     */
    public void onClick(View view) {
        DensityUtil.fadeView(this.activity.binding.fabMenu.firstOption, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.fabMenu.thirdOption, 1.0f, 0.1f, false);
        DensityUtil.fadeView(this.activity.binding.fabMenu.secondOption, 1.0f, 0.1f, false);
        MainActivity.checkStoragePermissionForSave(this.activity);
    }
}
