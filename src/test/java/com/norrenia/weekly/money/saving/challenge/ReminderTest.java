/*
 * Exercises reminders under Robolectric against a real SavingDatabaseHelper database. challenge()
 * inserts a saving and returns its id, and rows() adds its ten deposit_weeks rows dated relative
 * to today. Each test then drives the bell in MainActivity's list, MyBroadcastReceiver,
 * DeviceBootCastReceiver or AlarmScheduler. Results are read back from the shadow AlarmManager,
 * the "requestCodeList" JSON in default SharedPreferences, the saving's notificationStatus and the
 * bell's drawable. Expected request codes are the saving id times 100 plus a suffix, such as 102
 * for saving 1, so the order of challenge() calls in a test fixes every expected code.
 */
package com.norrenia.weekly.money.saving.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.weekly.money.saving.challenge.Notification.DeviceBootCastReceiver;
import com.norrenia.weekly.money.saving.challenge.Notification.MyBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.alarm.schedule.AlarmScheduler;
import app.data.dao.CyvoRixDao;
import app.data.dao.DepositWeekDao;
import app.data.dao.SavingDatabaseHelper;

/** The reminder bell, a fired reminder, boot, and the reminder scheduling rules. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final SavingDatabaseHelper db = new SavingDatabaseHelper(ctx);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    /**
     * Holds the alarms currently set through the application's AlarmManager; a cancelled alarm
     * leaves this list, and alarm() searches it by request code.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    /**
     * Zero-based weekday, 0 for Sunday through 6 for Saturday, the form the tests pass as a
     * saving's reminder day; a Wednesday gives 4 - 1 = 3.
     */
    private final int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

    // The row's bell turns the reminder on (rows, alarm, stored code, status, icon), then off.
    @Test
    public void bellTogglesReminder() throws Exception {
        ShadowChoreographer.setPaused(true); // the row's status dot blinks forever
        challenge(1, weekday, "09:30");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        bell(home).performClick();
        assertEquals("Notification on ...", ShadowToast.getTextOfLatestToast());
        // No rows() call precedes the click, so the ten deposit_weeks rows counted for saving "1"
        // are written by turning the reminder on.
        assertEquals(10, new DepositWeekDao().countAllWeeks(db.getWritableDatabase(), "1"));
        ScheduledAlarm on = alarm(102);
        assertEquals(MyBroadcastReceiver.class.getName(),
                shadowOf(on.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("[102]", codes(1));
        assertEquals(1, status());
        assertEquals(R.drawable.ic_baseline_notifications_active_24, icon(home));

        bell(home).performClick();
        assertEquals("Notification off ...", ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(on.operation).isCanceled());
        // Turning off leaves an empty list under "requestCodeList" rather than removing the key,
        // so codes(1) would now give null.
        assertEquals("[]", prefs.getString("requestCodeList", null));
        assertEquals(0, status());
        assertEquals(R.drawable.ic_baseline_notifications_off_24, icon(home));
    }

    // A fired reminder posts its notification, whose tap opens the deposits, and sets the next alarm.
    @Test
    public void reminderNotifiesAndSetsNext() {
        int id = challenge(1, weekday, "09:30");
        // Rows start three days back at one-week steps, so today lies in week 1 and the next 09:30
        // on today's weekday is seven days on; the receiver must set alarm 102 just as the bell
        // does.
        rows(id, -3, 7);
        new MyBroadcastReceiver().onReceive(ctx, new Intent(ctx, MyBroadcastReceiver.class)
                .putExtra("savingId", id).putExtra("title", "Reminder: Bike").putExtra("description", "Deposit now"));
        // The notification is posted with the saving id as its notification id, so
        // getNotification(id) finds it.
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals("Reminder: Bike", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Deposit now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WeeklyDepositActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("savingId", 0));
        assertNotNull(alarm(102));
    }

    // After boot the stored savings get their reminder alarm again.
    @Test
    public void bootReschedules() {
        rows(challenge(1, weekday, "09:30"), -3, 7);
        // Seeds the stored list before boot in the JSON shape codes() reads: an array of objects
        // holding savingId and alarmRequestCodes.
        prefs.edit().putString("requestCodeList", "[{\"savingId\":1,\"alarmRequestCodes\":[102]}]").commit();
        new DeviceBootCastReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarm(102));
    }

    // Rules: next time and request code per day/week/month period, none outside every period, one in the final period,
    // cancelAlarms drops only its own saving's alarm and stored codes.
    @Test
    public void nextReminderRules() throws Exception {
        // Calendar's one-based day of month; passed unchanged, it names tomorrow in zero-based
        // form, so on the 14th the value 14 means the 15th.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        schedule(0, 1, 0, "00:00", 105, at(1, 0, 0)); // passed today: tomorrow; today is in periods 2 and 3
        // Saving 2 has weekly rows at -3, 4, 11 ... days and a reminder on today's weekday, so it
        // is expected seven days on with code 202; the returned alarm is checked for cancellation
        // later.
        ScheduledAlarm week = schedule(1, 7, weekday, "09:30", 202, at(7, 9, 30));
        // Saving 3's reminder day is three weekdays ahead, wrapping with % 7, so weekday 5 gives
        // 1; the expected code is 301 while weekday is below 4, and 302 otherwise.
        schedule(1, 7, (weekday + 3) % 7, "09:30", weekday < 4 ? 301 : 302, at(3, 9, 30));
        schedule(2, 30, day, "09:30", 401, at(1, 9, 30)); // zero-based day of month
        // Saving 5 has today's zero-based day and 30-day rows at -3, 27, 57 ... days; it is
        // expected thirty days on, inside the row starting at 27, with code 502.
        schedule(2, 30, day - 1, "09:30", 502, at(30, 9, 30));

        int late = challenge(1, weekday, "09:30");
        // The first row is ten days ahead, so the size check below still counts just the five
        // alarms from the schedule() calls above.
        rows(late, 10, 7);
        new AlarmScheduler(ctx, late + "").scheduleNextReminder();
        assertEquals(5, alarms.getScheduledAlarms().size());
        assertNull(codes(late));
        int last = challenge(1, weekday, "09:30");
        rows(last, -66, 7); // today is in the tenth and final week
        new AlarmScheduler(ctx, last + "").scheduleNextReminder();
        // Rows from -66 at 7-day steps put the tenth at -3, so today is in week 10 and the
        // expected code's suffix is 11.
        assertNotNull(alarm(last * 100 + 11));

        // Cancels saving 2 only: its alarm and stored entry go, while savings 1 and 5 keep theirs.
        new AlarmScheduler(ctx, "2").cancelAlarms(2);
        assertNull(alarm(202));
        assertTrue(shadowOf(week.operation).isCanceled());
        assertNull(codes(2));
        assertNotNull(alarm(105));
        assertEquals("[105]", codes(1));
        assertEquals("[502]", codes(5));
    }

    /**
     * Creates a saving of the given type with ten rows starting three days back, step days apart,
     * and schedules it. Then it checks the single resulting alarm: a trigger within 60 000 ms of
     * when, RTC_WAKEUP, allowed while idle, and code as the saving's only stored code.
     */
    private ScheduledAlarm schedule(int type, int step, int day, String time, int code, long when) throws Exception {
        int id = challenge(type, day, time);
        rows(id, -3, step);
        new AlarmScheduler(ctx, id + "").scheduleNextReminder();
        ScheduledAlarm a = alarm(code);
        assertNotNull("code " + code, a);
        assertEquals((double) when, a.getTriggerAtMs(), 60000);
        assertEquals(AlarmManager.RTC_WAKEUP, a.getType());
        assertTrue(a.isAllowWhileIdle());
        assertEquals("[" + code + "]", codes(id));
        return a;
    }

    /**
     * Inserts a saving whose start date is three days back, written yyyy-MM-dd, and returns the
     * row count as its id; this matches only while ids run 1, 2, 3 ... in insert order with
     * nothing deleted.
     */
    private int challenge(int type, int day, String time) {
        new CyvoRixDao().insert(10, "Bike", 1000, date(-3, "yyyy-MM-dd"), 0, 100, day, time, type, db.getWritableDatabase());
        return new CyvoRixDao().count(db.getWritableDatabase());
    }

    /**
     * Adds ten unpaid deposit_weeks rows, weeks 1 to 10, dated first + i * step days from today in
     * dd-MM-yyyy; first -3 and step 7 give -3, 4, 11 ... 60.
     */
    private void rows(int id, int first, int step) {
        for (int i = 0; i < 10; i++) {
            ContentValues v = new ContentValues();
            v.put("saving_id", id);
            v.put("saving_week", i + 1);
            v.put("wksaving_amount", 100);
            v.put("saving_status", "false");
            v.put("week_date", date(first + i * step, "dd-MM-yyyy"));
            db.getWritableDatabase().insert("deposit_weeks", null, v);
        }
    }

    private static String date(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Epoch millis for hour:minute, with seconds and millis zeroed, on the day the given number of
     * days from now, in the default time zone.
     */
    private static long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Finds the first scheduled alarm whose PendingIntent has this request code, or null; since
     * cancelled alarms leave the list, null also follows a cancel.
     */
    private ScheduledAlarm alarm(int code) {
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == code) return a;
        }
        return null;
    }

    /** The stored request codes of a saving, e.g. "[102]", or null when it has no entry. */
    private String codes(int id) throws Exception {
        JSONArray list = new JSONArray(prefs.getString("requestCodeList", "[]"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            // Reads the stored codes back through getString and reparses them, so the result is
            // the array's compact JSON text.
            if (o.getInt("savingId") == id) return new JSONArray(o.getString("alarmRequestCodes")).toString();
        }
        return null;
    }

    /**
     * notificationStatus of the first saving returned for id "1": 1 after the bell turns the
     * reminder on, 0 after it turns it off.
     */
    private int status() {
        return new CyvoRixDao().queryCyvoRix("1", db.getWritableDatabase()).get(0).notificationStatus;
    }

    /**
     * Measures and lays out the list at 480 by 4000 pixels so the RecyclerView binds its first
     * row; without a layout pass, findViewHolderForAdapterPosition(0) gives null and itemView
     * throws.
     */
    private View row(MainActivity home) {
        RecyclerView rv = home.findViewById(R.id.recycler_cyvoRix);
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private View bell(MainActivity home) {
        return row(home).findViewById(R.id.img_notification);
    }

    /**
     * Resource id the bell's current drawable was created from, which tells the on icon from the
     * off icon.
     */
    private int icon(MainActivity home) {
        return shadowOf(((ImageView) bell(home)).getDrawable()).getCreatedFromResId();
    }
}
