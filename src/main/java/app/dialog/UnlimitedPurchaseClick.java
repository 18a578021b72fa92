/*
 * Click handler that starts the purchase flow for the product id "sub_unlimited_one_time" through
 * the main activity's billing manager, then closes the manager's dialog. The purchase is skipped
 * when there is no callback or the activity has no billing manager, but the dialog still closes.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;

public final class UnlimitedPurchaseClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			DialogCallback mainActivityCallback = (DialogCallback) callback;
			MainActivity activity = mainActivityCallback.activity;
			if(activity.billingManager != null) activity.billingManager.launchPurchaseFlow(activity, "sub_unlimited_one_time");
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

    public UnlimitedPurchaseClick(DialogManager manager) {
        this.manager = manager;
    }
}
