/*
 * Builds and shows the app's modal dialogs and keeps the open one in the dialog field, which the
 * click handlers in this package read when they close it. Each show method first calls dismiss,
 * then inflates a layout, creates the Dialog with Theme_Dialog, wires the buttons and calls
 * showDialog. showDialog makes the window transparent, sizes it and clears the field when the
 * dialog closes. Button actions reach the main activity through the callback field and are skipped
 * while it is null, but the dialog still closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BubbleAdapter;
import callbacks.ActivityCallback;
import app.common.AppResources;
import databinding.DialogBinding;
import res.DrawableLoader;
import app.nav.PermissionRequester;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;
import ru.quavilio.collage.model.SavedFile;
import ru.quavilio.collage_photo_editor.R;
import util.DensityUtil;
import utils.FileOps;
import app.dynamite.ViewFinder;

public final class DialogManager {
	public static DialogManager instance;
	/**
	 * The dialog that is open now, or null when none is; only one is tracked because each show
	 * method dismisses the previous one first.
	 */
	public Dialog dialog = null;
	/**
	 * Link to the main activity, set from outside this class; every use in this package casts it
	 * to DialogCallback.
	 */
	public ActivityCallback callback = null;

	/**
	 * Creates the shared manager on the first call and returns that same object after that.
	 */
	public static DialogManager getInstance() {
		if(instance == null) instance = new DialogManager();

		return instance;
	}

	/**
	 * Closes the tracked dialog if it is on screen and forgets it either way, so a dialog that was
	 * built but never shown is dropped too.
	 */
	public void dismiss() {
		Dialog dialog = this.dialog;
		if(dialog != null) {
			if(dialog.isShowing()) this.dialog.dismiss();

			this.dialog = null;
		}
	}

	/**
	 * Must run after this.dialog has been built, because it uses the field directly; the
	 * transparent drawable replaces the theme's window background.
	 */
	public void showDialog(Context context) {
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.dialog.show();
		// Nulls the field when this dialog is dismissed (unless a newer one took its place), so the
		// null checks in click handlers skip dialogs that are already closed.
		this.dialog.setOnDismissListener(dialog -> { if (this.dialog == dialog) this.dialog = null; });

		// Width is 90% of the screen in portrait, 60% otherwise
		int orientation = context.getResources().getConfiguration().orientation;
		Window window = this.dialog.getWindow();
		// For example, a 1080 px wide screen gives 972 px in portrait, and a 2400 px wide one gives
		// 1440 px otherwise.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) window.setLayout((int) (DensityUtil.getScreenWidth() * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
		else window.setLayout((int) (DensityUtil.getScreenWidth() * 0.6d), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Shows the dialog for starting a collage from the camera or the gallery. missingId is moved
	 * to the next id before each lookup, so it always names the first view that was not found. For
	 * example, if btn_open_camera is found but btn_open_gallery is not, the exception names
	 * btn_open_gallery.
	 */
	public void showAddCollageDialog(Context context) {
		dismiss();
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_add_collage, null, false);
		int missingId = R.id.btn_open_camera;
		LinearLayout btnOpenCamera = (LinearLayout) ViewFinder.findChild(R.id.btn_open_camera, root);
		if(btnOpenCamera != null) {
			missingId = R.id.btn_open_gallery;
			LinearLayout btnOpenGallery = (LinearLayout) ViewFinder.findChild(R.id.btn_open_gallery, root);
			if(btnOpenGallery != null) {
				missingId = R.id.iv_open_camera;
				// The two image views are only checked for presence and are not used afterwards.
				if((AppCompatImageView) ViewFinder.findChild(R.id.iv_open_camera, root) != null) {
					missingId = R.id.iv_open_gallery;
					if((AppCompatImageView) ViewFinder.findChild(R.id.iv_open_gallery, root) != null) {
						missingId = R.id.tv_open_camera;
						TextView tvOpenCamera = (TextView) ViewFinder.findChild(R.id.tv_open_camera, root);
						if(tvOpenCamera != null) {
							missingId = R.id.tv_open_gallery;
							TextView tvOpenGallery = (TextView) ViewFinder.findChild(R.id.tv_open_gallery, root);
							if(tvOpenGallery != null) {
								this.dialog = new Dialog(context, R.style.Theme_Dialog);
								this.dialog.setContentView((LinearLayout) root);

								tvOpenCamera.setTypeface(AppFonts.instance.robotoRegular);
								tvOpenGallery.setTypeface(AppFonts.instance.robotoRegular);

								btnOpenGallery.setOnClickListener(v -> {
									ActivityCallback callback = this.callback;
									if(callback != null) {
										DialogCallback mainActivityCallback = (DialogCallback) callback;
										// pendingState is set to -1 before the picker starts, and
										// the camera path below does the same.
										mainActivityCallback.activity.pendingState = -1;
										MainActivity.requestPickImage(mainActivityCallback.activity);
									}

									Dialog dialog = this.dialog;
									if(dialog != null) dialog.dismiss();
								});

								btnOpenCamera.setOnClickListener(v -> {
									ActivityCallback callback = this.callback;
									if(callback != null) {
										DialogCallback mainActivityCallback = (DialogCallback) callback;
										mainActivityCallback.activity.pendingState = -1;
										boolean hasCameraPermission;
										// Below API 23, permissions are granted at install.
										if (Build.VERSION.SDK_INT >= 23) hasCameraPermission = AppResources.checkPermission(mainActivityCallback.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
										else hasCameraPermission = true;

										// Without the permission the camera does not start here;
										// the request goes out with code 104, and the activity's
										// permission result handling takes over.
										if(hasCameraPermission) mainActivityCallback.activity.launchCamera();
										else PermissionRequester.request(mainActivityCallback.activity, new String[]{"android.permission.CAMERA"}, 104);
									}

									Dialog dialog = this.dialog;
									if(dialog != null) dialog.dismiss();
								});

								showDialog(context);
								return;
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup above returned null; getResourceName turns the id into its
		// full resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	/**
	 * Shows the outcome of a save, with the saved path in the text, a share button and a close
	 * icon.
	 */
	public void showSaveDialog(Context context, SavedFile savedFile) {
		dismiss();
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_save_collage, null, false);
		int missingId = R.id.ivClose;
		AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChild(R.id.ivClose, root);
		if(ivClose != null) {
			missingId = R.id.tvSavePath;
			TextView tvSavePath = (TextView) ViewFinder.findChild(R.id.tvSavePath, root);
			if(tvSavePath != null) {
				missingId = R.id.tvShare;
				TextView tvShare = (TextView) ViewFinder.findChild(R.id.tvShare, root);
				if(tvShare != null) {
					this.dialog = new Dialog(context, R.style.Theme_Dialog);
					this.dialog.setContentView((LinearLayout) root);
					// The path fills the format argument of the collage_saved_to string.
					tvSavePath.setText(context.getString(R.string.collage_saved_to, savedFile.getPath()));
					tvShare.setTypeface(AppFonts.instance.robotoMedium);

					ivClose.setOnClickListener(v -> {
						Dialog dialog = this.dialog;
						if(dialog != null) dialog.dismiss();
					});

					tvShare.setOnClickListener(v -> {
						// With no Uri, the saved path is passed to FileOps.openLink instead of
						// being shared as an image.
						if(savedFile.getUri() == null) FileOps.openLink(context, savedFile.getPath());
						else FileOps.shareImage(savedFile.getUri(), context);

						Dialog dialog = this.dialog;
						if(dialog != null) dialog.dismiss();
					});

					showDialog(context);
					return;
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	/**
	 * Uses the generated DialogBinding and wires its buttons in this order: close, delete the Uri,
	 * share the Uri, and reset the editor to screen 0. Each handler holds this manager and reads
	 * its dialog field at click time.
	 */
	public void showDeleteDialog(MainActivity activity, Uri uri) {
		dismiss();
		DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new Dialog(activity, R.style.Theme_Dialog);
        this.dialog.setContentView(binding.root);
        binding.titleView.setTypeface(AppFonts.instance.robotoMedium);
        binding.primaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.secondaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.tertiaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.closeButton.setOnClickListener(new CloseDialogClick(this));
        binding.primaryButton.setOnClickListener(new DeleteImageClick(this, uri));
        binding.secondaryButton.setOnClickListener(new ShareImageClick(this, uri));
        binding.tertiaryButton.setOnClickListener(new ClearEditorClick(this));
        showDialog(activity);
	}

	/**
	 * Uses the same layout as showDeleteDialog, but the actions work on a text: copy it, open it
	 * as a link, or reset the editor; the close button only closes the dialog.
	 */
	public void showShareDialog(MainActivity activity, String text) {
		dismiss();
		DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new Dialog(activity, R.style.Theme_Dialog);
        this.dialog.setContentView(binding.root);
        binding.titleView.setTypeface(AppFonts.instance.robotoMedium);
        binding.primaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.secondaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.tertiaryLabel.setTypeface(AppFonts.instance.robotoMedium);
        binding.closeButton.setOnClickListener(new DismissDialogClick(this));
        binding.primaryButton.setOnClickListener(new StringActionClick(this, text));
        binding.secondaryButton.setOnClickListener(new LinkActionClick(this, text));
        binding.tertiaryButton.setOnClickListener(new ResetEditorClick(this));
        showDialog(activity);
	}

	/**
	 * Shows the speech bubble picker. The adapter gets a listener with an empty body, so the only
	 * callback call made here is onBubbleSelected(-1) from the button for no bubble.
	 */
	public void showTextBubbleDialog(Context context) {
		dismiss();
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_text_bubble, null, false);
		int missingId = R.id.btn_bubble_without;
		FrameLayout btnBubbleWithout = (FrameLayout) ViewFinder.findChild(R.id.btn_bubble_without, root);
		if(btnBubbleWithout != null) {
			missingId = R.id.iv_bubble_without;
			AppCompatImageView ivBubbleWithout = (AppCompatImageView) ViewFinder.findChild(R.id.iv_bubble_without, root);
			if(ivBubbleWithout != null) {
				missingId = R.id.rv_bubbles;
				RecyclerView rvBubbles = (RecyclerView) ViewFinder.findChild(R.id.rv_bubbles, root);
				if(rvBubbles != null) {
					missingId = R.id.tv_bubble_without;
					TextView tvBubbleWithout = (TextView) ViewFinder.findChild(R.id.tv_bubble_without, root);
					if(tvBubbleWithout != null) {
						this.dialog = new Dialog(context, R.style.Theme_Dialog);
						this.dialog.setContentView((LinearLayout) root);
						// Tells RecyclerView that content changes do not change its own size, so
						// it can skip full relayouts.
						rvBubbles.setHasFixedSize(true);

						rvBubbles.setAdapter(new BubbleAdapter(new BubbleAdapter.BubbleListener() {}));

						ivBubbleWithout.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_arrow_text_bubble_right, context.getTheme()));
						tvBubbleWithout.setTypeface(AppFonts.instance.robotoBlack);
						btnBubbleWithout.setOnClickListener(v -> {
							ActivityCallback callback = this.callback;
							if(callback != null) ((DialogCallback) callback).onBubbleSelected(-1);

							Dialog dialog = this.dialog;
							if(dialog != null) dialog.dismiss();
						});

						showDialog(context);
						return;
					}
				}
			}
		}
		// Same missing-view report as in showAddCollageDialog.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}
}
