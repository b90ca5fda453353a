/*
 * Dialog button listener that opens AddTargetSaving from the AddCyvoRix screen it was created
 * with.
 */
package app.cyvorix;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrenia.weekly.money.saving.challenge.AddCyvoRix;
import com.norrenia.weekly.money.saving.challenge.AddTargetSaving;

/**
 * "proceed" of the one-period confirmation: opens the amount screen.
 */
public final class StartTargetSavingListener implements DialogInterface.OnClickListener {
    public final AddCyvoRix activity;

    public StartTargetSavingListener(AddCyvoRix activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AddCyvoRix is not finished here, so Back from the amount screen returns to it.
        activity.startActivity(new Intent(activity, AddTargetSaving.class));
    }
}
