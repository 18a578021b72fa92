/*
 * Copies the edited text into the ImageEditor's preview text with leading and trailing whitespace
 * removed, after every change; the other two callbacks do nothing.
 */
package ru.quavilio.collage.customviews;

import android.text.Editable;
import android.text.TextWatcher;

public final class TrimmedTextWatcher implements TextWatcher {
    private final ImageEditor imageEditor;

    public TrimmedTextWatcher(ImageEditor imageEditor) {
        this.imageEditor = imageEditor;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String trimmed = s.toString().trim();
        imageEditor.binding.previewText.setText(trimmed);
    }
}
