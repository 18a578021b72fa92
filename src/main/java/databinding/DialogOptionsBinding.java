/*
 * Inflates dialog_options without a parent, finds three buttons and their labels by id, and passes
 * them to the constructor, which only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.quavilio.collage_photo_editor.R;

/**
 * View binding of layout dialog_options, the actions on a saved image: delete, share, open in the
 * editor. Each button holds its label.
 */
public final class DialogOptionsBinding {
    public final View root;
    public final View deleteButton;
    public final View shareButton;
    public final View editButton;
    public final TextView deleteLabel;
    public final TextView shareLabel;
    public final TextView editLabel;

    /**
     * Buttons come before labels; the buttons are typed as plain Views, so any view class can
     * serve as the clickable area.
     */
    public DialogOptionsBinding(View root, View deleteButton, View shareButton, View editButton,
                                TextView deleteLabel, TextView shareLabel, TextView editLabel) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.editButton = editButton;
        this.deleteLabel = deleteLabel;
        this.shareLabel = shareLabel;
        this.editLabel = editLabel;
    }

    public static DialogOptionsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_options, null, false);
        // No lookup is checked: a missing id gives a null field, while a label id bound to a
        // non-TextView fails at its cast.
        return new DialogOptionsBinding(root, root.findViewById(R.id.btnOptionsDelete),
                root.findViewById(R.id.btnOptionsShare), root.findViewById(R.id.btnOptionsEdit),
                (TextView) root.findViewById(R.id.tvOptionsDelete), (TextView) root.findViewById(R.id.tvOptionsShare),
                (TextView) root.findViewById(R.id.tvOptionsEdit));
    }
}
