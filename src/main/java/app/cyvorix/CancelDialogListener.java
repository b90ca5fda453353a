package app.cyvorix;

import android.content.DialogInterface;

/**
 * Shared "Cancel" button listener: closes the dialog and does nothing else.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog that needs a plain Cancel.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
