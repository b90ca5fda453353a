/*
 * Instance helpers for "dd-MM-yyyy" date strings parsed and formatted in the English locale, for
 * money formatting, for turning deposit plans into JSON and for reading the screen size. The date
 * helpers share one failure rule: a ParseException is printed and the method falls back to 0, null
 * or the current time instead of throwing. formatByCurrency reads the currency row from the
 * database and hands the amount to formatWithPattern or formatCurrencyStyle according to the
 * stored format code.
 */
package app.cyvorix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.Log;

import app.data.dao.CurrencyTable;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.model.DepositPlan;

import com.norrenia.weekly.money.saving.challenge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavingUtils {
    public SavingDatabaseHelper dbHelper;
    public CurrencyTable currencyTable;
    /**
     * Moves the date by offset months and returns the first of that month as "01-M-yyyy", the
     * month unpadded because it comes from an int; for example offset 1 on "31-01-2024" clamps to
     * 29-02-2024 and gives "01-2-2024".
     */
    public String getFirstOfMonthOffset(int offset, String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(Objects.requireNonNull(simpleDateFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.MONTH, offset);
        int[] parsedDate=parseDayMonthYear(simpleDateFormat.format(c.getTime()));
        return "01"+"-"+parsedDate[1]+"-"+""+parsedDate[2];
    }

    /**
     * Builds one object per plan holding its savingId and alarmRequestCodes, in list order; an
     * empty list gives an empty array and a JSONException gives null.
     */
    public JSONArray alarmsToJson(ArrayList<DepositPlan> depositPlans){
        try{
            JSONArray jsonArr = new JSONArray();

            for (int i = 0; i < depositPlans.size(); i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("savingId", depositPlans.get(i).savingId);
                jsonObj.put("alarmRequestCodes", depositPlans.get(i).alarmRequestCodes);
                jsonArr.put(jsonObj);
            }
            return jsonArr;
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each entry of the currency string array is split on commas and its second field returned, so
     * every entry needs at least one comma and currency_id is a 0-based index into the array.
     */
    public String getCurrencySymbol(Context context,int currency_id){
        Resources res = context.getResources();
        String[] currencies = res.getStringArray(R.array.currency);
        return currencies[currency_id].split(",")[1];
    }
    /**
     * Always reads the currency row with id 1 and picks the formatting from its currency_format
     * code: 0 gives "###", 3 "#,###", 6 "###0.00", 2, 4 and 5 the currency style with that code's
     * separators, and any other code "#,##0.00".
     */
    public String formatByCurrency(Context context, String amount){
        String format="###";
        // Each call replaces both fields with new instances and opens and closes its own database.
        dbHelper = new SavingDatabaseHelper(context);
        currencyTable = new CurrencyTable();
        String[] currencyVal = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            String countQuery = " SELECT * FROM currency WHERE currency_id=?";
            cursor = db.rawQuery(countQuery,new String[]{"1"});
            String currencyCountry="";
            String currencyFormat="";
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                currencyCountry = cursor.getString(cursor.getColumnIndex("currency_country"));
                currencyFormat = cursor.getString(cursor.getColumnIndex("currency_format"));
            }
            currencyVal = new String[]{currencyCountry,currencyFormat};
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }

        // A missing row leaves both values empty, and an empty code becomes 1, which falls to the
        // default pattern; for example "1234.5" then gives "1,234.50" in a locale with ','
        // grouping and '.' decimals.
        if (currencyVal[1].equalsIgnoreCase("")) currencyVal[1]="1";
        // A non-numeric stored code makes parseInt throw NumberFormatException.
        switch (Integer.parseInt(currencyVal[1])) {
            case 0: format = "###"; return formatWithPattern(String.valueOf(amount), format);
            case 2: return formatCurrencyStyle(String.valueOf(amount), 2);
            case 3: format = "#,###"; return formatWithPattern(String.valueOf(amount), format);
            case 4: return formatCurrencyStyle(String.valueOf(amount), 4);
            case 5: return formatCurrencyStyle(String.valueOf(amount), 5);
            case 6: format = "###0.00"; return formatWithPattern(String.valueOf(amount), format);
            default: format = "#,##0.00"; return formatWithPattern(String.valueOf(amount), format);
        }
    }
    /**
     * Starts from the default locale's currency format, blanks the currency symbol and sets
     * separators for codes 4, 5 and 2; any other code keeps the default locale's separators. For
     * example code 2 with a two-decimal currency turns 1234.5 into "1.234,50".
     */
    public final String formatCurrencyStyle(String amount,int currencyColumn) {
        double tempAmount = Double.parseDouble(amount);

        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        switch (currencyColumn) {
            case 4:dfs.setMonetaryDecimalSeparator('.');dfs.setGroupingSeparator(' ');break;
            case 5:dfs.setMonetaryDecimalSeparator(',');dfs.setGroupingSeparator(' ');break;
            case 2:dfs.setMonetaryDecimalSeparator(',');dfs.setGroupingSeparator('.');break;
        }
        decimalFormat.setDecimalFormatSymbols(dfs);
        return decimalFormat.format(tempAmount);
    }
    /**
     * Adds offset days, negative to go back, rolling month and year; "28-02-2024" with 2 gives
     * "01-03-2024", and on a parse failure the offset counts from now.
     */
    public  String addDays(String date,int offset) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        try{
            cal.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(cal.getTime());
    }
    /**
     * DecimalFormat rounds half-even by default, so "2.5" with "###" gives "2"; a non-numeric
     * amount throws NumberFormatException.
     */
    public final String formatWithPattern(String amount,String formatPattern) {
        DecimalFormat decimalFormat = new DecimalFormat(formatPattern);
        return decimalFormat.format(Double.parseDouble(amount));
    }
    /**
     * Returns local midnight of the date in milliseconds since the epoch, with 0 as the result for
     * an unparseable date.
     */
    public long parseDateMillis(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        java.util.Date utilDate = null;
        try {
            utilDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (utilDate!=null){
            return utilDate.getTime();
        }else{
            return 0;
        }
    }

    /**
     * Same as parseDateMillis but with a caller-given pattern, still in the English locale; 0 on
     * failure.
     */
    public long parseDateMillisWithPattern(String date,String pattern){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        java.util.Date utilDate;
        try {
            utilDate = simpleDateFormat.parse(date);
            return utilDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public  String getCurrentDate(){
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return df.format(date);
    }
    public int daysInMonth(int year, int month){
        // month is 1 to 12 on both paths: YearMonth from API 26, Calendar below it; for example
        // 2024 and 2 give 29.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            return YearMonth.of(year, month).lengthOfMonth();
        else{
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year );
            // month is 1-based like YearMonth's; the day is set to 1 first so that a 31st does not
            // roll the month over.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month - 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
    /**
     * Minute precision, the same "dd-MM-yyyy HH:mm" form that secondsBetween parses.
     */
    public  String getCurrentDateTime(){
        Date date = Calendar.getInstance().getTime();
        Log.d("Current time => ",""+date);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        return df.format(date);
    }
    /**
     * Both strings drop seconds, so the result is a whole number of minutes counted in seconds,
     * negative when the end is earlier; "01-01-2024 10:00" to "01-01-2024 10:30" gives 1800, and a
     * parse failure gives 0.
     */
    public long secondsBetween(String startDateTime, String endDateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        Date startDate;
        Date endDate;
        try {
            startDate = dateFormat.parse(startDateTime);
            endDate = dateFormat.parse(endDateTime);

            long diff = endDate.getTime() - startDate.getTime();
            return diff / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns {day, month, year}, or the one-element array {0} when parsing fails. Parsing is
     * lenient by default, so "32-01-2024" is read as 1 February and gives {1, 2, 2024}.
     */
    public int[] parseDayMonthYear(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        java.util.Date utilDate = null;
        try {
            utilDate = simpleDateFormat.parse(date);
            int year, month, day;
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            day = Integer.parseInt(simpleDateFormat1.format(utilDate));

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM", Locale.ENGLISH);
            month = Integer.parseInt(simpleDateFormat2.format(utilDate));

            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            year = Integer.parseInt(simpleDateFormat3.format(utilDate));


            if (utilDate!=null){
                return new int[]{day,month,year};
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new int[]{0};
    }
    /**
     * Returns null when the date does not match oldformat; "05-03-2024" from "dd-MM-yyyy" to
     * "yyyy-MM-dd" gives "2024-03-05".
     */
    public String convertDateFormat(String date,final String oldformat,final String newformat){
        String newDate=null;
        SimpleDateFormat sdf = new SimpleDateFormat(oldformat, Locale.ENGLISH);
        SimpleDateFormat sdfout = new SimpleDateFormat(newformat, Locale.ENGLISH);

        try {
            Date d = sdf.parse(date);
            newDate=sdfout.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }
    /**
     * Returns {width, height} of the default display in pixels.
     */
    public int[] getScreenSize(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return new int[]{width,height};
    }
}
