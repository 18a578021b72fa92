package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import app.undo.ActionItem;
import app.undo.ActionStack;
import io.github.japskiddin.drawingview.DrawingView;

import java.util.ArrayList;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorUndoClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorUndoClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Pops the last undo entry, copies the pixels it will cover onto the redo stack, then draws
     * the stored pixels back.
     */
    @Override
    public final void onClick(View v) {
        DrawingView c = editor.binding.drawingView;
        ActionStack stack = c.k;
        if (stack == null) {
            throw new IllegalStateException("Undo functionality is disable " +
                    "you can enable it by calling setUndoAndRedoEnable(true)");
        }
        // Nothing happens when the undo stack is empty or c.l.j is set.
        if (!(stack.undoStack.size() == 0) && !c.l.j) {
            ArrayList<ActionItem> s = stack.undoStack;
            // currentSize drops by the popped item's size before removal.
            stack.currentSize -= s.get( s.size() - 1 ).getSize();
            ActionItem item = s.remove(s.size() - 1);
            Rect rect = item.rect;
            // The rect must lie inside c.b or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap( c.b, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            ActionItem ai = new ActionItem(bitmap, rect);
            Log.d("ActionStack", "Add getAction to redo stack: " + ai);
            stack.push(stack.redoStack, ai);
            c.n = false;
            c.a.drawBitmap(item.bitmap, rect.left, rect.top, c.o);
            c.invalidate();
        }
    }
}
