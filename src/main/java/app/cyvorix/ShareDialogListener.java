package app.cyvorix;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * "Share with friends" of the rating dialog: stops the dialog, closes it and shares the app.
 */
public final class ShareDialogListener extends LaterDialogListener {
    public ShareDialogListener(MainActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        // The rating is stored first, so the dialog stays stopped whatever happens with the share.
        activity.prefs.setRating(2);
        super.onClick(view);
        ShareAction.shareApp(activity);
    }
}
