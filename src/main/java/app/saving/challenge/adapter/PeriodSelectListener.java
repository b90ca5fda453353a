/*
 * Selects a duration option. It marks the tapped position in the DurationAdapter, redraws the list
 * and stores a one-based period count on the AddCyvoRix screen, so position 0 gives 1 and position
 * 11 gives 12.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.AddCyvoRix;

public final class PeriodSelectListener implements View.OnClickListener {
	public final DurationAdapter owner;
	public final int position;

	public PeriodSelectListener(DurationAdapter durationAdapter, int i) {
		owner = durationAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		DurationAdapter durationAdapter = owner;
		int index = position;
		int i = durationAdapter.selectedIndex = index;
		durationAdapter.notifyDataSetChanged();

		((AddCyvoRix) DurationAdapter.durationStore).periodCount = i + 1;

	}
}
