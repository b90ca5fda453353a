/*
 * Opens the deposit action for the challenge at one position. It passes the challenge's saving id,
 * the "intent" action and the position to MainActivity.onItemAction, which it reaches through the
 * adapter's static dbStore.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

public final class DepositClickListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;
	public final int position;

	public DepositClickListener(CyvoRixAdapter adapter, int i) {
		parent = adapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		CyvoRixAdapter adapter = parent;
		int index = position;


		((MainActivity) CyvoRixAdapter.dbStore).onItemAction(adapter.challenges.get(index).savingId + "", "intent", index);
	}
}
