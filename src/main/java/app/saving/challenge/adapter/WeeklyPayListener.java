/*
 * Opens the amount dialog for the deposit at one position, whatever its status. It passes the
 * saving id, the deposit id and the position to WeeklyDepositActivity.showUpdateAmountDialog
 * through DepositAdapter's static sharedStyler.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

public final class WeeklyPayListener implements View.OnClickListener {
	public final DepositAdapter owner;
	public final int position;

	public WeeklyPayListener(DepositAdapter depositAdapter, int i) {
		owner = depositAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		DepositAdapter depositAdapter = owner;
		int index = position;


		((WeeklyDepositActivity) DepositAdapter.sharedStyler).showUpdateAmountDialog(depositAdapter.deposits.get(index).savingId, depositAdapter.deposits.get(index).depositId, index);
	}
}
