package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        // Screen ids are plain ints passed to MainActivity.setScreen, so 6 must match those ids.
        this.activity.setScreen(6);
    }
}
