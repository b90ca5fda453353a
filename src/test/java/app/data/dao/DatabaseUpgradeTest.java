/*
 * Checks that SavingDatabaseHelper migrates an older database file to version 3 without losing
 * data. upgrade builds the old schema by hand in the file the helper opens, seeds one challenge
 * and one deposit row, and stamps the old version. It then reopens the file through the helper and
 * reads both rows back through CyvoRixDao and DepositWeekDao. The fields read are joined into one
 * string, so a single assertEquals compares them all.
 */
package app.data.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cyvorix.model.CyvoRix;

/** SavingDatabaseHelper upgrades version-1 and version-2 files, keeping their rows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    /**
     * Version-1 column list of saving_challenge; V2 starts with a comma, so V1 + V2 is the
     * version-2 list.
     */
    private static final String V1 = "saving_id INTEGER PRIMARY KEY, period INTEGER, goal TEXT, saving_amount INTEGER, start_date TEXT";
    private static final String V2 = ", saving_mode INTEGER DEFAULT 0, first_week_saving INTEGER DEFAULT 0, notification_status BOOLEAN DEFAULT 0,"
            + " notification_dayofweek INTEGER DEFAULT 0, notification_timeofday TEXT DEFAULT '00:00'";

    /** Writes an old-version file with one challenge and one deposit row, opens it through the helper and reads both back. */
    private static String upgrade(int version, String columns, String values) {
        Context c = RuntimeEnvironment.getApplication();
        // Without this, the second call would find the tables left by the first call, and its
        // CREATE TABLE statements would fail.
        c.deleteDatabase("equimoney");
        File f = c.getDatabasePath("equimoney");
        f.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        db.execSQL("CREATE TABLE currency(currency_id INTEGER PRIMARY KEY, currency_country TEXT, currency_format TEXT)");
        db.execSQL("CREATE TABLE saving_challenge(" + columns + ")");
        db.execSQL("CREATE TABLE deposit_weeks(deposit_id INTEGER PRIMARY KEY, saving_id INTEGER, saving_week INTEGER,"
                + " wksaving_amount INTEGER, saving_status TEXT, week_date TEXT)");
        // values goes after the five version-1 values: it is empty for version 1 and holds the
        // five V2 columns in order for version 2.
        db.execSQL("INSERT INTO saving_challenge VALUES(7, 52, 'Car', 1000, '2024-01-01'" + values + ")");
        db.execSQL("INSERT INTO deposit_weeks VALUES(3, 7, 1, 19, 'true', '01-01-2024')");
        if (version == 2) db.execSQL("CREATE TABLE flexible_update(flexible_id_update INTEGER PRIMARY KEY, deposit_id INTEGER,"
                + " saving_amount INTEGER, saving_action TEXT, saving_date TEXT)");
        // SQLiteOpenHelper compares this stored version with its own to decide whether onUpgrade
        // runs on the next open.
        db.setVersion(version);
        db.close();

        SavingDatabaseHelper helper = new SavingDatabaseHelper(c);
        assertEquals(3, helper.getReadableDatabase().getVersion());
        CyvoRix r = new CyvoRixDao().queryCyvoRix("7", helper.getWritableDatabase()).get(0);
        CyvoRix w = new DepositWeekDao().getDepositWeeks(helper.getWritableDatabase(), "7").get(0);
        // This succeeds only if flexible_update exists after the upgrade, and a version-1 file
        // never had that table.
        helper.getWritableDatabase().execSQL("INSERT INTO flexible_update(deposit_id) VALUES(3)");
        helper.close();
        return r.goal + " " + r.duration + " " + r.targetAmount + " " + r.startDate + " " + r.savingMode + " "
                + r.firstWeekSaving + " " + r.notificationStatus + " " + r.notificationDay + " " + r.notificationTime
                + " " + r.periodType + " | " + w.depositId + " " + w.amount + " " + w.status;
    }

    // Version 1 gains every added column with its default; version 2 keeps its values and gains savingperiod_type 1.
    @Test
    public void upgradesFromVersionsOneAndTwo() {
        // From version 1, the mode, first-week saving, notification status, day and time take the
        // column defaults. periodType is 1 after either upgrade, and the deposit row comes back
        // unchanged.
        assertEquals("Car 52 1000 2024-01-01 0 0 0 0 00:00 1 | 3 19 true", upgrade(1, V1, ""));
        assertEquals("Car 52 1000 2024-01-01 2 5 1 3 08:30 1 | 3 19 true",
                upgrade(2, V1 + V2, ", 2, 5, 1, 3, '08:30'"));
    }
}
