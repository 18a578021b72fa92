/*
 * Builds the bubble-shape list. Each row is an 80 dp square ImageView, and its picture is drawn
 * again on every bind by TextStickerView.drawBubble, using the row's position as the shape number.
 * A click goes straight to the DialogManager singleton and reads its callback and dialog only at
 * that moment. If either is null, that step is skipped instead of failing.
 */
package adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogManager;
import callbacks.ActivityCallback;
import ru.quavilio.collage.customviews.TextStickerView;
import util.DensityUtil;

/**
 * Rows of the text bubble dialog, one per TextStickerView bubble shape. A tap reports the shape's
 * number to the dialog manager's callback and closes the dialog, as the "without" button does with
 * -1.
 */
public final class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder> {

    public final BubbleListener listener;

    public BubbleAdapter(BubbleListener listener) {
        this.listener = listener;
    }

    @Override
    public BubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Rows are square and sized in dp, so they keep the same physical size at every screen
        // density.
        int size = DensityUtil.dpToPx(80);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BubbleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BubbleViewHolder holder, int position) {
        // A new 80 by 80 pixel bitmap is made on every bind, and the ImageView scales it into the
        // row. The bubble fills the rect from (16,16) to (64,48): a 48 by 32 area with 16 px
        // margins left, right and top.
        Bitmap preview = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        TextStickerView.drawBubble(new Canvas(preview), new RectF(16, 16, 64, 48), position, paint);
        ((ImageView) holder.itemView).setImageBitmap(preview);
        holder.itemView.setOnClickListener(v -> {
            DialogManager manager = DialogManager.getInstance();
            ActivityCallback callback = manager.callback;
            // The position is read at tap time, not captured at bind, so it follows the holder if
            // rows have moved since binding.
            if (callback != null) callback.onBubbleSelected(holder.getAdapterPosition());
            Dialog dialog = manager.dialog;
            if (dialog != null) dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per shape, so positions 0 to BUBBLE_COUNT - 1 are exactly the shape
        // numbers that drawBubble and the callback receive.
        return TextStickerView.BUBBLE_COUNT;
    }

    public static final class BubbleViewHolder extends RecyclerView.ViewHolder {
        public BubbleViewHolder(ImageView view) {
            super(view);
        }
    }

    public interface BubbleListener {
    }
}
