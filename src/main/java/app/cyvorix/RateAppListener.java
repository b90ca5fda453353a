package app.cyvorix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import c.b.c.g;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * High rating of the rating dialog: stops the dialog, closes it and opens the app's store page.
 */
public final class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final g dialog;

    public RateAppListener(MainActivity activity, g dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.prefs.setRating(2);
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
