/*
 * Reads and updates rows of the deposit_weeks table, one row per saving week, keyed by deposit_id
 * and grouped by saving_id. Each method takes an open database from the caller and closes it in
 * its finally block, so the caller needs a fresh database handle for every call. Query failures
 * are printed and turned into a default result instead of being thrown.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cyvorix.model.CyvoRix;

import java.util.ArrayList;
import java.util.List;

public class DepositWeekDao  {
    /**
     * Returns the weeks of one saving in ascending deposit_id order, an empty list when it has
     * none, and null if any step throws.
     */
    public List<CyvoRix> getDepositWeeks(SQLiteDatabase db, String savingId) {
        Cursor cursor = null;
        List<CyvoRix> weekList = new ArrayList<CyvoRix>();
        try {
            String selectQuery = "SELECT  * FROM deposit_weeks WHERE saving_id = ?";
            cursor = db.rawQuery(selectQuery + " ORDER BY deposit_id ASC", new String[]{String.valueOf(savingId)});
            if (cursor.moveToFirst()) {
                do {
                    CyvoRix depositWeek = new CyvoRix();
                    depositWeek.depositId = cursor.getInt(cursor.getColumnIndex("deposit_id"));
                    depositWeek.savingId = cursor.getInt(cursor.getColumnIndex("saving_id"));
                    depositWeek.savingWeek = cursor.getInt(cursor.getColumnIndex("saving_week"));
                    depositWeek.amount = cursor.getInt(cursor.getColumnIndex("wksaving_amount"));
                    // Status is kept as text; the paid-week queries below match it against the
                    // literal 'true'.
                    depositWeek.status = cursor.getString(cursor.getColumnIndex("saving_status"));
                    depositWeek.depositDate = cursor.getString(cursor.getColumnIndex("week_date"));
                    weekList.add(depositWeek);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            weekList = null;
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return weekList;
    }

    /**
     * Counts rows whose saving_status text is exactly 'true'; an exception leaves the count at 0.
     */
    public int countPaidWeeks(SQLiteDatabase db, String savingId) {
        int paidWeeks=0;
        Cursor cursor = null;
        try {
            String countQuery = "SELECT  * FROM deposit_weeks WHERE saving_id = ? AND saving_status = 'true'";
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(savingId)});

            paidWeeks = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return paidWeeks;
    }

    /**
     * Counts every week of the saving whatever its status; 0 on error.
     */
    public int countAllWeeks(SQLiteDatabase db, String savingId) {
        int paidWeeks=0;
        Cursor cursor = null;
        try {
            String countQuery = "SELECT  * FROM deposit_weeks WHERE saving_id = ?";
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(savingId)});

            paidWeeks = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return paidWeeks;
    }

    /**
     * A status of "all", in any letter case, sums every week's wksaving_amount; any other value
     * sums only weeks whose status is 'true'.
     */
    public Integer sumSavedAmount(SQLiteDatabase db, String savingId, String status) {
        int totalAmount=0;
        Cursor cursor = null;
        try {
            String where_weeks="";
            if(!status.equalsIgnoreCase("all")){
                where_weeks="AND saving_status = 'true'";
            }
            String countQuery = "SELECT  SUM(wksaving_amount) AS total FROM deposit_weeks WHERE saving_id = ? "+where_weeks;
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(savingId)});

            // SUM yields a single row, so the loop runs once and keeps that row's total; an error
            // leaves 0.
            if (cursor.moveToFirst()) {
                do {
                    totalAmount = cursor.getInt(cursor.getColumnIndex("total"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        return totalAmount;
    }

    //Get deposit week details
    public String[] getDepositWeekById(String depositId, SQLiteDatabase db) {
        Cursor cursor = null;
        // Values are returned in the order savingId, savingWeek, amount, status, weekDate; they
        // stay empty strings when no row matches, and null is returned if the query throws.
        String savingId="",savingWeek="",amount="",status="",weekDate="";

        try {
            String selectQuery = " SELECT * FROM deposit_weeks WHERE deposit_id=?";
            cursor = db.rawQuery(selectQuery, new String[]{depositId+""});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                savingId = cursor.getString(cursor.getColumnIndex("saving_id"));
                savingWeek = cursor.getString(cursor.getColumnIndex("saving_week"));
                amount = cursor.getString(cursor.getColumnIndex("wksaving_amount"));
                status = cursor.getString(cursor.getColumnIndex("saving_status"));
                weekDate = cursor.getString(cursor.getColumnIndex("week_date"));
            }
            return new String[]{savingId, savingWeek, amount, status, weekDate};
        } catch (Exception be) {
            be.printStackTrace();
            return null;
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }
    /**
     * updateColumn is used as the column name as given and updateValue is stored as a string; the
     * result is true whenever update does not throw, whether or not a row matched, and false
     * otherwise.
     */
    public Boolean updateDepositWeek(String updateColumn, String updateValue, int depositId, SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(updateColumn, updateValue);
            db.update("deposit_weeks", cv, "deposit_id =? ", new String[]{String.valueOf(depositId)});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }
        return false;
    }

}
