/*
 * Opens the "equimoney" SQLite database at schema version 3 and exposes table helper objects as
 * fields. onCreate builds the full current schema for a new database, while onUpgrade brings older
 * files forward step by step, so a new column must be added in both places to reach every install.
 */
package app.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SavingDatabaseHelper extends SQLiteOpenHelper {
    /**
     * One instance of each table helper is created along with every database helper.
     */
    public CurrencyTable currencyTable = new CurrencyTable();
    public CyvoRixDao cyvoRixTable = new CyvoRixDao();
    public DepositWeekDao depositWeekTable = new DepositWeekDao();
    public FlexibleUpdateTable flexibleUpdateTable = new FlexibleUpdateTable();
    public SavingDatabaseHelper(Context context) {
        // Raising this version number makes existing databases run onUpgrade with their stored
        // version as olderVersion.
        super(context, "equimoney", null, 3);// database version

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int olderVersion, int newerVersion) {
        Log.d("upgradeDatabaseHandler:","database upgrade" +olderVersion +"--"+newerVersion);
        // The checks are separate ifs, not else-if, so a version 1 file runs both steps in order
        // and ends with every version 3 column.
        if(olderVersion < 2) {
            // Existing rows take the DEFAULT value of each added column, such as '00:00' for
            // notification_timeofday.
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN saving_mode INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN first_week_saving INTEGER DEFAULT 0");
            // IF NOT EXISTS lets this step run even when the table is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS flexible_update("
                    +"flexible_id_update INTEGER PRIMARY KEY,"
                    +"deposit_id INTEGER,"
                    +"saving_amount INTEGER,"
                    +"saving_action TEXT,"
                    +"saving_date TEXT)");
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN notification_status BOOLEAN DEFAULT 0");
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN notification_dayofweek INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN notification_timeofday TEXT DEFAULT '00:00'");
        }
        if (olderVersion < 3) {
            db.execSQL("ALTER TABLE saving_challenge ADD COLUMN savingperiod_type INTEGER DEFAULT 1");

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the currency, saving_challenge, deposit_weeks and flexible_update tables with
        // the same columns that onUpgrade produces for version 3.
        String CREATE_CURRENCY_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS currency("
                +"currency_id INTEGER PRIMARY KEY,"
                +"currency_country TEXT,"
                +"currency_format TEXT)";

        db.execSQL(CREATE_CURRENCY_TABLE_QUERY);

        String CREATE_CYVORIX_TABLE_QUERY="CREATE TABLE IF NOT EXISTS saving_challenge("
                +"saving_id INTEGER PRIMARY KEY,"
                +"period INTEGER,"
                +"goal TEXT,"
                +"saving_amount INTEGER,"
                +"first_week_saving INTEGER,"
                +"start_date TEXT,"
                +"saving_mode INTEGER,"
                +"notification_status BOOLEAN,"
                +"notification_dayofweek INTEGER,"
                +"notification_timeofday TEXT,"
                +"savingperiod_type INTEGER DEFAULT 1 )";
        db.execSQL(CREATE_CYVORIX_TABLE_QUERY);

        String CREATE_DEPOSITWEEK_TABLE_QUERY="CREATE TABLE IF NOT EXISTS deposit_weeks("
                +"deposit_id INTEGER PRIMARY KEY,"
                +"saving_id INTEGER,"
                +"saving_week INTEGER,"
                +"wksaving_amount INTEGER,"
                +"saving_status TEXT,"
                +"week_date TEXT)";
        db.execSQL(CREATE_DEPOSITWEEK_TABLE_QUERY);

        String CREATE_FLEXIBLEUPDATE_TABLE_QUERY="CREATE TABLE IF NOT EXISTS flexible_update("
                +"flexible_id_update INTEGER PRIMARY KEY,"
                +"deposit_id INTEGER,"
                +"saving_amount INTEGER,"
                +"saving_action TEXT,"
                +"saving_date TEXT)";
        db.execSQL(CREATE_FLEXIBLEUPDATE_TABLE_QUERY);

        Log.d("onCreateDatabase:","database on created");
    }


}
