package app.cyvorix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * High rating of the rating dialog: stops the dialog, closes it and opens the app's store page.
 */
public final class RateAppListener extends LaterDialogListener {
    public RateAppListener(MainActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.prefs.setRating(2);
        super.onClick(view);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
