/*
 * Plain holder of the about screen's root and its rate, send-mail and back views; the constructor
 * stores them as given, with no lookups or null checks.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of the about screen (id viewAboutApp).
 */
public final class AboutAppBinding {
    public final RelativeLayout root;
    public final LinearLayout btnAboutRate;
    public final LinearLayout btnAboutSendMail;
    public final AppCompatImageView ivAboutBack;

    public AboutAppBinding(RelativeLayout root, LinearLayout btnAboutRate, LinearLayout btnAboutSendMail, AppCompatImageView ivAboutBack) {
        this.root = root;
        this.btnAboutRate = btnAboutRate;
        this.btnAboutSendMail = btnAboutSendMail;
        this.ivAboutBack = ivAboutBack;
    }
}
