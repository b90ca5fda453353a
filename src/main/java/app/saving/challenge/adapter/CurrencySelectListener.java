/*
 * Records a tapped currency. It reads the position tag set in getView, marks that position as
 * selected so the list redraws with only that radio checked, and copies the position into
 * MainActivity's currency field.
 */
package app.saving.challenge.adapter;

import android.view.View;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

public final class CurrencySelectListener implements View.OnClickListener {
	public final CurrencyAdapter adapter;

	@Override
	public void onClick(View view) {
		CurrencyAdapter currencyAdapter = adapter;
		currencyAdapter.selectedIndex = (Integer) view.getTag();
		currencyAdapter.notifyDataSetChanged();
		((MainActivity) CurrencyAdapter.activity).currency = currencyAdapter.selectedIndex;
	}

	public CurrencySelectListener(CurrencyAdapter currencyAdapter) {
		adapter = currencyAdapter;
	}
}
