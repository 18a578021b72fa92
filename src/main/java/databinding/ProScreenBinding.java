/*
 * Holds the pro overlay's views as final references filled by the constructor, pairing each plan
 * button with a cost label named for the same plan, so purchase code can reach both through one
 * object.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of the pro overlay (id viewPro).
 */
public final class ProScreenBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnSubNow;
    public final LinearLayout btnSubOneTime;
    public final LinearLayout btnSubWeek;
    public final LinearLayout btnSubYear;
    public final ImageView ivSubBg;
    public final AppCompatImageView ivSubClose;
    /**
     * Only the label views are kept here; the price text shown in them is set by whoever holds
     * this binding.
     */
    public final TextView tvSubOneTimeCost;
    public final TextView tvSubWeekCost;
    public final TextView tvSubYearCost;

    /**
     * There are ten positional arguments, with three LinearLayout buttons and three TextView
     * labels side by side; swapping a pair compiles and puts a price or a click on the wrong plan.
     */
    public ProScreenBinding(RelativeLayout root, AppCompatButton btnSubNow, LinearLayout btnSubOneTime, LinearLayout btnSubWeek, LinearLayout btnSubYear, ImageView ivSubBg, AppCompatImageView ivSubClose, TextView tvSubOneTimeCost, TextView tvSubWeekCost, TextView tvSubYearCost) {
        this.root = root;
        this.btnSubNow = btnSubNow;
        this.btnSubOneTime = btnSubOneTime;
        this.btnSubWeek = btnSubWeek;
        this.btnSubYear = btnSubYear;
        this.ivSubBg = ivSubBg;
        this.ivSubClose = ivSubClose;
        this.tvSubOneTimeCost = tvSubOneTimeCost;
        this.tvSubWeekCost = tvSubWeekCost;
        this.tvSubYearCost = tvSubYearCost;
    }
}
