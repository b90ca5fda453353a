package app.cyvorix;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

/**
 * Low rating of the rating dialog: stops the dialog, closes it and thanks the user.
 */
public final class FeedbackThanksListener extends LaterDialogListener {
    public FeedbackThanksListener(MainActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        // Rating 2 is stored before closing, the same value the share and rate buttons set.
        activity.prefs.setRating(2);
        super.onClick(view);
        Toast.makeText(activity, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
    }
}
