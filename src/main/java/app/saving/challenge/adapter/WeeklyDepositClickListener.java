/*
 * Handles a tap on a deposit row according to its status text. A status equal to "false", ignoring
 * case, opens the amount dialog for that deposit; any other status is toggled at once. Both paths
 * reach WeeklyDepositActivity through DepositAdapter's static fields sharedStyler and
 * sharedHelper.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

public final class WeeklyDepositClickListener implements View.OnClickListener {
	public final DepositAdapter owner;
	public final int position;

	public WeeklyDepositClickListener(DepositAdapter depositAdapter, int i) {
		owner = depositAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		DepositAdapter depositAdapter = owner;
		int index = position;

		if (depositAdapter.deposits.get(index).status.equalsIgnoreCase("false")) {
			((WeeklyDepositActivity) DepositAdapter.sharedStyler).showUpdateAmountDialog(depositAdapter.deposits.get(index).savingId, depositAdapter.deposits.get(index).depositId, index);
		} else {
			((WeeklyDepositActivity) DepositAdapter.sharedHelper).toggleDepositStatus(depositAdapter.deposits.get(index).depositId + "", index);
		}
	}
}
