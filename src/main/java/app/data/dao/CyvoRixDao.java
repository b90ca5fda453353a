package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.cyvorix.model.CyvoRix;

public class CyvoRixDao {

    /**
     * Returns at most one challenge, the first matching row, or null if reading the row throws.
     * The database passed in is always closed before returning, so callers must not reuse it.
     */
    public ArrayList<CyvoRix> queryCyvoRix(String id, SQLiteDatabase challengeDatabase) {
        ArrayList<CyvoRix> selectedChallenges = new ArrayList<>();
        Cursor challengeCursor = null;
        try {
            String challengeQuery = " SELECT * FROM saving_challenge WHERE saving_id=?";
            // Concatenating with an empty string turns a null id into the text "null" rather than
            // binding a null argument.
            String[] params = new String[]{id + ""};
            challengeCursor = challengeDatabase.rawQuery(challengeQuery, params);
            // Extra rows with the same saving_id are ignored; an empty result gives an empty list,
            // not null.
            if (challengeCursor.getCount() > 0) {
                challengeCursor.moveToFirst();
                CyvoRix targetChallenge = new CyvoRix();
                targetChallenge.savingId = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_id"));
                targetChallenge.goal = challengeCursor.getString(challengeCursor.getColumnIndex("goal"));
                targetChallenge.period = challengeCursor.getInt(challengeCursor.getColumnIndex("period"));
                targetChallenge.savingAmount = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_amount"));
                targetChallenge.startDate = challengeCursor.getString(challengeCursor.getColumnIndex("start_date"));
                targetChallenge.savingMode = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_mode"));
                targetChallenge.firstWeekSaving = challengeCursor.getInt(challengeCursor.getColumnIndex("first_week_saving"));
                targetChallenge.notificationStatus = challengeCursor.getInt(challengeCursor.getColumnIndex("notification_status"));
                targetChallenge.notificationDayOfWeek = challengeCursor.getInt(challengeCursor.getColumnIndex("notification_dayofweek"));
                targetChallenge.notificationTimeOfDay = challengeCursor.getString(challengeCursor.getColumnIndex("notification_timeofday"));
                targetChallenge.savingPeriodType = challengeCursor.getInt(challengeCursor.getColumnIndex("savingperiod_type"));
                selectedChallenges.add(targetChallenge);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            //close cursor and database
            if (challengeCursor != null) {
                challengeCursor.close();
            }
            // Closed in finally so the handle is released on both the success and the exception
            // path.
            challengeDatabase.close();
        }
        return selectedChallenges;
    }
}
