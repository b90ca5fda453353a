/*
 * Toggles the status of the deposit at one position, whatever that status is. It passes the
 * deposit id as text and the position to WeeklyDepositActivity.toggleDepositStatus through the
 * static sharedHelper.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

public final class WeeklyEditListener implements View.OnClickListener {
	public final DepositAdapter owner;
	public final int position;

	public WeeklyEditListener(DepositAdapter depositAdapter, int i) {
		owner = depositAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		DepositAdapter depositAdapter = owner;
		int index = position;

		((WeeklyDepositActivity) DepositAdapter.sharedHelper).toggleDepositStatus(depositAdapter.deposits.get(index).depositId + "", index);
	}
}
