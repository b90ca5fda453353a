/*
 * Drives challenge creation across four screens. MainActivity's add button opens the saving-mode
 * dialog, whose choice starts AddCyvoRix, then AddTargetSaving, then SummarySavingActivity, whose
 * Save writes the challenge. Robolectric only records a started activity, so each next screen is
 * built from that recorded Intent. The screens also read and write default SharedPreferences keys
 * such as savingPeriod, savingFrequency, savingMode and savingTotal, so later tests seed those
 * keys and start one screen alone. Results are read from view texts, from the preferences and from
 * the row saved through CyvoRixDao.
 */
package com.norrenia.weekly.money.saving.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cyvorix.dialog.TimePickerFragment;
import app.cyvorix.model.CyvoRix;
import app.data.dao.CyvoRixDao;
import app.data.dao.SavingDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a challenge from the mode dialog to Save, and the rules of its screens. */
@RunWith(RobolectricTestRunner.class)
public class CreateChallengeTest {

    @Test // end to end: dialog → goal/duration → amount (mode list, date picker) → summary (time) → save → home
    public void createFlowSavesChallengeAndHomeListsIt() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.add).performClick();
        // Runs the posted fragment transaction so the saving-mode dialog fragment exists and has a
        // view.
        idle();
        View modes = home.getSupportFragmentManager().findFragmentByTag("saving mode").getView();
        // Days is picked first, so the durations list on the next screen opens in days.
        modes.findViewById(R.id.rb_inDays).performClick();
        modes.findViewById(R.id.ln_progressiveSaving).performClick();

        // The intent started by the mode choice carries the chosen mode into AddCyvoRix.
        AddCyvoRix goal = start(AddCyvoRix.class, next(home));
        assertEquals("Progressive Account Saving", text(goal, R.id.txt_challengeTitle));
        RecyclerView durations = goal.findViewById(R.id.recycler_SavingDuration);
        // A width of 4000 lays out enough of the list to bind its first rows. The labels follow
        // the chosen unit, so switching to weeks relabels row 0.
        assertEquals("1 day", ((TextView) row(durations, 0, 4000).findViewById(R.id.txt_periods)).getText().toString());
        goal.findViewById(R.id.rb_inWeeks).performClick();
        assertEquals("1 week", ((TextView) row(durations, 0, 4000).findViewById(R.id.txt_periods)).getText().toString());
        ((EditText) goal.findViewById(R.id.goal)).setText("Bike");
        // Rows count up from one period, so row 3 picks four weeks.
        row(durations, 3, 4000).findViewById(R.id.txt_periods).performClick();
        goal.findViewById(R.id.proceed).performClick();

        AddTargetSaving amount = start(AddTargetSaving.class, next(goal));
        ((EditText) amount.findViewById(R.id.edit_amount_total)).setText("10");
        // With the progressive mode from the dialog, 10 grows by 10 each week: 10 + 20 + 30 + 40 =
        // 100.
        assertTrue(text(amount, R.id.txt_savingSummary).contains("save $100 and"));
        // Row 0 is the fixed mode: 10 each week for four weeks gives 40, and the summary drops the
        // weekly clause.
        row(amount.findViewById(R.id.recycler_savingModes), 0, 4000).findViewById(R.id.txt_savingMode).performClick();
        assertTrue(text(amount, R.id.txt_savingSummary).endsWith("challenge, you will have to save $40"));
        // A Wednesday start fixes the expected reminder day, 3 in the saved row, whatever today
        // is.
        Calendar wed = nextWednesday();
        amount.findViewById(R.id.startDate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button writes the chosen date to startDate in MMM dd, yyyy form.
        picker.updateDate(wed.get(Calendar.YEAR), wed.get(Calendar.MONTH), wed.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date(wed, 0, "MMM dd, yyyy"), text(amount, R.id.startDate));
        amount.findViewById(R.id.proceed).performClick();

        SummarySavingActivity summary = start(SummarySavingActivity.class, next(amount));
        assertEquals("4 Weeks Saving Challenge", text(summary, R.id.txt_saving_summary));
        assertEquals("Challenge Mode: Fixed", text(summary, R.id.txt_challengeMode));
        assertTrue(text(summary, R.id.amount).startsWith("$ 40"));
        summary.findViewById(R.id.txt_timeOfDay).performClick();
        idle();
        // Tapping the time text adds this fragment under the tag "time picker"; the idle above
        // commits it.
        TimePickerFragment time = (TimePickerFragment) summary.getSupportFragmentManager().findFragmentByTag("time picker");
        time.timePicker.setHour(9);
        time.timePicker.setMinute(5);
        // img_setTime copies the picker's time as zero-padded HH:mm.
        time.getView().findViewById(R.id.img_setTime).performClick();
        assertEquals("09:05", text(summary, R.id.txt_timeOfDay));
        summary.findViewById(R.id.Save).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // A first save leaves rating at 1, the value MainActivity answers with its rating dialog.
        assertEquals(1, prefs().getInt("rating", 0));

        ShadowChoreographer.setPaused(true); // the home row's status dot blinks forever
        MainActivity after = start(MainActivity.class, next(summary));
        RecyclerView list = after.findViewById(R.id.recycler_cyvoRix);
        assertEquals("Challenge: Bike", ((TextView) row(list, 0, 480).findViewById(R.id.goal)).getText().toString());
        CyvoRix c = saved();
        assertEquals(date(wed, 0, "yyyy-MM-dd"), c.startDate);
        // Expected values: 4 weeks, a total of 40 (fixed 10 × 4), mode 0, first-week saving 10,
        // reminder day 3 from the Wednesday start, the picked time, and period type 1 for weeks.
        assertEquals("4 40 0 10 3 09:05 1", c.duration + " " + c.targetAmount + " " + c.savingMode + " "
                + c.firstWeekSaving + " " + c.notificationDay + " " + c.notificationTime + " " + c.periodType);
    }

    @Test // rule: per mode, the summary (typed amount, then the mode list) and the totals proceed stores; an oversized amount
    public void amountScreenTotalsPerMode() {
        // Seeds what the goal screen would leave: the period as a string and frequency 1 for
        // weeks. Robolectric otherwise starts each test with empty preferences.
        prefs().edit().putString("savingPeriod", "4").putInt("savingFrequency", 1).commit();
        String[] typed = {"$40", "$10 and your weekly saving would be $2.50",
                "$100 and your weekly saving increases every Week", "$10 and your saving varies every Week"};
        // Pairs of savingTotal and savingWeekAmount for an amount of 10 over 4 weeks. Fixed gives
        // 10 × 4 = 40. Mode 1 keeps 10 and stores the weekly 2.50 as 2. Progressive gives 10 + 20
        // + 30 + 40 = 100, with 10 as the first week. Mode 3 keeps 10 with a week amount of 0.
        int[][] stored = {{40, 10}, {10, 2}, {100, 10}, {10, 0}};
        for (int m = 0; m < 4; m++) {
            prefs().edit().putInt("savingMode", m).commit();
            // With no intent, the screen takes period, frequency and mode from the preferences
            // seeded above.
            AddTargetSaving a = start(AddTargetSaving.class, null);
            ((EditText) a.findViewById(R.id.edit_amount_total)).setText("10");
            String head = "At the end of the 4 Weeks saving challenge, you will have to save ";
            assertEquals(head + typed[m], text(a, R.id.txt_savingSummary));
            // Clicking the row of the mode already seeded leaves the summary as it was.
            row(a.findViewById(R.id.recycler_savingModes), m, 4000).findViewById(R.id.txt_savingMode).performClick();
            assertEquals(head + typed[m], text(a, R.id.txt_savingSummary));
            a.findViewById(R.id.proceed).performClick();
            assertEquals(SummarySavingActivity.class.getName(), next(a).getComponent().getClassName());
            assertEquals(stored[m][0], prefs().getInt("savingTotal", -1));
            assertEquals(stored[m][1], prefs().getInt("savingWeekAmount", -1));
            assertEquals(m, prefs().getInt("savingMode", -1));
        }
        AddTargetSaving big = start(AddTargetSaving.class, null); // eleven digits: the field keeps nine
        ((EditText) big.findViewById(R.id.edit_amount_total)).setText("12345678901");
        // Mode 1 puts " and" right after the amount, so the text shows exactly where the kept
        // digits stop.
        row(big.findViewById(R.id.recycler_savingModes), 1, 4000).findViewById(R.id.txt_savingMode).performClick();
        assertTrue(text(big, R.id.txt_savingSummary).contains("save $123456789 and"));
    }

    @Test // rules: a blank goal and an empty amount set errors and go nowhere
    public void emptyGoalAndEmptyAmountShowErrors() {
        AddCyvoRix g = start(AddCyvoRix.class, new Intent().putExtra("savingMode", 0));
        ((EditText) g.findViewById(R.id.goal)).setText("   ");
        g.findViewById(R.id.proceed).performClick();
        assertEquals("Empty Goal Field", ((EditText) g.findViewById(R.id.goal)).getError().toString());
        assertNull(next(g));
        // Neither a next screen nor the one-period confirm dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        AddTargetSaving a = start(AddTargetSaving.class, null);
        a.findViewById(R.id.proceed).performClick();
        assertEquals("Empty Amount Field", ((EditText) a.findViewById(R.id.edit_amount_total)).getError().toString());
        assertNull(next(a));
        // -1 is the fallback, so proceed wrote no total.
        assertEquals(-1, prefs().getInt("savingTotal", -1));
    }

    @Test // rules: the arrow scrolls the durations by 5 and wraps; one period asks to confirm first
    public void arrowScrollsAndOnePeriodAsksToConfirm() {
        AddCyvoRix g = start(AddCyvoRix.class, new Intent().putExtra("savingMode", 0));
        RecyclerView durations = g.findViewById(R.id.recycler_SavingDuration);
        View arrow = g.findViewById(R.id.img_arrowForward);
        arrow.performClick();
        // A width of 100 lays out only the rows near the scroll position. A present row 4 and an
        // absent row 0 therefore show where the list moved.
        assertNotNull(row(durations, 4, 100));
        assertNull(durations.findViewHolderForAdapterPosition(0));
        arrow.performClick();
        assertNotNull(row(durations, 9, 100));
        // Ten more clicks bring row 0 back into view, so the scroll wraps to the start.
        for (int i = 0; i < 10; i++) arrow.performClick();
        assertNotNull(row(durations, 0, 100));

        // No duration row is clicked, so the first one, a single day, stays chosen.
        g.findViewById(R.id.rb_inDays).performClick();
        ((EditText) g.findViewById(R.id.goal)).setText("Trip");
        g.findViewById(R.id.proceed).performClick();
        assertNull(next(g));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("Are you sure you would like to save for one day?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AddTargetSaving.class.getName(), next(g).getComponent().getClassName());
        // The period is stored as a string, and frequency 0 goes with rb_inDays.
        assertEquals("1", prefs().getString("savingPeriod", null));
        assertEquals(0, prefs().getInt("savingFrequency", -1));
    }

    @Test // rules: end date is start + n days / 7n / 30n; weekly preselects the start's weekday; rating kept if not 0
    public void summaryEndDateAndReminderDayPerPeriodType() {
        Calendar wed = nextWednesday();
        // Three periods end 3 days, 3 × 7 = 21 days or 3 × 30 = 90 days after the start, for
        // frequencies 0, 1 and 2.
        int[] days = {3, 21, 90};
        for (int f = 0; f < 3; f++) {
            // The start date uses the same MMM dd, yyyy form the date picker writes. Rating 2
            // checks that a save keeps a non-zero rating.
            prefs().edit().putString("savingStartDate", date(wed, 0, "MMM dd, yyyy")).putString("savingPeriod", "3")
                    .putInt("savingFrequency", f).putString("savingGoal", "Car").putInt("rating", 2).commit();
            SummarySavingActivity s = start(SummarySavingActivity.class, null);
            assertEquals("Challenge ending date: " + date(wed, days[f], "MMM dd, yyyy"), text(s, R.id.endDate));
            Spinner spinner = s.findViewById(R.id.spinner_dayOfWeek);
            if (f == 0) {
                assertEquals(View.GONE, spinner.getVisibility());
            } else {
                // Weekly reminders preselect the start's weekday, while the monthly list shows
                // "day 1" selected.
                assertEquals(f == 1 ? "Wednesday" : "day 1", spinner.getSelectedItem());
            }
        }
        // The preferences still hold frequency 2 from the last pass, so the saved period type is
        // 2.
        SummarySavingActivity s = start(SummarySavingActivity.class, null);
        s.findViewById(R.id.Save).performClick();
        assertEquals(2, prefs().getInt("rating", 0));
        assertEquals(2, saved().periodType);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Returns and removes the oldest activity intent started so far, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as fragment commits and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out at the given width and returns row i (null if not shown). */
    private static View row(RecyclerView rv, int i, int width) {
        // Exact measure and layout make the RecyclerView bind rows for this width without a
        // window; the height stays 4000.
        rv.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static Calendar nextWednesday() {
        Calendar c = Calendar.getInstance();
        // The do-while moves at least one day, so if today is a Wednesday the result is the one a
        // week later; the result is always 1 to 7 days ahead.
        do c.add(Calendar.DATE, 1); while (c.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY);
        return c;
    }

    private static String date(Calendar from, int plusDays, String pattern) {
        // Cloned so the caller's calendar is not shifted.
        Calendar c = (Calendar) from.clone();
        c.add(Calendar.DATE, plusDays);
        // Locale.ENGLISH gives English month names for MMM whatever the default locale.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    private static CyvoRix saved() {
        // Each test starts with an empty database, so index 0 is the one challenge saved in it.
        return new CyvoRixDao().readAll(new SavingDatabaseHelper(RuntimeEnvironment.getApplication())
                .getWritableDatabase()).get(0);
    }
}
