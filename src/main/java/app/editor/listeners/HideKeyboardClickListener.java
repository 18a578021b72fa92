/*
 * Leaves text input: hides the soft keyboard for the text field, collapses the input layout in
 * favor of the hint, and rebuilds the text color palette in a posted runnable.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ru.quavilio.collage.customviews.ImageEditor;

public final class HideKeyboardClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public HideKeyboardClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        Context ctx = e.getContext();
        View input = e.binding.textPanel.textInput;
        InputMethodManager imm =
                (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token tells the input method which window to close it for; focus
            // is cleared only when the manager was obtained.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            input.clearFocus();
        }
        e.binding.textPanel.textInputLayout.setVisibility(View.GONE);
        e.binding.textPanel.textHint.setVisibility(View.VISIBLE);
        e.binding.textPanel.textColorLayout.removeAllViews();
        e.binding.textPanel.textColorLayout.post(new PaletteBuilder(e));
    }
}
