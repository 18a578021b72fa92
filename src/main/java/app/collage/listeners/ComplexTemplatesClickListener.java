/*
 * Shows the complex templates on the chooser screen by swapping the button and menu for the list.
 * A chosen template moves the activity to screen 7, and that template goes to the collage viewer.
 */
package app.collage.listeners;

import android.view.View;

import adapter.CollageAdapter;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.model.CollageTemplate;

public final class ComplexTemplatesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ComplexTemplatesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click hides the hint and action, shows the list and attaches a new adapter.
     */
    public void onClick(View view) {
        this.activity.binding.collageChooser.btnChooserCollage.setVisibility(View.GONE);
        this.activity.binding.collageChooser.chooserMenu.setVisibility(View.GONE);
        this.activity.binding.collageChooser.rvChooserList.setVisibility(View.VISIBLE);
        // The false flag goes to CollageAdapter as it is. When a template is picked, the screen
        // switches to 7 before the collage is set on the view.
        CollageAdapter collageAdapter = new CollageAdapter(false, new CollageAdapter.TemplateSelectListener() {
            public void onTemplateSelected(CollageTemplate collageTemplate) {
                ComplexTemplatesClickListener.this.activity.setScreen(7);
                ComplexTemplatesClickListener.this.activity.binding.collageViewer.setCollage(collageTemplate);
            }
        });
        // Building the adapter creates every layout class from 2 to 6 cells, so this work is
        // repeated on every click.
        this.activity.binding.collageChooser.rvChooserList.setAdapter(collageAdapter);
    }
}
