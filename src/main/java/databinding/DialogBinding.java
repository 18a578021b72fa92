/*
 * Inflates dialog_saved without a parent and finds its views by id; the generic primary, secondary
 * and tertiary names hold the delete, share and home buttons with their labels.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.quavilio.collage_photo_editor.R;

/**
 * The dialog_saved layout shown after an editor save: close, then delete, share and back to the
 * main menu.
 */
public final class DialogBinding {
    public final View root;
    public final TextView titleView, primaryLabel, secondaryLabel, tertiaryLabel;
    public final View closeButton, primaryButton, secondaryButton, tertiaryButton;

    private DialogBinding(View root) {
        this.root = root;
        // Lookups are unchecked: a missing id leaves its field null instead of failing here.
        this.titleView = root.findViewById(R.id.tvSavedTitle);
        this.closeButton = root.findViewById(R.id.ivSavedClose);
        this.primaryButton = root.findViewById(R.id.btnSavedDelete);
        this.primaryLabel = root.findViewById(R.id.tvSavedDelete);
        this.secondaryButton = root.findViewById(R.id.btnSavedShare);
        this.secondaryLabel = root.findViewById(R.id.tvSavedShare);
        this.tertiaryButton = root.findViewById(R.id.btnSavedHome);
        this.tertiaryLabel = root.findViewById(R.id.tvSavedHome);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached to any
        // parent.
        return new DialogBinding(inflater.inflate(R.layout.dialog_saved, null, false));
    }
}
