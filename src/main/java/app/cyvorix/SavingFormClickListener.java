/*
 * Routes every click on the AddTargetSaving screen by view id. Proceed needs a non-empty amount.
 * It works out the challenge total and the amount per period from the mode and the period count in
 * preferences, saves both with the mode and start date, and then opens SummarySavingActivity,
 * which is expected to read them back.
 */
package app.cyvorix;

import android.content.Intent;
import android.view.View;

import com.norrenia.weekly.money.saving.challenge.AddTargetSaving;
import com.norrenia.weekly.money.saving.challenge.R;
import com.norrenia.weekly.money.saving.challenge.SummarySavingActivity;

import app.cyvorix.dialog.DatePickerFragment;
import app.saving.challenge.adapter.ModeAdapter;
import app.saving.challenge.adapter.SavingTypeListener;

/**
 * Clicks on the amount screen: start date picker, mode shortcuts, back, and proceed, which stores
 * the totals for SummarySavingActivity.
 */
public final class SavingFormClickListener implements View.OnClickListener {
    public final AddTargetSaving activity;

    public SavingFormClickListener(AddTargetSaving activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startDate:
                new DatePickerFragment().show(activity.getFragmentManager(), "date picker");
                break;
            case R.id.txt_fixedSaving:
                // The mode shortcuts reuse SavingTypeListener with index 0 (fixed) or 1 (target)
                // on the screen's ModeAdapter.
                new SavingTypeListener((ModeAdapter) activity.modesList.getAdapter(), 0).onClick(view);
                break;
            case R.id.txt_targetSaving:
                new SavingTypeListener((ModeAdapter) activity.modesList.getAdapter(), 1).onClick(view);
                break;
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.proceed:
                String text = activity.amountInput.getText().toString();
                if (text.isEmpty()) {
                    activity.amountInput.setError("Empty Amount Field");
                    return;
                }
                int amount = Integer.parseInt(text);
                // The period count is stored as a string and falls back to "1" when never set.
                int period = Integer.parseInt(activity.prefs.getSavingPeriod());
                // Same totals as onTextChanged: fixed, target, progressive, flexible.
                int total = amount;
                int weekAmount = amount;
                if (activity.savingMode == 0) {
                    // Fixed mode: an amount of 10 over 4 periods gives a total of 40, with 10 per
                    // period.
                    total = amount * period;
                } else if (activity.savingMode == 1) {
                    // Target mode uses integer division, so 2000 over 10 gives 200, while 100 over
                    // 3 gives 33 and the remainder is dropped.
                    weekAmount = amount / period;
                } else if (activity.savingMode == 2) {
                    // Progressive mode: 10 over 3 periods gives 10 + 20 + 30 = 60, and weekAmount
                    // stays at the first period's 10.
                    total = 0;
                    for (int i = 0; i < period; i++) {
                        total += amount * (i + 1);
                    }
                } else {
                    // Any other mode (flexible) keeps the typed amount as the total and stores 0
                    // per period.
                    weekAmount = 0;
                }
                // apply() writes in the background, but the new values can be read from the same
                // preferences straight away.
                activity.prefs.preferences.edit()
                        .putInt("savingTotal", total)
                        .putInt("savingWeekAmount", weekAmount)
                        .putInt("savingMode", activity.savingMode)
                        .putString("savingStartDate", activity.startDateInput.getText().toString())
                        .apply();
                // This screen is not finished, so Back from the summary returns here.
                activity.startActivity(new Intent(activity, SummarySavingActivity.class));
                break;
        }
    }
}
