/*
 * Groups a text field's EditText and its icon view in one object; both start null until assigned.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * The views of a text field: its text view and its icon.
 */
public class TextFieldHolder {
    public EditText textView;
    public View iconView;
}
