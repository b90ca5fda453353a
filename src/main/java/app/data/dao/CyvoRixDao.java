/*
 * Reads and writes rows of the saving_challenge table. Each row becomes a CyvoRix through
 * readChallenge, so the single-row lookup and the full listing fill objects the same way. Every
 * public method closes the SQLiteDatabase it is handed in its finally block. Callers must
 * therefore pass a freshly opened handle on each call and not reuse it afterwards; count goes
 * through readAll, so it closes its handle too.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.cyvorix.model.CyvoRix;

public class CyvoRixDao {

    /**
     * Looks up one challenge by saving_id and returns a list holding that one challenge, or an
     * empty list when no row matches. On any exception it prints the stack trace and returns null
     * instead, so callers see three outcomes: one item, none, or null. The database is closed in
     * every case.
     */
    public ArrayList<CyvoRix> queryCyvoRix(String id, SQLiteDatabase challengeDatabase) {
        ArrayList<CyvoRix> selectedChallenges = new ArrayList<>();
        Cursor challengeCursor = null;
        try {
            String challengeQuery = " SELECT * FROM saving_challenge WHERE saving_id=?";
            // Appending "" turns the id into the bound argument string for the ? placeholder.
            String[] params = new String[]{id + ""};
            challengeCursor = challengeDatabase.rawQuery(challengeQuery, params);
            // Only the first matching row is read, even if several rows share the saving_id.
            if (challengeCursor.getCount() > 0) {
                challengeCursor.moveToFirst();
                selectedChallenges.add(readChallenge(challengeCursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            //close cursor and database
            if (challengeCursor != null) {
                challengeCursor.close();
            }
            // The handle cannot be used after return, whichever branch ran.
            challengeDatabase.close();
        }
        return selectedChallenges;
    }

    /**
     * Number of saved challenges, counted through readAll. Closes the database.
     */
    public int count(SQLiteDatabase challengeDatabase) {
        return readAll(challengeDatabase).size();
    }

    /**
     * Every challenge in saving_id order, filled like queryCyvoRix; the rows read so far on error.
     * Closes the database.
     */
    public ArrayList<CyvoRix> readAll(SQLiteDatabase challengeDatabase) {
        ArrayList<CyvoRix> challenges = new ArrayList<>();
        Cursor challengeCursor = null;
        try {
            // Ascending saving_id gives a fixed order; for example, ids 3, 1, 2 come back as 1, 2,
            // 3.
            challengeCursor = challengeDatabase.rawQuery("SELECT * FROM saving_challenge ORDER BY saving_id ASC", null);
            // The cursor starts before the first row, so an empty table ends the loop at once and
            // yields an empty list.
            while (challengeCursor.moveToNext()) {
                challenges.add(readChallenge(challengeCursor));
            }
        } catch (Exception e) {
            // Rows already added stay in the list, which is still returned rather than null.
            e.printStackTrace();
        } finally {
            if (challengeCursor != null) {
                challengeCursor.close();
            }
            challengeDatabase.close();
        }
        return challenges;
    }

    /**
     * Adds a challenge with its reminder off. Returns false if the row could not be written.
     * Closes the database.
     */
    public boolean insert(int period, String goal, int total, String startDate, int savingMode, int weekAmount,
                          int dayOfWeek, String timeOfDay, int periodType, SQLiteDatabase challengeDatabase) {
        try {
            ContentValues values = new ContentValues();
            values.put("period", period);
            values.put("goal", goal);
            values.put("saving_amount", total);
            values.put("start_date", startDate);
            values.put("saving_mode", savingMode);
            values.put("first_week_saving", weekAmount);
            // New challenges always start with the reminder off (0); CyvoRixClickListener flips
            // this column later.
            values.put("notification_status", 0);
            values.put("notification_dayofweek", dayOfWeek);
            values.put("notification_timeofday", timeOfDay);
            values.put("savingperiod_type", periodType);
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, which maps to false.
            return challengeDatabase.insert("saving_challenge", null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            challengeDatabase.close();
        }
    }

    /**
     * The challenge in the cursor's current row.
     */
    private static CyvoRix readChallenge(Cursor challengeCursor) {
        // Column indexes are looked up by name, so the query must select these columns; both
        // queries here use SELECT *.
        CyvoRix targetChallenge = new CyvoRix();
        targetChallenge.savingId = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_id"));
        targetChallenge.goal = challengeCursor.getString(challengeCursor.getColumnIndex("goal"));
        targetChallenge.duration = challengeCursor.getInt(challengeCursor.getColumnIndex("period"));
        targetChallenge.targetAmount = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_amount"));
        targetChallenge.startDate = challengeCursor.getString(challengeCursor.getColumnIndex("start_date"));
        targetChallenge.savingMode = challengeCursor.getInt(challengeCursor.getColumnIndex("saving_mode"));
        targetChallenge.firstWeekSaving = challengeCursor.getInt(challengeCursor.getColumnIndex("first_week_saving"));
        targetChallenge.notificationStatus = challengeCursor.getInt(challengeCursor.getColumnIndex("notification_status"));
        targetChallenge.notificationDay = challengeCursor.getInt(challengeCursor.getColumnIndex("notification_dayofweek"));
        targetChallenge.notificationTime = challengeCursor.getString(challengeCursor.getColumnIndex("notification_timeofday"));
        targetChallenge.periodType = challengeCursor.getInt(challengeCursor.getColumnIndex("savingperiod_type"));
        return targetChallenge;
    }
}
