package app.cyvorix;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * "Not now" of the rating dialog: closes it; it shows again on the next launch.
 */
public class LaterDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public LaterDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Nothing is stored here; the subclasses set the rating first and then call this to close.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
