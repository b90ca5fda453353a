package app.cyvorix;

import android.view.View;

import c.b.c.g;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * "Share with friends" of the rating dialog: stops the dialog, closes it and shares the app.
 */
public final class ShareDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final g dialog;

    public ShareDialogListener(MainActivity activity, g dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.prefs.setRating(2);
        dialog.dismiss();
        d.b.b.b.a.y(activity);
    }
}
