/*
 * Holds the profile screen's subscription buttons, their description labels and the back icon as
 * final references set by the constructor, so the profile logic reaches them through this object
 * and never looks them up itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of the profile screen (id viewProfile).
 */
public final class ProfileScreenBinding {
    public final RelativeLayout root;
    public final LinearLayout btnProfileSubManage;
    public final LinearLayout btnProfileSubOneTime;
    public final LinearLayout btnProfileSubRate;
    public final LinearLayout btnProfileSubYear;
    public final AppCompatImageView ivProfileBack;
    /**
     * The three labels match the one-time, rate and year buttons; the manage button has no label
     * of its own here.
     */
    public final TextView tvProfileSubOneTimeDesc;
    public final TextView tvProfileSubRateDesc;
    public final TextView tvProfileSubYearDesc;

    /**
     * Nine positional arguments of repeating types; a swapped button or label compiles and shows
     * text under the wrong option.
     */
    public ProfileScreenBinding(RelativeLayout root, LinearLayout btnProfileSubManage, LinearLayout btnProfileSubOneTime, LinearLayout btnProfileSubRate, LinearLayout btnProfileSubYear, AppCompatImageView ivProfileBack, TextView tvProfileSubOneTimeDesc, TextView tvProfileSubRateDesc, TextView tvProfileSubYearDesc) {
        this.root = root;
        this.btnProfileSubManage = btnProfileSubManage;
        this.btnProfileSubOneTime = btnProfileSubOneTime;
        this.btnProfileSubRate = btnProfileSubRate;
        this.btnProfileSubYear = btnProfileSubYear;
        this.ivProfileBack = ivProfileBack;
        this.tvProfileSubOneTimeDesc = tvProfileSubOneTimeDesc;
        this.tvProfileSubRateDesc = tvProfileSubRateDesc;
        this.tvProfileSubYearDesc = tvProfileSubYearDesc;
    }
}
