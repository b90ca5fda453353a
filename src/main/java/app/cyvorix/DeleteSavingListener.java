package app.cyvorix;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.norrenia.weekly.money.saving.challenge.MainActivity;
import com.norrenia.weekly.money.saving.challenge.R;

import app.alarm.schedule.AlarmScheduler;

/**
 * "Delete" of the delete dialog: removes the challenge, its deposit rows and alarms, and its row
 * in the home list; shows the empty state when no challenge is left.
 */
public final class DeleteSavingListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int savingId;
    public final int index;

    public DeleteSavingListener(MainActivity activity, int savingId, int index) {
        this.activity = activity;
        this.savingId = savingId;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] args = new String[]{String.valueOf(savingId)};
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        try {
            db.delete("saving_challenge", "saving_id = ?", args);
            db.delete("deposit_weeks", "saving_id = ?", args);
        } finally {
            // Closed before the count below, which opens the database again through the helper.
            db.close();
        }
        // The scheduler is rebuilt for this challenge's id string before its alarms are cancelled,
        // and it replaces any scheduler the activity held.
        activity.reminderScheduler = new AlarmScheduler(activity, args[0]);
        activity.reminderScheduler.cancelAlarms(savingId);
        // index must still be this row's position in savingChallenges; removing it shifts every
        // later row down by one.
        activity.savingChallenges.remove(index);
        activity.adapter.notifyDataSetChanged();
        // Same empty state as MainActivity.onCreate, banner request included.
        if (activity.dao.count(activity.dbHelper.getWritableDatabase()) == 0) {
            activity.noGoalLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.getStartedText.setVisibility(View.VISIBLE);
            activity.adView = activity.findViewById(R.id.adView);
            activity.adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
