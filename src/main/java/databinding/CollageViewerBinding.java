/*
 * Finds every view of the collage viewer under a single root: bind wraps the constructor, which
 * looks up each id through find and builds three nested panel holders from the same root. A
 * missing id aborts binding with a NullPointerException naming the resource, so a successful bind
 * leaves no null field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import colorpicker.ColorPickerView;
import ru.quavilio.collage_photo_editor.R;

/** View binding of the collage viewer (layout collage_viewer). */
public final class CollageViewerBinding {
    public final LinearLayout root;
    public final TextView tvCollageApply;
    public final FrameLayout collageContainer;
    /** Mode panels: actions (-1), size (0), border mode (1). */
    public final LinearLayout mainPanel;
    public final LinearLayout actionsPanel;
    public final TextView btnCollageSize;
    public final TextView btnCollageColors;
    public final LinearLayout sizePanel;
    public final SeekBar sbCollageSize;
    public final SeekBar sbCollagePadding;
    public final SeekBar sbCollageCorner;
    public final BorderModePanel borderModePanel;
    public final ShapePanel shapePanel;
    public final ColorPanel colorPanel;

    /** Solid border colour or gradient background. */
    public static final class BorderModePanel {
        public final LinearLayout root;
        public final RadioGroup colorTypeGroup;
        public final LinearLayout solidModeView;
        public final LinearLayout borderColors;
        public final TextView btnBorderPicker;
        public final LinearLayout gradientModeView;
        public final View vGradientStart;
        public final View vGradientEnd;

        /**
         * Searches the whole tree from the viewer root, not from the panel's own root, so each id
         * resolves to its first match anywhere in the layout.
         */
        BorderModePanel(View v) {
            // This panel's root is itself a child found by id, unlike the outer binding's root,
            // which is the passed view.
            root = find(v, R.id.borderModePanel);
            colorTypeGroup = find(v, R.id.colorTypeGroup);
            solidModeView = find(v, R.id.solidModeView);
            borderColors = find(v, R.id.borderColors);
            btnBorderPicker = find(v, R.id.btnBorderPicker);
            gradientModeView = find(v, R.id.gradientModeView);
            vGradientStart = find(v, R.id.vGradientStart);
            vGradientEnd = find(v, R.id.vGradientEnd);
        }
    }

    /** Actions on the selected cell. */
    public static final class ShapePanel {
        public final LinearLayout shapeView;
        public final TextView btnCellAdd;
        public final TextView btnCellEdit;
        public final TextView btnCellRemove;

        ShapePanel(View v) {
            shapeView = find(v, R.id.shapeView);
            btnCellAdd = find(v, R.id.btnCellAdd);
            btnCellEdit = find(v, R.id.btnCellEdit);
            btnCellRemove = find(v, R.id.btnCellRemove);
        }
    }

    /** The colour picker. */
    public static final class ColorPanel {
        public final LinearLayout colorView;
        public final ColorPickerView colorPicker;
        public final TextView btnColorCancel;
        public final TextView btnColorConfirm;

        ColorPanel(View v) {
            colorView = find(v, R.id.colorView);
            // The field name differs from the id it is looked up by.
            colorPicker = find(v, R.id.collageColorPicker);
            btnColorCancel = find(v, R.id.btnColorCancel);
            btnColorConfirm = find(v, R.id.btnColorConfirm);
        }
    }

    private CollageViewerBinding(View v) {
        // The passed view must itself be a LinearLayout, or this cast throws ClassCastException
        // before any lookup.
        root = (LinearLayout) v;
        tvCollageApply = find(v, R.id.tvCollageApply);
        collageContainer = find(v, R.id.collageContainer);
        mainPanel = find(v, R.id.mainPanel);
        actionsPanel = find(v, R.id.actionsPanel);
        btnCollageSize = find(v, R.id.btnCollageSize);
        btnCollageColors = find(v, R.id.btnCollageColors);
        sizePanel = find(v, R.id.sizePanel);
        sbCollageSize = find(v, R.id.sbCollageSize);
        sbCollagePadding = find(v, R.id.sbCollagePadding);
        sbCollageCorner = find(v, R.id.sbCollageCorner);
        // Panels are built after the top-level views; a missing panel id throws from inside the
        // panel's constructor through the same find.
        borderModePanel = new BorderModePanel(v);
        shapePanel = new ShapePanel(v);
        colorPanel = new ColorPanel(v);
    }

    /**
     * The only way to build the binding, since the constructor is private.
     */
    public static CollageViewerBinding bind(View root) {
        return new CollageViewerBinding(root);
    }

    /** The view with the id; a missing one throws, naming the id. */
    static <T extends View> T find(View parent, int id) {
        // The result type is inferred from the assignment, so an id bound to a different view
        // class fails with ClassCastException in the caller, not here.
        T view = parent.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }
}
