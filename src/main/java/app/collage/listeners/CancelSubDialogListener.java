/*
 * Replaces any dialog the manager holds with a new one built from the shared dialog binding, using
 * only its title, primary button and close button. The primary button leads to the unlimited
 * purchase handler.
 */
package app.collage.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.dialog.DialogManager;
import app.dialog.DismissClick;
import app.dialog.UnlimitedPurchaseClick;
import databinding.DialogBinding;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

/**
 * The profile's one-time button: a dialog that offers the one-time purchase or closes.
 */
public final class CancelSubDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public CancelSubDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogManager manager = DialogManager.getInstance();
        // Runs before manager.dialog is overwritten, so only one dialog is ever tracked.
        manager.dismiss();
        DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(activity));
        manager.dialog = new Dialog(activity, R.style.Theme_Dialog);
        manager.dialog.setContentView(binding.root);
        binding.titleView.setText(R.string.one_time_dialog_text);
        binding.primaryLabel.setText(R.string.one_time_dialog_buy);
        // The other two buttons are hidden because this dialog offers a single choice.
        binding.secondaryButton.setVisibility(View.GONE);
        binding.tertiaryButton.setVisibility(View.GONE);
        // Both handlers receive the manager, so they act on whatever dialog it holds when they are
        // clicked.
        binding.closeButton.setOnClickListener(new DismissClick(manager));
        binding.primaryButton.setOnClickListener(new UnlimitedPurchaseClick(manager));
        manager.showDialog(activity);
    }
}
