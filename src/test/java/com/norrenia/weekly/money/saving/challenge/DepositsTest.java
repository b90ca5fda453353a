/*
 * Covers WeeklyDepositActivity and the SavingUtils date helpers used for row dates. On its first
 * open for a challenge, the activity generates that challenge's deposit rows and lists them in
 * weekGrid under a header row. add inserts challenges through CyvoRixDao with a fixed start date,
 * so ids follow insertion order from 1 on the fresh database, and open starts the activity for one
 * id. rows reads the deposit rows back through DepositWeekDao, and check and rowsText flatten them
 * so a whole list is compared in one assertion.
 */
package com.norrenia.weekly.money.saving.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import app.cyvorix.SavingUtils;
import app.cyvorix.model.CyvoRix;
import app.data.dao.CyvoRixDao;
import app.data.dao.DepositWeekDao;
import app.data.dao.SavingDatabaseHelper;

/** The deposits screen, and the date helpers its rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class DepositsTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void add(int period, int total, int mode, int first, int type) {
        // Argument order as used here: period count, goal, total, start date, saving mode,
        // first-week saving, then 0, reminder time and period type.
        new CyvoRixDao().insert(period, "Car", total, "2023-12-25", mode, first, 0, "08:00", type,
                new SavingDatabaseHelper(app()).getWritableDatabase());
    }

    private static WeeklyDepositActivity open(int id) {
        // The activity finds its challenge by the savingId extra.
        Intent i = new Intent(app(), WeeklyDepositActivity.class).putExtra("savingId", id);
        return Robolectric.buildActivity(WeeklyDepositActivity.class, i).setup().get();
    }

    private static List<CyvoRix> rows(int id) {
        return new DepositWeekDao().getDepositWeeks(new SavingDatabaseHelper(app()).getWritableDatabase(), "" + id);
    }

    private static View row(WeeklyDepositActivity a, int pos, int height) {
        RecyclerView rv = a.weekGrid;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
        // Position 0 is the header row, so deposit week n sits at position n.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String sym(WeeklyDepositActivity a) {
        // Uses the activity's own currency, so the expected texts hold whichever currency is set.
        return a.dateFormatter.getCurrencySymbol(a, a.currencyProvider.getCurrency());
    }

    private static void check(int id, String amounts, String dates) {
        StringBuilder da = new StringBuilder();
        for (CyvoRix r : rows(id)) da.append(r.depositDate).append(' ');
        assertEquals(amounts, rowsText(id));
        assertEquals(dates, da.toString().trim());
    }

    private static String rowsText(int id) {
        StringBuilder b = new StringBuilder();
        // A row reads week:amountstatus; for example, 1:333false is week 1, amount 333, not
        // deposited.
        for (CyvoRix r : rows(id)) b.append(r.savingWeek).append(':').append(r.amount).append(r.status).append(' ');
        return b.toString().trim();
    }

    // Rows per mode on first open: even split (remainder dropped), progressive, zeros; 7/1-day and monthly dates; not regenerated; none goes home.
    @Test
    public void firstOpenGeneratesRowsPerMode() {
        // Fixed mode: 1000 / 3 = 333 per week, with the remainder of 1 dropped. Period type 1
        // spaces the dates 7 days apart.
        add(3, 1000, 0, 0, 1);
        // Mode 1 over months: 100 / 3 = 33. The dates are the first of the start month and then of
        // each following month, with the later ones written with an unpadded month.
        add(3, 100, 1, 0, 2);
        // Mode 2 with a first saving of 5 and daily periods: week n gets 5 × n, so 5, 10 and 15 on
        // consecutive days.
        add(3, 30, 2, 5, 0);
        // Mode 3 rows start at 0 and are filled through the amount dialog.
        add(2, 100, 3, 0, 1);
        WeeklyDepositActivity a = open(1);
        for (int id = 2; id <= 4; id++) open(id);
        // Reopening challenge 1 must not add rows; check still finds exactly three.
        open(1);
        check(1, "1:333false 2:333false 3:333false", "25-12-2023 01-01-2024 08-01-2024");
        check(2, "1:33false 2:33false 3:33false", "01-12-2023 01-1-2024 01-2-2024");
        check(3, "1:5false 2:10false 3:15false", "25-12-2023 26-12-2023 27-12-2023");
        check(4, "1:0false 2:0false", "25-12-2023 01-01-2024");
        // Zero periods yield no rows, so the screen finishes and starts MainActivity.
        add(0, 100, 0, 0, 1);
        WeeklyDepositActivity none = open(5);
        assertTrue(none.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3 Weeks Deposits", a.periodText.getText().toString());
        View r = row(a, 2, 4000);
        assertEquals("Week 2", text(r, R.id.challengeWeek));
        // Two spaces follow the symbol, and the amount has two decimals.
        assertEquals(sym(a) + "  333.00", text(r, R.id.weekChallengeAmount));
        // Week 2's range runs from its row date to six days later.
        assertEquals("From Jan 01, 2024 to Jan 07, 2024", text(r, R.id.depositDate));
    }

    // Tick/untick: the save button toggles the row found by depositId (second challenge: ids 4..6, weeks 1..3).
    @Test
    public void saveButtonTogglesRowByDepositId() {
        add(3, 300, 0, 0, 1);
        // Two identical challenges: deposit ids 1-3 belong to the first and 4-6 to the second.
        // Toggling by week number alone would therefore also hit the first challenge.
        add(3, 300, 0, 0, 1);
        open(1);
        WeeklyDepositActivity a = open(2);
        row(a, 1, 4000).findViewById(R.id.save).performClick();
        assertEquals("true", rows(2).get(0).status);
        assertEquals("false", rows(1).get(0).status);
        View header = row(a, 0, 4000);
        assertEquals("Saved Weeks: 1 of 3", text(header, R.id.txt_savedWeeks));
        // One week of 300 / 3 = 100 is ticked.
        assertEquals("Deposit: " + sym(a) + "100 of " + sym(a) + "300", text(header, R.id.txt_savingAmount));
        row(a, 1, 4000).findViewById(R.id.save).performClick();
        assertEquals("false", rows(2).get(0).status);
        assertEquals("Saved Weeks: 0 of 3", text(row(a, 0, 4000), R.id.txt_savedWeeks));
    }

    private static AlertDialog dialog(View clicked) {
        clicked.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String save(AlertDialog d, String amount) {
        EditText e = d.findViewById(R.id.edit_updateAmount);
        e.setText(amount);
        d.findViewById(R.id.btn_updateAmount).performClick();
        // null means no error was set on the field.
        return e.getError() == null ? null : e.getError().toString();
    }

    // Flexible dialog: empty / above maximum keep it open; maximum adds back the row's own saved amount; save marks deposited and refreshes the compact header.
    @Test
    public void flexibleAmountDialogChecksMaximum() {
        // Challenge 1 has two fixed weeks of 50. Challenge 2 is mode 3 with zero rows and a total
        // of 100, and its save button opens the amount dialog instead of ticking.
        add(2, 100, 0, 0, 1);
        add(3, 100, 3, 0, 1);
        open(1);
        WeeklyDepositActivity a = open(2);
        String s = sym(a);
        AlertDialog d = dialog(row(a, 1, 4000).findViewById(R.id.save));
        assertEquals("Week 1", text(d.getWindow().getDecorView(), R.id.txt_depositWeek));
        // Nothing is deposited yet, so the maximum is the whole total.
        assertEquals("Maximum amount u can deposit: " + s + "100", text(d.getWindow().getDecorView(), R.id.txt_maxAmount));
        assertEquals("Empty Amount Field", save(d, ""));
        assertEquals("Maximum amount is 100", save(d, "101"));
        assertEquals("Maximum amount is 100", save(d, "12345678901"));
        assertTrue(d.isShowing());
        // Set by hand so a save also refreshes the compact header texts.
        a.useChartMode = true;
        save(d, "60");
        assertFalse(d.isShowing());
        // 60 of 100 is 60%.
        assertEquals("Deposit: " + s + "60 of " + s + "100 60%", a.periodText.getText() + " " + a.percentText.getText());
        assertEquals("1:60true 2:0false 3:0false", rowsText(2));
        assertEquals(s + " 60.00", text(row(a, 1, 4000), R.id.weekChallengeAmount));

        d = dialog(row(a, 1, 4000).findViewById(R.id.weekChallengeAmount));
        assertEquals("Remaining amount: " + s + "40", text(d.getWindow().getDecorView(), R.id.txt_remainingAmount));
        // The remaining amount is 100 - 60 = 40, but week 1's own 60 counts back in. Its maximum
        // is therefore 100, and 70 passes.
        assertEquals(null, save(d, "70"));
        d = dialog(row(a, 2, 4000).findViewById(R.id.weekChallengeAmount));
        // Week 2 can take at most 100 - 70 = 30.
        assertEquals("Maximum amount is 30", save(d, "31"));
        assertEquals("1:70true 2:0false 3:0false", rowsText(2));
        // The other challenge's rows are untouched.
        assertEquals("1:50false 2:50false", rowsText(1));

        row(a, 1, 4000).findViewById(R.id.save).performClick();
        // Ticking a deposited flexible row clears its status but keeps its amount.
        assertEquals("1:70false 2:0false 3:0false", rowsText(2));
    }

    // Compact header: shown with totals once the header row scrolls away (and updated on tick), hidden at the top.
    @Test
    public void scrollShowsCompactHeader() {
        add(10, 1000, 0, 0, 1);
        WeeklyDepositActivity a = open(1);
        // A height of 300 lays out only a few rows, so scrolling by 600 moves the header out of
        // view.
        row(a, 0, 300);
        a.weekGrid.scrollBy(0, 600);
        assertTrue(a.useChartMode);
        assertEquals(View.VISIBLE, a.percentageEndLayout.getVisibility());
        assertEquals("Deposit: " + sym(a) + "0 of " + sym(a) + "1000", a.periodText.getText().toString());
        // Child 1 is a week row on screen after the scroll. Ticking it adds 1000 / 10 = 100, which
        // is 10% of the total.
        a.weekGrid.getChildAt(1).findViewById(R.id.save).performClick();
        assertEquals("Deposit: " + sym(a) + "100 of " + sym(a) + "1000", a.periodText.getText().toString());
        assertEquals("10%", a.percentText.getText().toString());
        // Scrolling far past the top brings the header back.
        a.weekGrid.scrollBy(0, -5000);
        assertFalse(a.useChartMode);
        assertEquals(View.GONE, a.percentageEndLayout.getVisibility());
        assertEquals("10 Weeks Deposits", a.periodText.getText().toString());
    }

    // Date helpers behind the rows roll over month, leap-day and year ends; month lengths take 1-based months.
    @Test
    public void dateHelpersRollOver() {
        SavingUtils u = new SavingUtils();
        assertEquals("01-02-2024", u.addDays("31-01-2024", 1));
        assertEquals("29-02-2024", u.addDays("28-02-2024", 1));
        assertEquals("01-01-2024", u.addDays("25-12-2023", 7));
        // getFirstOfMonthOffset gives the first of the month n months after the given date's
        // month, with an unpadded month. An offset of 1 from December lands in January of the next
        // year; 13 from January lands in February a year later.
        assertEquals("01-1-2024", u.getFirstOfMonthOffset(1, "15-12-2023"));
        assertEquals("01-2-2025", u.getFirstOfMonthOffset(13, "31-01-2024"));
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25); // the Calendar branch below O
        try {
            assertEquals(31, u.daysInMonth(2024, 1));
            assertEquals(29, u.daysInMonth(2024, 2));
        } finally {
            // Restored in finally so later tests in the same run see the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
