/*
 * Stores one font row's views as final references, so a font adapter can set the sample text and
 * the icon without looking views up.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** View binding of layout rv_text_font. */
public final class TextFontItemBinding {
    public final RelativeLayout root;
    public final RelativeLayout layout;
    public final AppCompatImageView ivSubIcon;
    public final TextView tvText;

    public TextFontItemBinding(RelativeLayout root, RelativeLayout layout, AppCompatImageView ivSubIcon, TextView tvText) {
        this.root = root;
        this.layout = layout;
        this.ivSubIcon = ivSubIcon;
        this.tvText = tvText;
    }
}
