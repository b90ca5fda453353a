package app.cyvorix;

import android.app.AlertDialog;
import android.view.View;

/**
 * Close icon of the amount dialog: dismisses it.
 */
public final class DismissAlertListener implements View.OnClickListener {
    /**
     * Kept here because a View click gives no handle to the dialog.
     */
    public final AlertDialog dialog;

    public DismissAlertListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
