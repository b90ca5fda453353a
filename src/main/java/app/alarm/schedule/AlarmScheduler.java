/*
 * Schedules and tracks deposit-reminder alarms for one saving challenge, sent as broadcasts to
 * MyBroadcastReceiver. The constructor loads the stored alarm list from preferences into
 * alarmEntries. scheduleNextReminder reads the saving's period type, notification day and time,
 * calls findPeriodIndex to locate the current period and fill the savings field, works out the
 * seconds to the next reminder, and passes them to scheduleAlarm. scheduleAlarm sets the system
 * alarm and records the request code through addRequestCode. cancelAlarms and removeAlarms drop a
 * saving's entries and rewrite the requestCodeList preference, so that preference tracks the
 * in-memory list.
 */
package app.alarm.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.weekly.money.saving.challenge.Notification.MyBroadcastReceiver;
import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.prefs.AlarmPrefs;
import app.data.dao.DepositWeekDao;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.SavingUtils;
import app.cyvorix.model.DepositPlan;
import app.cyvorix.model.CyvoRix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmScheduler {

    public Context context;
    public String savingId;
    public SavingDatabaseHelper databaseHelper;
    /**
     * Reads the saving's own row (goal, notification day and time, period type), unlike
     * challengeDao, which reads its deposit periods.
     */
    public CyvoRixDao savingRepository;
    public SavingUtils dateUtils;
    public DepositWeekDao challengeDao;
    /**
     * Filled by findPeriodIndex and then indexed by scheduleAlarm with the period index, so
     * findPeriodIndex has to run first.
     */
    public ArrayList<CyvoRix> savings;
    public AlarmPrefs alarmPrefs;

    public ArrayList<DepositPlan> alarmEntries;
    /**
     * One list shared by this scheduler: each addRequestCode call appends to it, and every new
     * entry points at this same list.
     */
    public ArrayList<Integer> requestCodes;

    /**
     * Parses the stored JSON, an array of objects each holding a savingId and an alarmRequestCodes
     * string that is itself a JSON array. A parse failure is only logged and keeps the entries
     * read so far.
     */
    public AlarmScheduler(Context context, String savingId) {
        this.context = context;
        this.savingId = savingId;
        databaseHelper = new SavingDatabaseHelper(context);
        savingRepository = new CyvoRixDao();
        dateUtils = new SavingUtils();
        challengeDao = new DepositWeekDao();
        savings = new ArrayList<>();
        alarmPrefs = new AlarmPrefs(context);
        alarmEntries = new ArrayList<>();
        requestCodes = new ArrayList<>();

        alarmEntries.clear();


        // Retrieve the serialized array of objects from preferences
        String yourArrayString = alarmPrefs.getRequestCodeList();
        // An empty or missing preference leaves alarmEntries empty.
        if (!TextUtils.isEmpty(yourArrayString)) {
            try {
                JSONArray arr = new JSONArray(yourArrayString);
                if (arr.length() > 0) {

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        ArrayList<Integer> arrayList = new ArrayList<>();
                        String requestCodesJson = obj.getString("alarmRequestCodes");
                        String[] alarmRequestCodes;
                        try {
                            // Flattens the inner array into plain numbers, e.g. "[1203,1204]"
                            // joins to "1203,1204" and splits into the codes 1203 and 1204.
                            alarmRequestCodes = new JSONArray(requestCodesJson).join(",").split(",");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            alarmRequestCodes = null;
                        }

                        for (String alarmRequestCode : alarmRequestCodes) {
                            arrayList.add(Integer.parseInt(alarmRequestCode));
                        }

                        DepositPlan listItem = new DepositPlan();
                        // cancelAlarms and removeAlarms match entries by savingId.
                        listItem.savingId = obj.getInt("savingId");
                        listItem.alarmRequestCodes = arrayList;

                        alarmEntries.add(listItem);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("AlarmRequestCodeSizes", alarmEntries.size() + "//");
        }
    }

    /**
     * Rebuilds each stored PendingIntent from the same request code and receiver class, which is
     * what lets the system match and cancel the alarm scheduled earlier, since extras are ignored
     * in that match. Afterwards the remaining entries are written back as JSON.
     */
    public void cancelAlarms(int savingId) {
        try {
            ArrayList<DepositPlan> result = new ArrayList<>();
            Intent intentAlarm;

            PendingIntent pending_intent;
            for (int i = 0; i < alarmEntries.size(); i++) {

                // Only entries whose savingId equals the given saving id are cancelled; other
                // savings keep their alarms.
                if (alarmEntries.get(i).savingId == savingId) {
                    ArrayList<Integer> cancelledArrayList = alarmEntries.get(i).alarmRequestCodes;
                    result.add(alarmEntries.get(i));
                    // Every code of a matched entry is cancelled, and one failed cancel is logged
                    // without stopping the rest.
                    for (int requestCode : cancelledArrayList) {
                        //cancel alarm

                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                        //create a new Intent and set the class to MyBroadcastReceiver class
                        intentAlarm = new Intent(context, MyBroadcastReceiver.class);

                        // create a new PendingIntent

                        pending_intent = PendingIntent.getBroadcast(context, requestCode, intentAlarm, 0);

                        try {
                            // Cancel the PendingIntent if it is scheduled
                            am.cancel(pending_intent);
                            pending_intent.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            //Remove the cancelled entries from the list
            alarmEntries.removeAll(result);

            Log.d("FinishedArralist:", "" + dateUtils.alarmsToJson(alarmEntries));
            // Overwrites the stored list with only the entries of other savings, so the cancelled
            // codes are not loaded again by a later constructor.
            alarmPrefs.preferences.edit().putString("requestCodeList", String.valueOf(dateUtils.alarmsToJson(alarmEntries))).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the saving's deposit periods and returns the last index whose window from depositDate
     * to depositDate plus nextSavingDays contains today, with both ends inclusive. A day on the
     * boundary of two windows therefore picks the later period, and -1 means today falls in no
     * window.
     */
    public final int findPeriodIndex(String saving, int nextSavingDays) {
        savings = (ArrayList<CyvoRix>) challengeDao.getDepositWeeks(databaseHelper.getWritableDatabase(), String.valueOf(saving));

        // Today is parsed at day precision, so the current time of day plays no part in the match.
        long today = dateUtils.parseDateMillisWithPattern(dateUtils.getCurrentDate(), "dd-MM-yyyy");
        int weekCountDowns = -1;
        for (int i = 0; i < savings.size(); i++) {
            long start = dateUtils.parseDateMillisWithPattern(savings.get(i).depositDate, "dd-MM-yyyy");
            long end = dateUtils.parseDateMillisWithPattern(dateUtils.addDays(savings.get(i).depositDate, nextSavingDays), "dd-MM-yyyy");

            if ((today >= start) && (today <= end)) {
                weekCountDowns = i;
            }
        }
        return weekCountDowns;
    }

    //sets alaram and adds the alaram request code to shared preference
    public final void scheduleAlarm(long secs, int requestCode, int periodIndex, String period) {

        // Sets a one-shot wake-up alarm secs seconds from now that carries the saving id, a title
        // and a description. The code is recorded only after the alarm call succeeds.
        int savingId = Integer.parseInt(this.savingId);

        // This local list shadows the field and is used only for the goal, while the content line
        // reads the period label from the field that findPeriodIndex filled.
        ArrayList<CyvoRix> savings = savingRepository.queryCyvoRix(this.savingId, databaseHelper.getWritableDatabase());

        String title = "Reminder: " + savings.get(0).goal + " " + period + "s Saving Challenge";
        String content = "Reminding you to deposit for the " + period + " " + this.savings.get(periodIndex).savingWeek + " ...";
        PendingIntent pending_intent;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long current;
        try {


            //create a new Intent and set the class to MyBroadcastReceiver class
            Intent intentAlarm = new Intent(context, MyBroadcastReceiver.class);
            intentAlarm.putExtra("savingId", savingId);
            intentAlarm.putExtra("title", title);
            intentAlarm.putExtra("description", content);


            Log.d("NotificationPerid", secs + "//" + savingId + "//" + requestCode + "//" + title + "//" + content);

            //create a pending intent from the broadcast receiver intent
            pending_intent = PendingIntent.getBroadcast(context, requestCode, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

            // Android M and later use setExactAndAllowWhileIdle so the reminder can fire during
            // Doze; KitKat to L uses setExact; older versions use set, which was already exact
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                current = System.currentTimeMillis();
                current += (secs * 1000);

                try {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, current, pending_intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips addRequestCode, so a failed alarm leaves no stored
                    // request code.
                    return;
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                current = System.currentTimeMillis();
                current += (secs * 1000);

                try {
                    am.setExact(AlarmManager.RTC_WAKEUP, current, pending_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            } else {
                current = System.currentTimeMillis();
                current += (secs * 1000);

                try {
                    am.set(AlarmManager.RTC_WAKEUP, current, pending_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Reached only after one of the three alarm calls has returned without throwing.
            addRequestCode(requestCode);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Schedule the next weekCountDown/alarm notification.
     */
    public void scheduleNextReminder() {

        // Used only by the weekly branch to push a reminder whose weekday has already come to the
        // next week.
        int dayCount = 7;
        String period = "week";

        ArrayList<CyvoRix> savings = savingRepository.queryCyvoRix(savingId, databaseHelper.getWritableDatabase());

        // For the weekly branch this is matched against a position in the daysOfWeek array, and
        // for the monthly branch against a day of the month.
        int recurringDate = savings.get(0).notificationDay;
        String recurringTime = savings.get(0).notificationTime;
        int savingPeriodDays = savings.get(0).periodType;
        int savingPeriod = savingPeriodDays;

        //scheduleDayPeriod
        if (savingPeriod == 0) {
            // Each branch passes its period length to findPeriodIndex, 1, 7 or 30 days, and
            // returns without scheduling when today lies outside every period.
            int periodIndex = findPeriodIndex(savingId, 1);

            if (periodIndex == -1) {
                return;
            }
            long secondsRemaining = 0, notificationTime;
            long currentMilliSecs;
            int alarmRequestCode;
            int nextPeriodIndex;

            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            String currentDateAndTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(currentTime);

            currentMilliSecs = dateUtils.parseDateMillisWithPattern(currentDateAndTime, "dd-MM-yyyy HH:mm");
            notificationTime = dateUtils.parseDateMillisWithPattern(dateUtils.getCurrentDate() + " " + recurringTime, "dd-MM-yyyy HH:mm");


            // If today's notification time is still ahead, the alarm is for today; for example, at
            // 08:30 with a 09:00 time this gives 1800 seconds.
            if (notificationTime > currentMilliSecs) {

                secondsRemaining = (notificationTime - currentMilliSecs) / 1000;
                nextPeriodIndex = periodIndex + 1;
                // The request code is the saving id times 100 plus the next index, e.g. saving 12
                // and index 3 give 1203. A challenge has at most 90 periods, so the index stays
                // below 100 and codes of different savings never clash.
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;

            } else {

                // Otherwise the alarm moves to the same time tomorrow, and the index in the
                // request code moves two ahead instead of one.
                String nextNotificationDate = dateUtils.addDays(dateUtils.getCurrentDate(), 1);
                secondsRemaining = dateUtils.secondsBetween(dateUtils.getCurrentDateTime(), nextNotificationDate + " " + recurringTime);
                nextPeriodIndex = periodIndex + 2;
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;

            }

            scheduleAlarm(secondsRemaining, alarmRequestCode, periodIndex, "day");

            Log.d("NotificationDayPeriod: ", secondsRemaining + "//" + nextPeriodIndex);

        } else if (savingPeriod == 1) {
            //scheduleWeekPeriod
            int periodIndex = findPeriodIndex(savingId, 7);
            if (periodIndex == -1) {
                return;
            }

            long secondsRemaining;
            int alarmRequestCode;
            int nextPeriodIndex;
            String recurringDay = null;
            String notificationDate;

            notificationDate = dateUtils.getCurrentDate();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            try {
                Date mydate = sdf.parse(notificationDate);
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // the day of the week spelled out completely
                if (mydate != null) {
                    recurringDay = simpleDateformat.format(mydate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The last array entry contained in today's weekday name gives index; if no entry
            // matches, index stays 0.
            String[] daysOfTheWeek = context.getResources().getStringArray(R.array.daysOfWeek);
            int index = 0;
            for (int i = 0; i < daysOfTheWeek.length; i++) {
                if (recurringDay.contains(daysOfTheWeek[i])) {
                    index = i;
                }
            }
            // For example, a notification day of 4 and today at index 2 gives an alarm 2 days
            // ahead at the stored time, and the code uses the next period index.
            int daysRemaining = recurringDate - index;
            notificationDate = dateUtils.addDays(dateUtils.getCurrentDate(), daysRemaining);
            String currentDateTime = dateUtils.getCurrentDateTime();
            if (daysRemaining > 0) {
                secondsRemaining = dateUtils.secondsBetween(currentDateTime, notificationDate + " " + recurringTime);
                nextPeriodIndex = periodIndex + 1;
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;
            } else {

                // A zero or negative gap is counted from the already shifted date, so a gap of -1
                // lands 6 days ahead and a gap of 0 lands 7 days ahead, even when the time later
                // today has not passed.
                notificationDate = dateUtils.addDays(notificationDate, dayCount);
                secondsRemaining = dateUtils.secondsBetween(currentDateTime, notificationDate + " " + recurringTime);
                nextPeriodIndex = periodIndex + 2;
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;


            }
            scheduleAlarm(secondsRemaining, alarmRequestCode, periodIndex, period);
            Log.d("notificationWeekPeriod:", secondsRemaining + "//" + nextPeriodIndex + "//" + daysRemaining);
        } else {
            //scheduleMonthPeriod
            int periodIndex = findPeriodIndex(savingId, 30);
            if (periodIndex == -1) {
                return;
            }

            long secondsRemaining;
            int alarmRequestCode;
            int nextPeriodIndex;
            String notificationDate;
            int recurringDay = 0;

            notificationDate = dateUtils.getCurrentDate();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            try {
                Date mydate = sdf.parse(notificationDate);
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", Locale.ENGLISH); // the day of the month
                if (mydate != null) {
                    recurringDay = Integer.parseInt(simpleDateformat.format(mydate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The gap is notificationDay plus one minus today's day of month; for example, a
            // notification day of 14 on the 10th gives 5 days.
            int daysRemaining = recurringDate + 1 - recurringDay;
            notificationDate = dateUtils.addDays(dateUtils.getCurrentDate(), daysRemaining);
            String currentDateTime = dateUtils.getCurrentDateTime();
            if (daysRemaining > 0) {
                secondsRemaining = dateUtils.secondsBetween(currentDateTime, notificationDate + " " + recurringTime);
                nextPeriodIndex = periodIndex + 1;
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;

            } else {

                // A gap that is not positive gets 30 days added, so a notification day of 14 on
                // the 20th gives -5 and then 25 days ahead, with fixed 30-day months.
                notificationDate = dateUtils.addDays(notificationDate, 30);
                secondsRemaining = dateUtils.secondsBetween(currentDateTime, notificationDate + " " + recurringTime);
                nextPeriodIndex = periodIndex + 2;
                alarmRequestCode = Integer.parseInt(savingId) * 100 + nextPeriodIndex;

            }
            scheduleAlarm(secondsRemaining, alarmRequestCode, periodIndex, "month");
            Log.d("notifyMonthPeriod:", secondsRemaining + "//" + periodIndex + "//" + daysRemaining);
        }


    }

    /**
     * Appends the code to the shared requestCodes list, adds a new entry for this saving that
     * points at that list, and saves the whole alarmEntries list as JSON under requestCodeList.
     */
    public final void addRequestCode(int requestCode) {


        requestCodes.add(requestCode);
        DepositPlan entry = new DepositPlan();
        entry.alarmRequestCodes = requestCodes;
        entry.savingId = Integer.parseInt(savingId);
        alarmEntries.add(entry);
        alarmPrefs.preferences.edit().putString("requestCodeList", String.valueOf(dateUtils.alarmsToJson(alarmEntries))).apply();
        Log.d("AlarmArray: ", "" + dateUtils.alarmsToJson(alarmEntries));
    }

    /**
     * Unlike cancelAlarms, this only drops the saving's stored entries without cancelling their
     * system alarms or rewriting the preference here. It then calls scheduleNextReminder, which
     * can record a new code through addRequestCode.
     */
    public void removeAlarms(int savingId) {
        try {
            ArrayList<DepositPlan> result = new ArrayList<>();

            for (int i = 0; i < alarmEntries.size(); i++) {

                if (alarmEntries.get(i).savingId == savingId) {
                    result.add(alarmEntries.get(i));
                }
            }
            //remove the saving's entries
            alarmEntries.removeAll(result);

            Log.d("FinishedArralist:", "" + dateUtils.alarmsToJson(alarmEntries));
            // This schedules for the saving id given to the constructor, not necessarily for the
            // savingId argument.
            scheduleNextReminder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
