/*
 * Keeps the main menu's buttons, icons and background views as final references filled in one
 * constructor call, so screen code reaches each one through this object. No view is looked up or
 * changed here; whoever builds the binding must find every view first and pass it in the declared
 * order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the main menu (id viewMain).
 */
public final class MainMenuBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnMainArchive;
    public final LinearLayout btnMainCollage;
    public final LinearLayout btnMainCreateProject;
    public final LinearLayout btnMainCreateProjectArchive;
    public final LinearLayout btnMainCreateProjectCamera;
    public final LinearLayout btnMainCreateProjectGallery;
    public final LinearLayout btnMainSubscribe;
    public final ImageView ivMainLogo;
    public final AppCompatImageView ivMainProfile;
    public final AppCompatImageView ivMainReport;
    public final AppCompatImageView ivMainShare;
    /**
     * Typed as plain View, so only View methods are reachable on the two backgrounds without a
     * cast.
     */
    public final View mainBgLeft;
    public final View mainBgRight;

    /**
     * The fourteen arguments are positional and many share the LinearLayout or AppCompatImageView
     * type, so swapping two compiles but wires the wrong view; keep the call site in field order.
     */
    public MainMenuBinding(ConstraintLayout root, LinearLayout btnMainArchive, LinearLayout btnMainCollage, LinearLayout btnMainCreateProject, LinearLayout btnMainCreateProjectArchive, LinearLayout btnMainCreateProjectCamera, LinearLayout btnMainCreateProjectGallery, LinearLayout btnMainSubscribe, ImageView ivMainLogo, AppCompatImageView ivMainProfile, AppCompatImageView ivMainReport, AppCompatImageView ivMainShare, View mainBgLeft, View mainBgRight) {
        this.root = root;
        this.btnMainArchive = btnMainArchive;
        this.btnMainCollage = btnMainCollage;
        this.btnMainCreateProject = btnMainCreateProject;
        this.btnMainCreateProjectArchive = btnMainCreateProjectArchive;
        this.btnMainCreateProjectCamera = btnMainCreateProjectCamera;
        this.btnMainCreateProjectGallery = btnMainCreateProjectGallery;
        this.btnMainSubscribe = btnMainSubscribe;
        this.ivMainLogo = ivMainLogo;
        this.ivMainProfile = ivMainProfile;
        this.ivMainReport = ivMainReport;
        this.ivMainShare = ivMainShare;
        this.mainBgLeft = mainBgLeft;
        this.mainBgRight = mainBgRight;
    }
}
