/*
 * Leaves the text toolbar: hides it (INVISIBLE, so it keeps its layout space), shows the bottom
 * panel and sets selectedTextIndex back to 0.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

/** Hides the toolbar and shows the bottom panel again. */
public final class EditorHideListener implements View.OnClickListener {
  public final ImageEditor editor;

  public EditorHideListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    editor.binding.toolbar.setVisibility(View.INVISIBLE);
    editor.binding.bottomPanel.content.setVisibility(View.VISIBLE);
    editor.selectedTextIndex = 0;
  }
}
