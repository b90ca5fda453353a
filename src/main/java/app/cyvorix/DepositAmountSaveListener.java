/*
 * Checks the amount typed for one deposit period and, when it passes, saves it through
 * depositWeekDao, copies the same amount and a "true" status into the in-memory depositWeeks
 * entry, then redraws the list and totals. The database is written before the in-memory list
 * changes, and the dialog stays open whenever the amount is rejected.
 */
package app.cyvorix;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

/**
 * Save button of the flexible amount dialog: checks the amount against the maximum, then stores
 * it, marks the period deposited, refreshes the compact header's totals and closes the dialog.
 */
public final class DepositAmountSaveListener implements View.OnClickListener {
    public final WeeklyDepositActivity activity;
    public final EditText amountInput;
    /**
     * The maximum is inclusive: with max 500, an amount of 500 is saved and 501 gets the error.
     */
    public final int max;
    public final int depositId;
    public final int position;
    public final AlertDialog dialog;

    public DepositAmountSaveListener(WeeklyDepositActivity activity, EditText amountInput, int max, int depositId, int position, AlertDialog dialog) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.max = max;
        this.depositId = depositId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = amountInput.getText().toString();
        if (text.isEmpty()) {
            amountInput.setError("Empty Amount Field");
            return;
        }
        // Only non-empty text reaches this line, and it must be a whole number within int range
        // for parseInt to succeed.
        int amount = Integer.parseInt(text);
        if (amount > max) {
            amountInput.setError("Maximum amount is " + max);
            return;
        }
        // The raw text is stored, not the parsed int, and each update call opens its own writable
        // database.
        activity.depositWeekDao.updateDepositWeek("wksaving_amount", text, depositId, activity.databaseHelper.getWritableDatabase());
        activity.depositWeekDao.updateDepositWeek("saving_status", "true", depositId, activity.databaseHelper.getWritableDatabase());
        // position must be the index of the row with this depositId, so the list matches the
        // database without a reload.
        activity.depositWeeks.get(position).amount = amount;
        activity.depositWeeks.get(position).status = "true";
        activity.depositAdapter.notifyDataSetChanged();
        // Runs after the adapter refresh, so the totals include the new amount.
        activity.showDepositTotals();
        dialog.dismiss();
    }
}
